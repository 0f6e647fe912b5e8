/*
 * Keeps one provider of ViewModelProvider.Factory and, on each injectMembers call, writes the
 * value from a fresh get() into the activity's package-visible field. create is a static shortcut
 * for the constructor.
 */
package mobile.ble.weather.ui.weather.location;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets viewModelFactory on the activity when AndroidInjection.inject is called.
 */
public final class AddLocationActivity_MembersInjector implements MembersInjector<AddLocationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddLocationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Checked only when Java assertions are enabled.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddLocationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddLocationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddLocationActivity instance) {
    // Fails before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Same field write without the null check.
   */
  public static void injectViewModelFactory(AddLocationActivity instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
