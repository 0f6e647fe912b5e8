/*
 * Gives each bindable property name a fixed integer id, counting up from 0 in alphabetical order.
 * The ids are also indices into DataBinderMapper's name table, so weather = 18 maps back to
 * "weather" and any renumbering must be mirrored there.
 */
package mobile.ble.weather;

public class BR {
  public static final int _all = 0;

  public static final int alarm = 1;

  public static final int callback = 2;

  public static final int daily = 3;

  public static final int device = 4;

  public static final int deviceHandler = 5;

  public static final int forecastCallback = 6;

  public static final int handler = 7;

  public static final int hourly = 8;

  public static final int isHomePage = 9;

  public static final int language = 10;

  public static final int leDevice = 11;

  public static final int location = 12;

  public static final int manager = 13;

  public static final int resource = 14;

  public static final int rootView = 15;

  public static final int switchCallback = 16;

  public static final int title = 17;

  public static final int weather = 18;
}
