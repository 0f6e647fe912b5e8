/*
 * Dagger factory for CurrentDeviceViewModel. Each get() builds a new instance from the current
 * values of the two repository providers, then runs the members injector on it. create() is a
 * static shortcut to the constructor.
 */
package mobile.ble.weather.ui.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import mobile.ble.weather.repository.AlarmRepository;
import mobile.ble.weather.repository.LeDeviceRepository;

/**
 * A {@link Factory} for {@link CurrentDeviceViewModel}.
 */
public final class CurrentDeviceViewModel_Factory implements Factory<CurrentDeviceViewModel> {
  private final MembersInjector<CurrentDeviceViewModel> currentDeviceViewModelMembersInjector;

  private final Provider<LeDeviceRepository> repositoryProvider;
  private final Provider<AlarmRepository> alarmRepositoryProvider;

  public CurrentDeviceViewModel_Factory(MembersInjector<CurrentDeviceViewModel> currentDeviceViewModelMembersInjector, Provider<LeDeviceRepository> repositoryProvider, Provider<AlarmRepository> alarmRepositoryProvider) {
    // These asserts run only with JVM assertions enabled.
    assert currentDeviceViewModelMembersInjector != null;
    this.currentDeviceViewModelMembersInjector = currentDeviceViewModelMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert alarmRepositoryProvider !=null;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  @Override
  public CurrentDeviceViewModel get() {
    // The repositories are fetched from their providers on every call, so each provider's scope
    // decides whether separate view models share a repository.
    return MembersInjectors.injectMembers(currentDeviceViewModelMembersInjector, new CurrentDeviceViewModel(repositoryProvider.get(), alarmRepositoryProvider.get()));
  }

  public static Factory<CurrentDeviceViewModel> create(MembersInjector<CurrentDeviceViewModel> currentDeviceViewModelMembersInjector, Provider<LeDeviceRepository> repositoryProvider, Provider<AlarmRepository> alarmRepositoryProvider) {
    return new CurrentDeviceViewModel_Factory(currentDeviceViewModelMembersInjector, repositoryProvider, alarmRepositoryProvider);
  }
}
