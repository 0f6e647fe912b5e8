package mobile.ble.weather.ui.weather;

import android.view.View;

/**
 * Clicks of the weather screen: the device picker, and adding or choosing a location.
 */
public interface WeatherHandler {
    void onSelectDevice(View v);

    void onAddLocation();

    void onSelectLocation();
}
