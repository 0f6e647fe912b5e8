package mobile.ble.weather.ui.time;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import mobile.ble.weather.R;
import mobile.ble.weather.binding.FragmentDataBindingComponent;
import mobile.ble.weather.databinding.DeviceControlFragmentBinding;
import mobile.ble.weather.ui.common.BaseFragment;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.ui.time.devices.DeviceListFragment;
import mobile.ble.weather.ui.time.info.TimeFragment;
import mobile.ble.weather.util.AutoClearedValue;

/**
 * The device tab: the device info and settings (TimeFragment) and the scan list
 * (DeviceListFragment) as child fragments, above the list of saved devices that
 * DeviceListFragment fills. Tapping a saved device connects it.
 */
public class DeviceControlFragment extends BaseFragment {

    @Inject
    NavigationController navigationController;
    AutoClearedValue<DeviceControlFragmentBinding> binding;
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DeviceControlFragmentBinding dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.device_control_fragment,
                container,
                false,
                dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a recreation the child fragment manager restores both children itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.time_container, new TimeFragment())
                    .replace(R.id.device_list_container, new DeviceListFragment())
                    .commit();
        }
    }
}
