/*
 * Callback that receives the edited text when the input dialog's button is pressed.
 */
package mobile.ble.weather.util;

public interface OnClickInputListener {
    void onInputOK(String input);
}
