/*
 * Builds AlarmViewModel instances for Dagger. get constructs one with an AlarmRepository taken
 * from the provider, then runs the members injector on it before returning it. create is a static
 * shortcut to the constructor.
 */
package mobile.ble.weather.ui.alarm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import mobile.ble.weather.repository.AlarmRepository;

public final class AlarmViewModel_Factory implements Factory<AlarmViewModel> {
  private final MembersInjector<AlarmViewModel> alarmViewModelMembersInjector;

  private final Provider<AlarmRepository> alarmRepositoryProvider;

  public AlarmViewModel_Factory(
      MembersInjector<AlarmViewModel> alarmViewModelMembersInjector,
      Provider<AlarmRepository> alarmRepositoryProvider) {
    assert alarmViewModelMembersInjector != null;
    this.alarmViewModelMembersInjector = alarmViewModelMembersInjector;
    assert alarmRepositoryProvider != null;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  @Override
  public AlarmViewModel get() {
    // Each call constructs a new view model and takes the repository from its provider again.
    return MembersInjectors.injectMembers(
        alarmViewModelMembersInjector, new AlarmViewModel(alarmRepositoryProvider.get()));
  }

  public static Factory<AlarmViewModel> create(
      MembersInjector<AlarmViewModel> alarmViewModelMembersInjector,
      Provider<AlarmRepository> alarmRepositoryProvider) {
    return new AlarmViewModel_Factory(alarmViewModelMembersInjector, alarmRepositoryProvider);
  }
}
