/*
 * Runs Dagger injection for the whole app from one call to init. It builds the component, injects
 * the application, and then hooks activity creation. Each created activity goes through
 * handleActivity, which injects it when it hosts fragment injectors. For every FragmentActivity it
 * also adds fragment callbacks that inject Injectable fragments as they are created.
 */
package mobile.ble.weather.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import mobile.ble.weather.BleApp;

/**
 * Builds the app component and injects activities that host fragments, together with every
 * Injectable fragment they hold, child fragments included. Other activities inject themselves.
 */
public class AppInjector {
  private AppInjector() {}

  public static void init(BleApp app) {
    // The app is injected before any callback is registered, because
    // AndroidInjection.inject(activity) takes its injector from the application.
    DaggerAppComponent.builder().application(app).build().inject(app);
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        handleActivity(activity);
      }

      // The interface requires every callback, so the ones not needed here are left empty.
      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    });
  }

  /**
   * Runs inside the activity's super.onCreate, so fields read before that call are still unset.
   */
  private static void handleActivity(Activity activity) {
    if (activity instanceof HasSupportFragmentInjector) {
      AndroidInjection.inject(activity);
    }
    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity).getSupportFragmentManager()
          .registerFragmentLifecycleCallbacks(
              new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                  if (f instanceof Injectable) {
                    // The fragment is injected as it is created, ahead of its view, so injected
                    // fields are already set in onCreateView.
                    AndroidSupportInjection.inject(f);
                  }
                }
              }, true);
    }
  }
}
