/*
 * Shows the weather for the current location and the selected device, and forwards each forecast
 * to MainActivity. onActivityCreated starts a chain on an activity-scoped ForecastViewModel:
 * loadCurrentLocation triggers a location lookup, and the location observer passes its id to
 * loadForecasts. The forecast observer then fills the daily and hourly lists and pushes current
 * and hourly values to the activity. Device changes arrive through the device view model, and the
 * handler methods open a device picker or the location screen.
 */
package mobile.ble.weather.ui.weather;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import mobile.ble.weather.MainActivity;
import mobile.ble.weather.R;
import mobile.ble.weather.binding.FragmentDataBindingComponent;
import mobile.ble.weather.bluetoothlegatt.BluetoothBleControl;
import mobile.ble.weather.databinding.WeatherFragmentBinding;
import mobile.ble.weather.ui.common.BaseFragment;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.ui.weather.location.AddLocationActivity;
import mobile.ble.weather.util.AutoClearedValue;
import mobile.ble.weather.vo.Daily;
import mobile.ble.weather.vo.Data;
import mobile.ble.weather.vo.Forecasts;
import mobile.ble.weather.vo.Hourly;
import mobile.ble.weather.vo.Status;
import mobile.ble.weather.vo.Temperature;
import mobile.ble.weather.vo.Weather;

public class WeatherFragment extends BaseFragment implements WeatherHandler {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    NavigationController navigationController;

    /**
     * Both location screens use this request code, so a result alone does not tell adding from
     * selecting.
     */
    private static final int SELECT_LOCATION = 99;

    AutoClearedValue<WeatherFragmentBinding> binding;

    /**
     * Taken from the activity's ViewModelProvider, so it lives as long as the activity and
     * outlives this fragment's view.
     */
    private ForecastViewModel forecastViewModel;

    /**
     * Assigned at the end of onActivityCreated. The forecast observer reads them, and LiveData
     * delivers to it only once the view lifecycle reaches STARTED, after they are assigned.
     */
    private AutoClearedValue<ForecastListAdapter> adapter;
    private AutoClearedValue<HourlyListAdapter> adapterHourly;

    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WeatherFragmentBinding dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.weather_fragment,
                container,
                false,
                dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.get().setHandler(this);
        // Observed with the view lifecycle owner, so the observer goes away with the view and each
        // new view adds its own. A SUCCESS resource with null data sets a null device.
        deviceViewModel.getData().observe(getViewLifecycleOwner(), deviceResource -> {
            if (deviceResource != null && deviceResource.status == Status.SUCCESS) {
                binding.get().setDevice(deviceResource.data);
                binding.get().executePendingBindings();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        forecastViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ForecastViewModel.class);
        forecastViewModel.getData().observe(getViewLifecycleOwner(), yahooResponseResource -> {
            // Each emission is serialised with Gson and logged in full.
            Log.i("WeatherFragment", new Gson().toJson(yahooResponseResource));
            // A non-success resource that still carries data also updates the screen.
            if (yahooResponseResource != null
                    && (yahooResponseResource.status == Status.SUCCESS || yahooResponseResource.data != null)) {
                Data data = yahooResponseResource.data;
                if (data != null) {
                    List<Weather> weathers = data.getWeathers();
                    if (weathers != null && !weathers.isEmpty()) {
                        // Only the first Weather entry is used; a null or empty list leaves the
                        // screen unchanged.
                        binding.get().weatherLayout.setWeather(weathers.get(0));
                        Weather weather = weathers.get(0);
                        Forecasts forecasts = weather.getForecasts();

                        List<Daily> dailyList = forecasts.getDaily();
                        List<Hourly> hourlyList = forecasts.getHourly();

                        // Daily rows go through replace, while hourly rows use update, which
                        // refills the existing list in place.
                        adapter.get().replace(dailyList);
                        adapterHourly.get().update(hourlyList);

                        if (getActivity() != null) {
                            Temperature temperature = weather.getObservation().getTemperature();
                            int conditionCode = weather.getObservation().getConditionCode();
                            // The temperature getters take the activity and return text, which
                            // Float.valueOf parses; non-numeric text throws NumberFormatException.
                            float cur = Float.valueOf(temperature.getNowC(getActivity()));
                            float high = Float.valueOf(temperature.getHighC(getActivity()));
                            float low = Float.valueOf(temperature.getLowC(getActivity()));
                            int humidity = weather.getObservation().getHumidity();

                            ((MainActivity) getActivity()).setCurrentForecast(conditionCode, cur, high, low, humidity);

                            // Hourly entries are sent in list order with indexes 0, 1, 2 and so
                            // on, one slot per entry.
                            int index = 0;
                            for (Hourly hourly : weather.getForecasts().getHourly()) {
                                ((MainActivity) getActivity()).set24hForecast(index++, hourly.getConditionCode(), Float.valueOf(hourly.getTemperature().getNowC(getActivity())));
                            }
                        }
                    }
                }
            }
        });

        forecastViewModel.getCurrentLocation().observe(getViewLifecycleOwner(), locationResource -> {
            if (locationResource != null && locationResource.data != null) {
                // Each location emission reloads the forecast for that location's id, which drives
                // the forecast observer above.
                forecastViewModel.loadForecasts(locationResource.data.getWoeid());
                binding.get().setLocation(locationResource.data);
                binding.get().executePendingBindings();
            }
        });

        // Called after both observers are registered; the location result then starts the forecast
        // load.
        forecastViewModel.loadCurrentLocation();

        ForecastListAdapter rvAdapter = new ForecastListAdapter(dataBindingComponent);
        HourlyListAdapter rvAdapterHourly = new HourlyListAdapter(dataBindingComponent);
        binding.get().weatherLayout.rvWeatherByDayOfWeek.setAdapter(rvAdapter);
        binding.get().weatherLayout.rvWeatherByTime.setAdapter(rvAdapterHourly);
        this.adapter = new AutoClearedValue<>(this, rvAdapter);
        this.adapterHourly = new AutoClearedValue<>(this, rvAdapterHourly);
    }

    @Override
    public void onSelectDevice(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        // Adds one submenu per control whose connected device is non-null, titled with the device
        // name. With no such device, an empty popup is shown.
        List<BluetoothBleControl> devices = ((MainActivity) getActivity()).getConnectedDevices();
        for (BluetoothBleControl device : devices) {
            if (device.getConnectedDevice() != null) {
                SubMenu subMenu = popup.getMenu().addSubMenu(device.getConnectedDevice().getName());
                MenuItem item = subMenu.getItem();
                item.setOnMenuItemClickListener(clickedItem -> {
                    // Makes the picked device current by address in the device view model;
                    // returning false leaves the click unconsumed.
                    deviceViewModel.setCurrentDevice(device.getConnectedDevice().getAddress());
                    return false;
                });
            }
        }
        popup.show();
    }

    @Override
    public void onAddLocation() {
        // Both launches use SELECT_LOCATION; the intents differ only in the factory method that
        // builds them.
        startActivityForResult(AddLocationActivity.newIntentForAddLocation(getContext()), SELECT_LOCATION);
    }

    @Override
    public void onSelectLocation() {
        startActivityForResult(AddLocationActivity.newIntentForSelectLocation(getContext()), SELECT_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
