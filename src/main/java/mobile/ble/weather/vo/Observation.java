/*
 * Gson target for one weather observation: condition, temperatures, local and observation times,
 * humidity, precipitation chance, UV, visibility, wind and pressure, with nested objects decoded
 * into their own classes. Every field is boxed or an object, so it stays null when the JSON lacks
 * its key, and callers must check before unboxing. getDrawableCondition links this data to the UI
 * by passing conditionCode to EnumWeatherCondition, which returns a drawable resource id.
 */
package mobile.ble.weather.vo;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobile.ble.weather.vo.enums.EnumWeatherCondition;

public class Observation {

    /**
     * Numeric condition that getDrawableCondition maps to an icon; codes 0 to 47 and 3200 have
     * entries, and any other code gets the not-available icon.
     */
    @SerializedName("conditionCode")
    @Expose
    private Integer conditionCode;
    @SerializedName("conditionDescription")
    @Expose
    private String conditionDescription;
    /**
     * Stays null, not empty, when the key is absent, so iterate only after a null check.
     */
    @SerializedName("dayPartTexts")
    @Expose
    private List<DayPartText> dayPartTexts = null;
    @SerializedName("temperature")
    @Expose
    private Temperature temperature;
    @SerializedName("observationTime")
    @Expose
    private ObservationTime observationTime;
    /**
     * Decoded into LocalTime, whose getters return display strings rather than numbers.
     */
    @SerializedName("localTime")
    @Expose
    private LocalTime localTime;
    @SerializedName("humidity")
    @Expose
    private Integer humidity;
    @SerializedName("precipitationProbability")
    @Expose
    private Integer precipitationProbability;
    @SerializedName("uvDescription")
    @Expose
    private String uvDescription;
    @SerializedName("uvIndex")
    @Expose
    private Integer uvIndex;
    @SerializedName("visibility")
    @Expose
    private Double visibility;
    /**
     * The numeric direction and its text code arrive as separate keys, and neither is derived from
     * the other here.
     */
    @SerializedName("windDirection")
    @Expose
    private Integer windDirection;
    @SerializedName("windDirectionCode")
    @Expose
    private String windDirectionCode;
    @SerializedName("windSpeed")
    @Expose
    private Integer windSpeed;
    /**
     * A Double, like visibility, so fractional values from the JSON are kept.
     */
    @SerializedName("barometricPressure")
    @Expose
    private Double barometricPressure;

    public Double getBarometricPressure() {
        return barometricPressure;
    }

    public void setBarometricPressure(Double barometricPressure) {
        this.barometricPressure = barometricPressure;
    }

    public Integer getConditionCode() {
        return conditionCode;
    }

    public void setConditionCode(Integer conditionCode) {
        this.conditionCode = conditionCode;
    }

    public String getConditionDescription() {
        return conditionDescription;
    }

    public void setConditionDescription(String conditionDescription) {
        this.conditionDescription = conditionDescription;
    }

    public List<DayPartText> getDayPartTexts() {
        return dayPartTexts;
    }

    public void setDayPartTexts(List<DayPartText> dayPartTexts) {
        this.dayPartTexts = dayPartTexts;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    public ObservationTime getObservationTime() {
        return observationTime;
    }

    public void setObservationTime(ObservationTime observationTime) {
        this.observationTime = observationTime;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public Integer getPrecipitationProbability() {
        return precipitationProbability;
    }

    public void setPrecipitationProbability(Integer precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public void setUvDescription(String uvDescription) {
        this.uvDescription = uvDescription;
    }

    public Integer getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(Integer uvIndex) {
        this.uvIndex = uvIndex;
    }

    public Double getVisibility() {
        return visibility;
    }

    public void setVisibility(Double visibility) {
        this.visibility = visibility;
    }

    public Integer getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(Integer windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindDirectionCode() {
        return windDirectionCode;
    }

    public void setWindDirectionCode(String windDirectionCode) {
        this.windDirectionCode = windDirectionCode;
    }

    public Integer getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }

    public LocalTime getLocalTime() {
        return localTime;
    }

    public void setLocalTime(LocalTime localTime) {
        this.localTime = localTime;
    }

    /**
     * Unboxes conditionCode to int for the lookup, so it must be non-null; for example, code 26
     * gives the cloudy drawable and an unlisted code gives ds_na.
     */
    @DrawableRes
    public int getDrawableCondition() {
        return EnumWeatherCondition.getValueByCode(conditionCode);
    }
}
