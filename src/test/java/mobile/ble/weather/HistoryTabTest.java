package mobile.ble.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobile.ble.weather.bluetoothlegatt.Data;
import mobile.ble.weather.databinding.AppBarMainBinding;
import mobile.ble.weather.databinding.ChartTempLayoutBinding;
import mobile.ble.weather.databinding.HistoryFragmentBinding;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.vo.DeviceState;
import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.LeDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.FakeClock;
import standin.Host;

/**
 * The history tab against the stand-in clocks: the fetch as the tab opens, the records
 * stored as days, the charts; then the record-to-slot rules and a day's max/min/avg. The local time
 * is noon, so today's slots 0 to 6 are past.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HistoryTabTest {
  private static final String A = "C0:FF:EE:00:00:01";
  private static final String B = "C0:FF:EE:00:00:02";
  private static final String ZERO = "Max 0.0º Min 0.0º Avg 0.0º";
  private MainActivity activity;
  private CurrentDeviceViewModel devices;

  @Rule
  public final TestRule atNoon = Screens.atNoon();

  // ---- helpers -------------------------------------------------------------------------------

  /** The day of month n days ago. */
  private static int ago(int n) {
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DATE, -n);
    return day.get(Calendar.DATE);
  }

  /**
   * A payload whose four samples average t tenths of a degree and h percent; max and min 1 degree
   * and 5 percent apart from them.
   */
  private static byte[] rec(int t, int h) {
    return new byte[] {(byte) (t + 10), (byte) ((t + 10) >> 8), (byte) (t - 10),
        (byte) ((t - 10) >> 8), (byte) (h + 5), (byte) (h - 5), (byte) (4 * t),
        (byte) (4 * t >> 8), 4, (byte) (4 * h), (byte) (4 * h >> 8), 4};
  }

  /** Starts the app and connects the clocks as the device tab does, the last one current. */
  private void start(FakeClock... clocks) {
    activity = Host.start().get();
    devices = ViewModelProviders.of(activity).get(CurrentDeviceViewModel.class);
    for (FakeClock clock : clocks) {
      devices.connect(new LeDevice(clock.getAddress(), clock.getName(), null));
      Host.idleUntil(clock::areNotificationsEnabled);
    }
  }

  private void selectTab(int position) {
    ((AppBarMainBinding) DataBindingUtil.findBinding(activity.findViewById(R.id.container)))
        .bottomTabs.getTabAt(position).select();
    Host.idle();
  }

  /** Opens the history tab and lets the clocks' records in: published 3 s after the last one. */
  private void openHistory() {
    selectTab(NavigationController.HISTORY);
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
  }

  private HistoryFragmentBinding screen() {
    return DataBindingUtil.getBinding(activity.getSupportFragmentManager()
        .findFragmentById(R.id.container).getView());
  }

  private ChartTempLayoutBinding charts() {
    return screen().historyChartLayout;
  }

  /** The bars of each series, heights from x = first on. */
  private static List<List<Double>> bars(GraphView graph, int first) {
    List<List<Double>> all = new ArrayList<>();
    for (Object series : graph.getSeries()) {
      List<Double> ys = new ArrayList<>();
      Iterator<DataPoint> it = ((BarGraphSeries<DataPoint>) series).getValues(first, first + 13);
      while (it.hasNext()) {
        ys.add(it.next().getY());
      }
      all.add(ys);
    }
    return all;
  }

  private static List<Double> day(double... slots) {
    List<Double> ys = new ArrayList<>();
    for (double y : slots) {
      ys.add(y);
    }
    while (ys.size() < 12) {
      ys.add(0.0);
    }
    return ys;
  }

  /** The 14 days' bars, the last one given today's. */
  private static List<Double> days(double... bars) {
    List<Double> ys = new ArrayList<>(Collections.nCopies(14 - bars.length, 0.0));
    for (double y : bars) {
      ys.add(y);
    }
    return ys;
  }

  private List<HistoryDaily> stored(String address) {
    return devices.findAllRecordsData(address);
  }

  // ---- screens -------------------------------------------------------------------------------

  @Test
  public void selectingTheTabAsksEachConnectedClockAndNoRecordsLeaveEmptyCharts() {
    FakeClock a = new FakeClock("Clock A", A, 23.5f, 40);
    FakeClock b = new FakeClock("Clock B", B, 19.5f, 55);
    start(a, b);
    assertEquals(0, a.getHistoryRequests() + b.getHistoryRequests());

    openHistory();
    assertEquals(1, a.getHistoryRequests());
    assertEquals(1, b.getHistoryRequests());
    assertTrue(charts().graphTemp.getSeries().isEmpty());
    assertTrue(charts().graphHumidity.getSeries().isEmpty());
    assertEquals(ZERO, charts().titleTemp.getText().toString());
    assertEquals("Max 0% Min 0% Avg 0%", charts().titleHumidity.getText().toString());

    selectTab(0);
    selectTab(NavigationController.HISTORY);
    assertEquals(2, a.getHistoryRequests());
    assertEquals(2, b.getHistoryRequests());
  }

  @Test
  public void theClocksRecordsAreStoredNewestFirstInTwoHourSlotsAndRedrawTheTab() {
    FakeClock a = new FakeClock("Clock A", A, 23.5f, 40);
    a.addRecord(ago(2), 22, 0, rec(150, 80));
    a.addRecord(ago(0), 1, 10, rec(200, 50));
    a.addRecord(ago(0), 10, 0, rec(250, 40));
    a.addRecord(ago(1), 12, 0, rec(220, 60));
    start(a);
    openHistory();
    Host.idleUntil(() -> stored(A).size() == 14);

    List<HistoryDaily> days = stored(A);
    for (int n = 0; n < 3; n++) {
      Calendar day = Calendar.getInstance();
      day.setTimeInMillis(days.get(n).getDay());
      assertEquals(ago(n), day.get(Calendar.DATE));
      assertEquals(12, days.get(n).getData().size());
    }
    String[] today = new String[12];
    today[0] = new Data(rec(200, 50)).toString();
    today[5] = new Data(rec(250, 40)).toString();
    assertEquals(Arrays.asList(today), days.get(0).getData());
    assertEquals(new Data(rec(220, 60)).toString(), days.get(1).getData().get(6));
    assertEquals(new Data(rec(150, 80)).toString(), days.get(2).getData().get(11));
    Host.idleUntil(
        () -> bars(charts().graphTemp, 0).equals(Arrays.asList(day(20, 0, 0, 0, 0, 25))));

    // A record the clock made since: the open tab, which shows stored days, redraws on the answer.
    a.addRecord(ago(0), 8, 0, rec(230, 45));
    selectTab(0);
    openHistory();
    Host.idleUntil(
        () -> bars(charts().graphTemp, 0).equals(Arrays.asList(day(20, 0, 0, 0, 23, 25))));
    assertEquals(Arrays.asList(day(50, 0, 0, 0, 45, 40)), bars(charts().graphHumidity, 0));
  }

  @Test
  public void chartsShowTheSelectedDevicesForTodayAPickedDayAndFourteenDays() {
    FakeClock a = new FakeClock("Clock A", A, 23.5f, 40);
    a.addRecord(ago(1), 12, 0, rec(220, 60));
    a.addRecord(ago(0), 1, 0, rec(200, 50));
    a.addRecord(ago(0), 10, 0, rec(250, 40));
    FakeClock b = new FakeClock("Clock B", B, 19.5f, 55);
    b.addRecord(ago(0), 7, 0, rec(180, 70));
    start(a, b);
    openHistory();
    Host.idleUntil(() -> stored(A).size() == 14 && stored(B).size() == 14
        && charts().graphTemp.getSeries().size() == 2);

    // The header shows the current device, the last one connected.
    assertEquals("Clock B", screen().currentName.getText().toString());
    assertEquals("19.5º", screen().currentTemp.getText().toString());
    assertEquals("55%", screen().currentHumidity.getText().toString());
    // Today, one series per device in list order, one bar per two-hour slot.
    Host.idleUntil(() -> bars(charts().graphTemp, 0).equals(Arrays.asList(day(20, 0, 0, 0, 0, 25),
        day(0, 0, 0, 18))));
    assertEquals(Arrays.asList(day(50, 0, 0, 0, 0, 40), day(0, 0, 0, 70)),
        bars(charts().graphHumidity, 0));
    assertEquals(11, charts().graphTemp.getViewport().getMaxX(false), 0);

    // Yesterday, picked in the date picker: only clock A has records for it, B's slots are empty.
    screen().tvToday.performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DATE, -1);
    picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
        yesterday.get(Calendar.DATE));
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.idle();
    assertEquals(Arrays.asList(day(0, 0, 0, 0, 0, 0, 22), day()), bars(charts().graphTemp, 0));

    // 14 days: one bar per day, the oldest at x = 1 and today last.
    screen().ctvSevenDays.performClick();
    Host.idle();
    assertEquals(Arrays.asList(days(22, 22.5), days(18)), bars(charts().graphTemp, 1));
    assertEquals(Arrays.asList(days(60, 45), days(70)), bars(charts().graphHumidity, 1));

    // Unchecking clock A in the temperature list leaves it out of that chart only.
    Spinner list = charts().spinnerSelectDevice;
    ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.device_check))
        .performClick();
    Host.idle();
    assertEquals(Arrays.asList(days(18)), bars(charts().graphTemp, 1));
    assertEquals(2, charts().graphHumidity.getSeries().size());
  }

  @Test
  public void aClocksBarsTakeItsColorInTheDeviceListAfterAClockStillConnecting() {
    FakeClock b = new FakeClock("Clock B", B, 19.5f, 55);
    b.addRecord(ago(0), 7, 0, rec(180, 70));
    start();
    // A clock out of range stays connecting: first among the controls, in neither device list.
    devices.connect(new LeDevice("C0:FF:EE:00:00:03", "Away", null));
    Host.idleUntil(() -> activity.getConnectedDevices().size() == 1);
    devices.connect(new LeDevice(B, b.getName(), null));
    Host.idleUntil(b::areNotificationsEnabled);
    openHistory();
    Host.idleUntil(() -> charts().graphTemp.getSeries().size() == 1);
    for (int view = 0; view < 2; view++) {
      assertEquals(((DeviceState) charts().spinnerSelectDevice.getItemAtPosition(0)).getColor(),
          ((BarGraphSeries<?>) charts().graphTemp.getSeries().get(0)).getColor());
      assertEquals(((DeviceState) charts().spinnerSelectDeviceHumidity.getItemAtPosition(0))
          .getColor(), ((BarGraphSeries<?>) charts().graphHumidity.getSeries().get(0)).getColor());
      screen().ctvSevenDays.performClick();
      Host.idle();
    }
  }

  @Test
  public void aClockUncheckedInTheListStaysSoWhenANewReadingComes() {
    FakeClock a = new FakeClock("Clock A", A, 23.5f, 40);
    a.addRecord(ago(0), 1, 0, rec(200, 50));
    FakeClock b = new FakeClock("Clock B", B, 19.5f, 55);
    b.addRecord(ago(0), 7, 0, rec(180, 70));
    start(a, b);
    openHistory();
    Host.idleUntil(() -> charts().graphTemp.getSeries().size() == 2);
    Spinner list = charts().spinnerSelectDevice;
    ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.device_check))
        .performClick();
    Host.idle();

    b.setReading(20.5f, 50);
    Host.idleUntil(() -> "20.5º".equals(screen().currentTemp.getText().toString()));
    assertFalse(((DeviceState) charts().spinnerSelectDevice.getItemAtPosition(0)).isSelected());
    assertEquals(Arrays.asList(day(0, 0, 0, 18)), bars(charts().graphTemp, 0));
  }

  // ---- rules ---------------------------------------------------------------------------------

  @Test
  public void recordsGoToTheSlotOfTheirHourInTheFourteenDaysEndingToday() {
    FakeClock a = new FakeClock("Clock A", A, 23.5f, 40);
    // 16 days received, the oldest a month back when later than today: none today or 5 days ago.
    for (int n = 17; n > 1; n--) {
      if (n != 5) {
        a.addRecord(ago(n), 12, 0, rec(250, 50));
      }
    }
    // 02:00 and 03:30 share slot 1, the later one kept; 20:00 is slot 10.
    a.addRecord(ago(1), 2, 0, rec(250, 50));
    a.addRecord(ago(1), 3, 30, rec(200, 50));
    a.addRecord(ago(1), 20, 0, rec(300, 50));
    start(a);
    openHistory();
    Host.idleUntil(() -> stored(A).size() == 14);

    List<HistoryDaily> days = stored(A);
    for (int n = 0; n < 14; n++) {
      Calendar expected = Calendar.getInstance();
      expected.add(Calendar.DATE, -n);
      Calendar day = Calendar.getInstance();
      day.setTimeInMillis(days.get(n).getDay());
      assertEquals(expected.get(Calendar.YEAR), day.get(Calendar.YEAR));
      assertEquals(expected.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
    }
    List<String> none = Collections.nCopies(12, null);
    assertEquals(none, days.get(0).getData());
    assertEquals(none, days.get(5).getData());
    String[] yesterday = new String[12];
    yesterday[1] = new Data(rec(200, 50)).toString();
    yesterday[10] = new Data(rec(300, 50)).toString();
    assertEquals(Arrays.asList(yesterday), days.get(1).getData());
    assertEquals(new Data(rec(250, 50)).toString(), days.get(13).getData().get(6));

    // By date, today at the right end; yesterday's slots all count, today having no record.
    screen().ctvSevenDays.performClick();
    Host.idle();
    assertEquals(Arrays.asList(days(25, 25, 25, 25, 25, 25, 25, 25, 0, 25, 25, 25, 25, 0)),
        bars(charts().graphTemp, 1));
    assertEquals("Max 31.0º Min 19.0º Avg 25.0º", charts().titleTemp.getText().toString());
  }

  @Test
  public void aDaysMaxMinAndAverageCountTodayOnlyUpToTheCurrentHour() {
    FakeClock a = new FakeClock("Clock A", A, 23.5f, 40);
    a.addRecord(ago(1), 4, 0, rec(200, 50));
    a.addRecord(ago(1), 20, 0, rec(300, 70));
    a.addRecord(ago(0), 2, 0, rec(240, 44));
    a.addRecord(ago(0), 12, 0, rec(250, 48));
    // Slot 7 of today, past noon, is not counted.
    a.addRecord(ago(0), 14, 0, rec(400, 90));
    start(a);
    openHistory();
    Host.idleUntil(() -> !charts().titleTemp.getText().toString().equals(ZERO));

    assertEquals("Max 26.0º Min 23.0º Avg 24.5º", charts().titleTemp.getText().toString());
    assertEquals("Max 53% Min 39% Avg 46%", charts().titleHumidity.getText().toString());
    assertEquals(Arrays.asList(day(0, 24, 0, 0, 0, 0, 25)), bars(charts().graphTemp, 0));

    // Over the days: yesterday's evening counts, the day average is that of its slots.
    screen().ctvSevenDays.performClick();
    Host.idle();
    assertEquals(Arrays.asList(days(25, 24.5)), bars(charts().graphTemp, 1));
    assertEquals("Max 31.0º Min 19.0º Avg 24.8º", charts().titleTemp.getText().toString());
    assertEquals("Max 75% Min 39% Avg 53%", charts().titleHumidity.getText().toString());
  }
}
