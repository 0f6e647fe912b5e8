package mobile.ble.weather.api;

/**
 * Response type of the resources that never call the service; it carries nothing.
 */
public class BaseResponse<T> {
}
