/*
 * Fills AddAlarmActivity's viewModelFactory field from the Provider given at construction, calling
 * get() on that provider once per injection.
 */
package mobile.ble.weather.ui.alarm.add;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAlarmActivity_MembersInjector implements MembersInjector<AddAlarmActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddAlarmActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddAlarmActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddAlarmActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddAlarmActivity instance) {
    // A null activity is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Performs the same field assignment as injectMembers, but without the null check on the
   * instance.
   */
  public static void injectViewModelFactory(AddAlarmActivity instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
