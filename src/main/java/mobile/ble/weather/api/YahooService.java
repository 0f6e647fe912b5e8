/*
 * Declares the Retrofit endpoints for weather by woeid, location search by text and the current
 * location, each delivering its wrapped ApiResponse through LiveData.
 */
package mobile.ble.weather.api;

import android.arch.lifecycle.LiveData;

import java.util.List;

import mobile.ble.weather.vo.Data;
import mobile.ble.weather.vo.Location;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface YahooService {
    @GET("resource/WeatherService;woeids=[{woeids}]")
    LiveData<ApiResponse<Data>> query(@Path("woeids") long ids);

    @GET("resource/WeatherSearch;text=[{text}]")
    LiveData<ApiResponse<List<Location>>> search(@Path("text") String text);

    @GET("resource/WeatherLocationService.currentLocation")
    LiveData<ApiResponse<Location>> getCurrentLocation();
}
