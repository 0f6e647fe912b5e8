/*
 * Gson model for one daily forecast entry, with each field bound by SerializedName and marked
 * Expose. Nested values arrive as Temperature, ObservationTime, LocalTime and a list of
 * DayPartText. The numeric fields are boxed Integers, so a key missing from the JSON leaves null
 * rather than 0, and code that unboxes them must allow for that. getDrawableCondition turns
 * conditionCode into a drawable resource id through EnumWeatherCondition.
 */
package mobile.ble.weather.vo;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobile.ble.weather.vo.enums.EnumWeatherCondition;

public class Daily {

    /**
     * The only input to getDrawableCondition. conditionDescription is carried separately and is
     * not checked against it.
     */
    @SerializedName("conditionCode")
    @Expose
    private Integer conditionCode;
    @SerializedName("conditionDescription")
    @Expose
    private String conditionDescription;
    /**
     * Nested object that stays null when the key is absent, so callers must check before reading
     * through it.
     */
    @SerializedName("temperature")
    @Expose
    private Temperature temperature;
    @SerializedName("observationTime")
    @Expose
    private ObservationTime observationTime;
    /**
     * Null when absent from the JSON, which is distinct from a humidity of 0.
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
    @SerializedName("localTime")
    @Expose
    private LocalTime localTime;
    /**
     * Starts null and stays null unless the JSON has dayPartTexts or setDayPartTexts is called, so
     * readers cannot assume an empty list.
     */
    @SerializedName("dayPartTexts")
    @Expose
    private List<DayPartText> dayPartTexts = null;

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
    public List<DayPartText> getDayPartTexts() {
        return dayPartTexts;
    }

    /**
     * @param dayPartTexts The dayPartTexts
     */
    public void setDayPartTexts(List<DayPartText> dayPartTexts) {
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
        // conditionCode is passed as stored, so a record whose JSON lacked it hands null to
        // getValueByCode.
        return EnumWeatherCondition.getValueByCode(conditionCode);
    }
}
