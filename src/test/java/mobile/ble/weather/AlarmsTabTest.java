/*
 * Drives MainActivity through Robolectric. Each test opens the tab at position 1 and connects a
 * FakeClock through CurrentDeviceViewModel. Alarms are added by tapping, building AddAlarmActivity
 * from the intent MainActivity started, and feeding its result back by hand. The helpers share
 * state in the fields activity, devices, clock, tabs and pending, so openTab must run before
 * connectClock, and open before save or handBack. Checks compare three views: rows laid out on
 * screen, alarms read back from devices.getLiveAlarms, and the byte arrays the clock received,
 * which assertClockHoldsStored rebuilds from the stored alarms.
 */
package mobile.ble.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import mobile.ble.weather.bluetoothlegatt.BluetoothBleControl;
import mobile.ble.weather.databinding.AppBarMainBinding;
import mobile.ble.weather.databinding.ItemAlarmBinding;
import mobile.ble.weather.ui.alarm.add.AddAlarmActivity;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.LeDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.FakeClock;
import standin.Host;

/**
 * The alarms tab against the stand-in clock: list, add, switch, edit and delete, the one-time
 * alarm switched off when it rings, and the rules under them. Each test runs at local time
 * 12:00 (the default time zone is shifted), so alarm times fall before or after "now" as chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AlarmsTabTest {
  /**
   * The clock's address. stored and assertClockHoldsStored look alarms up by it, so an alarm saved
   * under any other address is invisible to them.
   */
  private static final String ADDRESS = "C0:FF:EE:00:00:01";

  private MainActivity activity;
  private CurrentDeviceViewModel devices;
  private FakeClock clock;
  /**
   * The intent behind the last AddAlarmActivity that open built. handBack delivers the result
   * against it, so every handBack needs a matching open first.
   */
  private Intent pending;
  private TabLayout tabs;

  @Rule
  public final TestRule atNoon = Screens.atNoon();

  // ---- helpers -------------------------------------------------------------------------------

  /** Starts the app and selects the alarms tab. */
  private void openTab() {
    activity = Host.start().get();
    devices = ViewModelProviders.of(activity).get(CurrentDeviceViewModel.class);
    // The bottom tabs are reached through the data binding on the container view.
    tabs = ((AppBarMainBinding) DataBindingUtil.findBinding(activity.findViewById(R.id.container)))
        .bottomTabs;
    // Position 1 is the alarms tab. The tests leave it by selecting position 2 and come back by
    // selecting 1 again.
    tabs.getTabAt(1).select();
    Host.idle();
  }

  /** Makes the stand-in clock the current device and connects it. */
  private void connectClock() {
    clock = new FakeClock("Clock", ADDRESS, 23.5f, 40);
    devices.connect(new LeDevice(ADDRESS, "Clock", null));
    // Waits until the view model publishes a resource carrying data, so the current device is set
    // before any alarm is saved for it.
    Host.idleUntil(
        () -> devices.getData().getValue() != null && devices.getData().getValue().data != null);
    // Adding the control only when the list is empty keeps this step from opening a second
    // connection to the same clock.
    if (activity.getConnectedDevices().isEmpty()) { // unless MainActivity connected it itself
      BluetoothBleControl control = new BluetoothBleControl(activity);
      control.connect(clock.getDevice(), ADDRESS);
      activity.getConnectedDevices().add(control);
    }
    // Waits until the clock has notifications enabled, so the connection setup has finished before
    // any test sends alarms.
    Host.idleUntil(clock::areNotificationsEnabled);
  }

  /**
   * The order matters: connectClock uses the activity and devices fields that openTab sets.
   */
  private void start() {
    openTab();
    connectClock();
  }

  private View addButton() {
    return activity.findViewById(R.id.iv_alarm_add);
  }

  private RecyclerView list() {
    return activity.findViewById(R.id.rv_alarm_list);
  }

  /** The rows on screen in list order, once the list holds n alarms and has laid them out. */
  private List<ItemAlarmBinding> rows(int n) {
    // All three conditions are needed. The count alone can be right while the layout still holds
    // old rows, and findViewByPosition would then return stale or missing views.
    Host.idleUntil(() -> list().getAdapter().getItemCount() == n && !list().isLayoutRequested()
        && !list().hasPendingAdapterUpdates());
    List<ItemAlarmBinding> rows = new ArrayList<>();
    // Walks positions 0, 1, 2 and so on until the layout manager has no view at one. With three
    // rows laid out, it returns three bindings in list order.
    for (View row; (row = list().getLayoutManager().findViewByPosition(rows.size())) != null; ) {
      rows.add(DataBindingUtil.getBinding(row));
    }
    return rows;
  }

  /** Taps the add button or a row and opens the AddAlarmActivity it starts. */
  private AddAlarmActivity open(View tapped) {
    tapped.performClick();
    // The started intent is kept in pending. Building the screen from it gives AddAlarmActivity
    // the same extras, such as address and id, that the app passes.
    pending = shadowOf(activity).getNextStartedActivityForResult().intent;
    return Robolectric.buildActivity(AddAlarmActivity.class, pending).setup().get();
  }

  /**
   * Sets the pickers directly. In 12-hour mode the hour is the dial hour, and npSelectAMPM decides
   * AM or PM.
   */
  private static void setTime(AddAlarmActivity screen, int hour, int minute) {
    ((NumberPicker) screen.findViewById(R.id.npSelectHour)).setValue(hour);
    ((NumberPicker) screen.findViewById(R.id.npSelectMinute)).setValue(minute);
  }

  /** Taps save and hands the result back to the alarms tab; returns the saved alarm. */
  private Alarm save(AddAlarmActivity screen) {
    screen.findViewById(R.id.save).performClick();
    return handBack(screen);
  }

  private Alarm handBack(AddAlarmActivity screen) {
    // Saving must finish the screen with RESULT_OK. A screen that stays open, or returns anything
    // else, fails here.
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    Intent result = shadowOf(screen).getResultIntent();
    // Robolectric does not route results on its own, so the result is handed to MainActivity
    // against the recorded request.
    shadowOf(activity).receiveResult(pending, Activity.RESULT_OK, result);
    Host.idle();
    // Reads the saved alarm's id from the result. If the extra is missing it falls back to 0.
    return stored(result.getIntExtra("id", 0));
  }

  private Alarm add(int hour, int minute) {
    AddAlarmActivity screen = open(addButton());
    setTime(screen, hour, minute);
    return save(screen);
  }

  /**
   * A linear scan over the live alarms of ADDRESS. It returns null when the id is gone, which the
   * delete test relies on.
   */
  private Alarm stored(long id) {
    for (Alarm alarm : devices.getLiveAlarms(ADDRESS)) {
      if (alarm.getId() == id) {
        return alarm;
      }
    }
    return null;
  }

  /** The clock holds exactly the stored alarms, as [0x03, index, flags, days, hour, minute]. */
  private void assertClockHoldsStored() {
    Host.idle();
    Map<Integer, String> expected = new TreeMap<>();
    for (Alarm a : devices.getLiveAlarms(ADDRESS)) {
      // Each day becomes a bit at its own position. Monday (1) and Wednesday (3) give 0x02 | 0x08
      // = 0x0A.
      int days = 0;
      for (int d : a.getDays()) {
        days |= 1 << d;
      }
      // Bit 0 is snooze, bit 1 is on, and the volume minus one sits from bit 2 up. Snooze, on and
      // volume 3 give 1 | 2 | 8 = 0x0B.
      int flags = (a.isSnooze() ? 1 : 0) | (a.isOn() ? 2 : 0) | (a.getVolume() - 1) << 2;
      // The days byte is sent only for repeating alarms; a one-time alarm expects 0 there whatever
      // days it holds.
      expected.put(a.getIndex(), Arrays.toString(new byte[]{3, (byte) a.getIndex(), (byte) flags,
          (byte) (a.isRepeat() ? days : 0), (byte) a.getHour(), (byte) a.getMinute()}));
    }
    Map<Integer, String> actual = new TreeMap<>();
    // Both maps are TreeMaps keyed by index, and the arrays become strings. The comparison
    // therefore ignores arrival order, which plain byte arrays could not do by value.
    clock.getAlarms().forEach((index, bytes) -> actual.put(index, Arrays.toString(bytes)));
    assertEquals(expected, actual);
  }

  private static AlertDialog dialog() {
    // Idles first so that a dialog opened by the last tap has been shown.
    Host.idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static EditText editText(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    // The instanceof test in the loop condition stops the search at once for any view that has no
    // children.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      EditText found = editText(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static void enterLabel(AddAlarmActivity screen, String text) {
    screen.findViewById(R.id.tv_label).performClick();
    AlertDialog dialog = dialog();
    // The dialog's text field is found by walking its decor view depth-first and taking the first
    // EditText.
    editText(dialog.getWindow().getDecorView()).setText(text);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.idle();
  }

  /**
   * Child position is the day number: 0 is Sunday, 1 is Monday, and so on, as "Mon,Wed" for days 1
   * and 3 shows below.
   */
  private static void tapDay(AddAlarmActivity screen, int day) {
    ((ViewGroup) screen.findViewById(R.id.toggle_day)).getChildAt(day).performClick();
  }

  private static List<Integer> checkedDays(AddAlarmActivity screen) {
    ViewGroup toggles = screen.findViewById(R.id.toggle_day);
    List<Integer> days = new ArrayList<>();
    for (int i = 0; i < toggles.getChildCount(); i++) {
      // Every child of toggle_day must be a CompoundButton, or this cast throws.
      if (((android.widget.CompoundButton) toggles.getChildAt(i)).isChecked()) {
        days.add(i);
      }
    }
    return days;
  }

  /**
   * The text colour of switched-off rows, which tests compare against the row's current colour.
   */
  private int unable() {
    return activity.getResources().getColor(R.color.color_unable);
  }

  // ---- screens -------------------------------------------------------------------------------

  @Test
  public void listShowsCurrentDevicesAlarmsByTimeAndStopsAddingAtFive() {
    openTab();
    // With no device connected, the add button only shows a toast and starts no screen.
    addButton().performClick();
    assertEquals("No device connected", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivityForResult());

    connectClock();
    AddAlarmActivity screen = open(addButton());
    setTime(screen, 20, 5);
    enterLabel(screen, "Dinner");
    tapDay(screen, 1);
    tapDay(screen, 3);
    save(screen);
    add(7, 30);
    // An alarm saved for a second address must stay out of this device's list, which still shows
    // three rows below.
    Intent other = new Intent(activity, AddAlarmActivity.class).putExtra("address", "C0:FF:EE:00:00:02");
    Robolectric.buildActivity(AddAlarmActivity.class, other).setup().get()
        .findViewById(R.id.save).performClick();
    add(12, 45);
    List<ItemAlarmBinding> rows = rows(3);
    // Rows are ordered by time, not by the order they were added.
    assertEquals("07:30", rows.get(0).tvTimeAlarm.getText().toString());
    assertEquals("12:45", rows.get(1).tvTimeAlarm.getText().toString());
    assertEquals("20:05", rows.get(2).tvTimeAlarm.getText().toString());
    assertEquals("Dinner", rows.get(2).tvNoteAlarm.getText().toString());
    assertEquals("Mon,Wed", rows.get(2).tvDayAlarm.getText().toString());
    // A one-time alarm shows no day text.
    assertEquals("", rows.get(0).tvDayAlarm.getText().toString());
    assertTrue(rows.get(2).swAlarm.isChecked());

    // Switches the 12:45 alarm off.
    rows.get(1).swAlarm.performClick();
    add(13, 0);
    assertTrue(addButton().isEnabled());
    // The fifth alarm. After it the add button is disabled, so the list caps at five per device.
    add(14, 0);
    rows = rows(5);
    assertFalse(addButton().isEnabled());

    // a new view of the tab loads the switched-off alarm greyed, with its switch off
    tabs.getTabAt(2).select();
    Host.idle();
    tabs.getTabAt(1).select();
    rows = rows(5);
    assertFalse(rows.get(1).swAlarm.isChecked());
    assertEquals(unable(), rows.get(1).tvTimeAlarm.getCurrentTextColor());
    assertEquals(unable(), rows.get(1).tvNoteAlarm.getCurrentTextColor());
    assertTrue(rows.get(0).swAlarm.isChecked());
    assertFalse(unable() == rows.get(0).tvTimeAlarm.getCurrentTextColor());
    assertFalse(addButton().isEnabled());
  }

  @Test
  public void addKeepsPickersDialogsDaysAndRepeatInStepAndSendsTheAlarm() {
    start();
    AddAlarmActivity screen = open(addButton());
    TextView label = screen.findViewById(R.id.tv_label);
    Switch repeat = screen.findViewById(R.id.sw_repeat);
    setTime(screen, 6, 45);
    enterLabel(screen, "Gym");
    // An empty label leaves the earlier label and the title as they were.
    enterLabel(screen, "");
    assertEquals("Gym", label.getText().toString());
    assertEquals("Gym", ((TextView) screen.findViewById(R.id.title)).getText().toString());

    screen.findViewById(R.id.layout_sound).performClick();
    ListView volumes = dialog().getListView();
    // List position 2 becomes volume "3", since EnumVolume maps 0-based positions to volume
    // numbers.
    volumes.performItemClick(volumes.getAdapter().getView(2, null, volumes), 2, 2);
    assertEquals("3", ((TextView) screen.findViewById(R.id.tv_select_sound)).getText().toString());

    // Checking a day turns repeat on and clearing the last one turns it off. Repeat on checks all
    // seven days, and repeat off clears them all.
    tapDay(screen, 1);
    assertTrue(repeat.isChecked());
    tapDay(screen, 1);
    assertFalse(repeat.isChecked());
    repeat.performClick();
    assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6), checkedDays(screen));
    repeat.performClick();
    assertEquals(Collections.emptyList(), checkedDays(screen));
    tapDay(screen, 1);
    tapDay(screen, 3);
    screen.findViewById(R.id.sw_snooze).performClick();

    Alarm alarm = save(screen);
    assertEquals(6, alarm.getHour());
    assertEquals(45, alarm.getMinute());
    assertEquals("Gym", alarm.getNote());
    assertEquals(3, alarm.getVolume());
    assertEquals(Arrays.asList(1, 3), alarm.getDays());
    assertTrue(alarm.isRepeat() && alarm.isSnooze() && alarm.isOn());
    // The first alarm of a device takes index 0.
    assertEquals(0, alarm.getIndex());
    // snooze, on and volume 3 give flags 0x0B; Monday and Wednesday give days 0x0A
    assertArrayEquals(new byte[]{3, 0, 0x0B, 0x0A, 6, 45}, clock.getAlarms().get(0));
    assertEquals("06:45", rows(1).get(0).tvTimeAlarm.getText().toString());
  }

  @Test
  public void switchSavesTheNewStateAndSendsIt() {
    start();
    Alarm alarm = add(18, 0);
    ItemAlarmBinding row = rows(1).get(0);
    // Switching off must update storage and grey the row before the clock is checked again.
    row.swAlarm.performClick();
    Host.idleUntil(() -> !stored(alarm.getId()).isOn()
        && row.tvTimeAlarm.getCurrentTextColor() == unable());
    assertClockHoldsStored();
    row.swAlarm.performClick();
    Host.idleUntil(() -> stored(alarm.getId()).isOn());
    assertClockHoldsStored();
  }

  @Test
  public void editModeOpensRowsAndDeleteClearsTheClockAndSendsTheRest() {
    start();
    Alarm first = add(14, 0);
    Alarm second = add(15, 30);
    TextView edit = activity.findViewById(R.id.tv_alarm_edit);
    // Outside edit mode, tapping a row starts nothing.
    rows(2).get(0).getRoot().performClick();
    assertNull(shadowOf(activity).getNextStartedActivityForResult());

    edit.performClick();
    assertEquals("Done", edit.getText().toString());
    List<ItemAlarmBinding> rows = rows(2);
    assertEquals(View.VISIBLE, rows.get(0).delete.getVisibility());
    // In edit mode the delete control shows and the switches are disabled.
    assertFalse(rows.get(0).swAlarm.isEnabled());
    AddAlarmActivity screen = open(rows.get(1).getRoot());
    assertEquals((int) second.getId(), pending.getIntExtra("id", -1));
    // The editor loads the alarm after it opens, so the test waits until the minute picker shows
    // 30 before reading the hour.
    Host.idleUntil(
        () -> ((NumberPicker) screen.findViewById(R.id.npSelectMinute)).getValue() == 30);
    assertEquals(15, ((NumberPicker) screen.findViewById(R.id.npSelectHour)).getValue());
    ((NumberPicker) screen.findViewById(R.id.npSelectMinute)).setValue(50);
    screen.findViewById(R.id.save).performClick();
    // Android hands the result back once the editor is gone, after its write has run
    Host.idleUntil(() -> stored(second.getId()).getMinute() == 50);
    Alarm edited = handBack(screen);
    // An edited alarm keeps its slot index on the clock.
    assertEquals(second.getIndex(), edited.getIndex());
    assertEquals(2, devices.getLiveAlarms(ADDRESS).size());
    // Coming back from the editor leaves edit mode and hides the delete controls again.
    assertEquals("Edit", edit.getText().toString());
    assertEquals(View.GONE, rows(2).get(0).delete.getVisibility());
    assertClockHoldsStored();

    edit.performClick();
    rows(2).get(0).delete.performClick();
    Host.idle();
    assertEquals(1, rows(1).size());
    assertNull(stored(first.getId()));
    // A delete clears the clock once and then resends the remaining alarms, which the following
    // check confirms.
    assertEquals(1, clock.getAlarmClears());
    assertClockHoldsStored();
  }

  @Test
  public void oneTimeAlarmIsSwitchedOffWhenItRings() {
    start();
    // At 12:00, an 11:00 alarm has already passed today. 12:02 is one-time and 12:03 repeats.
    Alarm passed = add(11, 0);
    Alarm once = add(12, 2);
    AddAlarmActivity screen = open(addButton());
    setTime(screen, 12, 3);
    screen.findViewById(R.id.sw_repeat).performClick();
    Alarm daily = save(screen);
    rows(3);
    // After one minute it is 12:01, so the 12:02 alarm must still be on.
    ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
    assertTrue(stored(once.getId()).isOn());
    // A list reload that lands late sets the alarm's timer anew, so time goes on until it rings.
    Host.idleUntil(() -> {
      ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
      return !stored(once.getId()).isOn();
    });
    // Only the one-time alarm is switched off. The repeating alarm and the already-passed 11:00
    // alarm keep their state.
    assertTrue(stored(daily.getId()).isOn());
    assertTrue(stored(passed.getId()).isOn());
    ItemAlarmBinding row = rows(3).get(1);
    // Position 1 holds 12:02, by time order between 11:00 and 12:03.
    assertEquals(once.getId(), row.getAlarm().getId());
    Host.idleUntil(() -> !row.swAlarm.isChecked());
    assertEquals(unable(), row.tvTimeAlarm.getCurrentTextColor());
    row.swAlarm.performClick();
    Host.idleUntil(() -> stored(once.getId()).isOn());
    assertTrue(row.swAlarm.isChecked());
    assertClockHoldsStored();
  }

  @Test
  public void oneTimeAlarmIsSwitchedOffWhenItRingsAfterTheTabReturnsFromTheBackStack() {
    start();
    Alarm once = add(12, 2);
    rows(1);
    // Replacing the container and popping it back rebuilds the tab's view, and the alarm must
    // still ring afterwards.
    FragmentManager fragments = activity.getSupportFragmentManager();
    fragments.beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null)
        .commit();
    Host.idle();
    fragments.popBackStack();
    Host.idle();
    assertEquals("12:02", rows(1).get(0).tvTimeAlarm.getText().toString());
    // Three minutes reach 12:03, past the 12:02 alarm.
    ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
    Host.idleUntil(() -> !stored(once.getId()).isOn());
  }

  @Test
  public void anEditedOneTimeAlarmKeepsItsNewTimeWhenTheOldOnePasses() {
    start();
    AddAlarmActivity screen = open(addButton());
    setTime(screen, 12, 1);
    enterLabel(screen, "Tea");
    Alarm alarm = save(screen);
    activity.findViewById(R.id.tv_alarm_edit).performClick();
    AddAlarmActivity editor = open(rows(1).get(0).getRoot());
    NumberPicker minute = editor.findViewById(R.id.npSelectMinute);
    Host.idleUntil(() -> minute.getValue() == 1);
    minute.setValue(30);
    enterLabel(editor, "Tea later");
    editor.findViewById(R.id.save).performClick();
    Host.idleUntil(() -> stored(alarm.getId()).getMinute() == 30);
    handBack(editor);
    rows(1);
    // Two minutes pass the old 12:01 time but not the new 12:30, so the alarm must stay on with
    // its new minute and label.
    ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
    // A write queued behind anything the passing 12:01 made.
    add(13, 0);
    rows(2);
    Alarm kept = stored(alarm.getId());
    assertEquals("Tea later", kept.getNote());
    assertTrue(kept.isOn() && kept.getMinute() == 30);
    assertClockHoldsStored();
  }

  // ---- rules ---------------------------------------------------------------------------------

  @Test
  public void saveTurnsTheTwelveHourDialIntoTwentyFourHours() {
    // Committed before start so the setting is already in place when the screens read it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("time24hformat", false).commit();
    start();
    // Traced: AM with dial 12 stores 0, PM with dial 12 stores 12, and PM with dial 1 stores 13.
    int[][] dials = {{0, 12, 0}, {1, 12, 12}, {1, 1, 13}}; // AM/PM, dial hour, stored hour
    for (int[] dial : dials) {
      AddAlarmActivity screen = open(addButton());
      NumberPicker amPm = screen.findViewById(R.id.npSelectAMPM);
      assertEquals(View.VISIBLE, amPm.getVisibility());
      amPm.setValue(dial[0]);
      setTime(screen, dial[1], 0);
      assertEquals(dial[2], save(screen).getHour());
    }
    List<ItemAlarmBinding> rows = rows(3);
    // The list sorts by stored hour 0, 12, 13 and shows each in the 12-hour format with its AM or
    // PM suffix.
    assertEquals("12:00 AM", rows.get(0).tvTimeAlarm.getText().toString());
    assertEquals("12:00 PM", rows.get(1).tvTimeAlarm.getText().toString());
    assertEquals("01:00 PM", rows.get(2).tvTimeAlarm.getText().toString());
  }

  @Test
  public void newAlarmTakesTheLowestFreeIndex() {
    start();
    add(13, 0);
    Alarm middle = add(14, 0);
    add(15, 0);
    activity.findViewById(R.id.tv_alarm_edit).performClick();
    // Deletes the middle alarm, freeing index 1 while 0 and 2 stay taken.
    rows(3).get(1).delete.performClick();
    rows(2);
    assertEquals(1, middle.getIndex());
    // The freed index 1 is reused first. The next alarm takes 3, since 0, 1 and 2 are then all
    // held.
    assertEquals(1, add(16, 0).getIndex());
    assertEquals(3, add(17, 0).getIndex());
    assertClockHoldsStored();
  }

  @Test
  public void repeatDaysGoToTheClockAsABitMask() {
    start();
    // Case 0 repeats off, so days 1 and 2 still send 0. Days 0 and 6 give 0x01 | 0x40 = 0x41.
    int[][] cases = {{0, 0, 1, 2}, {1, 0x7F}, {1, 0x0A, 1, 3}, {1, 0x41, 0, 6}}; // repeat, mask, days
    for (int i = 0; i < cases.length; i++) {
      Alarm alarm = new Alarm();
      alarm.setDeviceAddress(ADDRESS);
      alarm.setIndex(i);
      alarm.setVolume(1);
      alarm.setRepeat(cases[i][0] == 1);
      List<Integer> days = new ArrayList<>();
      for (int j = 2; j < cases[i].length; j++) {
        days.add(cases[i][j]);
      }
      alarm.setDays(days);
      // Sends the alarm straight through the activity, without the screens.
      activity.setAlarm(alarm);
      Host.idle();
      // Masking with 0xFF reads the byte as unsigned before comparing with the expected mask.
      assertEquals(cases[i][1], clock.getAlarms().get(i)[3] & 0xFF);
    }
  }

  @Test
  public void daySelectedNamesEveryDayWeekdaysWeekendOrTheDays() {
    Context context = RuntimeEnvironment.getApplication();
    Alarm alarm = new Alarm();
    alarm.setDays(Arrays.asList(1, 2));
    // A non-repeating alarm names no days, whatever days it holds.
    assertEquals("", alarm.getDaySelected(context));
    alarm.setRepeat(true);
    // When repeating, null or an empty list reads as every day, just as all seven do. Sunday to
    // Thursday is not Weekdays and is listed by name.
    Object[][] cases = {
        {null, "Every day"}, {Collections.emptyList(), "Every day"},
        {Arrays.asList(0, 1, 2, 3, 4, 5, 6), "Every day"},
        {Arrays.asList(1, 2, 3, 4, 5), "Weekdays"}, {Arrays.asList(0, 1, 2, 3, 4), "Sun,Mon,Tue,Wed,Thu"},
        {Arrays.asList(0, 6), "Weekend"}, {Arrays.asList(0, 5), "Sun,Fri"}, {Arrays.asList(3), "Wed"}};
    for (Object[] c : cases) {
      @SuppressWarnings("unchecked")
      List<Integer> days = (List<Integer>) c[0];
      alarm.setDays(days);
      // The days list is the assertion message, so a failing case names itself.
      assertEquals(String.valueOf(days), c[1], alarm.getDaySelected(context));
    }
  }
}
