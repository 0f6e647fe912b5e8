/*
 * Actions and state queries that ClockFragment exposes to its data-bound layout.
 */
package mobile.ble.weather.ui.clock;

public interface ClockHandler {
    void start();
    void pause();
    void resume();
    void cancel();
    boolean isStart();
    boolean isPause();
    boolean isResume();
}
