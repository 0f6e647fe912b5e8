/*
 * Registers an injector for AlarmFragment: the subcomponent's Builder goes into Dagger's map of
 * support-fragment injector factories under the AlarmFragment key, where fragment injection finds
 * it.
 */
package mobile.ble.weather.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.alarm.AlarmFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeAlarmFragment {
  /**
   * A private constructor stops instances from being made; only the annotations are used.
   */
  private FragmentBuildersModule_ContributeAlarmFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AlarmFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AlarmFragmentSubcomponent.Builder builder);

  /**
   * Injects exactly one type, AlarmFragment.
   */
  @Subcomponent
  public interface AlarmFragmentSubcomponent extends AndroidInjector<AlarmFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AlarmFragment> {}
  }
}
