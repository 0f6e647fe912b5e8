/*
 * Dagger module that gives AddLocationActivity its own Android injector subcomponent so that it
 * can receive members.
 */
package mobile.ble.weather.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import mobile.ble.weather.ui.weather.location.AddLocationActivity;

@Module
public abstract class LocationModule {

    @ContributesAndroidInjector()
    abstract AddLocationActivity contributeAddLocationActivity();
}
