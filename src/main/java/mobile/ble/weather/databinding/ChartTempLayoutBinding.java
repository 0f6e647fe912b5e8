/*
 * Exposes the views of the chart_temp_layout layout as fields: two graphs with their titles, menu
 * labels, device spinners and series spinners, plus a colour label and its text. The layout
 * declares no variables, so binding passes never change any view, and callers must configure these
 * fields directly. Instances come from the inflate and bind factories, which check the root tag
 * before the constructor maps the views.
 */
package mobile.ble.weather.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobile.ble.weather.R;

public class ChartTempLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every child view is found by id in slots 1 to 12, and slot 0 is the root, which needs no
        // entry here.
        sViewsWithIds.put(R.id.graph_temp, 1);
        sViewsWithIds.put(R.id.title_temp, 2);
        sViewsWithIds.put(R.id.iv_menu_select_device, 3);
        sViewsWithIds.put(R.id.spinner_select_device, 4);
        sViewsWithIds.put(R.id.spinner_series_temp, 5);
        sViewsWithIds.put(R.id.view_color_label_temp, 6);
        sViewsWithIds.put(R.id.text_label_temp, 7);
        sViewsWithIds.put(R.id.graph_humidity, 8);
        sViewsWithIds.put(R.id.title_humidity, 9);
        sViewsWithIds.put(R.id.iv_menu_select_device_humidity, 10);
        sViewsWithIds.put(R.id.spinner_select_device_humidity, 11);
        sViewsWithIds.put(R.id.spinner_series_humidity, 12);
    }
    // views
    @NonNull
    public final com.jjoe64.graphview.GraphView graphHumidity;
    @NonNull
    public final com.jjoe64.graphview.GraphView graphTemp;
    @NonNull
    public final android.widget.TextView ivMenuSelectDevice;
    @NonNull
    public final android.widget.TextView ivMenuSelectDeviceHumidity;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Spinner spinnerSelectDevice;
    @NonNull
    public final android.widget.Spinner spinnerSelectDeviceHumidity;
    @NonNull
    public final mobile.ble.weather.ui.customview.CustomSpinnerView spinnerSeriesHumidity;
    @NonNull
    public final mobile.ble.weather.ui.customview.CustomSpinnerView spinnerSeriesTemp;
    @NonNull
    public final android.widget.TextView textLabelTemp;
    @NonNull
    public final android.widget.TextView titleHumidity;
    @NonNull
    public final android.widget.TextView titleTemp;
    @NonNull
    public final View viewColorLabelTemp;

    public ChartTempLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 13 covers slots 0 to 12; each field below is cast from its slot, so the slot
        // numbers must match the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.graphHumidity = (com.jjoe64.graphview.GraphView) bindings[8];
        this.graphTemp = (com.jjoe64.graphview.GraphView) bindings[1];
        this.ivMenuSelectDevice = (android.widget.TextView) bindings[3];
        this.ivMenuSelectDeviceHumidity = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root had a binding tag to clear; the child views were found by id and keep
        // their own tags.
        this.mboundView0.setTag(null);
        this.spinnerSelectDevice = (android.widget.Spinner) bindings[4];
        this.spinnerSelectDeviceHumidity = (android.widget.Spinner) bindings[11];
        this.spinnerSeriesHumidity = (mobile.ble.weather.ui.customview.CustomSpinnerView) bindings[12];
        this.spinnerSeriesTemp = (mobile.ble.weather.ui.customview.CustomSpinnerView) bindings[5];
        this.textLabelTemp = (android.widget.TextView) bindings[7];
        this.titleHumidity = (android.widget.TextView) bindings[9];
        this.titleTemp = (android.widget.TextView) bindings[2];
        this.viewColorLabelTemp = (android.view.View) bindings[6];
        setRootTag(root);
        // Sets 0x1, so hasPendingBindings returns true until the next executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this class uses, and executeBindings checks
                // no mask against it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super call registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock so hasPendingBindings reports false after
        // the pass; nothing else happens because no view depends on a variable.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ChartTempLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChartTempLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding object for its root.
        return android.databinding.DataBindingUtil.<ChartTempLayoutBinding>inflate(inflater, R.layout.chart_temp_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChartTempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChartTempLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.chart_temp_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ChartTempLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChartTempLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, and the exception message shows the tag
        // that was found.
        if (!"layout/chart_temp_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChartTempLayoutBinding(bindingComponent, view);
    }
}
