/*
 * Builds LeDeviceRepository for Dagger from one Provider per constructor argument. get() pulls an
 * AppExecutors and a LeDeviceDao and calls the package-private constructor, making a new object
 * each time. create() wraps given providers, and newLeDeviceRepository skips providers and takes
 * ready values.
 */
package mobile.ble.weather.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.db.LeDeviceDao;

public final class LeDeviceRepository_Factory implements Factory<LeDeviceRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;
  private final Provider<LeDeviceDao> leDeviceDaoProvider;

  public LeDeviceRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider, Provider<LeDeviceDao> leDeviceDaoProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as an
    // exception in get().
    assert appExecutorsProvider != null;
    this.appExecutorsProvider = appExecutorsProvider;
    assert leDeviceDaoProvider != null;
    this.leDeviceDaoProvider = leDeviceDaoProvider;
  }

  @Override
  public LeDeviceRepository get() {
    return new LeDeviceRepository(appExecutorsProvider.get(), leDeviceDaoProvider.get());
  }

  public static Factory<LeDeviceRepository> create(
      Provider<AppExecutors> appExecutorsProvider, Provider<LeDeviceDao> leDeviceDaoProvider) {
    return new LeDeviceRepository_Factory(appExecutorsProvider, leDeviceDaoProvider);
  }

  /**
   * Proxies {@link LeDeviceRepository#LeDeviceRepository(AppExecutors, LeDeviceDao)}.
   */
  public static LeDeviceRepository newLeDeviceRepository(
      AppExecutors appExecutors, LeDeviceDao leDeviceDao) {
    return new LeDeviceRepository(appExecutors, leDeviceDao);
  }
}
