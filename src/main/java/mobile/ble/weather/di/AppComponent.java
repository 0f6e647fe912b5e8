/*
 * Root singleton Dagger graph made from the listed modules; the builder takes the Application as a
 * bound instance, and build() returns the component that injects BleApp.
 */
package mobile.ble.weather.di;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

import mobile.ble.weather.BleApp;

@Component(modules = {AndroidInjectionModule.class,
        AppModule.class,
        MainActivityModule.class,
        LocationModule.class,
        AlarmModule.class})
@Singleton
public interface AppComponent {

    void inject(BleApp app);

    @Component.Builder
    interface Builder {
        /**
         * Makes the given Application itself available for injection.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }

}
