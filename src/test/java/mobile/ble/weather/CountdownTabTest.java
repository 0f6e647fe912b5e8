/*
 * Robolectric tests for the countdown tab: MainActivity is started and tab 2 selected before each
 * test. Times are set on the three NumberPickers, the buttons are found by their labels, and the
 * main looper's clock is advanced to watch the countdown text. buttons() reduces the four buttons
 * to a mask so that each state can be checked in one assertion. The end of a countdown is checked
 * through the NotificationManager shadow and the latest toast.
 */
package mobile.ble.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import mobile.ble.weather.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/**
 * The countdown tab: start, pause and resume, cancel, and the alarm at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownTabTest {
  /**
   * A fresh activity for each test, created in openCountdownTab.
   */
  private MainActivity activity;

  @Before
  public void openCountdownTab() {
    activity = Host.start().get();
    // With a null label, find() returns the first TabLayout in the window's view tree.
    find(activity.getWindow().getDecorView(), TabLayout.class, null).getTabAt(2).select();
    Host.idle();
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View view, Class<T> type, String text) {
    if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
      return (T) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private void setTime(int hour, int minute, int second) {
    ((NumberPicker) activity.findViewById(R.id.npSelectHour)).setValue(hour);
    ((NumberPicker) activity.findViewById(R.id.npSelectMinute)).setValue(minute);
    ((NumberPicker) activity.findViewById(R.id.npSelectSecond)).setValue(second);
  }

  private void click(String label) {
    find(activity.findViewById(R.id.container), Button.class, label).performClick();
    Host.idle();
  }

  private static void advance(long millis) {
    // Moves the main looper's clock forward and runs what falls due in that span. Calls add up, so
    // the times in a test are cumulative.
    ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
  }

  private String display() {
    return ((TextView) activity.findViewById(R.id.txt_count_down)).getText().toString();
  }

  private boolean timerShown() {
    return activity.findViewById(R.id.linear_timer).getVisibility() == View.VISIBLE;
  }

  private NotificationManager notifications() {
    return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** Which of start, pause, resume and cancel are shown, as a 4-letter mask like "-P-C". */
  private String buttons() {
    StringBuilder shown = new StringBuilder();
    for (String label : new String[] {"Start", "Pause", "Resume", "Cancel"}) {
      View button = find(activity.findViewById(R.id.container), Button.class, label);
      // Each shown button is marked by its first letter. S, P, R and C differ, so the mask
      // identifies each button.
      shown.append(button.getVisibility() == View.VISIBLE ? label.charAt(0) : '-');
    }
    return shown.toString();
  }

  @Test
  public void startCountsDownEachSecondFromThePickers() {
    NumberPicker hour = activity.findViewById(R.id.npSelectHour);
    NumberPicker second = activity.findViewById(R.id.npSelectSecond);
    assertEquals(23, hour.getMaxValue());
    assertEquals(59, second.getMaxValue());
    assertEquals("S---", buttons());
    assertTrue(!timerShown());

    setTime(1, 0, 2);
    click("Start");
    assertTrue(timerShown());
    assertEquals("01:00:02", display());
    assertEquals("-P-C", buttons());
    advance(900);
    assertEquals("01:00:02", display());
    advance(200);
    assertEquals("01:00:01", display());
    advance(2000);
    assertEquals("00:59:59", display());
  }

  @Test
  public void pauseHoldsTheTimeAndResumeGoesOnFromIt() {
    setTime(0, 0, 10);
    click("Start");
    // After 2.5 s, 7.5 s are left, shown as 08. The 5 s spent paused must not count.
    advance(2500);
    assertEquals("00:00:08", display());
    click("Pause");
    assertEquals("--RC", buttons());
    advance(5000);
    assertEquals("00:00:08", display());
    assertTrue(timerShown());

    click("Resume");
    assertEquals("-P-C", buttons());
    assertEquals("00:00:08", display());
    // 7.5 s were left: 7 shows once 7 s are left, and the end comes 7.5 s on, not 8.
    advance(600);
    assertEquals("00:00:07", display());
    // The 600 and 6800 ms add up to 7.4 s since resuming, leaving 0.1 s, which still shows 01 with
    // the timer visible. The next 200 ms pass the 7.5 s mark.
    advance(6800);
    assertEquals("00:00:01", display());
    assertTrue(timerShown());
    advance(200);
    assertEquals("00:00:00", display());
    assertTrue(!timerShown());
  }

  @Test
  public void cancelStopsTheCountdownAndHidesTheTimer() {
    setTime(0, 0, 5);
    click("Start");
    // After 1.1 s, 3.9 s are left, so the display reads 04. After the cancel it must stay 04
    // through 10 more seconds, with no alarm raised.
    advance(1100);
    click("Cancel");
    assertTrue(!timerShown());
    assertEquals("S---", buttons());
    advance(10000);
    assertEquals("00:00:04", display());
    assertEquals(0, shadowOf(notifications()).size());
  }

  @Test
  public void endShowsZeroAndRaisesTheAlarm() {
    setTime(0, 0, 2);
    click("Start");
    // At 1.9 s no notification yet. At 2.1 s the end has passed, so exactly one notification, its
    // channel and the toast must exist.
    advance(1900);
    assertEquals(0, shadowOf(notifications()).size());
    assertTrue(timerShown());
    advance(200);
    assertEquals("00:00:00", display());
    assertTrue(!timerShown());
    assertEquals("S---", buttons());
    assertEquals(1, shadowOf(notifications()).size());
    Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
    assertEquals("notify_001", notification.getChannelId());
    assertEquals("notify_001", notifications().getNotificationChannel("notify_001").getId());
    assertEquals("Alarm !!!!!!!!!!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void zeroTimeEndsAtOnce() {
    // Relies on the pickers starting at zero: Start with no time set ends at once and raises the
    // alarm.
    click("Start");
    assertEquals("00:00:00", display());
    assertTrue(!timerShown());
    assertEquals("S---", buttons());
    assertEquals(1, shadowOf(notifications()).size());
  }

  @Test
  public void hourMinuteSecondOverAnHour() {
    // 3,723,999 ms is 3,723 s and 999 ms. 3,723 s is 1 h 2 min 3 s, so the leftover 999 ms is
    // dropped rather than rounded up to 04.
    assertEquals("01:02:03", CommonUtils.getHourMinuteSecond(3_723_999));
  }
}
