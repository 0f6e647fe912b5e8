package mobile.ble.weather.ui.weather;

import mobile.ble.weather.vo.Forecast;

/**
 * Receives the forecast that was tapped.
 */
public abstract interface ForecastClickCallback
{
  public abstract void onClickForecast(Forecast forecast);
}
