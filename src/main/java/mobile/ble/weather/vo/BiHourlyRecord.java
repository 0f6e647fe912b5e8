/*
 * Gson model for one record: a day value, a list of data strings, and the integers Tmax, Tmin,
 * RHmax and RHmin, each bound to the JSON key of the same name. The constructor sets all six
 * fields. Since data is public and getData returns the field itself, changes made through either
 * one are seen by every holder of the record.
 */
package mobile.ble.weather.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BiHourlyRecord{
    @SerializedName("day")
    private long day;

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public int getTmax() {
        return Tmax;
    }

    public void setTmax(int tmax) {
        Tmax = tmax;
    }

    public int getTmin() {
        return Tmin;
    }

    public void setTmin(int tmin) {
        Tmin = tmin;
    }

    public int getRHmax() {
        return RHmax;
    }

    public void setRHmax(int RHmax) {
        this.RHmax = RHmax;
    }

    public int getRHmin() {
        return RHmin;
    }

    public void setRHmin(int RHmin) {
        this.RHmin = RHmin;
    }

    /**
     * Public as well as wrapped by getData and setData, so code can replace it without the setter.
     */
    @SerializedName("data")
    public ArrayList<String> data;

    @SerializedName("Tmax")
    private int Tmax;
    @SerializedName("Tmin")
    private int Tmin;
    @SerializedName("RHmax")
    private int RHmax;
    @SerializedName("RHmin")
    private int RHmin;

    public BiHourlyRecord(long day, ArrayList<String> data, int Tmax, int Tmin, int RHmax, int RHmin) {
        this.day = day;
        this.data = data;
        this.Tmax = Tmax;
        this.Tmin = Tmin;
        this.RHmax = RHmax;
        this.RHmin = RHmin;
    }
}
