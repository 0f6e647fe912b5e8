/*
 * Fills one weather_by_time_item view from an Hourly value: the hour label, a condition drawable
 * and a formatted current temperature. setHourly stores the value and sets bit 0x1, while
 * invalidateAll sets 0x2. Each then schedules executeBindings, which recomputes all three outputs
 * from the stored Hourly whenever either bit is set. The strings come from the hour_format and
 * temp_format resources. The drawable comes from the resource id the Hourly supplies, read through
 * the root view's Context.
 */
package mobile.ble.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;
import mobile.ble.weather.vo.Hourly;
import mobile.ble.weather.vo.LocalTime;
import mobile.ble.weather.vo.Temperature;

/**
 * Binds one Hourly into a weather_by_time_item column: the hour, the condition icon and the
 * current temperature. Dirty bit 0x1 tracks hourly and 0x2 marks a full invalidation.
 */
public class WeatherByTimeItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id. Slots 1 to 3 are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Hourly mHourly;
    /**
     * Starts as all ones, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public WeatherByTimeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: root 0, hour text 1, condition icon 2 and temperature text 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false.
        if (BR.hourly == variableId) {
            // A wrong type throws ClassCastException from the cast. Null is accepted and clears
            // the item on the next pass.
            setHourly((Hourly) variable);
        } else
            return false;
        return true;
    }

    public void setHourly(@Nullable Hourly hourly) {
        this.mHourly = hourly;
        synchronized (this) {
            // The OR keeps a pending full bit, so a setHourly right after invalidateAll still
            // leads to one complete rebind.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hourly);
        // Schedules the pass. Several setHourly calls before it runs end in one rebind that uses
        // the last value.
        super.requestRebind();
    }

    @Nullable
    public Hourly getHourly() {
        return mHourly;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once, so all three outputs come from the same Hourly.
        Hourly hourlyVo = mHourly;
        Drawable drawableHourly = null;
        Temperature temperatureVo = null;
        LocalTime localTime = null;
        String nowTemperature = null;
        String hour = null;

        // 0x3 is true when hourly changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With no Hourly, the drawable, temperature and time stay null, so the icon is cleared
            // and the hour text is emptied.
            if (hourlyVo != null) {
                // read ContextCompat.getDrawable(getRoot().getContext(), hourly.drawableCondition)
                drawableHourly = ContextCompat.getDrawable(getRoot().getContext(), hourlyVo.getDrawableCondition());
                // read hourly.temperature
                temperatureVo = hourlyVo.getTemperature();
                // read hourly.localTime
                localTime = hourlyVo.getLocalTime();
            }
            // This stays null when the Hourly or its temperature is missing. getNowC takes the
            // root view's Context.
            if (temperatureVo != null) {
                // read hourly.temperature.nowC
                nowTemperature = temperatureVo.getNowC(getRoot().getContext());
            }
            // For example, a localTime with hour 14 is passed as the single argument to the
            // hour_format string.
            if (localTime != null) {
                // read String.format(@string/hour_format, hourly.localTime.hour)
                hour = String.format(this.mboundView1.getResources().getString(R.string.hour_format), localTime.getHour());
            }
            // Runs whether or not a temperature was found, so the temperature text always goes
            // through temp_format with nowTemperature as its single argument.
            nowTemperature = String.format(this.mboundView3.getResources().getString(R.string.temp_format), nowTemperature);
        }

        // This uses the same mask as above. setHourly gives 0x1, and 0x1 & 0x3 = 0x1.
        // invalidateAll gives 0x2, and 0x2 & 0x3 = 0x2. Either way all three views are set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, hour);
            // A null drawable clears the icon.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, drawableHourly);
            TextViewBindingAdapter.setText(this.mboundView3, nowTemperature);
        }
    }

    @NonNull
    public static WeatherByTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeatherByTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WeatherByTimeItemBinding>inflate(inflater, R.layout.weather_by_time_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WeatherByTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeatherByTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the tag.
        return bind(inflater.inflate(R.layout.weather_by_time_item, null, false), bindingComponent);
    }

    @NonNull
    public static WeatherByTimeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeatherByTimeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from weather_by_time_item passes. Any other view throws a
        // RuntimeException naming the tag found.
        if (!"layout/weather_by_time_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeatherByTimeItemBinding(bindingComponent, view);
    }
}
