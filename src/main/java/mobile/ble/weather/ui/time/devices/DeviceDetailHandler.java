/*
 * Actions of the device detail view, implemented by DeviceListFragment: forget, rescan, rename,
 * switch device.
 */
package mobile.ble.weather.ui.time.devices;

import android.view.View;

public interface DeviceDetailHandler {

        void forgot();
        void refresh();
        void changeName(String name);
        void onChangeDevice(View v);
}
