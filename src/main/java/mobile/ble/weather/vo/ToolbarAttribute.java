/*
 * Immutable title and home flag for a toolbar; the Boolean may be null, and isHome returns it as
 * is.
 */
package mobile.ble.weather.vo;

public class ToolbarAttribute {

    public final String title;
    public final Boolean isHome;

    public ToolbarAttribute(String title, Boolean isHome) {
        this.title = title;
        this.isHome = isHome;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isHome() {
        return isHome;
    }
}
