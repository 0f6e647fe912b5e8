package standin;

import java.util.Calendar;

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
    FakeClock clock = new FakeClock(System.getProperty("clock.name", "Weather Clock"),
        "C0:FF:EE:00:00:01", Float.parseFloat(System.getProperty("clock.temp", "23.5")),
        Integer.parseInt(System.getProperty("clock.humidity", "45"))).putInRange();
    // Its records, one per two hours, for today up to now and the six days before: temperature in
    // tenths of a degree (max, min, sum of 4) and humidity (max, min, sum of 4).
    Calendar day = Calendar.getInstance();
    int now = day.get(Calendar.HOUR_OF_DAY);
    for (int back = 0; back < 7; back++, day.add(Calendar.DATE, -1)) {
      for (int hour = 0; hour < 24 && (back > 0 || hour <= now); hour += 2) {
        int t = 180 + 10 * back + 6 * Math.min(hour, 28 - hour);
        int h = 70 - back - Math.min(hour, 28 - hour);
        clock.addRecord(day.get(Calendar.DATE), hour, 0, new byte[] {(byte) (t + 15),
            (byte) ((t + 15) >> 8), (byte) (t - 15), (byte) ((t - 15) >> 8), (byte) (h + 4),
            (byte) (h - 4), (byte) (4 * t), (byte) (4 * t >> 8), 4, (byte) (4 * h),
            (byte) (4 * h >> 8), 4});
      }
    }
    // The stand-in weather service (current location Taipei), and the app's base URL set to it.
    WeatherServer weather = new WeatherServer(0, 2306179);
    weather.start();
    System.setProperty(AppModule.API_URL_PROPERTY, weather.baseUrl());
    MainActivity activity = Host.start().get();
    System.out.println("Screen saved: " + Host.screenshot(activity, "start"));
  }
}
