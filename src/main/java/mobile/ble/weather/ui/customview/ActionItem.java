package mobile.ble.weather.ui.customview;

import android.support.annotation.ColorRes;

/**
 * One entry of a QuickAction list: an id, the title shown and the color resource of its mark.
 */
public class ActionItem {
    private int id;
    private String title;
    @ColorRes
    private int color;

    public ActionItem(int id, String title, @ColorRes int color) {
        this.id = id;
        this.title = title;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @ColorRes
    public int getColor() {
        return color;
    }
}
