/*
 * Dagger factory that returns a LeDeviceDao by handing the BleDb from dbProvider to
 * AppModule.provideLeDeviceDao.
 */
package mobile.ble.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobile.ble.weather.db.BleDb;
import mobile.ble.weather.db.LeDeviceDao;

public final class AppModule_ProvideLeDeviceDaoFactory implements Factory<LeDeviceDao> {
  private final AppModule module;

  private final Provider<BleDb> dbProvider;

  public AppModule_ProvideLeDeviceDaoFactory(AppModule module, Provider<BleDb> dbProvider) {
    // These checks run only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public LeDeviceDao get() {
    // The module is called again on every get; if it returns null, NullPointerException is thrown
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideLeDeviceDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeDeviceDao> create(AppModule module, Provider<BleDb> dbProvider) {
    return new AppModule_ProvideLeDeviceDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideLeDeviceDao(BleDb)}. */
  public static LeDeviceDao proxyProvideLeDeviceDao(AppModule instance, BleDb db) {
    // Calls the module directly and skips the null check that get performs.
    return instance.provideLeDeviceDao(db);
  }
}
