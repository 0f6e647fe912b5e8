/*
 * Gives MainActivity its own injector subcomponent, which also installs the fragment bindings from
 * FragmentBuildersModule.
 */
package mobile.ble.weather.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import mobile.ble.weather.MainActivity;

@Module
public abstract class MainActivityModule {
  @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
  abstract MainActivity contributeMainActivity();
}
