/*
 * Registers an injector for DeviceControlFragment. The subcomponent's Builder is bound into
 * Dagger's map of support-fragment injector factories under the DeviceControlFragment key, and
 * fragment injection looks it up there.
 */
package mobile.ble.weather.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.time.DeviceControlFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeDeviceControlFragment.DeviceControlFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeDeviceControlFragment {
  /**
   * A private constructor prevents instantiation; only the annotations matter to Dagger.
   */
  private FragmentBuildersModule_ContributeDeviceControlFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DeviceControlFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DeviceControlFragmentSubcomponent.Builder builder);

  /**
   * Injects exactly one type, DeviceControlFragment.
   */
  @Subcomponent
  public interface DeviceControlFragmentSubcomponent extends AndroidInjector<DeviceControlFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceControlFragment> {}
  }
}
