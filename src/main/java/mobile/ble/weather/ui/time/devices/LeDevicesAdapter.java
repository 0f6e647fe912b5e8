/*
 * Binds LeDevice items to other_devices_item rows for the list base class, which uses the two
 * comparison methods to tell moved rows from changed ones. Each row's click listener is set once
 * when its binding is created and reads the device bound at click time, so a recycled row reports
 * its current item.
 */
package mobile.ble.weather.ui.time.devices;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mobile.ble.weather.R;
import mobile.ble.weather.databinding.OtherDevicesItemBinding;
import mobile.ble.weather.ui.common.DataBoundListAdapter;
import mobile.ble.weather.util.Objects;
import mobile.ble.weather.vo.LeDevice;

public class LeDevicesAdapter extends DataBoundListAdapter<LeDevice, OtherDevicesItemBinding> {

    private final DataBindingComponent dataBindingComponent;
    private final DeviceClickCallback deviceClickCallback;

    public LeDevicesAdapter(DataBindingComponent dataBindingComponent,
                            DeviceClickCallback deviceClickCallback) {
        this.dataBindingComponent = dataBindingComponent;
        this.deviceClickCallback = deviceClickCallback;
    }

    @Override
    protected OtherDevicesItemBinding createBinding(ViewGroup parent) {
        OtherDevicesItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.other_devices_item,
                parent, false, dataBindingComponent);
        // A tap on a row with no device, or in an adapter with no callback, is ignored.
        binding.getRoot().setOnClickListener(v -> {
            LeDevice device = binding.getDevice();
            if (device != null && deviceClickCallback != null) {
                deviceClickCallback.onClickDevice(device);
            }
        });
        return binding;
    }

    @Override
    protected void bind(OtherDevicesItemBinding binding, LeDevice item) {
        binding.setDevice(item);
    }

    /**
     * The address is the identity, so a device renamed between scans stays the same row.
     */
    @Override
    protected boolean areItemsTheSame(LeDevice oldItem, LeDevice newItem) {
        return Objects.equals(oldItem.getAddress(), newItem.getAddress());
    }

    /**
     * Only address and name are compared, so a change in any other LeDevice field does not redraw
     * the row.
     */
    @Override
    protected boolean areContentsTheSame(LeDevice oldItem, LeDevice newItem) {
        return Objects.equals(oldItem.getAddress(), newItem.getAddress())
                && Objects.equals(oldItem.getName(), newItem.getName());
    }
}
