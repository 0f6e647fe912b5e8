/*
 * Drives MainActivity's weather tab under Robolectric against a local WeatherServer, whose base
 * URL reaches the app through a system property set before each test. The tests check what the
 * screen shows, what a connected FakeClock receives, the add and select location screens, error
 * handling, and the temperature and time-zone helpers. The activity field is shared by the
 * helpers: openWeatherTab and connectClock each start the activity when it is still null, so
 * whichever runs first creates it. Other screens are reached by clicking a view, taking the
 * started-for-result intent and building that activity. Waits use Host.idleUntil on a visible
 * result rather than fixed delays.
 */
package mobile.ble.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import mobile.ble.weather.bluetoothlegatt.BluetoothBleControl;
import mobile.ble.weather.databinding.AppBarMainBinding;
import mobile.ble.weather.databinding.ItemWeatherBinding;
import mobile.ble.weather.databinding.LoadingStateBinding;
import mobile.ble.weather.databinding.WeatherContentLayoutBinding;
import mobile.ble.weather.databinding.WeatherFragmentBinding;
import mobile.ble.weather.di.AppModule;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.ui.weather.ForecastViewModel;
import mobile.ble.weather.ui.weather.location.AddLocationActivity;
import mobile.ble.weather.util.CommonUtils;
import mobile.ble.weather.util.SharedPreferenceHelper;
import mobile.ble.weather.vo.Data;
import mobile.ble.weather.vo.Location;
import mobile.ble.weather.vo.Resource;
import mobile.ble.weather.vo.Status;
import mobile.ble.weather.vo.Temperature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.FakeClock;
import standin.Host;
import standin.WeatherServer;

