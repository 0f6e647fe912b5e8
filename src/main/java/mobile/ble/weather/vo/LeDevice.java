/*
 * Holds one BLE sensor as a Room row keyed by its address, with the latest reading and the alarm
 * settings stored as raw JSON strings. The display getters decode those strings with Gson on every
 * call. getThermo and getHygro turn data into a Thermometer, and getAlarmTime turns alarmData into
 * an AlarmTime. Each getter returns a fixed fallback string when its source string is null or
 * empty, so it can be called before any reading arrives.
 */
package mobile.ble.weather.vo;

import android.arch.persistence.room.Entity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mobile.ble.weather.util.CommonUtils;
import mobile.ble.weather.util.SharedPreferenceHelper;

/**
 * Because address is the only primary key, each device address has at most one row.
 */
@Entity(primaryKeys = {"address"})
public class LeDevice {

    @NonNull
    private String address;        // Address of the BLE device
    private String alarmData;
    private String connectionState;
    private String name;
    private ArrayList<HistoryDaily> records;
    long lastUpdated;
    // JSON of a Thermometer; its keys must match Thermometer's field names, since that class has
    // no serialization annotations.
    private String data;

    public LeDevice(String address, String name, String data) {
        this.address = address;
        this.name = name;
        this.data = data;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public String getAlarmData() {
        return alarmData;
    }

    public void setAlarmData(String alarmData) {
        this.alarmData = alarmData;
    }

    public String getThermo(Context context) {
        String temperature = " - ";
        if (! TextUtils.isEmpty(data)) {
            Thermometer entity = new Gson().fromJson(data, Thermometer.class);
            // The raw value is divided by 10 before use, so a stored 235 becomes 23.5.
            float temp = entity.getTemperatureValue() / 10f;
            // The unit is Celsius unless the "temptype" preference was stored as false.
            boolean isCelsius = SharedPreferenceHelper.getSharedPreferenceBoolean(context, "temptype", true);
            String tempUnit = isCelsius ? "ºC" : "ºF";
            if (!isCelsius) {
                temp = CommonUtils.convertC2F(temp);
            }
            // Prints at most one decimal and drops a trailing zero, so 23.5 prints "23.5" and 23.0
            // prints "23".
            DecimalFormat df = new DecimalFormat("#.#");
            temperature = df.format(temp) + tempUnit;
        }
        return temperature.replace(",", "."); // DecimalFormat may use a locale-specific decimal separator
    }

    public String getHygro() {
        String hygro = " - ";
        if (! TextUtils.isEmpty(data)) {
            Thermometer entity = new Gson().fromJson(data, Thermometer.class);
            hygro = String.valueOf(entity.getHumidity() + "%");
        }
        return hygro;
    }

    // Returns an empty string when no alarm data is stored, not the " - " fallback the other
    // getters use.
    public String getAlarmTime(Context context) {
        String alarmTime = "";
        if (! TextUtils.isEmpty(alarmData)) {
            AlarmTime alarm = new Gson().fromJson(alarmData, AlarmTime.class);
            alarmTime = alarm.getTimeString(context);
        }
        return alarmTime;
    }

    // Creates and keeps the list on the first call, so callers can add to it without a null check.
    public ArrayList<HistoryDaily> getRecords() {
        return records != null ? records : (records = new ArrayList<>());
    }

    public void setRecords(ArrayList<HistoryDaily> records) {
        this.records = records;
    }
}
