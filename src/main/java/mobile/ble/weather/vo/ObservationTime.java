package mobile.ble.weather.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobile.ble.weather.util.CommonUtils;

/**
 * Gson model for the time of an observation or forecast.
 */
public class ObservationTime {

    /**
     * 0 is Sunday.
     */
    @SerializedName("weekday")
    @Expose
    private Integer weekday;

    public String getWeekDay() {
        return CommonUtils.getDay(weekday);
    }
}
