/*
 * Builds AlarmRepository for Dagger from one Provider per constructor argument. Each get() asks
 * both providers for values and calls the package-private constructor. create() wraps given
 * providers, and newAlarmRepository calls the constructor with ready values.
 */
package mobile.ble.weather.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.db.AlarmDao;

public final class AlarmRepository_Factory implements Factory<AlarmRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;
  private final Provider<AlarmDao> alarmDaoProvider;

  public AlarmRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider, Provider<AlarmDao> alarmDaoProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert appExecutorsProvider != null;
    this.appExecutorsProvider = appExecutorsProvider;
    assert alarmDaoProvider != null;
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public AlarmRepository get() {
    return new AlarmRepository(appExecutorsProvider.get(), alarmDaoProvider.get());
  }

  public static Factory<AlarmRepository> create(
      Provider<AppExecutors> appExecutorsProvider, Provider<AlarmDao> alarmDaoProvider) {
    return new AlarmRepository_Factory(appExecutorsProvider, alarmDaoProvider);
  }

  /** Proxies {@link AlarmRepository#AlarmRepository(AppExecutors, AlarmDao)}. */
  public static AlarmRepository newAlarmRepository(AppExecutors appExecutors, AlarmDao alarmDao) {
    return new AlarmRepository(appExecutors, alarmDao);
  }
}
