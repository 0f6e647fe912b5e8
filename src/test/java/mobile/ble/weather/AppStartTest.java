/*
 * Robolectric tests that drive the app through its real activities and generated bindings.
 * Host.start() gives the MainActivity. The private helpers find the bottom TabLayout through the
 * container's binding and read the fragment placed in R.id.container, and tap() clicks a tab and
 * calls Host.idle() before anything is read. One test seeds the location table through the
 * AppModule database provider, opens the location screens from the weather tab and checks the
 * stored row afterwards. The last test inflates single layouts under the app theme, feeds them
 * hand-made values and handlers, and records the handler calls in one list whose order is
 * asserted.
 */
package mobile.ble.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.ble.weather.databinding.AddLocationFragmentBinding;
import mobile.ble.weather.databinding.AppBarMainBinding;
import mobile.ble.weather.databinding.ClockControlerLayoutBinding;
import mobile.ble.weather.databinding.LoadingStateBinding;
import mobile.ble.weather.databinding.TimeFragmentBinding;
import mobile.ble.weather.databinding.WeatherByTimeItemBinding;
import mobile.ble.weather.databinding.WeatherContentLayoutBinding;
import mobile.ble.weather.databinding.WeatherFragmentBinding;
import mobile.ble.weather.db.BleDb;
import mobile.ble.weather.di.AppModule;
import mobile.ble.weather.di.AppModule_ProvideDbFactory;
import mobile.ble.weather.ui.alarm.AlarmFragment;
import mobile.ble.weather.ui.alarm.add.AddAlarmActivity;
import mobile.ble.weather.ui.clock.ClockFragment;
import mobile.ble.weather.ui.clock.ClockHandler;
import mobile.ble.weather.ui.history.HistoryFragment;
import mobile.ble.weather.ui.time.DeviceControlFragment;
import mobile.ble.weather.ui.time.DeviceHandler;
import mobile.ble.weather.ui.weather.WeatherFragment;
import mobile.ble.weather.ui.weather.location.AddLocationActivity;
import mobile.ble.weather.vo.AlarmTime;
import mobile.ble.weather.vo.Hourly;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Location;
import mobile.ble.weather.vo.Resource;
import mobile.ble.weather.vo.Thermometer;
import mobile.ble.weather.vo.Weather;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

