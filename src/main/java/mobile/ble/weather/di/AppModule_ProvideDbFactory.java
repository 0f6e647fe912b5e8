package mobile.ble.weather.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobile.ble.weather.db.BleDb;

/**
 * Supplies BleDb by calling AppModule.provideDb with the Application from appProvider.
 */
public final class AppModule_ProvideDbFactory implements Factory<BleDb> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideDbFactory(AppModule module, Provider<Application> appProvider) {
    // Asserts run only when assertions are enabled, so a null argument may surface later, at the
    // first get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  /**
   * Nothing is cached. Every call builds a new database through the module, and a null result
   * throws a NullPointerException with this message.
   */
  @Override
  public BleDb get() {
    return Preconditions.checkNotNull(
        module.provideDb(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BleDb> create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideDbFactory(module, appProvider);
  }

  /** Proxies {@link AppModule#provideDb(Application)}. */
  public static BleDb proxyProvideDb(AppModule instance, Application app) {
    // Unlike get(), this returns the module's result without a null check.
    return instance.provideDb(app);
  }
}
