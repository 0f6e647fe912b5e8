/*
 * Maps a screen position to a new fragment and swaps it into the main activity's container.
 * navigateToPosition always creates a fresh fragment and replaces whatever is shown.
 */
package mobile.ble.weather.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import javax.inject.Inject;

import mobile.ble.weather.MainActivity;
import mobile.ble.weather.R;
import mobile.ble.weather.ui.alarm.AlarmFragment;
import mobile.ble.weather.ui.clock.ClockFragment;
import mobile.ble.weather.ui.history.HistoryFragment;
import mobile.ble.weather.ui.time.DeviceControlFragment;
import mobile.ble.weather.ui.time.info.TimeFragment;
import mobile.ble.weather.ui.weather.WeatherFragment;

public class NavigationController {
    /**
     * Positions 0 and 1 stay private; any value outside 0 to 4 falls to the default branch.
     */
    public static final int CLOCK = 2;
    public static final int WEATHER = 3;
    public static final int HISTORY = 4;
    private static final int TIME = 0;

    private static final String TAG = "NavigationController";
    private static final int ALARM = 1;
    private final int containerId;
    private final FragmentManager fragmentManager;

    @Inject
    public NavigationController(MainActivity mainActivity) {
        this.containerId = R.id.container;
        this.fragmentManager = mainActivity.getSupportFragmentManager();
    }

    public void navigateToPosition(int position) {
        Fragment fragment = getFragment(position);
        // commitAllowingStateLoss avoids the exception a normal commit throws after the activity
        // has saved its state. Such a transaction can be lost if the activity is later restored.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    private Fragment getFragment(int position) {
        BaseFragment fragment;
        switch (position) {
            case TIME:
                fragment = new DeviceControlFragment();
                break;
            case ALARM:
                fragment = new AlarmFragment();
                break;
            case CLOCK:
                fragment = new ClockFragment();
                break;
            case WEATHER:
                fragment = new WeatherFragment();
                break;
            case HISTORY:
                fragment = new HistoryFragment();
                break;
            // Unknown positions, such as 5 or -1, open TimeFragment.
            default:
                fragment = new TimeFragment();
                break;
        }
        return fragment;
    }
}
