/*
 * Supplies FragmentBindingAdapters to dependency injection, building a new instance on each get()
 * from whatever Fragment the provider returns at that moment.
 */
package mobile.ble.weather.binding;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentBindingAdapters_Factory implements Factory<FragmentBindingAdapters> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentBindingAdapters_Factory(Provider<Fragment> fragmentProvider) {
    // Runs only when JVM assertions are enabled; otherwise a null provider fails later with a
    // NullPointerException in get().
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentBindingAdapters get() {
    return new FragmentBindingAdapters(fragmentProvider.get());
  }

  public static Factory<FragmentBindingAdapters> create(
      Provider<Fragment> fragmentProvider) {
    return new FragmentBindingAdapters_Factory(fragmentProvider);
  }
}
