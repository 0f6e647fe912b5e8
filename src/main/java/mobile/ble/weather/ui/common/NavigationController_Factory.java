/*
 * Dagger factory for NavigationController. create() or the constructor stores the activity
 * provider, get() asks that provider at each call, and newNavigationController builds one from an
 * activity passed in directly.
 */
package mobile.ble.weather.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobile.ble.weather.MainActivity;

/**
 * Every get() builds a new NavigationController over the activity the provider returns; nothing is
 * cached here.
 */
public final class NavigationController_Factory implements Factory<NavigationController> {
  private final Provider<MainActivity> mainActivityProvider;

  public NavigationController_Factory(Provider<MainActivity> mainActivityProvider) {
    // The assert runs only when assertions are enabled, so a null provider may surface later, at
    // the first get().
    assert mainActivityProvider != null;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public NavigationController get() {
    return new NavigationController(mainActivityProvider.get());
  }

  public static Factory<NavigationController> create(Provider<MainActivity> mainActivityProvider) {
    return new NavigationController_Factory(mainActivityProvider);
  }

  /** Proxies {@link NavigationController#NavigationController(MainActivity)}. */
  public static NavigationController newNavigationController(MainActivity mainActivity) {
    return new NavigationController(mainActivity);
  }
}
