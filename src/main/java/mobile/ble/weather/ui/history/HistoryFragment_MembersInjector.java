/*
 * Fills HistoryFragment's injected fields from two providers. injectMembers rejects a null
 * fragment, lets BaseFragment's injector set its view model factory, then assigns
 * navigationController and viewModelFactory from provider calls. The static inject methods set one
 * field each and can be called separately.
 */
package mobile.ble.weather.ui.history;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobile.ble.weather.ui.common.BaseFragment_MembersInjector;
import mobile.ble.weather.ui.common.NavigationController;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public HistoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    // Asserts run only when enabled; with them off a null provider is accepted here and fails on
    // first injection.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert navigationControllerProvider != null;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new HistoryFragment_MembersInjector(viewModelFactoryProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Checked up front so a null fragment fails with a clear message before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    instance.navigationController = navigationControllerProvider.get();
    // viewModelFactoryProvider.get() runs once here and once inside the base injector call above.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectNavigationController(
      HistoryFragment instance, Provider<NavigationController> navigationControllerProvider) {
    instance.navigationController = navigationControllerProvider.get();
  }

  public static void injectViewModelFactory(
      HistoryFragment instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
