/*
 * Maps layout resource ids and layout tag strings to binding objects, and bindable-property ids
 * back to their names. getLayoutId turns a root-view tag such as "layout/item_alarm_0" into its
 * R.layout id, and getDataBinder takes that id with the inflated view and calls the matching
 * binding class's bind. convertBrIdToString indexes a name table whose order must match the BR
 * constants. A layout, tag or id that the mapper does not know yields null or 0 rather than an
 * exception.
 */
package android.databinding;

import android.view.View;

import mobile.ble.weather.R;
import mobile.ble.weather.databinding.AddAlarmFragmentBinding;
import mobile.ble.weather.databinding.AddLocationFragmentBinding;
import mobile.ble.weather.databinding.AlarmsFragmentBinding;
import mobile.ble.weather.databinding.AppBarMainBinding;
import mobile.ble.weather.databinding.ChartTempLayoutBinding;
import mobile.ble.weather.databinding.ClockControlerLayoutBinding;
import mobile.ble.weather.databinding.ClockFragmentBinding;
import mobile.ble.weather.databinding.DeviceControlFragmentBinding;
import mobile.ble.weather.databinding.DeviceListFragmentBinding;
import mobile.ble.weather.databinding.HistoryFragmentBinding;
import mobile.ble.weather.databinding.ItemAlarmBinding;
import mobile.ble.weather.databinding.ItemLocationBinding;
import mobile.ble.weather.databinding.ItemWeatherBinding;
import mobile.ble.weather.databinding.LoadingStateBinding;
import mobile.ble.weather.databinding.OtherDevicesItemBinding;
import mobile.ble.weather.databinding.PairedDevicesBinding;
import mobile.ble.weather.databinding.SettingLayoutBinding;
import mobile.ble.weather.databinding.TimeFragmentBinding;
import mobile.ble.weather.databinding.WeatherByTimeItemBinding;
import mobile.ble.weather.databinding.WeatherContentLayoutBinding;
import mobile.ble.weather.databinding.WeatherFragmentBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;

  public DataBinderMapper() {
  }

  /**
   * Binds a single-root layout: view must be the inflated root of layoutId, and bindingComponent
   * is handed to bind unchanged. Each of the twenty-one cases returns directly, so no case falls
   * through to the next.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case R.layout.add_alarm_fragment:
        return AddAlarmFragmentBinding.bind(view, bindingComponent);
      case R.layout.add_location_fragment:
        return AddLocationFragmentBinding.bind(view, bindingComponent);
      case R.layout.alarms_fragment:
        return AlarmsFragmentBinding.bind(view, bindingComponent);
      case R.layout.app_bar_main:
        return AppBarMainBinding.bind(view, bindingComponent);
      case R.layout.chart_temp_layout:
        return ChartTempLayoutBinding.bind(view, bindingComponent);
      case R.layout.clock_controler_layout:
        return ClockControlerLayoutBinding.bind(view, bindingComponent);
      case R.layout.clock_fragment:
        return ClockFragmentBinding.bind(view, bindingComponent);
      case R.layout.device_control_fragment:
        return DeviceControlFragmentBinding.bind(view, bindingComponent);
      case R.layout.device_list_fragment:
        return DeviceListFragmentBinding.bind(view, bindingComponent);
      case R.layout.history_fragment:
        return HistoryFragmentBinding.bind(view, bindingComponent);
      case R.layout.item_alarm:
        return ItemAlarmBinding.bind(view, bindingComponent);
      case R.layout.item_location:
        return ItemLocationBinding.bind(view, bindingComponent);
      case R.layout.item_weather:
        return ItemWeatherBinding.bind(view, bindingComponent);
      case R.layout.loading_state:
        return LoadingStateBinding.bind(view, bindingComponent);
      case R.layout.other_devices_item:
        return OtherDevicesItemBinding.bind(view, bindingComponent);
      case R.layout.paired_devices:
        return PairedDevicesBinding.bind(view, bindingComponent);
      case R.layout.setting_layout:
        return SettingLayoutBinding.bind(view, bindingComponent);
      case R.layout.time_fragment:
        return TimeFragmentBinding.bind(view, bindingComponent);
      case R.layout.weather_by_time_item:
        return WeatherByTimeItemBinding.bind(view, bindingComponent);
      case R.layout.weather_content_layout:
        return WeatherContentLayoutBinding.bind(view, bindingComponent);
      case R.layout.weather_fragment:
        return WeatherFragmentBinding.bind(view, bindingComponent);
    }
    // Reached only when layoutId matches none of the cases, so callers must expect null, for
    // example for a layout with no binding class listed here.
    return null;
  }

  /**
   * Views with several roots get no binding from this mapper; every call returns null whatever the
   * arguments.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns 0 both for a null tag and for any tag not listed, so 0 is the only "no match" signal
   * callers can test.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash only narrows the choice to one candidate case; the equals check that follows
    // confirms the exact text, because different strings can share a hash. For example
    // "layout/item_alarm_0" lands in its case, passes equals and returns R.layout.item_alarm,
    // while a different string with the same hash breaks out and returns 0.
    final int code = tag.hashCode();
    switch(code) {
      case -537881199: {
        if(tag.equals("layout/weather_content_layout_0")) {
          return R.layout.weather_content_layout;
        }
        break;
      }
      case 22060826: {
        if(tag.equals("layout/loading_state_0")) {
          return R.layout.loading_state;
        }
        break;
      }
      case -515153489: {
        if(tag.equals("layout/setting_layout_0")) {
          return R.layout.setting_layout;
        }
        break;
      }
      case 750974445: {
        if(tag.equals("layout/item_location_0")) {
          return R.layout.item_location;
        }
        break;
      }
      case 724406494: {
        if(tag.equals("layout/device_list_fragment_0")) {
          return R.layout.device_list_fragment;
        }
        break;
      }
      case -89379379: {
        if(tag.equals("layout/paired_devices_0")) {
          return R.layout.paired_devices;
        }
        break;
      }
      case -403272864: {
        if(tag.equals("layout/chart_temp_layout_0")) {
          return R.layout.chart_temp_layout;
        }
        break;
      }
      case -56259975: {
        if(tag.equals("layout/alarms_fragment_0")) {
          return R.layout.alarms_fragment;
        }
        break;
      }
      case 360267346: {
        if(tag.equals("layout/add_alarm_fragment_0")) {
          return R.layout.add_alarm_fragment;
        }
        break;
      }
      case 295362327: {
        if(tag.equals("layout/clock_fragment_0")) {
          return R.layout.clock_fragment;
        }
        break;
      }
      case -1979623098: {
        if(tag.equals("layout/clock_controler_layout_0")) {
          return R.layout.clock_controler_layout;
        }
        break;
      }
      case -684712326: {
        if(tag.equals("layout/other_devices_item_0")) {
          return R.layout.other_devices_item;
        }
        break;
      }
      case -85764295: {
        if(tag.equals("layout/app_bar_main_0")) {
          return R.layout.app_bar_main;
        }
        break;
      }
      case -861324751: {
        if(tag.equals("layout/weather_fragment_0")) {
          return R.layout.weather_fragment;
        }
        break;
      }
      case -396812216: {
        if(tag.equals("layout/add_location_fragment_0")) {
          return R.layout.add_location_fragment;
        }
        break;
      }
      case -1535992322: {
        if(tag.equals("layout/item_weather_0")) {
          return R.layout.item_weather;
        }
        break;
      }
      case -272568882: {
        if(tag.equals("layout/time_fragment_0")) {
          return R.layout.time_fragment;
        }
        break;
      }
      case -529979385: {
        if(tag.equals("layout/device_control_fragment_0")) {
          return R.layout.device_control_fragment;
        }
        break;
      }
      case -426153583: {
        if(tag.equals("layout/history_fragment_0")) {
          return R.layout.history_fragment;
        }
        break;
      }
      case -658194597: {
        if(tag.equals("layout/item_alarm_0")) {
          return R.layout.item_alarm;
        }
        break;
      }
      case -357232642: {
        if(tag.equals("layout/weather_by_time_item_0")) {
          return R.layout.weather_by_time_item;
        }
        break;
      }
    }
    // Covers hashes with no case and hash matches whose text differed.
    return 0;
  }

  /**
   * The bounds check keeps the array access from throwing. With 19 names the valid ids are 0 to
   * 18: id 1 gives "alarm", matching BR.alarm, while -1 or 19 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The table sits in a nested class, so the array is built when that class is first used, which
   * here is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position must equal its BR constant, e.g. index 18 is "weather" and BR.weather
     * is 18; adding or reordering a property means changing both in step.
     */
    static String[] sKeys = new String[]{
            "_all",
            "alarm",
            "callback",
            "daily",
            "device",
            "deviceHandler",
            "forecastCallback",
            "handler",
            "hourly",
            "isHomePage",
            "language",
            "leDevice",
            "location",
            "manager",
            "resource",
            "rootView",
            "switchCallback",
            "title",
            "weather"};
  }
}
