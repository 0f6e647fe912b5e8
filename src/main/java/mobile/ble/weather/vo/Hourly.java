/*
 * Gson model for one hourly forecast entry, shaped like Daily but adding windSpeed, windDirection
 * and windDirectionCode. Each field is bound by SerializedName and marked Expose, and the boxed
 * Integers stay null when their key is absent. Unlike in Daily, dayPartTexts is a List<Object>, so
 * Gson fills it with its generic types instead of DayPartText. getDrawableCondition maps
 * conditionCode to a drawable resource id through EnumWeatherCondition, as Daily does.
 */
package mobile.ble.weather.vo;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobile.ble.weather.vo.enums.EnumWeatherCondition;

public class Hourly {

    /**
     * The sole input to getDrawableCondition; conditionDescription is kept separately and never
     * compared with it.
     */
    @SerializedName("conditionCode")
    @Expose
    private Integer conditionCode;
    @SerializedName("conditionDescription")
    @Expose
    private String conditionDescription;
    @SerializedName("temperature")
    @Expose
    private Temperature temperature;
    /**
     * Nested ObservationTime, null when the key is absent.
     */
    @SerializedName("observationTime")
    @Expose
    private ObservationTime observationTime;
    /**
     * Null when the key is absent, which is distinct from a value of 0.
     */
    @SerializedName("humidity")
    @Expose
    private Integer humidity;
    /**
     * Boxed like humidity, so null means no value was sent.
     */
    @SerializedName("precipitationProbability")
    @Expose
    private Integer precipitationProbability;
    /**
     * Boxed, so a missing key is null rather than a speed of 0.
     */
    @SerializedName("windSpeed")
    @Expose
    private Integer windSpeed;
    /**
     * The numeric form here and the string form below come from separate keys, and nothing in this
     * class checks that they agree.
     */
    @SerializedName("windDirection")
    @Expose
    private Integer windDirection;
    @SerializedName("windDirectionCode")
    @Expose
    private String windDirectionCode;
    @SerializedName("localTime")
    @Expose
    private LocalTime localTime;
    /**
     * With List<Object>, Gson turns JSON objects into maps, arrays into lists and numbers into
     * Double values. Callers must therefore cast each element.
     */
    @SerializedName("dayPartTexts")
    @Expose
    private List<Object> dayPartTexts = null;

    /**
     * @return The conditionCode
     */
    public Integer getConditionCode() {
        return conditionCode;
    }

    /**
     * @param conditionCode The conditionCode
     */
    public void setConditionCode(Integer conditionCode) {
        this.conditionCode = conditionCode;
    }

    /**
     * @return The conditionDescription
     */
    public String getConditionDescription() {
        return conditionDescription;
    }

    /**
     * @param conditionDescription The conditionDescription
     */
    public void setConditionDescription(String conditionDescription) {
        this.conditionDescription = conditionDescription;
    }

    /**
     * @return The dayPartTexts
     */
    public List<Object> getDayPartTexts() {
        return dayPartTexts;
    }

    /**
     * @param dayPartTexts The dayPartTexts
     */
    public void setDayPartTexts(List<Object> dayPartTexts) {
        this.dayPartTexts = dayPartTexts;
    }

    /**
     * @return The temperature
     */
    public Temperature getTemperature() {
        return temperature;
    }

    /**
     * @param temperature The temperature
     */
    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    /**
     * @return The observationTime
     */
    public ObservationTime getObservationTime() {
        return observationTime;
    }

    /**
     * @param observationTime The observationTime
     */
    public void setObservationTime(ObservationTime observationTime) {
        this.observationTime = observationTime;
    }

    /**
     * @return The humidity
     */
    public Integer getHumidity() {
        return humidity;
    }

    /**
     * @param humidity The humidity
     */
    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    /**
     * @return The precipitationProbability
     */
    public Integer getPrecipitationProbability() {
        return precipitationProbability;
    }

    /**
     * @param precipitationProbability The precipitationProbability
     */
    public void setPrecipitationProbability(Integer precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }

    /**
     * @return The windDirection
     */
    public Integer getWindDirection() {
        return windDirection;
    }

    /**
     * @param windDirection The windDirection
     */
    public void setWindDirection(Integer windDirection) {
        this.windDirection = windDirection;
    }

    /**
     * @return The windDirectionCode
     */
    public String getWindDirectionCode() {
        return windDirectionCode;
    }

    /**
     * @param windDirectionCode The windDirectionCode
     */
    public void setWindDirectionCode(String windDirectionCode) {
        this.windDirectionCode = windDirectionCode;
    }

    /**
     * @return The windSpeed
     */
    public Integer getWindSpeed() {
        return windSpeed;
    }

    /**
     * @param windSpeed The windSpeed
     */
    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * @return The localTime
     */
    public LocalTime getLocalTime() {
        return localTime;
    }

    /**
     * @param localTime The localTime
     */
    public void setLocalTime(LocalTime localTime) {
        this.localTime = localTime;
    }

    /**
     * @return The drawable of conditionCode
     */
    @DrawableRes
    public int getDrawableCondition() {
        // A null conditionCode, left when the JSON lacked it, is passed to getValueByCode
        // unchanged.
        return EnumWeatherCondition.getValueByCode(conditionCode);
    }

}
