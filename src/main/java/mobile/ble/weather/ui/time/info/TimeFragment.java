/*
 * Shows the connected device and a settings panel, storing each display choice in shared
 * preferences and passing it on to the hosting MainActivity. onCreateView inflates the layout and
 * wires the two toggles to the change methods. onActivityCreated then fills the panel from stored
 * preferences and starts observing the device view model. Each change method writes its preference
 * before notifying the activity. The static changeFormat packs the three flags into one byte,
 * reading any flag passed as null from the same preference keys.
 */
package mobile.ble.weather.ui.time.info;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import mobile.ble.weather.BR;
import mobile.ble.weather.MainActivity;
import mobile.ble.weather.R;
import mobile.ble.weather.binding.FragmentDataBindingComponent;
import mobile.ble.weather.databinding.TimeFragmentBinding;
import mobile.ble.weather.ui.common.BaseFragment;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.ui.time.DeviceHandler;
import mobile.ble.weather.util.AutoClearedValue;
import mobile.ble.weather.util.ChoiceListener;
import mobile.ble.weather.util.CommonUtils;
import mobile.ble.weather.util.DialogUtils;
import mobile.ble.weather.util.SharedPreferenceHelper;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Status;
import mobile.ble.weather.vo.enums.EnumLanguage;

public class TimeFragment extends BaseFragment implements DeviceHandler, ChoiceListener {

