/*
 * Fills WeatherFragment's injected fields from two providers each time injectMembers runs. The
 * base fragment's factory field is written first, through BaseFragment_MembersInjector, and then
 * the subclass's own two fields. Each field write calls get() on its provider separately, so the
 * two factory fields hold the same object only if the provider returns the same one. The static
 * inject methods each write one field and skip the null check.
 */
package mobile.ble.weather.ui.weather;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobile.ble.weather.ui.common.BaseFragment_MembersInjector;
import mobile.ble.weather.ui.common.NavigationController;

/**
 * Injects WeatherFragment's fields. WeatherFragment declares its own viewModelFactory, hiding the
 * base fragment's, so both fields are filled.
 */
public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public WeatherFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    // Checked only when Java assertions are enabled, so a null provider can otherwise get through
    // to the first injection.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert navigationControllerProvider != null;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new WeatherFragment_MembersInjector(viewModelFactoryProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(WeatherFragment instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class field first, then the hiding field below, so code in either class finds a
    // factory.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.navigationController = navigationControllerProvider.get();
  }

  /**
   * Writes only the subclass field; the base fragment's field is left as it was.
   */
  public static void injectViewModelFactory(
      WeatherFragment instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectNavigationController(
      WeatherFragment instance, Provider<NavigationController> navigationControllerProvider) {
    instance.navigationController = navigationControllerProvider.get();
  }
}
