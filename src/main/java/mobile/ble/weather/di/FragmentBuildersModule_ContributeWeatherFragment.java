/*
 * Registers an injector for WeatherFragment by binding its subcomponent Builder into Dagger's map
 * of support-fragment injector factories under the WeatherFragment key, which fragment injection
 * looks up.
 */
package mobile.ble.weather.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.weather.WeatherFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeWeatherFragment.WeatherFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeWeatherFragment {
  /**
   * A private constructor keeps the class from being created; Dagger reads only its annotations.
   */
  private FragmentBuildersModule_ContributeWeatherFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(WeatherFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(WeatherFragmentSubcomponent.Builder builder);

  /**
   * Injects exactly one type, WeatherFragment.
   */
  @Subcomponent
  public interface WeatherFragmentSubcomponent extends AndroidInjector<WeatherFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WeatherFragment> {}
  }
}
