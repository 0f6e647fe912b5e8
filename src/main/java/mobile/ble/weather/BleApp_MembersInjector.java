/*
 * Fills BleApp's injected dispatcher field from a Provider. injectMembers rejects a null target
 * with a NullPointerException and otherwise assigns the provider's value. The static helper does
 * the same assignment for a given instance without that explicit check.
 */
package mobile.ble.weather;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BleApp_MembersInjector implements MembersInjector<BleApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public BleApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    // Asserts only run when assertions are enabled; otherwise a null provider is kept and only
    // fails with a NullPointerException on the first injection.
    assert dispatchingAndroidInjectorProvider != null;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<BleApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new BleApp_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(BleApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so each call stores whatever the provider yields at that
    // moment.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get();
  }

  public static void injectDispatchingAndroidInjector(
      BleApp instance,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    // A null instance here fails on the field write itself, not with the message used in
    // injectMembers.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get();
  }
}
