/*
 * Binds the history_fragment layout, which has no variables of its own and includes
 * chart_temp_layout as a child binding in slot 2. The constructor maps nine slots, links the child
 * as a contained binding, then invalidates both. invalidateAll, hasPendingBindings and
 * executeBindings each also act on the child, so the two layouts are refreshed together. When the
 * child reports a change for BR._all, onFieldChange sets bit 0x1. The static inflate and bind
 * methods build the binding after checking the root view's tag.
 */
package mobile.ble.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;

public class HistoryFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all; the include under root index 0 places the chart_temp_layout binding
        // in slot 2, using the tag name given here.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"chart_temp_layout"},
            new int[] {2},
            new int[] {mobile.ble.weather.R.layout.chart_temp_layout});
        // Views found by id take slots 1 and 3 to 8; slot 0 is the root LinearLayout and slot 2 is
        // the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(mobile.ble.weather.R.id.header_history_time, 1);
        sViewsWithIds.put(mobile.ble.weather.R.id.tv_today, 3);
        sViewsWithIds.put(mobile.ble.weather.R.id.current_name, 4);
        sViewsWithIds.put(mobile.ble.weather.R.id.current_temp, 5);
        sViewsWithIds.put(mobile.ble.weather.R.id.current_humidity, 6);
        sViewsWithIds.put(mobile.ble.weather.R.id.ctv_today, 7);
        sViewsWithIds.put(mobile.ble.weather.R.id.ctv_seven_days, 8);
    }
    // views
    @NonNull
    public final android.widget.CheckedTextView ctvSevenDays;
    @NonNull
    public final android.widget.CheckedTextView ctvToday;
    @NonNull
    public final android.widget.TextView currentHumidity;
    @NonNull
    public final android.widget.TextView currentName;
    @NonNull
    public final android.widget.TextView currentTemp;
    @Nullable
    public final android.view.View headerHistoryTime;
    @Nullable
    public final mobile.ble.weather.databinding.ChartTempLayoutBinding historyChartLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvToday;

    public HistoryFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, the child binding, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ctvSevenDays = (android.widget.CheckedTextView) bindings[8];
        this.ctvToday = (android.widget.CheckedTextView) bindings[7];
        this.currentHumidity = (android.widget.TextView) bindings[6];
        this.currentName = (android.widget.TextView) bindings[4];
        this.currentTemp = (android.widget.TextView) bindings[5];
        this.headerHistoryTime = (android.view.View) bindings[1];
        this.historyChartLayout = (mobile.ble.weather.databinding.ChartTempLayoutBinding) bindings[2];
        // Links the child to this binding as its container, so the child's changes are reported
        // here through onFieldChange.
        setContainedBinding(this.historyChartLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvToday = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the first pass refreshes the chart views as well as
        // this layout.
        historyChartLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child counts as pending here, so a caller waiting on this
        // binding also waits for the chart layout.
        if (historyChartLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables; the id and value are ignored and the result is true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the contained chart binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryChartLayout((mobile.ble.weather.databinding.ChartTempLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryChartLayout(mobile.ble.weather.databinding.ChartTempLayoutBinding HistoryChartLayout, int fieldId) {
        // Only BR._all, a change to the child as a whole, marks flag 0x1. Returning true reports
        // that this binding is affected. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, so rebinding this layout also brings
        // the chart layout up to date.
        executeBindingsOn(historyChartLayout);
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the default component when called through the three-argument overload;
        // DataBindingUtil inflates with the given parent and attach flag.
        return DataBindingUtil.<HistoryFragmentBinding>inflate(inflater, R.layout.history_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then builds the binding
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.history_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with a null tag, fails this check and causes
        // a RuntimeException.
        if (!"layout/history_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyChartLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
