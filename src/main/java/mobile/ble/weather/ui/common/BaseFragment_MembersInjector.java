/*
 * Assigns a fragment's view-model factory from a provider. injectMembers works on a whole
 * BaseFragment, while the static setter takes a caller's own provider.
 */
package mobile.ble.weather.ui.common;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseFragment's view-model factory. The subclass injectors call the static setter, since the
 * field is package-private and only reachable from this package.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether fragments share one factory
    // depends on how that provider is scoped.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      BaseFragment instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Unlike injectMembers, this does not check instance first, so a null instance throws a
    // NullPointerException at the assignment.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
