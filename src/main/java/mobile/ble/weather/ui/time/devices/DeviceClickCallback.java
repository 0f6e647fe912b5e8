/*
 * Receives the LeDevice whose list row was tapped; LeDevicesAdapter passes only non-null devices.
 */
package mobile.ble.weather.ui.time.devices;

import mobile.ble.weather.vo.LeDevice;

public interface DeviceClickCallback {
    void onClickDevice(LeDevice device);
}
