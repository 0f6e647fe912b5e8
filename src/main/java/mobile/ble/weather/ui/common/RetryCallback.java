/*
 * A single no-argument action that implementers run on retry.
 */
package mobile.ble.weather.ui.common;

public interface RetryCallback {
    void retry();
}
