/*
 * Turns two trigger values into repository streams: setting query starts a forecast load for that
 * id, and setting currentLocationId starts a current-location load. WeatherFragment obtains it
 * scoped to the activity and chains the two, feeding the location's id back into loadForecasts.
 */
package mobile.ble.weather.ui.weather;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import javax.inject.Inject;

import mobile.ble.weather.repository.YahooRepository;
import mobile.ble.weather.util.AbsentLiveData;
import mobile.ble.weather.vo.Data;
import mobile.ble.weather.vo.Location;
import mobile.ble.weather.vo.Resource;

/**
 * The ViewModel used in WeatherFragment.
 */
public class ForecastViewModel extends ViewModel {
    final MutableLiveData<Long> query = new MutableLiveData<>();
    final MutableLiveData<Long> currentLocationId = new MutableLiveData<>();

    private final LiveData<Resource<Data>> yahooResponseLiveData;
    private final LiveData<Resource<Location>> currentLocation;

    @Inject
    public ForecastViewModel(YahooRepository yahooRepository) {
        // switchMap moves to a new repository stream whenever query changes, so only the latest
        // id's result reaches observers; a null query yields an empty stream.
        yahooResponseLiveData = Transformations.switchMap(query, search -> {
            if (search == null) {
                return AbsentLiveData.create();
            } else {
                return yahooRepository.loadYahooForecast(search);
            }
        });

        currentLocation = Transformations.switchMap(currentLocationId, currentLocationId -> {
            if (currentLocationId == null) {
                return AbsentLiveData.create();
            } else {
                // The id value is not passed on; any non-null value only triggers the lookup.
                return yahooRepository.getCurrentLocation();
            }
        });
    }

    public void loadForecasts(long query) {
        this.query.setValue(query);
    }

    public void loadCurrentLocation() {
        // The value 1 serves only as a non-null trigger. Like loadForecasts, this uses setValue
        // and must be called on the main thread.
        currentLocationId.setValue(1L);
    }

    public LiveData<Resource<Data>> getData() {
        return this.yahooResponseLiveData;
    }

    public LiveData<Resource<Location>> getCurrentLocation() {
        return this.currentLocation;
    }
}
