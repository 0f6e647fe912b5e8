package standin;

import mobile.ble.weather.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): opens the app in its host, Robolectric, and saves its first
 * screen under target/screens/. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  @Test
  public void run() throws Exception {
    MainActivity activity = Host.start().get();
    System.out.println("Screen saved: " + Host.screenshot(activity, "start"));
  }
}
