/*
 * Dagger module listing the support fragments that receive members through Android injection. For
 * each method, Dagger creates an injector subcomponent and a map entry keyed by the fragment
 * class, and that entry is used when the fragment injects itself.
 */
package mobile.ble.weather.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import mobile.ble.weather.ui.alarm.AlarmFragment;
import mobile.ble.weather.ui.clock.ClockFragment;
import mobile.ble.weather.ui.history.HistoryFragment;
import mobile.ble.weather.ui.time.DeviceControlFragment;
import mobile.ble.weather.ui.time.devices.DeviceListFragment;
import mobile.ble.weather.ui.time.info.TimeFragment;
import mobile.ble.weather.ui.weather.WeatherFragment;

@Module
public abstract class FragmentBuildersModule {

    /**
     * These methods are abstract and never called; Dagger only reads their return types.
     */
    @ContributesAndroidInjector()
    abstract HistoryFragment contributeHistoryFragment();

    @ContributesAndroidInjector()
    abstract WeatherFragment contributeWeatherFragment();

    /**
     * Empty parentheses on the annotation above and none here mean the same thing: no extra
     * modules.
     */
    @ContributesAndroidInjector
    abstract ClockFragment contributeClockFragment();

    @ContributesAndroidInjector()
    abstract TimeFragment contributeTimeFragment();

    @ContributesAndroidInjector
    abstract AlarmFragment contributeAlarmFragment();

    @ContributesAndroidInjector
    abstract DeviceControlFragment contributeDeviceControlFragment();

    @ContributesAndroidInjector
    abstract DeviceListFragment contributeDeviceListFragment();

}
