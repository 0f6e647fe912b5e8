package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mobile.ble.weather.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part of a run under Robolectric: the phone state a person would have set (permissions
 * granted, Bluetooth and location on, storage mounted), the app's MainActivity created and resumed
 * as Android does, and a PNG of what the screen shows. Not part of the app.
 */
public final class Host {
  private Host() {
  }

  /**
   * Grants the app's runtime permissions, declares Bluetooth LE, turns Bluetooth and GPS on and
   * mounts the external storage.
   */
  public static void phoneReady() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
  }

  /**
   * Starts the app's launcher activity on a ready phone and lets its first screen settle.
   */
  public static ActivityController<MainActivity> start() {
    phoneReady();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    return controller;
  }

  /**
   * Runs everything that is due on the main looper.
   */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Runs the main looper until the condition holds, while the app's background threads (database,
   * web service) do their part; fails if it does not hold within 30 seconds.
   */
  public static void idleUntil(BooleanSupplier condition) {
    long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
    do {
      idle();
      Thread.yield();
    } while (!condition.getAsBoolean() && System.nanoTime() < end);
    if (!condition.getAsBoolean()) {
      throw new AssertionError("timed out");
    }
  }

  /**
   * Draws the activity's window into target/screens/NAME.png and returns the file.
   */
  public static File screenshot(Activity activity, String name) throws IOException {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File dir = new File("target/screens");
    dir.mkdirs();
    File file = new File(dir, name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
