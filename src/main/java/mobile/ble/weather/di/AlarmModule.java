/*
 * Dagger module that lets AddAlarmActivity receive members through its own Android injector
 * subcomponent.
 */
package mobile.ble.weather.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import mobile.ble.weather.ui.alarm.add.AddAlarmActivity;

@Module
public abstract class AlarmModule {

    @ContributesAndroidInjector()
    abstract AddAlarmActivity contributeAddAlarmActivity();
}
