/*
 * Builds YahooRepository for Dagger from four Providers, one per constructor argument. get() pulls
 * an AppExecutors, a YahooService, a WeatherDao and a LocationDao and calls the package-private
 * constructor, giving a new object on each call. create() wraps given providers, and
 * newYahooRepository takes ready values instead.
 */
package mobile.ble.weather.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.api.YahooService;
import mobile.ble.weather.db.LocationDao;
import mobile.ble.weather.db.WeatherDao;

public final class YahooRepository_Factory implements Factory<YahooRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;
  private final Provider<YahooService> yahooServiceProvider;
  private final Provider<WeatherDao> weatherDaoProvider;
  private final Provider<LocationDao> locationDaoProvider;

  public YahooRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<YahooService> yahooServiceProvider,
      Provider<WeatherDao> weatherDaoProvider,
      Provider<LocationDao> locationDaoProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored and throws later in get().
    assert appExecutorsProvider != null;
    this.appExecutorsProvider = appExecutorsProvider;
    assert yahooServiceProvider != null;
    this.yahooServiceProvider = yahooServiceProvider;
    assert weatherDaoProvider != null;
    this.weatherDaoProvider = weatherDaoProvider;
    assert locationDaoProvider != null;
    this.locationDaoProvider = locationDaoProvider;
  }

  @Override
  public YahooRepository get() {
    // Arguments go in the constructor's order. The providers are read on every call, so whether
    // instances are reused depends on how each provider is scoped.
    return new YahooRepository(
        appExecutorsProvider.get(),
        yahooServiceProvider.get(),
        weatherDaoProvider.get(),
        locationDaoProvider.get());
  }

  public static Factory<YahooRepository> create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<YahooService> yahooServiceProvider,
      Provider<WeatherDao> weatherDaoProvider,
      Provider<LocationDao> locationDaoProvider) {
    return new YahooRepository_Factory(
        appExecutorsProvider, yahooServiceProvider, weatherDaoProvider, locationDaoProvider);
  }

  /**
   * Proxies {@link YahooRepository#YahooRepository(AppExecutors, YahooService, WeatherDao,
   * LocationDao)}.
   */
  public static YahooRepository newYahooRepository(
      AppExecutors appExecutors,
      YahooService yahooService,
      WeatherDao weatherDao,
      LocationDao locationDao) {
    return new YahooRepository(appExecutors, yahooService, weatherDao, locationDao);
  }
}
