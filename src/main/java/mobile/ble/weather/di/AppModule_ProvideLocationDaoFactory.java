/*
 * Dagger factory that returns a LocationDao by giving AppModule.provideLocationDao the BleDb
 * supplied by dbProvider.
 */
package mobile.ble.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobile.ble.weather.db.BleDb;
import mobile.ble.weather.db.LocationDao;

public final class AppModule_ProvideLocationDaoFactory implements Factory<LocationDao> {
  private final AppModule module;

  private final Provider<BleDb> dbProvider;

  public AppModule_ProvideLocationDaoFactory(AppModule module, Provider<BleDb> dbProvider) {
    // These checks run only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocationDao get() {
    // Every get asks the provider for a database and calls the module again; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationDao> create(AppModule module, Provider<BleDb> dbProvider) {
    return new AppModule_ProvideLocationDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideLocationDao(BleDb)}. */
  public static LocationDao proxyProvideLocationDao(AppModule instance, BleDb db) {
    // Goes straight to the module, without the null check that get adds.
    return instance.provideLocationDao(db);
  }
}
