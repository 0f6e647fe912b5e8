package mobile.ble.weather.di;

import android.app.Application;
import android.arch.persistence.room.Room;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import mobile.ble.weather.api.YahooService;
import mobile.ble.weather.db.AlarmDao;
import mobile.ble.weather.db.BleDb;
import mobile.ble.weather.db.LeDeviceDao;
import mobile.ble.weather.db.LocationDao;
import mobile.ble.weather.db.WeatherDao;
import mobile.ble.weather.util.LiveDataCallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide bindings: the database with its DAOs, and the weather service over OkHttp.
 */
@Module(includes = ViewModelModule.class)
public class AppModule {

    /**
     * Name of the system property that holds the base URL of the weather service. It is read when
     * the service is built, so it has to be set before that.
     */
    public static final String API_URL_PROPERTY = "weather.api.url";

    /**
     * Used when the property is not set. The trailing slash is needed by Retrofit.
     */
    public static final String DEFAULT_API_URL = "https://www.yahoo.com/news/_td/api/";

    /**
     * Queries are allowed on the main thread because several screens read and write through the
     * DAOs synchronously. A schema change drops the stored data instead of migrating it.
     */
    @Singleton
    @Provides
    BleDb provideDb(Application app) {
        return Room.databaseBuilder(app, BleDb.class, "ble.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Singleton
    @Provides
    LeDeviceDao provideLeDeviceDao(BleDb db) {
        return db.leDeviceDao();
    }

    @Singleton
    @Provides
    AlarmDao provideAlarmDao(BleDb db) {
        return db.alarmDao();
    }

    @Singleton
    @Provides
    WeatherDao provideWeatherDataDao(BleDb db) {
        return db.weatherDao();
    }

    @Singleton
    @Provides
    LocationDao provideLocationDao(BleDb db) {
        return db.locationDao();
    }

    /**
     * Logs every request and response with headers and body.
     */
    @Singleton
    @Provides
    Interceptor providesInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    @Singleton
    @Provides
    OkHttpClient providesOkHttpClient(Interceptor interceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Builds the weather service. The base URL comes from {@link #API_URL_PROPERTY}
     * or else {@link #DEFAULT_API_URL}.
     */
    @Singleton
    @Provides
    YahooService provideYahooService(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(YahooService.class);
    }
}
