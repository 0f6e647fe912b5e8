/*
 * Map key annotation: placed on a binding method, its value, a ViewModel class, becomes that
 * binding's key in a Dagger-built map, and it is kept at runtime.
 */
package mobile.ble.weather.di;

import android.arch.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface ViewModelKey {
    Class<? extends ViewModel> value();
}
