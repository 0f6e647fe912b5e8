package mobile.ble.weather.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One day of device history, stored as JSON in the records column of LeDevice.
 */
public class HistoryDaily {
    /**
     * The day as epoch milliseconds.
     */
    @SerializedName("day")
    private long day;

    /**
     * The day of the month.
     */
    @SerializedName("date")
    private int date;

    /**
     * Hex record strings, at most one per two-hour slot; an entry may be null.
     */
    @SerializedName("data")
    private ArrayList<String> data;

    public HistoryDaily(long day, int date, ArrayList<String> data) {
        this.day = day;
        this.date = date;
        this.data = data;
    }

    public long getDay() {
        return day;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
