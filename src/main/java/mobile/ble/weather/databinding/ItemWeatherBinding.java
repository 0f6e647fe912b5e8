/*
 * Binds one forecast row layout to a Daily value object. The constructor maps the inflated view
 * tree into five view fields and marks everything dirty. setDaily stores the object, raises a
 * dirty bit and schedules a rebind, and executeBindings then reads the object into the icon and
 * the three text views. Dirty bits live in mDirtyFlags and are only read or written under
 * synchronized(this). The static inflate and bind overloads create instances; the ones taking only
 * a View or LayoutInflater finish in the tag-checking bind(View, DataBindingComponent).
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;
import mobile.ble.weather.ui.weather.ForecastClickCallback;
import mobile.ble.weather.vo.Daily;
import mobile.ble.weather.vo.ObservationTime;
import mobile.ble.weather.vo.Temperature;

public class ItemWeatherBinding extends ViewDataBinding {
    /**
     * Both statics are null because the layout has no included layouts and no extra id-only views;
     * mapBindings receives them as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivWeatherStatus;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView tvHighTemp;
    @NonNull
    public final TextView tvLowTemp;
    @Nullable
    private ForecastClickCallback mForecastCallback;
    @Nullable
    private Daily mDaily;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 4,
     * which still falls inside the 0x6 mask that executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public ItemWeatherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree and fills five slots by binding tag: 0 is the root, 1 the
        // weekday text, 2 the icon, 3 the high and 4 the low temperature.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivWeatherStatus = (ImageView) bindings[2];
        // Each view's binding tag is cleared once it has been looked up, so the tags do not stay
        // on the views.
        this.ivWeatherStatus.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvHighTemp = (TextView) bindings[3];
        this.tvHighTemp.setTag(null);
        this.tvLowTemp = (TextView) bindings[4];
        this.tvLowTemp.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view, even before setDaily
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 stands for a full refresh; the 0x6 mask in executeBindings covers both this
            // bit and setDaily's bit 2.
            this.mDirtyFlags = 4L;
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
        // Unknown ids return false, so a caller can tell that this layout has no such variable.
        if (BR.forecastCallback == variableId) {
            setForecastCallback((ForecastClickCallback) variable);
        } else if (BR.daily == variableId) {
            setDaily((Daily) variable);
        } else
            return false;
        return true;
    }

    public void setForecastCallback(@Nullable ForecastClickCallback forecastCallback) {
        this.mForecastCallback = forecastCallback;
    }

    @Nullable
    public ForecastClickCallback getForecastCallback() {
        return mForecastCallback;
    }

    public void setDaily(@Nullable Daily daily) {
        this.mDaily = daily;
        synchronized (this) {
            // Bit 2 records the daily change; requestRebind only schedules executeBindings instead
            // of running it here.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.daily);
        super.requestRebind();
    }

    @Nullable
    public Daily getDaily() {
        return mDaily;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the constructor passes 0 as the local field
        // count to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int drawableConditionDaily = 0;
        String highTemperature = null;
        ObservationTime observationTime = null;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setDaily that arrives during this
            // pass sets its bit again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Daily dailyVo = mDaily;
        Drawable drawableDaily = null;
        String lowTemperature = null;
        Temperature temperatureVO = null;
        String weekDay = null;

        // After setDaily alone the flags are 2, and 2 & 6 = 2; after invalidateAll they are 4, and
        // 4 & 6 = 4. Both values read the data.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null daily leaves the temperature and observation time null, so every text below
            // is computed from null inputs.
            if (dailyVo != null) {
                drawableConditionDaily = dailyVo.getDrawableCondition();
                // read daily.temperature
                temperatureVO = dailyVo.getTemperature();
                // read daily.observationTime
                observationTime = dailyVo.getObservationTime();
            }
            // read ContextCompat.getDrawable(getRoot().getContext(), daily.drawableCondition)
            drawableDaily = ContextCompat.getDrawable(getRoot().getContext(), drawableConditionDaily);
            if (temperatureVO != null) {
                // read daily.temperature.lowC
                lowTemperature = temperatureVO.getLowC(getRoot().getContext());
                // read daily.temperature.highC
                highTemperature = temperatureVO.getHighC(getRoot().getContext());
            }
            if (observationTime != null) {
                // read daily.observationTime.weekDay
                weekDay = observationTime.getWeekDay();
            }
            // Both temperatures go through the temp_format string resource even when they are
            // still null.
            lowTemperature = String.format(this.tvLowTemp.getResources().getString(R.string.temp_format), lowTemperature);
            highTemperature = String.format(this.tvHighTemp.getResources().getString(R.string.temp_format), highTemperature);
        }

        // The view writes use the same mask as the reads, so views change only when the data was
        // read.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivWeatherStatus, drawableDaily);
            TextViewBindingAdapter.setText(this.mboundView1, weekDay);
            TextViewBindingAdapter.setText(this.tvHighTemp, highTemperature);
            TextViewBindingAdapter.setText(this.tvLowTemp, lowTemperature);
        }
    }

    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemWeatherBinding>inflate(inflater, R.layout.item_weather, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and without attaching it, then binds the new root
        // through the tag check.
        return bind(inflater.inflate(R.layout.item_weather, null, false), bindingComponent);
    }

    @NonNull
    public static ItemWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWeatherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the item_weather layout tag is accepted; any other view makes this
        // throw a RuntimeException that includes the tag it found.
        if (!"layout/item_weather_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWeatherBinding(bindingComponent, view);
    }
}
