/*
 * Actions to add an alarm and to switch edit mode.
 */
package mobile.ble.weather.ui.alarm;

public interface AlarmHandler {
    void addAlarm();

    void edit();
}
