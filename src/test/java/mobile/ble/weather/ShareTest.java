package mobile.ble.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mobile.ble.weather.bluetoothlegatt.Data;
import mobile.ble.weather.databinding.DeviceListFragmentBinding;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.FakeClock;
import standin.Host;

/**
 * The app bar's share button: the current clock's log, commands then history, written to a file
 * and offered with a share intent; nothing shared without a clock, a log or writable storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareTest {
  private static final String ADDRESS = "C0:FF:EE:00:00:01";

  /**
   * Clicks the share button and returns the activity it started, or null.
   */
  private static Intent share(MainActivity activity) {
    activity.findViewById(R.id.btnShare).performClick();
    Host.idle();
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * FileProvider keeps its roots in a static cache, while each test has its own storage folder.
   */
  @Before
  public void forgetEarlierStorageRoots() throws Exception {
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  @Test
  public void buttonSharesAFileOfTheClocksCommandsThenItsHistory() throws Exception {
    Host.phoneReady();
    FakeClock clock = new FakeClock("Clock", ADDRESS, 23.5f, 40).putInRange();
    MainActivity activity = Host.start().get();
    // Connect the clock as a person does: tap its row in the device tab's scan list.
    DeviceListFragmentBinding list = DataBindingUtil.getBinding(
        ((ViewGroup) activity.findViewById(R.id.device_list_container)).getChildAt(0));
    Screens.tap(list.rvOtherDevices, "Clock");
    Host.idleUntil(
        () -> Screens.texts(activity.findViewById(R.id.time_container)).contains("23.5ºC"));
    // One history record from the clock; the control saves the history 3 s after the last one.
    byte[] record = {0, 14, 9, 30, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    clock.notifyApp(record);
    Host.idle();
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    Host.idleUntil(() -> !SharedPreferenceHelper.getHistoryLog(activity, ADDRESS).isEmpty());

    assertEquals(View.VISIBLE, activity.findViewById(R.id.btnShare).getVisibility());
    Intent intent = share(activity);
    assertEquals(Intent.ACTION_SEND, intent.getAction());
    assertEquals("text/plain", intent.getType());
    assertEquals(Uri.parse("content://mobile.ble.weather.fileprovider/logs/log.txt"),
        intent.getParcelableExtra(Intent.EXTRA_STREAM));
    File file = new File(Environment.getExternalStorageDirectory(), "Weather/log.txt");
    String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
        .split("\n");
    // Every command written to the clock (time, date, format), in order, then the record.
    List<byte[]> written = clock.getWritten();
    assertTrue(written.size() >= 3);
    assertEquals(written.size() + 1, lines.length);
    for (int i = 0; i < written.size(); i++) {
      assertTrue(lines[i], lines[i].matches(".+ - [A-Za-z ]+ : " + new Data(written.get(i))));
    }
    assertTrue(lines[0].contains(" - Set Clock : 00"));
    assertEquals(new Data(record).toString(), lines[written.size()]);
  }

  @Test
  public void nothingIsSharedWithoutAClockALogOrWritableStorage() {
    MainActivity activity = Host.start().get();
    assertNull(share(activity));
    assertEquals("No clock is selected", ShadowToast.getTextOfLatestToast());

    // A current clock that has logged nothing.
    ViewModelProviders.of(activity, activity.viewModelFactory).get(CurrentDeviceViewModel.class)
        .setCurrentDevice(ADDRESS);
    assertNull(share(activity));
    assertEquals("The clock's log is empty", ShadowToast.getTextOfLatestToast());

    // A log, but the file cannot be written: no share and no crash.
    SharedPreferenceHelper.appendLog(activity, ADDRESS, "Set Unit : 0206\n");
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
    assertNull(share(activity));
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    assertNotNull(share(activity));
  }
}
