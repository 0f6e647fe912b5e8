package mobile.ble.weather.vo;

/**
 * Gson model for one element of "dayPartTexts". No field of it is read, so Gson skips its keys.
 */
public class DayPartText {
}
