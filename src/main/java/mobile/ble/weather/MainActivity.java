package mobile.ble.weather;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import mobile.ble.weather.bluetoothlegatt.BluetoothBleControl;
import mobile.ble.weather.bluetoothlegatt.Data;
import mobile.ble.weather.databinding.AppBarMainBinding;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.ui.common.ToolbarViewModel;
import mobile.ble.weather.ui.history.HistoryFragment;
import mobile.ble.weather.ui.time.info.TimeFragment;
import mobile.ble.weather.util.CommonUtils;
import mobile.ble.weather.util.FileUtils;
import mobile.ble.weather.util.SharedPreferenceHelper;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.Status;
import mobile.ble.weather.vo.enums.EnumLanguage;

/**
 * Hosts the five screens behind the bottom tabs and forwards the fragments' commands to the
 * device controls it holds. AppInjector injects it during super.onCreate.
 */
public class MainActivity extends AppCompatActivity implements HasSupportFragmentInjector {
  /**
   * Tab labels, in the order of NavigationController's positions.
   */
  private static final int[] TABS = {R.string.tab_device, R.string.tab_alarms,
      R.string.tab_countdown, R.string.tab_weather, R.string.tab_history};
  private static final String KEY_TAB = "tab";

  @Inject
  DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;
  @Inject
  NavigationController navigationController;
  @Inject
  ViewModelProvider.Factory viewModelFactory;