/**
 * The app starts, every tab shows its screen, the two other activities open, and the screens'
 * bindings bind their variables. The weather service points at a closed local port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  /**
   * Indexed by tab position, 0 to 4: the tab loop checks SCREENS[position] against the class of
   * the fragment shown after tapping that tab, so reordering this array without reordering the
   * tabs fails the test.
   */
  private static final Class<?>[] SCREENS = {DeviceControlFragment.class, AlarmFragment.class,
      ClockFragment.class, WeatherFragment.class, HistoryFragment.class};

  @Before
  public void noWeatherService() {
    // Runs before each test, so the property is in place before Host.start() builds the app. Port
    // 1 on the loopback address is the closed port the class comment names, so no weather request
    // can reach a real service.
    System.setProperty(AppModule.API_URL_PROPERTY, "http://127.0.0.1:1/");
  }

  @After
  public void clearWeatherService() {
    // Clearing the property after each test keeps the URL from carrying over into other test
    // classes that run in the same JVM.
    System.clearProperty(AppModule.API_URL_PROPERTY);
  }

  private static Fragment shown(MainActivity activity) {
    // This is the fragment currently placed in the container, or null if the manager holds none
    // there.
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  private static TabLayout tabs(MainActivity activity) {
    // DataBindingUtil.findBinding searches the view's parents when the view is not a binding root,
    // so the container view leads to the AppBarMainBinding of the layout that holds it.
    AppBarMainBinding main = DataBindingUtil.findBinding(activity.findViewById(R.id.container));
    return main.bottomTabs;
  }

  /**
   * Clicks the tab's own view instead of calling select(), so the tab is chosen through the same
   * click path a user's tap takes.
   */
  private static void tap(MainActivity activity, int position) {
    ((View) tabs(activity).getTabAt(position).view).performClick();
    Host.idle();
  }

  @Test
  public void appStartsOnTheDeviceTabAndEachTabShowsItsScreen() {
    // The app must open on the device tab before any tap, which the first two assertions check:
    // five tabs, with the device control screen shown.
    MainActivity activity = Host.start().get();
    assertEquals(5, tabs(activity).getTabCount());
    assertSame(DeviceControlFragment.class, shown(activity).getClass());
    // Position 0 comes last, so the loop also checks the return to the tab that was already shown
    // at start, not just moves to new tabs.
    for (int position : new int[] {1, 2, 3, 4, 0}) {
      tap(activity, position);
      Fragment fragment = shown(activity);
      assertSame(SCREENS[position], fragment.getClass());
      // Each fragment must be resumed, and its view must hang directly under the container, not
      // just exist in the fragment manager.
      assertTrue(fragment.isResumed());
      assertSame(activity.findViewById(R.id.container), fragment.getView().getParent());
      assertEquals(position, tabs(activity).getSelectedTabPosition());
    }
  }

  @Test
  public void addAlarmOpensForTheDeviceItIsGiven() {
    // The intent carries the extras "id" and "address" that the activity is opened with.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAlarmActivity.class)
        .putExtra("id", -1).putExtra("address", "C0:FF:EE:00:00:01");
    // setup() takes the activity through create, start and resume. isShown() is true only when the
    // view and all its ancestors are visible and attached to a window, so it checks that the save
    // button is actually on screen.
    AddAlarmActivity activity = Robolectric.buildActivity(AddAlarmActivity.class, intent).setup().get();
    assertTrue(activity.findViewById(R.id.save).isShown());
  }

  @Test
  public void weatherTabOpensLocationsAndATappedRecentOneIsStored() {
    // The row is written through the same AppModule provider the app's own database comes from.
    // The test relies on this to make London appear in the app's recent-location list.
    BleDb db = AppModule_ProvideDbFactory.proxyProvideDb(new AppModule(), RuntimeEnvironment.getApplication());
    Location london = new Location();
    london.setWoeid(44418);
    london.setQualifiedName("London, England, United Kingdom");
    // A lastUpdated of 1 is the baseline: the final query expects a larger value once London has
    // been tapped.
    london.setLastUpdated(1);
    db.locationDao().insert(london);

    MainActivity main = Host.start().get();
    tap(main, 3);
    WeatherFragmentBinding weather = DataBindingUtil.findBinding(shown(main).getView());
    weather.ivAdd.performClick();
    // getNextStartedActivity pops the intent MainActivity last started, so each button's intent is
    // read right after its own click.
    Intent add = shadowOf(main).getNextStartedActivity();
    AddLocationActivity adding = Robolectric.buildActivity(AddLocationActivity.class, add).setup().get();
    AddLocationFragmentBinding addScreen = DataBindingUtil.findBinding(adding.findViewById(R.id.rv_locations));
    assertTrue(addScreen.etSearch.isShown());

    weather.ivMenu.performClick();
    Intent select = shadowOf(main).getNextStartedActivity();
    AddLocationActivity selecting = Robolectric.buildActivity(AddLocationActivity.class, select).setup().get();
    AddLocationFragmentBinding screen = DataBindingUtil.findBinding(selecting.findViewById(R.id.rv_locations));
    // Opened from the menu button, the location screen hides the search field. Opened from the add
    // button above, it shows it.
    assertEquals(View.GONE, screen.etSearch.getVisibility());
    // The recent locations load on Room's own thread.
    for (int i = 0; i < 1000 && screen.rvLocations.getChildCount() == 0; i++) {
      Host.idle();
      Thread.yield();
    }
    View row = screen.rvLocations.getChildAt(0);
    // The row's first child shows the qualified name, which begins with "London".
    assertTrue(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString().startsWith("London"));
    row.performClick();

    // Tapping a recent location must finish the screen with RESULT_OK and move that location's
    // lastUpdated above its seeded value of 1.
    assertTrue(selecting.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(selecting).getResultCode());
    try (Cursor cursor = db.query("SELECT lastUpdated FROM Location WHERE woeid = ?", new Object[] {44418})) {
      cursor.moveToFirst();
      assertTrue(cursor.getLong(0) > 1);
    }
    // Closed at the end of this test only, not in an @After method.
    db.close();
  }

  @Test
  public void screenBindingsBindTheirVariablesIntoTheirViews() {
    // The app theme is applied so that the inflated layouts can resolve the theme attributes their
    // widgets use.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Shared by every handler below. Asserting the last element, or the whole list, checks both
    // that a call came and in what order.
    List<String> calls = new ArrayList<>();

    // One hour of the forecast: its hour, icon and temperature.
    WeatherByTimeItemBinding hour = WeatherByTimeItemBinding.inflate(inflater);
    // BR ids set the variables by name. executePendingBindings() runs the bindings now instead of
    // on the next frame, so the views can be read right away.
    hour.setVariable(BR.hourly, new Gson().fromJson(
        "{\"conditionCode\":30,\"temperature\":{\"now\":31},\"localTime\":{\"hour\":15}}", Hourly.class));
    hour.executePendingBindings();
    ViewGroup column = (ViewGroup) hour.getRoot();
    // Hour 15 is shown as "15:00" and the temperature 31 as "31°". The condition code only has to
    // yield some drawable.
    assertEquals("15:00", ((TextView) column.getChildAt(0)).getText().toString());
    assertNotNull(((ImageView) column.getChildAt(1)).getDrawable());
    assertEquals("31°", ((TextView) column.getChildAt(2)).getText().toString());

    // The weather now: current, high and low each from their own value.
    WeatherContentLayoutBinding today = WeatherContentLayoutBinding.inflate(inflater);
    today.setVariable(BR.weather, new Gson().fromJson("{\"observation\":{\"conditionCode\":30,"
        + "\"temperature\":{\"now\":31,\"high\":34,\"low\":27}}}", Weather.class));
    today.executePendingBindings();
    // Current, high and low hold three different values, so a binding that read the wrong field
    // would change this string.
    assertEquals("31° 34° 27°", today.tvCurrentTemp.getText() + " " + today.tvHighTemp.getText()
        + " " + today.tvLowTemp.getText());

    // The device screen: name, state, reading and alarm, and the settings to the handler.
    LeDevice device = new LeDevice("C0:FF:EE:00:00:01", "Bedroom",
        new Gson().toJson(new Thermometer("C0:FF:EE:00:00:01", 0, 235, 45, 0)));
    device.setConnectionState("Connected");
    device.setAlarmData(new Gson().toJson(new AlarmTime("C0:FF:EE:00:00:01", 7, 5, false)));
    TimeFragmentBinding time = TimeFragmentBinding.inflate(inflater);
    time.setVariable(BR.leDevice, device);
    time.setVariable(BR.deviceHandler, new DeviceHandler() {
      public void connect() { }
      public void changeLanguage() { calls.add("language"); }
      public void onDeviceClicked() { }
      public void changeDateFormat(boolean isDMY) { }
      public void change24HFormat(boolean is24h) { calls.add("24h " + is24h); }
      public void changeTempType(boolean isC) { }
    });
    time.executePendingBindings();
    ViewGroup info = (ViewGroup) ((ViewGroup) time.getRoot()).getChildAt(0);
    assertEquals("Bedroom", ((TextView) info.getChildAt(0)).getText().toString());
    assertEquals("Connected", ((TextView) info.getChildAt(1)).getText().toString());
    // The reading 235 from the Thermometer is shown as a tenth of itself, 23.5ºC, and 45 as "45%".
    // The alarm of 7 and 5 is shown zero-padded as "07:05".
    assertEquals("23.5ºC", ((TextView) ((ViewGroup) info.getChildAt(2)).getChildAt(0)).getText().toString());
    assertEquals("45%", ((TextView) ((ViewGroup) info.getChildAt(2)).getChildAt(1)).getText().toString());
    assertEquals("07:05", ((TextView) ((ViewGroup) info.getChildAt(3)).getChildAt(1)).getText().toString());
    // CompoundButton.setChecked calls its listener only when the state changes. "24h false" being
    // recorded therefore shows that the binding had left the switch checked.
    time.settingLayout.sw24hTime.setChecked(false);
    time.settingLayout.tvCurrentLanguage.performClick();
    assertEquals(Arrays.asList("24h false", "language"), calls);

    // The loading row: a spinner while loading, the message and retry on an error.
    LoadingStateBinding loading = LoadingStateBinding.inflate(inflater);
    // The cast gives the lambda its target type, since setVariable takes an Object.
    loading.setVariable(BR.callback, (mobile.ble.weather.ui.common.RetryCallback) () -> calls.add("retry"));
    loading.setVariable(BR.resource, Resource.loading(null));
    loading.executePendingBindings();
    ViewGroup row = (ViewGroup) loading.getRoot();
    assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
    // The same binding is reused: switching from loading to error must hide the spinner at child 0
    // and show the message at child 1, with child 2 as the retry button.
    loading.setVariable(BR.resource, Resource.error("No connection", null));
    loading.executePendingBindings();
    assertEquals(View.GONE, row.getChildAt(0).getVisibility());
    assertEquals("No connection", ((TextView) row.getChildAt(1)).getText().toString());
    row.getChildAt(2).performClick();
    assertEquals("retry", calls.get(calls.size() - 1));

    // The countdown buttons: only pause and cancel while running; a tap reaches the handler.
    ClockControlerLayoutBinding clock = ClockControlerLayoutBinding.inflate(inflater);
    clock.setVariable(BR.handler, new ClockHandler() {
      public void start() { }
      public void pause() { calls.add("pause"); }
      public void resume() { }
      public void cancel() { }
      // Only isStart() is true, which matches the running state. The expected mask then shows
      // children 1 and 3 and hides 0 and 2.
      public boolean isStart() { return true; }
      public boolean isPause() { return false; }
      public boolean isResume() { return false; }
    });
    clock.executePendingBindings();
    ViewGroup buttons = (ViewGroup) clock.getRoot();
    assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE), Arrays.asList(
        buttons.getChildAt(0).getVisibility(), buttons.getChildAt(1).getVisibility(),
        buttons.getChildAt(2).getVisibility(), buttons.getChildAt(3).getVisibility()));
    buttons.getChildAt(1).performClick();
    assertEquals("pause", calls.get(calls.size() - 1));
  }
}