    /**
     * Holds the inflated layout; every method reaches views through get(), so it must be set in
     * onCreateView before updateSetting or any observer runs.
     */
    AutoClearedValue<TimeFragmentBinding> binding;
    @Inject
    NavigationController navigationController;

    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TimeFragmentBinding dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.time_fragment,
                container,
                false,
                dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);

        // Makes this fragment the layout's device handler; executePendingBindings applies it at
        // once instead of on the next frame.
        binding.get().setVariable(BR.deviceHandler, this);
        binding.get().executePendingBindings();

        // Position 1 of each toggle means true: DD-MM here and Celsius on the temperature toggle
        // below. updateSetting uses the same mapping when it restores them.
        binding.get().settingLayout.tbDateFormat.setOnChangeListener(
                checkedPosition -> changeDateFormat(checkedPosition == 1));

        binding.get().settingLayout.tbTemperature.setOnChangeListener(
                checkedPosition -> changeTempType(checkedPosition == 1));

        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateSetting();

        // Only SUCCESS resources change the view; any other status leaves the last shown device in
        // place.
        deviceViewModel.getData().observe(this, deviceResource -> {
            if (deviceResource != null && deviceResource.status == Status.SUCCESS) {
                if (getActivity() != null && deviceResource.data != null) {
                    LeDevice leDevice = deviceResource.data;
                    // The connection label comes from the activity's check of this address, so it
                    // is recomputed on every emission instead of being kept on the stored device.
                    boolean state = ((MainActivity) getActivity()).checkConnectionStatus(deviceResource.data.getAddress());
                    leDevice.setConnectionState(state ? getString(R.string.connected) : getString(R.string.disconnected));
                    binding.get().setLeDevice(leDevice);
                    binding.get().executePendingBindings();
                } else {
                    // With no activity or no device data, the device view is cleared to null.
                    binding.get().setLeDevice(null);
                    binding.get().executePendingBindings();
                }
            }
        });
    }

    private float dpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Initialize value for setting layout
     */
    private void updateSetting() {
        // Each stored flag defaults to true when absent, so with nothing stored the panel shows
        // Celsius, DD-MM and 24-hour time.
        boolean isC = SharedPreferenceHelper.getSharedPreferenceBoolean(getContext(), "temptype", true);
        binding.get().settingLayout.tbTemperature.setCheckedPosition(isC ? 1 : 0);

        boolean isDDMM = SharedPreferenceHelper.getSharedPreferenceBoolean(getContext(), "dateformat", true);
        binding.get().settingLayout.tbDateFormat.setCheckedPosition(isDDMM ? 1 : 0);

        boolean is24h = SharedPreferenceHelper.getSharedPreferenceBoolean(getContext(), "time24hformat", true);
        binding.get().settingLayout.sw24hTime.setChecked(is24h);

        // Language defaults to value 0 and is displayed by the name EnumLanguage gives that value.
        int currentLanguage = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), "language", 0);
        binding.get().settingLayout.tvCurrentLanguage.setText(EnumLanguage.getNameByValue(currentLanguage));

        binding.get().settingLayout.tvVersion.setText("2.1.0");
    }

    @Override
    public void connect() {
    }

    @Override
    public void onDeviceClicked() {
    }

    @Override
    public void changeLanguage() {
        // isAdded guards getContext, which the preference read and the dialog both need.
        if (isAdded()) {
            int currentLanguage = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), "language", 0);
            DialogUtils.showChoiceLanguageDialog(getContext(), currentLanguage, true, (dialog, which) -> {
            }, (dialog, which) -> {
            }, this);
        }
    }

    @Override
    public void changeDateFormat(boolean isDDMM) {
        if (isAdded()) {
            // The preference is written first, so changeFormat reading a null flag later sees the
            // same value that is sent now.
            SharedPreferenceHelper.setSharedPreferenceBoolean(getContext(), "dateformat", isDDMM);
        }

        // Only the changed flag is passed and the other two arguments stay null. Unlike the
        // temperature and 24-hour setters, no device refresh follows.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).changeTemperature(null, null, isDDMM);
        }
    }

    @Override
    public void change24HFormat(boolean is24h) {
        if (isAdded()) {
            SharedPreferenceHelper.setSharedPreferenceBoolean(getContext(), "time24hformat", is24h);
        }

        // The activity is told first, then the device view model is asked to refresh.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).changeTemperature(null, is24h, null);
            deviceViewModel.refresh();
        }
    }

    @Override
    public void changeTempType(boolean isC) {
        if (isAdded()) {
            SharedPreferenceHelper.setSharedPreferenceBoolean(getContext(), "temptype", isC);
        }

        if (getActivity() != null) {
            ((MainActivity) getActivity()).changeTemperature(isC, null, null);
            deviceViewModel.refresh();
        }
    }

    /**
     * Packs three flags into one byte: bit 0 for Fahrenheit (isC false), bit 1 for 24-hour time,
     * bit 2 for DD-MM. A null flag is read from preferences with default true, so with nothing
     * stored all three nulls give 0 | 2 | 4 = 6. isC false, 24-hour true and DD-MM false give 1 |
     * 2 | 0 = 3.
     */
    public static byte changeFormat(Context context, Boolean isC, Boolean is24Format, Boolean isDDMM) {
        if (isC == null) {
            isC = SharedPreferenceHelper.getSharedPreferenceBoolean(context, "temptype", true);
        }
        if (is24Format == null) {
            is24Format = SharedPreferenceHelper.getSharedPreferenceBoolean(context, "time24hformat", true);
        }
        if (isDDMM == null) {
            isDDMM = SharedPreferenceHelper.getSharedPreferenceBoolean(context, "dateformat", true);
        }
        int format = 0x00000000;
        format |= isC ? 0 : 1;
        format |= (is24Format ? 1 : 0) << 1;
        format |= (isDDMM ? 1 : 0) << 2;

        // Only the low three bits can be set, so the cast to byte loses nothing.
        return (byte) format;
    }

    @Override
    public void onSelected(int language) {
        // The label and the stored value are updated before the locale is applied and the activity
        // recreated, so updateSetting on the recreated screen reads the new language.
        if (isAdded()) {
            binding.get().settingLayout.tvCurrentLanguage.setText(EnumLanguage.getNameByValue(language));
            SharedPreferenceHelper.setSharedPreferenceInt(getContext(), "language", language);
            CommonUtils.setLocale(getActivity(), EnumLanguage.getLocaleByValue(language));
            // Inflated again, every screen shows the new language.
            getActivity().recreate();
        }
    }
}