  private AppBarMainBinding binding;
  private CurrentDeviceViewModel deviceViewModel;
  /**
   * Position of the selected tab, kept across a recreation.
   */
  private int currentTab;
  private final List<BluetoothBleControl> controls = new ArrayList<>();
  /**
   * The same controls by the address they were made for, from the connect until the disconnect.
   */
  private final Map<String, BluetoothBleControl> controlsByAddress = new HashMap<>();
  /**
   * Stores what the controls broadcast, through deviceViewModel, then reloads the current device.
   */
  private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String address = intent.getStringExtra("ble.address");
      switch (intent.getAction()) {
        case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
          deviceViewModel.updateConnectionState(address, getString(R.string.connected));
          break;
        case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
          // The control has closed itself; the next reload of this device connects a new one.
          controls.remove(controlsByAddress.remove(address));
          deviceViewModel.updateConnectionState(address, getString(R.string.disconnected));
          break;
        case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
          changeTemperature(null, null, null);
          return;
        case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
          String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
          switch (intent.getIntExtra("com.example.bluetooth.le.EXTRA_DATA_TYPE", -1)) {
            case 0:
              deviceViewModel.updateRecordsData(address, toHistoryDailies(data));
              Global.refresh = 1;
              // Stored on the disk thread; the reload Room makes after the write redraws the
              // history tab.
              return;
            case 1:
              deviceViewModel.updateData(address, data);
              break;
            case 2:
              deviceViewModel.updateAlarmData(address, data);
              break;
            default:
              return;
          }
          break;
        default:
          return;
      }
      deviceViewModel.refresh();
    }
  };

  /**
   * The clock's records, one list of hex records [0x00, day of month, hour, minute, 12-byte
   * payload] per day, as the 14 days ending today that HistoryFragment charts, newest first, each
   * with 12 two-hour slots (hour / 2) holding the payloads, null where no record came. Records of
   * a day of month outside those 14 days are dropped.
   */
  private static ArrayList<HistoryDaily> toHistoryDailies(String json) {
    ArrayList<ArrayList<String>> days = new Gson().fromJson(json,
        new TypeToken<ArrayList<ArrayList<String>>>() {}.getType());
    ArrayList<HistoryDaily> dailies = new ArrayList<>();
    Calendar day = Calendar.getInstance();
    for (int i = 0; i < HistoryFragment.MAX_DAYS_ITEM; i++, day.add(Calendar.DATE, -1)) {
      int date = day.get(Calendar.DATE);
      ArrayList<String> slots = new ArrayList<>(
          Collections.nCopies(HistoryFragment.ONE_DAYS_ITEM, (String) null));
      for (ArrayList<String> records : days) {
        for (String record : records) {
          Data data = new Data(record);
          if (data.getIntValue(Data.FORMAT_UINT8, 1) == date) {
            // The payload starts at byte 4, i.e. at hex digit 8.
            slots.set(data.getIntValue(Data.FORMAT_UINT8, 2) / 2, record.substring(8));
          }
        }
      }
      dailies.add(new HistoryDaily(day.getTimeInMillis(), date, slots));
    }
    return dailies;
  }

  /**
   * Set to 1 when new history arrives; HistoryFragment redraws on it and sets it back to 0.
   */
  public static class Global {
    public static int refresh;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The stored language, before any screen inflates.
    CommonUtils.setLocale(this, EnumLanguage.getLocaleByValue(
        SharedPreferenceHelper.getSharedPreferenceInt(this, "language", 0)));
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      currentTab = savedInstanceState.getInt(KEY_TAB);
    }
    binding = DataBindingUtil.setContentView(this, R.layout.app_bar_main);
    binding.setHandler(this);
    binding.btnShare.setOnClickListener(v -> shareLog());
    deviceViewModel = ViewModelProviders.of(this, viewModelFactory).get(CurrentDeviceViewModel.class);
    ToolbarViewModel toolbarViewModel = ViewModelProviders.of(this, viewModelFactory).get(ToolbarViewModel.class);
    toolbarViewModel.getData().observe(this, attribute -> {
      binding.setTitle(attribute == null ? null : attribute.title);
      binding.setIsHomePage(attribute == null ? null : attribute.isHome);
    });
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
    filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
    filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
    filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
    registerReceiver(gattReceiver, filter);
    deviceViewModel.getData().observe(this, resource -> {
      if (resource != null && resource.status == Status.SUCCESS && resource.data != null) {
        connect(resource.data.getAddress());
      }
    });
    deviceViewModel.setCurrentDevice(deviceViewModel.getLatestConnectedDevice());
    // On a recreation the fragment manager restores the screen that was shown.
    if (savedInstanceState == null) {
      navigationController.navigateToPosition(0);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(gattReceiver);
    for (BluetoothBleControl control : controls) {
      control.disconnect();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(KEY_TAB, currentTab);
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return dispatchingAndroidInjector;
  }

  /**
   * Called by AppBarMainBinding whenever its handler is set. Tabs are added only once, and the
   * restored tab is selected before the listener is attached, so that selection shows no screen.
   */
  public static void bindViewPagerAdapter(TabLayout tabs, MainActivity handler) {
    if (handler == null || tabs.getTabCount() > 0) {
      return;
    }
    for (int label : TABS) {
      tabs.addTab(tabs.newTab().setText(label));
    }
    TabLayout.Tab current = tabs.getTabAt(handler.currentTab);
    if (current != null) {
      current.select();
    }
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        handler.currentTab = tab.getPosition();
        handler.navigationController.navigateToPosition(tab.getPosition());
        if (tab.getPosition() == NavigationController.HISTORY) {
          for (BluetoothBleControl control : handler.controls) {
            if (control.isConnected()) {
              control.requestHistory();
            }
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  /**
   * The live list of device controls; entries whose device is not connected are included.
   */
  public List<BluetoothBleControl> getConnectedDevices() {
    return controls;
  }

  /**
   * Connects the device with this address through a control of its own, unless it already has
   * one; no more than four devices get one.
   */
  private void connect(String address) {
    if (controlsByAddress.containsKey(address) || controls.size() >= 4) {
      return;
    }
    BluetoothBleControl control = new BluetoothBleControl(this);
    controls.add(control);
    controlsByAddress.put(address, control);
    control.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), address);
  }

  /**
   * The control connected to the device with this address, or null.
   */
  private BluetoothBleControl findControl(String address) {
    for (BluetoothBleControl control : controls) {
      BluetoothDevice device = control.getConnectedDevice();
      if (device != null && device.getAddress().equals(address)) {
        return control;
      }
    }
    return null;
  }

  public boolean checkConnectionStatus(String address) {
    return findControl(address) != null;
  }

  /**
   * Sends the alarm to its device when that device is connected.
   */
  public void setAlarm(Alarm alarm) {
    BluetoothBleControl control = findControl(alarm.getDeviceAddress());
    if (control != null) {
      control.setAlarm(alarm);
    }
  }

  /**
   * Clears every alarm on the device, then sends back the ones still stored for it.
   */
  public void clearAlarm(String address) {
    BluetoothBleControl control = findControl(address);
    if (control == null) {
      return;
    }
    control.clearAlarm();
    for (Alarm alarm : deviceViewModel.getLiveAlarms(address)) {
      control.setAlarm(alarm);
    }
  }

  /**
   * Writes the current device's log, its commands then its history, to Weather/log.txt and offers
   * the file to other apps through the app's FileProvider. With no current device or an empty log
   * a toast says so; when the file cannot be written nothing is shared.
   */
  private void shareLog() {
    String address = deviceViewModel.getDeviceAddress();
    if (TextUtils.isEmpty(address)) {
      Toast.makeText(this, R.string.share_no_device, Toast.LENGTH_SHORT).show();
      return;
    }
    String log = SharedPreferenceHelper.getLog(this, address)
        + SharedPreferenceHelper.getHistoryLog(this, address);
    if (log.isEmpty()) {
      Toast.makeText(this, R.string.share_empty_log, Toast.LENGTH_SHORT).show();
      return;
    }
    File file = FileUtils.writeFileExternalStorage(this, "Weather", "log.txt", log);
    if (file != null) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_STREAM,
          FileProvider.getUriForFile(this, "mobile.ble.weather.fileprovider", file));
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(intent);
    }
  }

  /**
   * Disconnects the current device, drops its control and forgets the device.
   */
  public void forgotDevice() {
    BluetoothBleControl control = controlsByAddress.remove(deviceViewModel.getDeviceAddress());
    if (control != null) {
      control.disconnect();
      controls.remove(control);
    }
    deviceViewModel.forgotDevice();
  }

  /**
   * Sends the display format, packed by TimeFragment.changeFormat, to every connected device. A
   * null argument takes the stored preference.
   */
  public void changeTemperature(Boolean isC, Boolean is24h, Boolean isDDMM) {
    byte format = TimeFragment.changeFormat(this, isC, is24h, isDDMM);
    for (BluetoothBleControl control : controls) {
      if (control.isConnected()) {
        control.changeFormat(format);
      }
    }
  }

  public void setCurrentForecast(int conditionCode, float cur, float high, float low, int humidity) {
    for (BluetoothBleControl control : controls) {
      if (control.isConnected()) {
        control.setCurrentForecast(conditionCode, cur, high, low, humidity);
      }
    }
  }

  public void set24hForecast(int index, int conditionCode, float temp) {
    for (BluetoothBleControl control : controls) {
      if (control.isConnected()) {
        control.set24hForecast(index, conditionCode, temp);
      }
    }
  }
}
