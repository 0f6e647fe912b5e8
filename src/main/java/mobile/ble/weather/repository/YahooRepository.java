/*
 * Joins YahooService with the location and weather tables. Each read builds a NetworkBoundResource
 * whose hooks choose the source. Recent locations come from LocationDao alone, and searches always
 * call the service and keep results in memory. Forecasts are always fetched, saved to WeatherDao
 * and read back by woeid, while the current location is fetched only when no location is stored.
 * insert writes a location directly.
 */
package mobile.ble.weather.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.api.ApiResponse;
import mobile.ble.weather.api.YahooService;
import mobile.ble.weather.db.LocationDao;
import mobile.ble.weather.db.WeatherDao;
import mobile.ble.weather.util.NetworkLiveData;
import mobile.ble.weather.vo.Data;
import mobile.ble.weather.vo.Location;
import mobile.ble.weather.vo.Resource;

@Singleton
public class YahooRepository {

    private final YahooService yahooService;
    private final AppExecutors appExecutors;
    private final WeatherDao weatherDao;
    private final LocationDao locationDao;

    @Inject
    YahooRepository(AppExecutors appExecutors, YahooService yahooService, WeatherDao weatherDao, LocationDao locationDao) {
        this.yahooService = yahooService;
        this.appExecutors = appExecutors;
        this.weatherDao = weatherDao;
        this.locationDao = locationDao;
    }

    public LiveData<Resource<List<Location>>> loadRecent() {
        // The source type equals the result type here, but nothing is fetched, so only
        // locationDao.getRecentLocation feeds it.
        return new LocalBoundResource<List<Location>, List<Location>>(appExecutors) {
            @Override
            protected @NonNull
            LiveData<List<Location>> loadFromDb() {
                return locationDao.getRecentLocation();
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<Location>>> search(String text) {
        // A one-slot array lets the anonymous class swap the LiveData that loadFromDb returns,
        // since a captured local variable must stay effectively final.
        final NetworkLiveData<List<Location>> data[] = new NetworkLiveData[]{new NetworkLiveData(null)};
        return new NetworkBoundResource<List<Location>, List<Location>>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull List<Location> item) {
                // Search results never reach the database: the new NetworkLiveData replaces the
                // slot, and loadFromDb returns it on later calls.
                data[0] = new NetworkLiveData<List<Location>>(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Location> data) {
                return true;
            }

            @Override
            protected @NonNull
            LiveData<List<Location>> loadFromDb() {
                return data[0];
            }

            @Override
            protected @NonNull
            LiveData<ApiResponse<List<Location>>> createCall() {
                return yahooService.search(text);
            }

        }.asLiveData();
    }

    public LiveData<Resource<Data>> loadYahooForecast(long woeid) {
        return new NetworkBoundResource<Data, Data>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull Data data) {
                // Needs at least one entry in getWeathers(). That entry's woeid, narrowed to int,
                // becomes the key of the stored row.
                data.setWoeid(data.getWeathers().get(0).getWoeid().intValue());
                weatherDao.insert(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable Data data) {
                // Fetches on every call, even when a stored forecast exists.
                return true;
            }

            @Override
            protected @NonNull
            LiveData<Data> loadFromDb() {
                return weatherDao.findByWoeId(woeid);
            }

            @Override
            protected @NonNull
            LiveData<ApiResponse<Data>> createCall() {
                return yahooService.query(woeid);
            }
        }.asLiveData();
    }

    public LiveData<Resource<Location>> getCurrentLocation() {
        return new NetworkBoundResource<Location, Location>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull Location data) {
                // Stamps the fetch time before inserting, as insert does for locations given by
                // callers.
                data.setLastUpdated(System.currentTimeMillis());
                locationDao.insert(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable Location data) {
                // With an empty location table the service is called; once getLatestLocation
                // yields a row, later calls just read that row.
                return data == null;
            }

            @Override
            protected @NonNull
            LiveData<Location> loadFromDb() {
                return locationDao.getLatestLocation();
            }

            @Override
            protected @NonNull
            LiveData<ApiResponse<Location>> createCall() {
                return yahooService.getCurrentLocation();
            }
        }.asLiveData();
    }


    /**
     * Runs on the caller's thread and sets lastUpdated on the passed object itself before
     * inserting it.
     */
    public void insert(Location location) {
        location.setLastUpdated(System.currentTimeMillis());
        locationDao.insert(location);
    }
}
