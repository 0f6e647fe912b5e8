/*
 * Gson target for the local day, hour, weekday and timestamp of a weather observation, with
 * getters that return the numbers as display strings.
 */
package mobile.ble.weather.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobile.ble.weather.util.CommonUtils;

public class LocalTime {

    @SerializedName("day")
    @Expose
    private Integer day;
    @SerializedName("hour")
    @Expose
    private Integer hour;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("weekday")
    @Expose
    private Integer weekday;

    /**
     * String.valueOf on a missing Integer yields the text "null", not an empty string; getHour
     * behaves the same way.
     */
    public String getDay() {
        return String.valueOf(day);
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getHour() {
        return String.valueOf(hour);
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    /**
     * The weekday number is turned into text by CommonUtils.getDay.
     */
    public String getWeekDay() {
        return CommonUtils.getDay(weekday);
    }

    public void setWeekday(Integer weekday) {
        this.weekday = weekday;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
