package mobile.ble.weather.di;

/**
 * Tag interface with no members.
 */
public interface Injectable {

}
