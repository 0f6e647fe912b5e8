/*
 * Fills the injected fields of a TimeFragment from two providers: the view-model factory goes
 * through the base fragment's injector and the navigation controller is set directly. create
 * builds the injector from the providers. injectMembers must run before the fragment uses either
 * field.
 */
package mobile.ble.weather.ui.time.info;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobile.ble.weather.ui.common.BaseFragment_MembersInjector;
import mobile.ble.weather.ui.common.NavigationController;

public final class TimeFragment_MembersInjector
  implements MembersInjector<TimeFragment>
{
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<NavigationController> navigationControllerProvider;

  public TimeFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<NavigationController> navigationControllerProvider)
  {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider fails later, at injection.
    assert (viewModelFactoryProvider != null);
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert (navigationControllerProvider != null);
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<TimeFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<NavigationController> navigationControllerProvider)
  {
    return new TimeFragment_MembersInjector(viewModelFactoryProvider, navigationControllerProvider);
  }

  public void injectMembers(TimeFragment instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Base-class injection runs first, then the navigation controller is taken from its provider
    // with get().
    BaseFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider);
    instance.navigationController = this.navigationControllerProvider.get();
  }

  /**
   * Sets only the navigation controller and leaves the view-model factory untouched; a null
   * instance throws NullPointerException on the field write.
   */
  public static void injectNavigationController(TimeFragment instance, Provider<NavigationController> navigationControllerProvider)
  {
    instance.navigationController = navigationControllerProvider.get();
  }
}
