/*
 * Holds one sensor reading, built either by its constructor or by Gson from LeDevice's data JSON,
 * whose keys must equal these field names.
 */
package mobile.ble.weather.vo;

public class Thermometer {
    private String address;
    /**
     * LeDevice.getThermo never reads this field and takes the unit from a preference instead.
     */
    private int temperatureType;
    /**
     * Kept as received; LeDevice divides it by 10 for display, so 235 shows as 23.5 in Celsius.
     */
    private float temperatureValue;
    /**
     * A whole number that LeDevice.getHygro shows with a percent sign, so 45 becomes "45%".
     */
    private int humidity;
    private int alarmState;

    public Thermometer(String address, int temperatureType, float temperatureValue, int humidity, int alarmState) {
        this.address = address;
        this.temperatureType = temperatureType;
        this.temperatureValue = temperatureValue;
        this.humidity = humidity;
        this.alarmState = alarmState;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTemperatureType() {
        return temperatureType;
    }

    public void setTemperatureType(int temperatureType) {
        this.temperatureType = temperatureType;
    }

    public float getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(float temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }
}
