/*
 * Provides the visibleGone data binding attribute, which shows a view when true and sets it to
 * GONE, removing it from layout, when false.
 */
package mobile.ble.weather.binding;

import android.databinding.BindingAdapter;
import android.view.View;

public class BindingAdapters {
    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
