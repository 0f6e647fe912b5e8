/*
 * Screen actions: connect, open a device, and switch language, date order, clock and temperature
 * unit.
 */
package mobile.ble.weather.ui.time;

public interface DeviceHandler {
    void connect();
    void changeLanguage();
    void onDeviceClicked();
    void changeDateFormat(boolean isDMY);
    void change24HFormat(boolean is24h);
    void changeTempType(boolean isC);
}
