/*
 * Dagger factory that returns a WeatherDao by passing the BleDb from dbProvider to
 * AppModule.provideWeatherDataDao.
 */
package mobile.ble.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobile.ble.weather.db.BleDb;
import mobile.ble.weather.db.WeatherDao;

public final class AppModule_ProvideWeatherDataDaoFactory implements Factory<WeatherDao> {
  private final AppModule module;

  private final Provider<BleDb> dbProvider;

  public AppModule_ProvideWeatherDataDaoFactory(AppModule module, Provider<BleDb> dbProvider) {
    // These checks run only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public WeatherDao get() {
    // The provider and the module are called again on each get; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWeatherDataDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherDao> create(AppModule module, Provider<BleDb> dbProvider) {
    return new AppModule_ProvideWeatherDataDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideWeatherDataDao(BleDb)}. */
  public static WeatherDao proxyProvideWeatherDataDao(AppModule instance, BleDb db) {
    // Calls the module directly; unlike get, it does not check the result for null.
    return instance.provideWeatherDataDao(db);
  }
}
