/*
 * Lets dagger.android inject AddLocationActivity. The binding method puts this subcomponent's
 * Builder into a map keyed by the activity class, and the subcomponent that Builder creates
 * injects members into that activity.
 */
package mobile.ble.weather.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.weather.location.AddLocationActivity;

@Module(subcomponents = LocationModule_ContributeAddLocationActivity.AddLocationActivitySubcomponent.class)
public abstract class LocationModule_ContributeAddLocationActivity {
    /**
     * Private constructor: the module is never instantiated, because Dagger only reads its
     * abstract bindings.
     */
    private LocationModule_ContributeAddLocationActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(AddLocationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AddLocationActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AddLocationActivitySubcomponent extends AndroidInjector<AddLocationActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddLocationActivity> {
        }
    }
}
