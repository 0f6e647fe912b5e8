/*
 * Row callbacks for a switch toggle, the edit-mode query and deleting an alarm.
 */
package mobile.ble.weather.ui.alarm;

import android.view.View;

import mobile.ble.weather.vo.Alarm;

public interface AlarmSwitchCallback {
    void onSwitchChanged(View view, Alarm alarm);

    boolean isEdit();

    void delete(Alarm alarm);
}
