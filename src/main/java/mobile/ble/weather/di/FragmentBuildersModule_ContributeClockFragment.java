/*
 * Registers an injector for ClockFragment by binding its subcomponent Builder into Dagger's map of
 * support-fragment injector factories, keyed by ClockFragment, for use when the fragment injects
 * itself.
 */
package mobile.ble.weather.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.clock.ClockFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeClockFragment.ClockFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeClockFragment {
  /**
   * A private constructor means the class is never instantiated; Dagger reads only its
   * annotations.
   */
  private FragmentBuildersModule_ContributeClockFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ClockFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ClockFragmentSubcomponent.Builder builder);

  /**
   * Injects exactly one type, ClockFragment.
   */
  @Subcomponent
  public interface ClockFragmentSubcomponent extends AndroidInjector<ClockFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ClockFragment> {}
  }
}
