/*
 * Registers an injector for HistoryFragment by binding the subcomponent's Builder into Dagger's
 * map of support-fragment injector factories under the HistoryFragment key, which fragment
 * injection reads.
 */
package mobile.ble.weather.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.history.HistoryFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHistoryFragment {
  /**
   * A private constructor means no instances are made; Dagger reads only the annotations.
   */
  private FragmentBuildersModule_ContributeHistoryFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(HistoryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HistoryFragmentSubcomponent.Builder builder);

  /**
   * Injects exactly one type, HistoryFragment.
   */
  @Subcomponent
  public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HistoryFragment> {}
  }
}
