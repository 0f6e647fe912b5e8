/*
 * Robolectric tests that start MainActivity through Host, put FakeClock devices in range and drive
 * the device tab with clicks. Each test then checks three things: the texts the tab shows, what
 * the FakeClock received, and what CurrentDeviceViewModel stored. Every test calls Host.phoneReady
 * before it creates a clock, either directly or through clockInRange, and connected chains
 * Host.start, a tap on the scanned row and a wait for the first reading. The last two tests check
 * the format byte bit by bit and the decoding of a raw reading, without going through the screen.
 */
package mobile.ble.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mobile.ble.weather.bluetoothlegatt.BluetoothBleControl;
import mobile.ble.weather.bluetoothlegatt.Data;
import mobile.ble.weather.databinding.AppBarMainBinding;
import mobile.ble.weather.databinding.DeviceListFragmentBinding;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.util.SharedPreferenceHelper;
import mobile.ble.weather.vo.LeDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.FakeClock;
import standin.Host;

/**
 * The device tab against the stand-in clock: scan, connect, what the clock sends, rename and
 * forget, settings; then the format byte and reading rules they rest on. The start command's
 * 360×640 dp screen: the tab scrolls as one, so its lists hold every clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DeviceTabTest {
  /**
   * The first clock's address in most tests, and the address given to the LeDevice built in the
   * decoding test.
   */
  private static final String ADDRESS = "C0:FF:EE:00:00:01";

  /**
   * Depth-first search that returns the first TextView whose text equals the given text exactly,
   * or null if none does. Because EditText is a TextView, it also finds the rename dialog's field
   * by the name the field currently holds.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * The list fragment's root is taken to be the first child of device_list_container. If that view
   * carries no binding, getBinding returns null and the callers fail on their first field access.
   */
  private static DeviceListFragmentBinding list(MainActivity activity) {
    return DataBindingUtil.getBinding(
        ((ViewGroup) activity.findViewById(R.id.device_list_container)).getChildAt(0));
  }

  /**
   * Every text under time_container, depth first. The checks use contains or containsAll, so the
   * order of the texts does not matter.
   */
  private static List<String> deviceInfo(MainActivity activity) {
    return Screens.texts(activity.findViewById(R.id.time_container));
  }

  /**
   * Going through the activity's own viewModelFactory returns the ViewModel instance the activity
   * uses, so this list is what the activity stored.
   */
  private static List<LeDevice> storedDevices(MainActivity activity) {
    return ViewModelProviders.of(activity, activity.viewModelFactory)
        .get(CurrentDeviceViewModel.class).getAllConnectedDevices();
  }

  /**
   * The app started with the clock in range, then its scanned row tapped, until it shows a reading.
   */
  private static ActivityController<MainActivity> connected(FakeClock clock) {
    ActivityController<MainActivity> controller = Host.start();
    Screens.tap(list(controller.get()).rvOtherDevices, clock.getName());
    // The wait matches only a clock reading 23.5, which is the value clockInRange gives its clock.
    Host.idleUntil(() -> deviceInfo(controller.get()).contains("23.5ºC"));
    return controller;
  }

  private static FakeClock clockInRange() {
    Host.phoneReady();
    return new FakeClock("Clock", ADDRESS, 23.5f, 40).putInRange();
  }

  @Test
  public void scanListsNamedClocksAndTheButtonStopsAndRestartsIt() {
    Host.phoneReady();
    new FakeClock("Clock", ADDRESS, 23.5f, 40).putInRange();
    // A second clock with a null name, so the list must leave out anything that advertises no
    // name.
    new FakeClock(null, "C0:FF:EE:00:00:02", 20f, 50).putInRange();
    MainActivity activity = Host.start().get();
    DeviceListFragmentBinding list = list(activity);
    // The tab scans as it opens; the clock that advertises no name is left out.
    assertEquals(1, list.rvOtherDevices.getAdapter().getItemCount());
    assertNotNull(find(list.rvOtherDevices, "Clock"));

    // The first click stops the scan the tab started: the button turns back to Scan and the shadow
    // scanner has no active scan left.
    list.scanButton.performClick();
    assertEquals("Scan", list.scanButton.getText().toString());
    assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
        .getActiveScans().isEmpty());

    // The second click restarts the scan. The list is emptied at once and holds the clock again
    // only after Host.idle lets the scan results through.
    list.scanButton.performClick();
    assertEquals("Stop", list.scanButton.getText().toString());
    assertEquals(0, list.rvOtherDevices.getAdapter().getItemCount());
    Host.idle();
    assertEquals(1, list.rvOtherDevices.getAdapter().getItemCount());
  }

  @Test
  public void aScanStartedAgainRunsItsOwnFifteenSeconds() {
    Host.phoneReady();
    new FakeClock("Clock", ADDRESS, 23.5f, 40).putInRange();
    DeviceListFragmentBinding list = list(Host.start().get());
    // Stopped 10 s into the scan the tab started, and started again.
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    list.scanButton.performClick();
    list.scanButton.performClick();
    // Trace: the restart happens at 10 s and the tab is idled to 20 s. A timer left over from the
    // first scan would have stopped it at 15 s, so Stop shows the restart runs its own timer. Five
    // more seconds make 15 s since the restart, and the button reads Scan again.
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    assertEquals("Stop", list.scanButton.getText().toString());
    assertFalse(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
        .getActiveScans().isEmpty());
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertEquals("Scan", list.scanButton.getText().toString());
  }

  @Test
  public void aPhoneWithoutBluetoothShowsTheTabPausesResumesAndScansNothing() {
    Host.phoneReady();
    // Set before the activity is built, and the activity is built with Robolectric directly rather
    // than through Host.start. The test passes when the pause/resume cycle and the click raise
    // nothing and the button stays on Scan.
    ShadowBluetoothAdapter.setIsBluetoothSupported(false);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    Host.idle();
    controller.pause().resume();
    DeviceListFragmentBinding list = list(controller.get());
    list.scanButton.performClick();
    Host.idle();
    assertEquals("Scan", list.scanButton.getText().toString());
  }

  @Test
  public void tappedClockIsConnectedSetUpShownAndReconnectedAtStart() {
    FakeClock clock = clockInRange();
    ActivityController<MainActivity> controller = connected(clock);
    MainActivity activity = controller.get();
    Calendar now = Calendar.getInstance();
    // Date bytes: the year minus 2000, then the month made 1-based because Calendar.MONTH counts
    // from 0, then the day of the month, then the weekday with Sunday as 0. For example, a
    // Wednesday has DAY_OF_WEEK 4 and is sent as 3.
    assertArrayEquals(new byte[] {(byte) (now.get(Calendar.YEAR) - 2000),
        (byte) (now.get(Calendar.MONTH) + 1), (byte) now.get(Calendar.DAY_OF_MONTH),
        (byte) (now.get(Calendar.DAY_OF_WEEK) - 1)}, clock.getDate());
    // Set a moment ago: this minute or, across a minute's turn, the one before.
    int minutesAgo = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        - clock.getTime()[0] * 60 - clock.getTime()[1] + 1440) % 1440;
    // The added 1440 keeps the difference positive across midnight before the modulo. For example,
    // a clock set at 23:59 checked at 00:00 gives 0 - 1439 + 1440 = 1.
    assertTrue(minutesAgo <= 1);
    // Sent after the services are discovered, from the stored defaults: Celsius, 24-hour, DD/MM.
    assertEquals(Integer.valueOf(6), clock.getFormat());
    assertTrue(deviceInfo(activity).containsAll(Arrays.asList("Clock", "Connected", "23.5ºC", "40%")));

    // A new reading and the clock's alarm report are stored and shown.
    clock.setReading(-4.5f, 61);
    clock.notifyApp(new byte[] {2, 2, 0, 7, 30});
    Host.idleUntil(
        () -> deviceInfo(activity).containsAll(Arrays.asList("-4.5ºC", "61%", "07:30")));
    LeDevice stored = storedDevices(activity).get(0);
    assertEquals("-4.5ºC", stored.getThermo(activity));
    assertEquals("07:30", stored.getAlarmTime(activity));
    // Still one connected device after the notification, and a connection count of 1, so the new
    // reading did not cause a reconnect.
    assertEquals(1, activity.getConnectedDevices().size());
    assertEquals(1, clock.getConnectionCount());

    // The next start reconnects the latest device without a tap.
    controller.pause().stop().destroy();
    assertFalse(clock.isConnected());
    MainActivity next = Host.start().get();
    Host.idleUntil(() -> clock.isConnected() && deviceInfo(next).contains("Connected"));
    // A count of 2 shows that the new start opened a fresh connection; the earlier one was closed
    // by destroy.
    assertEquals(2, clock.getConnectionCount());
  }

  @Test
  public void theClockTappedLastIsShownAndReconnectedAtTheNextStart() {
    Host.phoneReady();
    FakeClock kitchen = new FakeClock("Kitchen", ADDRESS, 23.5f, 40).putInRange();
    FakeClock garage = new FakeClock("Garage", "C0:FF:EE:00:00:02", 12f, 70).putInRange();
    ActivityController<MainActivity> first = Host.start();
    // The clocks are tapped in order, and each wait needs that clock's name in the info panel, so
    // Garage is the clock shown and tapped last.
    for (FakeClock clock : new FakeClock[] {kitchen, garage}) {
      Screens.tap(list(first.get()).rvOtherDevices, clock.getName());
      Host.idleUntil(() -> clock.isConnected() && deviceInfo(first.get()).contains(clock.getName()));
    }
    first.pause().stop().destroy();
    ActivityController<MainActivity> second = Host.start();
    Host.idleUntil(() -> garage.isConnected() && deviceInfo(second.get()).contains("Garage"));
    assertFalse(kitchen.isConnected());

    // Kitchen is tapped in the paired-devices list here, not in the scanned list, because it was
    // stored by the first start.
    Screens.tap(second.get().findViewById(R.id.rv_paired_devices), "Kitchen");
    Host.idleUntil(() -> kitchen.isConnected() && deviceInfo(second.get()).contains("Kitchen"));
    second.pause().stop().destroy();
    MainActivity third = Host.start().get();
    Host.idleUntil(() -> kitchen.isConnected() && deviceInfo(third).contains("Kitchen"));
    assertFalse(garage.isConnected());
  }

  @Test
  public void renameKeepsANonEmptyNameAndForgetDropsTheClockAndScansAgain() {
    FakeClock clock = clockInRange();
    MainActivity activity = connected(clock).get();
    DeviceListFragmentBinding list = list(activity);

    for (String name : new String[] {"", "Kitchen"}) {
      // Each click opens a new dialog, and getLatestDialog returns it. The field is found by the
      // text Clock, so on the second pass find returns a field only if the empty name was refused
      // and the field still reads Clock.
      list.tvLabel.performClick();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ((EditText) find(dialog.getWindow().getDecorView(), "Clock")).setText(name);
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
    Host.idleUntil(() -> "Kitchen".equals(list.tvDeviceName.getText().toString()));
    assertEquals("Kitchen", storedDevices(activity).get(0).getName());
    assertTrue(deviceInfo(activity).contains("Kitchen"));
    Host.idleUntil(() -> find(activity.findViewById(R.id.rv_paired_devices), "Kitchen") != null);

    // Stop the scan the tab started, so that forgetting starts a new one.
    list.scanButton.performClick();
    // The Forget button is found by its text anywhere under the list container.
    find(activity.findViewById(R.id.device_list_container), "Forget").performClick();
    Host.idle();
    assertFalse(clock.isConnected());
    assertTrue(activity.getConnectedDevices().isEmpty());
    assertTrue(storedDevices(activity).isEmpty());
    assertEquals(0, list.rvOtherDevices.getAdapter().getItemCount());
    // After 2 s the scan is running again and has found the forgotten clock once more.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertEquals("Stop", list.scanButton.getText().toString());
    assertEquals(1, list.rvOtherDevices.getAdapter().getItemCount());
  }

  @Test
  public void settingsReachTheClockAsItsFormatByteAndTheLanguageIsApplied() {
    FakeClock clock = clockInRange();
    ActivityController<MainActivity> controller = connected(clock);
    MainActivity activity = controller.get();
    Context context = activity;

    ((ViewGroup) activity.findViewById(R.id.tb_temperature)).getChildAt(0).performClick();
    // 23.5 °C × 9/5 + 32 = 74.3 °F.
    Host.idleUntil(() -> deviceInfo(activity).contains("74.3ºF"));
    // Fahrenheit sets bit 0, so the default 6 becomes 6 + 1 = 7.
    assertEquals(Integer.valueOf(7), clock.getFormat());
    assertFalse(SharedPreferenceHelper.getSharedPreferenceBoolean(context, "temptype", true));

    ((ViewGroup) activity.findViewById(R.id.tb_date_format)).getChildAt(0).performClick();
    Host.idle();
    // The first date-format button clears the DD/MM bit: 7 - 4 = 3.
    assertEquals(Integer.valueOf(3), clock.getFormat());

    activity.findViewById(R.id.sw_24h_time).performClick();
    Host.idle();
    // Switching to 12-hour time clears bit 1: 3 - 2 = 1.
    assertEquals(Integer.valueOf(1), clock.getFormat());
    assertFalse(SharedPreferenceHelper.getSharedPreferenceBoolean(context, "time24hformat", true));

    // Deutsch, then Italiano: the screens are drawn again in it; Cancel keeps it; so does a restart.
    MainActivity german = chooseLanguage(controller, 4, "Deutsch");
    assertEquals(Arrays.asList("Gerät", "Wecker", "Countdown", "Wetter", "Verlauf"), tabs(german));
    assertTrue(deviceInfo(german).containsAll(Arrays.asList("Verbunden", "Temperatur", "Sprache")));
    assertNotNull(find(german.findViewById(R.id.container), "Gekoppelte Geräte"));
    bar(german).bottomTabs.getTabAt(1).select();
    Host.idle();
    assertNotNull(find(german.findViewById(R.id.container), "Bearbeiten"));
    bar(german).bottomTabs.getTabAt(0).select();
    Host.idle();
    MainActivity italian = chooseLanguage(controller, 3, "Italiano");
    italian.findViewById(R.id.tv_current_language).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Host.idle();
    // The same activity instance after the dialog closes, so that step did not recreate the
    // screen. The stored index 3 is the position picked for Italiano.
    assertSame(italian, controller.get());
    assertEquals(3, SharedPreferenceHelper.getSharedPreferenceInt(context, "language", 0));
    controller.pause().stop().destroy();
    // A new start in a new process: the phone's own language until the app applies its own.
    Locale.setDefault(Locale.ENGLISH);
    RuntimeEnvironment.setQualifiers("+en");
    assertEquals(Arrays.asList("Dispositivo", "Sveglie", "Timer", "Meteo", "Cronologia"),
        tabs(Host.start().get()));
  }

  /** Picks the language at this position in the device tab's dialog; returns the new screen. */
  private static MainActivity chooseLanguage(ActivityController<MainActivity> controller,
      int position, String name) {
    // Opens the language dialog and clicks the list item at the given position, with a null view
    // and with the position also used as the id.
    controller.get().findViewById(R.id.tv_current_language).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
        .performItemClick(null, position, position);
    Host.idle();
    // The activity is read from the controller again after idling, since after a language change
    // it may be a new instance.
    MainActivity activity = controller.get();
    assertEquals(name, ((TextView) activity.findViewById(R.id.tv_current_language)).getText().toString());
    return activity;
  }

  private static AppBarMainBinding bar(MainActivity activity) {
    // findBinding also searches the view's parents, so the app bar's binding is found from the
    // container view.
    return DataBindingUtil.findBinding(activity.findViewById(R.id.container));
  }

  private static List<String> tabs(MainActivity activity) {
    return Screens.texts(bar(activity).bottomTabs);
  }

  @Test
  public void formatByteTakesStoredPreferencesForMissingSettings() {
    FakeClock clock = clockInRange();
    MainActivity activity = connected(clock).get();
    // All three preferences are stored as false before the calls, so each null argument falls back
    // to false.
    SharedPreferenceHelper.setSharedPreferenceBoolean(activity, "temptype", false);
    SharedPreferenceHelper.setSharedPreferenceBoolean(activity, "time24hformat", false);
    SharedPreferenceHelper.setSharedPreferenceBoolean(activity, "dateformat", false);
    // Bit 0 not Celsius, bit 1 24-hour, bit 2 DD/MM.
    activity.changeTemperature(null, null, null);
    Host.idle();
    assertEquals(Integer.valueOf(1), clock.getFormat());
    // Celsius gives 0 and 24-hour gives 2, while the date falls back to its stored false, which
    // gives 2.
    activity.changeTemperature(true, true, null);
    Host.idle();
    assertEquals(Integer.valueOf(2), clock.getFormat());
    // Stored Fahrenheit gives 1, stored 12-hour gives 0 and DD/MM gives 4, so 5. The 5 also shows
    // that the previous call's true values did not replace the stored preferences.
    activity.changeTemperature(null, null, true);
    Host.idle();
    assertEquals(Integer.valueOf(5), clock.getFormat());
  }

  @Test
  public void readingDecodesToTemperatureInEitherUnitAndHumidity() {
    Context context = RuntimeEnvironment.getApplication();
    BluetoothBleControl control = new BluetoothBleControl(context);
    // Command 1, condition, SFLOAT temperature in tenths (little endian), UV level, humidity.
    String[][] cases = {
        {"0103EB000528", "23.5ºC", "74.3ºF", "40%"},
        {"0100D30F003D", "-4.5ºC", "23.9ºF", "61%"},
    };
    // Trace of the first case: the bytes EB 00, read little endian, are 235 tenths, which is 23.5
    // °C or 74.3 °F, and 28 is 40 %. In the second case, 0FD3 read as an SFLOAT has mantissa -45
    // and exponent 0, which is -4.5 °C, or -4.5 × 1.8 + 32 = 23.9 °F.
    for (String[] c : cases) {
      Intent intent = new Intent();
      control.onDataReceived(ADDRESS, new Data(c[0]), intent);
      // The type extra is 1, the command byte that leads each payload.
      assertEquals(1, intent.getIntExtra("com.example.bluetooth.le.EXTRA_DATA_TYPE", -1));
      LeDevice device = new LeDevice(ADDRESS, "Clock",
          intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
      // The unit preference is changed between the two getThermo calls on the same device, so the
      // unit is read at each call, not when the LeDevice is built.
      SharedPreferenceHelper.setSharedPreferenceBoolean(context, "temptype", true);
      assertEquals(c[1], device.getThermo(context));
      SharedPreferenceHelper.setSharedPreferenceBoolean(context, "temptype", false);
      assertEquals(c[2], device.getThermo(context));
      assertEquals(c[3], device.getHygro());
    }
  }
}
