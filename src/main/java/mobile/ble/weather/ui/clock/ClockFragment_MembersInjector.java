/*
 * Dagger member injector for ClockFragment. ClockFragment declares no injected fields of its own,
 * so injecting it only delegates to BaseFragment_MembersInjector. That injector sets the inherited
 * viewModelFactory from the held provider.
 */
package mobile.ble.weather.ui.clock;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import mobile.ble.weather.ui.common.BaseFragment_MembersInjector;

/**
 * A {@link MembersInjector} implementation for {@link
 * ClockFragment}.
 *
 * @see dagger.MembersInjector
 */
public final class ClockFragment_MembersInjector implements MembersInjector<ClockFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ClockFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Checked only when JVM assertions are enabled; otherwise the provider is stored unchecked.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ClockFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ClockFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClockFragment instance) {
    // A null fragment fails here with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
  }
}
