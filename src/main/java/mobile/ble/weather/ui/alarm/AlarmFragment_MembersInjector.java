/*
 * Fills the injected fields of an AlarmFragment through Dagger. The constructor keeps one provider
 * for the view-model factory and one for the NavigationController. injectMembers then takes a
 * value from each provider and puts it into the given fragment.
 */
package mobile.ble.weather.ui.alarm;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobile.ble.weather.ui.common.BaseFragment_MembersInjector;
import mobile.ble.weather.ui.common.NavigationController;

public final class AlarmFragment_MembersInjector implements MembersInjector<AlarmFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public AlarmFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert navigationControllerProvider != null;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<AlarmFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new AlarmFragment_MembersInjector(viewModelFactoryProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(AlarmFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view-model factory field belongs to BaseFragment, so that class's injector sets it; this
    // happens before the fragment's own navigationController field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    instance.navigationController = navigationControllerProvider.get();
  }

  /**
   * Sets only navigationController, for callers that inject this one field on its own.
   */
  public static void injectNavigationController(
      AlarmFragment instance, Provider<NavigationController> navigationControllerProvider) {
    instance.navigationController = navigationControllerProvider.get();
  }
}
