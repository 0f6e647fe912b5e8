/*
 * Dagger factory that returns an AlarmDao by passing a BleDb from dbProvider to
 * AppModule.provideAlarmDao.
 */
package mobile.ble.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobile.ble.weather.db.AlarmDao;
import mobile.ble.weather.db.BleDb;

public final class AppModule_ProvideAlarmDaoFactory implements Factory<AlarmDao> {
  private final AppModule module;

  private final Provider<BleDb> dbProvider;

  public AppModule_ProvideAlarmDaoFactory(AppModule module, Provider<BleDb> dbProvider) {
    // These checks run only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public AlarmDao get() {
    // Each call asks dbProvider for a database and calls the module again; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAlarmDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmDao> create(AppModule module, Provider<BleDb> dbProvider) {
    return new AppModule_ProvideAlarmDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideAlarmDao(BleDb)}. */
  public static AlarmDao proxyProvideAlarmDao(AppModule instance, BleDb db) {
    // Unlike get, it calls the module directly with no null check.
    return instance.provideAlarmDao(db);
  }
}
