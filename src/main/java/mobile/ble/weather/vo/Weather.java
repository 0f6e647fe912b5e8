package mobile.ble.weather.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the weather of one place: the current observation and its forecasts. Stored
 * inside Data as JSON.
 */
public class Weather {

    @SerializedName("woeid")
    @Expose
    private Long woeid;
    @SerializedName("observation")
    @Expose
    private Observation observation;
    @SerializedName("forecasts")
    @Expose
    private Forecasts forecasts;

    /**
     * Boxed: null when the JSON has no woeid.
     */
    public Long getWoeid() {
        return woeid;
    }

    public Observation getObservation() {
        return observation;
    }

    public Forecasts getForecasts() {
        return forecasts;
    }
}
