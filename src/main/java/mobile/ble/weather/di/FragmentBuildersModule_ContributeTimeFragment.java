/*
 * Registers an injector for TimeFragment: the subcomponent's Builder is placed in Dagger's map of
 * support-fragment injector factories, keyed by TimeFragment, for fragment injection to find.
 */
package mobile.ble.weather.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.time.info.TimeFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeTimeFragment.TimeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTimeFragment {
  /**
   * A private constructor blocks instantiation; only the annotations are used.
   */
  private FragmentBuildersModule_ContributeTimeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(TimeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TimeFragmentSubcomponent.Builder builder);

  /**
   * Injects exactly one type, TimeFragment.
   */
  @Subcomponent
  public interface TimeFragmentSubcomponent extends AndroidInjector<TimeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TimeFragment> {}
  }
}
