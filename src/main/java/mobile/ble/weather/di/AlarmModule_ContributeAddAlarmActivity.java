/*
 * Registers an injector for AddAlarmActivity. The subcomponent's Builder is bound into Dagger's
 * map of activity injector factories under the AddAlarmActivity key, where Android injection looks
 * it up when the activity injects itself.
 */
package mobile.ble.weather.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.alarm.add.AddAlarmActivity;

@Module(subcomponents = AlarmModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent.class)
public abstract class AlarmModule_ContributeAddAlarmActivity {
  /**
   * A private constructor keeps the class from being created; Dagger only reads its annotations.
   */
  private AlarmModule_ContributeAddAlarmActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AddAlarmActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AddAlarmActivitySubcomponent.Builder builder);

  /**
   * The subcomponent injects exactly one type, AddAlarmActivity.
   */
  @Subcomponent
  public interface AddAlarmActivitySubcomponent extends AndroidInjector<AddAlarmActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddAlarmActivity> {}
  }
}
