/*
 * Holds an alarm's hour, minute and snooze flag with a device address. getTimeString formats the
 * hour and minute through CommonUtils.getTimeFormat for the given Context.
 */
package mobile.ble.weather.vo;

import android.content.Context;

import mobile.ble.weather.util.CommonUtils;

public class AlarmTime{
    private String address;
    int alarm_hr;
    int alarm_min;
    boolean isSnooze;

    public AlarmTime(String address, int alarm_hr, int alarm_min, boolean isSnooze) {
        this.address = address;
        this.alarm_hr = alarm_hr;
        this.alarm_min = alarm_min;
        this.isSnooze = isSnooze;
    }

    public String getTimeString(Context context) {
        return CommonUtils.getTimeFormat(context, alarm_hr, alarm_min);
    }
}
