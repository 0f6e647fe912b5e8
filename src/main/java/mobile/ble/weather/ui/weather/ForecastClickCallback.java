/*
 * Callback through which a click on a forecast hands over that Forecast.
 */
package mobile.ble.weather.ui.weather;

import mobile.ble.weather.vo.Forecast;

public interface ForecastClickCallback
{
  public void onClickForecast(Forecast forecast);
}