/**
 * The weather tab against the stand-in weather service (current location Taipei).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
  /**
   * Woeid of the server's current location; it is passed to the server and later compared with the
   * woeid of loaded data.
   */
  private static final long TAIPEI = 2306179;
  private WeatherServer server;
  private MainActivity activity;

  @Before
  public void startServer() {
    // The URL is taken from baseUrl() after start, not built from the 0 passed here.
    server = new WeatherServer(0, TAIPEI);
    server.start();
    // Read when the app's component first builds the service, i.e. per test's Application.
    System.setProperty(AppModule.API_URL_PROPERTY, server.baseUrl());
  }

  @After
  public void stopServer() {
    server.stop();
    // Cleared after stopping so the next test's application cannot pick up this server's URL.
    System.clearProperty(AppModule.API_URL_PROPERTY);
  }

  @Test
  public void opensWithCurrentLocationAndShowsItsForecast() {
    WeatherFragmentBinding screen = openWeatherTab();
    WeatherContentLayoutBinding content = screen.weatherLayout;
    // The current temperature appearing is the sign that the forecast has loaded; the assertions
    // below would race without this wait.
    Host.idleUntil(() -> "31°".equals(text(content.tvCurrentTemp)));
    assertEquals("Taipei", text(screen.tvName));
    assertNow("Asia/Taipei", "HH:mm", text(screen.tvTime));
    assertEquals("Partly Cloudy", text(content.tvCurrentWeather));
    assertNotNull(content.tvCurrentWeather.getCompoundDrawablesRelative()[0]);
    assertEquals("34°", text(content.tvHighTemp));
    assertEquals("27°", text(content.tvLowTemp));
    // Five daily rows and twelve hourly rows; row 1 is the second day.
    assertEquals(5, content.rvWeatherByDayOfWeek.getAdapter().getItemCount());
    ItemWeatherBinding day = DataBindingUtil.getBinding(row(content.rvWeatherByDayOfWeek, 1));
    assertEquals("33°", text(day.tvHighTemp));
    assertEquals("26°", text(day.tvLowTemp));
    assertEquals(12, content.rvWeatherByTime.getAdapter().getItemCount());
    ViewGroup hour = (ViewGroup) row(content.rvWeatherByTime, 0);
    // In an hourly row, child 0 holds the time and child 2 the temperature.
    assertEquals("15:00", text((TextView) hour.getChildAt(0)));
    assertEquals("34°", text((TextView) hour.getChildAt(2)));
    // The current location was stored: the select screen lists it.
    screen.ivMenu.performClick();
    AddLocationActivity select = startedLocationScreen();
    RecyclerView list = select.findViewById(R.id.rv_locations);
    Host.idleUntil(() -> list.getAdapter().getItemCount() == 1);
  }

  @Test
  public void sendsTheLoadedForecastToTheConnectedClock() {
    // Connected before the tab opens, so a clock is present when the forecast loads.
    FakeClock clock = connectClock("Clock", "C0:FF:EE:00:00:01");
    openWeatherTab();
    // Twelve hourly commands, one per hourly row shown on the screen.
    Host.idleUntil(() -> clock.getHourly().size() == 12);
    // [0x07, condition, now, high, low, humidity] of Taipei's observation.
    assertArrayEquals(new byte[]{0x07, 30, 31, 34, 27, 68}, clock.getForecast());
    Map<Integer, byte[]> hourly = clock.getHourly();
    // The first hourly entry (15h, code 30, 34°) goes out with list index 0 (slip C8 kept).
    assertArrayEquals(new byte[]{0x08, 0, 30, 34}, hourly.get(0));
  }

  @Test
  public void addAndSelectLocationsChangeTheShownForecast() {
    WeatherFragmentBinding screen = openWeatherTab();
    Host.idleUntil(() -> "31°".equals(text(screen.weatherLayout.tvCurrentTemp)));

    // The add button opens the location screen with a search field; the menu button opens it with
    // the field gone, as checked below.
    screen.ivAdd.performClick();
    AddLocationActivity add = startedLocationScreen();
    search(add, "london");
    RecyclerView found = add.findViewById(R.id.rv_locations);
    Host.idleUntil(() -> found.getAdapter().getItemCount() == 1);
    assertEquals("London, England, United Kingdom", rowText(found, 0));
    // Tapping a result finishes the add screen, and the tab then shows London's forecast.
    row(found, 0).performClick();
    assertTrue(add.isFinishing());
    Host.idleUntil(() -> "13°".equals(text(screen.weatherLayout.tvCurrentTemp)));
    assertEquals("London", text(screen.tvName));
    assertEquals("20°", text(screen.weatherLayout.tvHighTemp));
    assertEquals("11°", text(screen.weatherLayout.tvLowTemp));

    screen.ivMenu.performClick();
    AddLocationActivity select = startedLocationScreen();
    assertEquals(View.GONE, select.findViewById(R.id.et_search).getVisibility());
    RecyclerView recent = select.findViewById(R.id.rv_locations);
    // London, the latest choice, is row 0 and Taipei row 1, so tapping row 1 brings Taipei back.
    Host.idleUntil(() -> recent.getAdapter().getItemCount() == 2);
    assertEquals("London, England, United Kingdom", rowText(recent, 0));
    row(recent, 1).performClick();
    Host.idleUntil(() -> "31°".equals(text(screen.weatherLayout.tvCurrentTemp)));
    assertEquals("Taipei", text(screen.tvName));
  }

  @Test
  public void searchWithNoMatchListsNothingAndAServiceErrorShowsIt() {
    WeatherFragmentBinding screen = openWeatherTab();
    screen.ivAdd.performClick();
    AddLocationActivity add = startedLocationScreen();
    RecyclerView list = add.findViewById(R.id.rv_locations);
    LoadingStateBinding state = DataBindingUtil.getBinding(add.findViewById(R.id.loading_state));
    // A search with no match ends in SUCCESS with zero rows, not in ERROR.
    search(add, "paris");
    Host.idleUntil(
        () -> state.getResource() != null && state.getResource().status == Status.SUCCESS);
    assertEquals(0, list.getAdapter().getItemCount());

    // With the server stopped the next search fails; the list stays empty and the loading state's
    // second child shows a message.
    server.stop();
    search(add, "london");
    Host.idleUntil(() -> state.getResource() != null && state.getResource().status == Status.ERROR);
    assertEquals(0, list.getAdapter().getItemCount());
    TextView message = (TextView) ((ViewGroup) state.getRoot()).getChildAt(1);
    assertEquals(View.VISIBLE, message.getVisibility());
    assertTrue(text(message).length() > 0);
  }

  @Test
  public void devicePickerListsConnectedClocksAndMakesTheChosenOneCurrent() {
    connectClock("Kitchen", "C0:FF:EE:00:00:01");
    connectClock("Bedroom", "C0:FF:EE:00:00:02");
    // A control that never connected is added too; the picker still lists two entries.
    activity.getConnectedDevices().add(new BluetoothBleControl(activity));
    WeatherFragmentBinding screen = openWeatherTab();

    screen.weatherLayout.ivMenu.performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ListView items = findListView(popup.getContentView());
    assertEquals(2, items.getAdapter().getCount());
    assertEquals("Bedroom", items.getAdapter().getItem(1).toString());
    // Position 1 is Bedroom; after idling, the current device address is Bedroom's.
    items.performItemClick(null, 1, 0);
    Host.idle();
    CurrentDeviceViewModel current = ViewModelProviders.of(activity).get(CurrentDeviceViewModel.class);
    assertEquals("C0:FF:EE:00:00:02", current.getDeviceAddress());
  }

  /** NetworkBoundResource: stored data is shown while fetching, and kept with a failed fetch's error. */
  @Test
  public void storedForecastStaysShownWhileFetchingAndWhenTheFetchFails() {
    WeatherFragmentBinding first = openWeatherTab();
    Host.idleUntil(() -> "31°".equals(text(first.weatherLayout.tvCurrentTemp)));
    server.stop();
    List<Resource<Data>> seen = new ArrayList<>();
    // The observer is attached before the tab reopens, so it records every state of the reload.
    ViewModelProviders.of(activity).get(ForecastViewModel.class).getData().observeForever(seen::add);
    // Leaving for tab 0 and returning to the weather tab makes the forecast load again, now
    // against a stopped server.
    tabs().getTabAt(0).select();
    WeatherFragmentBinding again = openWeatherTab();
    Host.idleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1).status == Status.ERROR);
    Resource<Data> error = seen.get(seen.size() - 1);
    assertNotNull(error.message);
    assertEquals(TAIPEI, error.data.getWoeid());
    // The entry just before the error is LOADING and already carries the stored Taipei data.
    Resource<Data> loading = seen.get(seen.size() - 2);
    assertEquals(Status.LOADING, loading.status);
    assertEquals(TAIPEI, loading.data.getWoeid());
    assertEquals("31°", text(again.weatherLayout.tvCurrentTemp));
    assertEquals("Taipei", text(again.tvName));
  }

  @Test
  public void temperaturesFollowTheUnitPreference() {
    Application app = RuntimeEnvironment.getApplication();
    Temperature t = new Temperature();
    t.setNow(-3);
    t.setHigh(34);
    t.setLow(27);
    // With the default preference the values are Celsius and pass through unchanged.
    assertEquals("-3", t.getNowC(app));
    assertEquals("34", t.getHighC(app));
    assertEquals(27, t.getLow(app));
    // temptype false switches to Fahrenheit with rounding: -3 gives 26.6 and shows "27", 34 gives
    // 93.2 and shows "93", 27 gives 80.6 and shows "81".
    SharedPreferenceHelper.setSharedPreferenceBoolean(app, "temptype", false);
    assertEquals("27", t.getNowC(app));
    assertEquals("93", t.getHighC(app));
    assertEquals(93, t.getHigh(app));
    assertEquals("81", t.getLowC(app));
    // -20 converts to exactly -4, and 23.5 to 74.3.
    assertEquals(-4, CommonUtils.getTempInt(app, -20));
    assertEquals(74.3f, CommonUtils.convertC2F(23.5f), 0.001f);
  }

  @Test
  public void formatTimezonePrefersTheZoneIdThenTheOffsetThenThePhoneZone() {
    Application app = RuntimeEnvironment.getApplication();
    Location location = new Location();
    // A zone id wins even when an offset of 0 is also set.
    location.setTimezone("Asia/Kolkata");
    location.setOffsetSecs(0);
    assertNow("Asia/Kolkata", "HH:mm", location.getFormatTimezone(app));
    location.setTimezone(null);
    // With no zone id, -10800 seconds becomes a fixed GMT-03:00 zone.
    location.setOffsetSecs(-10800);
    assertNow("GMT-03:00", "HH:mm", location.getFormatTimezone(app));
    // time24hformat false switches the pattern to hh:mm a; with neither zone nor offset the
    // phone's default zone applies.
    SharedPreferenceHelper.setSharedPreferenceBoolean(app, "time24hformat", false);
    location.setOffsetSecs(null);
    assertNow(TimeZone.getDefault().getID(), "hh:mm a", location.getFormatTimezone(app));
  }

  // ---- helpers

  private WeatherFragmentBinding openWeatherTab() {
    if (activity == null) {
      activity = Host.start().get();
    }
    // Tab 3 is the weather tab; its fragment's binding is on the first child of the container.
    tabs().getTabAt(3).select();
    Host.idle();
    return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0));
  }

  private android.support.design.widget.TabLayout tabs() {
    // findBinding looks upward from the container to the binding that holds it, which owns the
    // bottom tabs.
    AppBarMainBinding main = DataBindingUtil.findBinding(activity.findViewById(R.id.container));
    return main.bottomTabs;
  }

  /** A control of the app connected to a new stand-in clock, in MainActivity's live list. */
  private FakeClock connectClock(String name, String address) {
    if (activity == null) {
      activity = Host.start().get();
    }
    FakeClock clock = new FakeClock(name, address, 23.5f, 40);
    // A real app control connects through the clock's device; idling delivers the posted GATT
    // callbacks before the control joins the activity's list.
    BluetoothBleControl control = new BluetoothBleControl(activity);
    control.connect(clock.getDevice(), clock.getAddress());
    Host.idle();
    activity.getConnectedDevices().add(control);
    return clock;
  }

  private AddLocationActivity startedLocationScreen() {
    // Takes the intent the previous click started for a result and builds that screen from it,
    // idling so that its first load runs.
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    AddLocationActivity screen = Robolectric.buildActivity(AddLocationActivity.class, started.intent)
        .setup().get();
    Host.idle();
    return screen;
  }

  private static void search(AddLocationActivity screen, String text) {
    TextView field = screen.findViewById(R.id.et_search);
    field.setText(text);
    // Sends the keyboard's search action, which is what starts the search.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  /** The row's view; the list is laid out first, so its rows exist. */
  private static View row(RecyclerView list, int position) {
    // A fixed measure and layout make the RecyclerView create holders, without which
    // findViewHolderForAdapterPosition finds none.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String rowText(RecyclerView list, int position) {
    return text((TextView) ((ViewGroup) row(list, position)).getChildAt(0));
  }

  /**
   * Depth-first search of the popup's views; returns the first ListView met, or null.
   */
  private static ListView findListView(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ListView found = findListView(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static String text(TextView view) {
    return view.getText().toString();
  }

  /** actual is the time in zone now, or a minute ago (it was read just before). */
  private static void assertNow(String zone, String pattern, String actual) {
    // Locale.US keeps the "a" marker in the 12-hour pattern as AM or PM.
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone(zone));
    long now = System.currentTimeMillis();
    String expected = format.format(new Date(now));
    // The previous minute is accepted because actual was read before now, and a minute may have
    // turned in between.
    assertTrue(actual + " vs " + expected,
        actual.equals(expected) || actual.equals(format.format(new Date(now - 60_000))));
  }
}
