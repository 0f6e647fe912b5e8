package mobile.ble.weather.util;

/**
 * Receives the choice made in a single-choice dialog of DialogUtils.
 */
public interface ChoiceListener {
    /**
     * index is the 0-based position of the chosen row in the dialog list.
     */
    void onSelected(int index);
}
