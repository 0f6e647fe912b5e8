/*
 * Dagger Factory that builds a MelyGraViewModelFactory from a map of ViewModel classes to their
 * providers. Each get() reads the map anew and constructs a new factory.
 */
package mobile.ble.weather.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MelyGraViewModelFactory_Factory implements Factory<MelyGraViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public MelyGraViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert creatorsProvider != null;
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public MelyGraViewModelFactory get() {
    return new MelyGraViewModelFactory(creatorsProvider.get());
  }

  public static Factory<MelyGraViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new MelyGraViewModelFactory_Factory(creatorsProvider);
  }
}
