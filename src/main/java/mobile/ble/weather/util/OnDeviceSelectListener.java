/*
 * Callback that reports a DeviceState, whether it is now selected, and its position.
 */
package mobile.ble.weather.util;

import mobile.ble.weather.vo.DeviceState;

public interface OnDeviceSelectListener {
    void onSelectDevice(DeviceState device, boolean isSelected, int position);
}
