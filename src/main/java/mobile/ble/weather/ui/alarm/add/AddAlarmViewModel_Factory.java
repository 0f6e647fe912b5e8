/*
 * Builds AddAlarmViewModel objects. Each get() call asks the provider for an AlarmRepository,
 * constructs a fresh view model with it, runs the members injector over that object and returns
 * the result.
 */
package mobile.ble.weather.ui.alarm.add;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import mobile.ble.weather.repository.AlarmRepository;

public final class AddAlarmViewModel_Factory implements Factory<AddAlarmViewModel> {
  private final MembersInjector<AddAlarmViewModel> addAlarmViewModelMembersInjector;

  private final Provider<AlarmRepository> alarmRepositoryProvider;

  public AddAlarmViewModel_Factory(
      MembersInjector<AddAlarmViewModel> addAlarmViewModelMembersInjector,
      Provider<AlarmRepository> alarmRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert addAlarmViewModelMembersInjector != null;
    this.addAlarmViewModelMembersInjector = addAlarmViewModelMembersInjector;
    assert alarmRepositoryProvider != null;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  @Override
  public AddAlarmViewModel get() {
    return MembersInjectors.injectMembers(
        addAlarmViewModelMembersInjector, new AddAlarmViewModel(alarmRepositoryProvider.get()));
  }

  public static Factory<AddAlarmViewModel> create(
      MembersInjector<AddAlarmViewModel> addAlarmViewModelMembersInjector,
      Provider<AlarmRepository> alarmRepositoryProvider) {
    return new AddAlarmViewModel_Factory(addAlarmViewModelMembersInjector, alarmRepositoryProvider);
  }
}
