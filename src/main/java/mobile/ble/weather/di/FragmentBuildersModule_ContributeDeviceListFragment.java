/*
 * Registers an injector for DeviceListFragment: its subcomponent Builder goes into Dagger's map of
 * support-fragment injector factories, keyed by DeviceListFragment, and is looked up when that
 * fragment injects itself.
 */
package mobile.ble.weather.di;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.time.devices.DeviceListFragment;

@Module(subcomponents = FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeDeviceListFragment {
  /**
   * A private constructor stops instances from being made; Dagger uses only the annotations.
   */
  private FragmentBuildersModule_ContributeDeviceListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DeviceListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DeviceListFragmentSubcomponent.Builder builder);

  /**
   * Injects exactly one type, DeviceListFragment.
   */
  @Subcomponent
  public interface DeviceListFragmentSubcomponent extends AndroidInjector<DeviceListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceListFragment> {}
  }
}
