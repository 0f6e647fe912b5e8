/*
 * Records the running application in a static field, runs dependency injection at startup, and
 * then supplies the injected dispatcher so activities can get their injectors through
 * HasActivityInjector.
 */
package mobile.ble.weather;

import android.app.Activity;
import android.app.Application;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

import mobile.ble.weather.di.AppInjector;

public class BleApp extends Application implements HasActivityInjector {
  @Inject
  DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;
  /**
   * Volatile so that other threads see the instance written in onCreate; before onCreate runs it
   * is null.
   */
  private static volatile BleApp mApp;

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before AppInjector.init, so getApp already returns this instance while injection runs.
    mApp = this;
    AppInjector.init(this);
  }

  @Override
  public DispatchingAndroidInjector<Activity> activityInjector() {
    // Null until injection has filled the field.
    return dispatchingAndroidInjector;
  }

  public static BleApp getApp() {
    return mApp;
  }
}
