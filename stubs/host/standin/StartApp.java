package standin;

import mobile.ble.weather.MainActivity;
import mobile.ble.weather.di.AppModule;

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
    // One stand-in clock in range, so the device tab's scan lists it and a tap connects it.
    Host.phoneReady();
    new FakeClock(System.getProperty("clock.name", "Weather Clock"), "C0:FF:EE:00:00:01",
        Float.parseFloat(System.getProperty("clock.temp", "23.5")),
        Integer.parseInt(System.getProperty("clock.humidity", "45"))).putInRange();
    // The stand-in weather service (current location Taipei), and the app's base URL set to it.
    WeatherServer weather = new WeatherServer(0, 2306179);
    weather.start();
    System.setProperty(AppModule.API_URL_PROPERTY, weather.baseUrl());
    MainActivity activity = Host.start().get();
    System.out.println("Screen saved: " + Host.screenshot(activity, "start"));
  }
}
