package mobile.ble.weather.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the daily and hourly forecasts of one place. A list stays null when its key is
 * absent.
 */
public class Forecasts {

    @SerializedName("daily")
    @Expose
    private List<Daily> daily = null;
    @SerializedName("hourly")
    @Expose
    private List<Hourly> hourly = null;

    public List<Daily> getDaily() {
        return daily;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }
}
