package mobile.ble.weather.vo;

/**
 * The forecast handed to ForecastClickCallback. It carries no data of its own.
 */
public class Forecast {
}
