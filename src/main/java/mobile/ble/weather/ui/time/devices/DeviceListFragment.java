/*
 * Scans for nearby Bluetooth LE devices and lists them next to the saved devices, handling the
 * Bluetooth, location-permission and GPS prompts that scanning needs. onAttach finds the Bluetooth
 * adapter. onResume then either asks to enable Bluetooth or runs checkPermissions, which passes a
 * granted fine-location permission through onPermissionGranted to scanLeDevice(true), or asks for
 * the permission and resumes in onRequestPermissionsResult. Scan results fill the devices map
 * keyed by address, and each change replaces the adapter's whole list; a handler-posted stopScan
 * ends each scan after SCAN_PERIOD. Row taps and detail actions go to deviceViewModel, whose
 * LiveData feeds the detail binding and the saved-devices adapter.
 */
package mobile.ble.weather.ui.time.devices;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import mobile.ble.weather.BR;
import mobile.ble.weather.MainActivity;
import mobile.ble.weather.R;
import mobile.ble.weather.binding.FragmentDataBindingComponent;
import mobile.ble.weather.bluetoothlegatt.BluetoothBleControl;
import mobile.ble.weather.databinding.DeviceListFragmentBinding;
import mobile.ble.weather.ui.common.BaseFragment;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.util.AutoClearedValue;
import mobile.ble.weather.util.DialogUtils;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Status;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class DeviceListFragment extends BaseFragment implements DeviceDetailHandler {
    /**
     * Scan length in milliseconds: a scan that nobody stops ends 15 seconds after it starts.
     */
    private static final long SCAN_PERIOD = 15000;
    /**
     * Request code for the enable-Bluetooth dialog; REQUEST_CODE_OPEN_GPS also has the value 1, so
     * onActivityResult handles both returns in the same case.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * One component shared by this fragment's layout and both list adapters.
     */
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    @Inject
    NavigationController navigationController;
    /**
     * Held through AutoClearedValue with this fragment as owner; callbacks that may run late check
     * get() for null before touching the view.
     */
    AutoClearedValue<DeviceListFragmentBinding> binding;
    /**
     * True from the start of a scan until stopScan runs or scanLeDevice(false) is called; it
     * blocks a second start and picks the button label.
     */
    private boolean mScanning;
    /**
     * Created in onAttach; it posts the timed scan stop and the delayed rescan after a device is
     * forgotten.
     */
    private Handler mHandler;
    /**
     * The pending stop of the running scan; dropped when that scan is stopped earlier, so that it
     * cannot stop a later one.
     */
    private Runnable stopScan;
    /**
     * Every start and stop uses this scanner with mLeScanCallback, so stopScan with that callback
     * ends the scan started here.
     */
    BluetoothLeScannerCompat mScanner = BluetoothLeScannerCompat.getScanner();
    /**
     * adapter lists scan results in rv_other_devices and myAdapter lists saved devices; both stay
     * null until onActivityCreated.
     */
    private AutoClearedValue<LeDevicesAdapter> adapter;
    private AutoClearedValue<LeDevicesAdapter> myAdapter;
    private BluetoothAdapter mBluetoothAdapter;

    // Prompts to open gps for scanning bluetooth devices
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    // Prompts whether to open a specific permission
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    /**
     * Requested all at once with code 99 when scanLeDevice finds fine location not granted; 99 has
     * no case in onRequestPermissionsResult, so that answer starts nothing there.
     */
    private final String[] permissions = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_PRIVILEGED,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Scan results keyed by address, so a device seen many times appears once with its latest
     * name; cleared at each scan start.
     */
    Map<String, LeDevice> devices = new HashMap<>();
    ScanCallback mLeScanCallback =
            new ScanCallback() {

                @Override
                public void onScanResult(int callbackType, @NonNull ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Results that arrive before onActivityCreated sets the adapter, or after the
                    // wrapped adapter is gone, are dropped.
                    if (adapter == null || adapter.get() == null) return;
                    BluetoothDevice device = result.getDevice();
                    // Devices with no advertised name are skipped. Example: one named device
                    // reported three times gives one map entry and three replacements, each with a
                    // one-item list.
                    if (!TextUtils.isEmpty(device.getName())) {
                        devices.put(device.getAddress(), new LeDevice(device.getAddress(), device.getName(), ""));
                        // The list is rebuilt from the map on every named result in HashMap order,
                        // so rows can change position between results.
                        adapter.get().replace(new ArrayList<>(devices.values()));

                    }
                }
            };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHandler = new Handler();

        // Lacking BLE only shows a toast; setup continues regardless.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        }
        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through
        // BluetoothManager.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // May be null; onResume, onPause and scanLeDevice check for that before using it.
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast.makeText(context, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the shared component, with this fragment set on the layout as its handler
        // variable.
        DeviceListFragmentBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.device_list_fragment, container, false, dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        binding.get().setVariable(BR.handler, this);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding.get() != null && binding.get().scanButton != null) {
            // mScanning outlives the view, so a view rebuilt during a scan shows "Stop" again.
            binding.get().scanButton.setText(mScanning ? "Stop" : "Scan");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        // Without an adapter no dialog is asked for, and checkPermissions returns at once.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            // The answer returns to onActivityResult as REQUEST_ENABLE_BT; no permission check
            // runs in this branch.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            checkPermissions();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a granted enable refreshes the view model; no scan starts here.
                    deviceViewModel.refresh();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running scan when leaving the screen; skipped while Bluetooth is off or absent.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) scanLeDevice(false);
    }

    /**
     * Starts (true) or stops (false) the scan, but only with fine location granted; otherwise it
     * asks for the whole permissions array and does nothing else.
     */
    private void scanLeDevice(boolean enable) {
        // Without a Bluetooth adapter there is no scan to start or stop.
        if (getActivity() == null || mBluetoothAdapter == null) return;
        int result = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            if (enable) {
                // A start during a running scan is ignored, so refresh toggles the scan rather
                // than restarting it.
                if (!mScanning) {
                    // Stops scanning after a pre-defined scan period.
                    mHandler.postDelayed(
                            stopScan = () -> {
                                mScanning = false;
                                mScanner.stopScan(mLeScanCallback);
                                if (binding.get() != null && binding.get().scanButton != null) {
                                    binding.get().scanButton.setText("Scan");
                                }

                            },
                            SCAN_PERIOD);

                    mScanning = true;
                    if (binding.get() != null && binding.get().scanButton != null) {
                        binding.get().scanButton.setText("Stop");
                    }
                    // The map and list are emptied before startScan so only this scan's results
                    // show; adapter must already be set, so onActivityCreated has to have run.
                    devices.clear();
                    adapter.get().replace(new ArrayList<>());
                    mScanner.startScan(mLeScanCallback);
                }
            } else {
                mScanning = false;
                // Stopping also cancels the pending timed stop, and runs even when no scan is
                // active.
                mHandler.removeCallbacks(stopScan);
                if (binding.get() != null && binding.get().scanButton != null) {
                    binding.get().scanButton.setText("Scan");
                }
                mScanner.stopScan(mLeScanCallback);
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), permissions, 99);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION:
                // Only checkPermissions uses this code, and it asks only for fine location, so a
                // grant goes on to the GPS check or a scan and a denial does nothing.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            onPermissionGranted(permissions[i]);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping a row in either list connects to that device through the view model.
        LeDevicesAdapter orgAdapter = new LeDevicesAdapter(dataBindingComponent, (device) -> deviceViewModel.connect(device));
        LeDevicesAdapter orgMyAdapter = new LeDevicesAdapter(dataBindingComponent, (device) -> deviceViewModel.connect(device));
        binding.get().rvOtherDevices.setAdapter(orgAdapter);
        adapter = new AutoClearedValue<>(this, orgAdapter);
        // myAdapter goes on the parent's list, not this layout, so a parent fragment with its view
        // already created is required.
        myAdapter = new AutoClearedValue<>(this, orgMyAdapter);
        // The saved devices are listed in paired_devices of the device tab that hosts this fragment.
        getParentFragment().getView().<RecyclerView>findViewById(R.id.rv_paired_devices).setAdapter(orgMyAdapter);

        // Only SUCCESS results update the view; null or other statuses keep the last device shown.
        deviceViewModel.getData().observe(getViewLifecycleOwner(), leDeviceResource -> {
            if (leDeviceResource != null && leDeviceResource.status == Status.SUCCESS) {
                binding.get().setLeDevice(leDeviceResource.data);
                // Applies the new device at once instead of on the next frame.
                binding.get().executePendingBindings();
            }
        });
        deviceViewModel.getMyData().observe(getViewLifecycleOwner(), leDeviceResource -> {
            if (leDeviceResource != null && leDeviceResource.status == Status.SUCCESS) {
                // Saved devices replace the paired list wholesale.
                myAdapter.get().replace(leDeviceResource.data);
            }
        });
    }

    /**
     * Forgets the device through MainActivity, so the host must be a MainActivity, empties the
     * scan list and rescans 2000 ms later; if a scan is already running then, that start is
     * ignored.
     */
    @Override
    public void forgot() {
        ((MainActivity) getActivity()).forgotDevice();
        adapter.get().replace(new ArrayList<>());
        mHandler.postDelayed(() -> {
            scanLeDevice(true);
        }, 2000);
    }

    @Override
    public void refresh() {
        // A running scan is stopped and an idle one started.
        scanLeDevice(!mScanning);
    }

    @Override
    public void changeName(String currentName) {
        // Skipped when detached, since getContext and getString need an attached fragment.
        if (isAdded()) {
            DialogUtils.showDialogInput(
                    currentName,
                    getContext(),
                    getString(R.string.enter_alarm_msg),
                    getString(R.string.ok),
                    true,
                    (text) -> {
                        // Empty input keeps the old name; a new one is set on this phone's
                        // Bluetooth adapter, the shown device, the label and the view model, in
                        // that order.
                        if (!TextUtils.isEmpty(text)) {
                            mBluetoothAdapter.setName(text);
                            binding.get().getLeDevice().setName(text);
                            binding.get().tvLabel.setText(text);
                            deviceViewModel.updateName(text);
                        }
                    });
        }
    }

    @Override
    public void onChangeDevice(View v) {
        // One submenu per control with a connected device, titled with its name; choosing one
        // makes that address the view model's current device.
        PopupMenu popup = new PopupMenu(getContext(), v, Gravity.RIGHT);
        List<BluetoothBleControl> devices = ((MainActivity) getActivity()).getConnectedDevices();
        for (BluetoothBleControl device : devices) {
            // Controls without a connected device get no entry, so with none the popup opens
            // empty.
            if (device.getConnectedDevice() != null) {
                SubMenu sub = popup.getMenu().addSubMenu(device.getConnectedDevice().getName());
                sub.getItem().setOnMenuItemClickListener((item) -> {
                    deviceViewModel.setCurrentDevice(device.getConnectedDevice().getAddress());
                    // Returning false leaves the click to the menu's usual handling.
                    return false;
                });
            }
        }
        popup.show();
    }


    /****************************************************************************
     *                     Bluetooth opens and obtains permissions                                *
     ****************************************************************************/
    private void checkPermissions() {
        // Uses the default adapter, not mBluetoothAdapter; with Bluetooth absent or off it returns
        // after at most a toast and starts nothing.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) return;
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(getActivity(), getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            return;
        }
        String[] needPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Android 6.0 requires location permission and GPS switch
        ArrayList<String> deniedPermissionList = new ArrayList<>();
        // An already granted permission goes straight to onPermissionGranted, which may start the
        // scan before refresh below runs.
        for (String needPermission : needPermissions) {
            // check permission
            int checkPermission = ContextCompat.checkSelfPermission(getActivity(),
                    needPermission);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(needPermission);
            } else {
                deniedPermissionList.add(needPermission);
            }
        }
        if (!deniedPermissionList.isEmpty()) {
            // Permission request
            String[] deniedPermissions = deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            // Asks with REQUEST_CODE_PERMISSION_LOCATION, the only code onRequestPermissionsResult
            // acts on.
            ActivityCompat.requestPermissions(getActivity(), deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
        } else {
            // Refresh runs only when no permission was missing.
            deviceViewModel.refresh();
        }
    }

    private void onPermissionGranted(String permission) {
        // Only fine location has a case; any other permission is ignored.
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // Android 6.0 requires opening gps to scan for bluetooth
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.notifyTitle)
                            .setMessage(R.string.gpsNotifyMsg)
                            .setNegativeButton(R.string.cancel,
                                    (dialog, which) -> getActivity().finish())
                            .setPositiveButton(R.string.setting,
                                    (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                    })
                            .setCancelable(false)
                            .show();
                } else {
                    scanLeDevice(true);
                }
                break;
        }
    }

    /**
     * Check if the GPS positioning function is turned on
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager)
                getActivity().getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS off, which brings up the dialog.
        if (locationManager == null)
            return false;
        // Only the GPS provider is checked; network location alone still counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
