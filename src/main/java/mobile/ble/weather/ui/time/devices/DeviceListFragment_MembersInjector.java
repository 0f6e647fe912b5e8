/*
 * Sets the two injected fields of a DeviceListFragment from the providers given to create or the
 * constructor. injectMembers delegates the view-model factory to the base fragment's injector,
 * then assigns navigationController from the navigation provider's get().
 * injectNavigationController assigns that field alone.
 */
package mobile.ble.weather.ui.time.devices;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobile.ble.weather.ui.common.BaseFragment_MembersInjector;
import mobile.ble.weather.ui.common.NavigationController;

public final class DeviceListFragment_MembersInjector
    implements MembersInjector<DeviceListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public DeviceListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    // Checked only when the JVM has assertions enabled; otherwise a null provider is stored
    // unchanged.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert navigationControllerProvider != null;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<DeviceListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new DeviceListFragment_MembersInjector(
        viewModelFactoryProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(DeviceListFragment instance) {
    // Refuses a null fragment with an explicit NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields first, then this class's own field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    instance.navigationController = navigationControllerProvider.get();
  }

  public static void injectNavigationController(
      DeviceListFragment instance, Provider<NavigationController> navigationControllerProvider) {
    instance.navigationController = navigationControllerProvider.get();
  }
}
