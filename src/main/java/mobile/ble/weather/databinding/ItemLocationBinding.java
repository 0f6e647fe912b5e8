/*
 * Binds one location list item by showing the Location's qualified name in a single text view
 * inside a LinearLayout. setLocation stores the value and marks bit 0x1, and invalidateAll marks
 * 0x2. executeBindings takes and clears those bits under the lock before writing the text. The
 * static inflate and bind methods build an instance from the item_location layout, and bind
 * rejects any view without that layout's root tag.
 */
package mobile.ble.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;
import mobile.ble.weather.vo.Location;

public class ItemLocationBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mLocationLayout;
    @NonNull
    public final TextView tvTimeAlarm;
    // variables
    @Nullable
    private Location mLocation;
    // Dirty flag value
    private long mDirtyFlags = -1L;

    public ItemLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two tagged views: index 0 is the root LinearLayout and index 1 is the text view that
        // shows the name. Both tags are cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mLocationLayout = (LinearLayout) bindings[0];
        this.mLocationLayout.setTag(null);
        this.tvTimeAlarm = (TextView) bindings[1];
        this.tvTimeAlarm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone is enough to pass the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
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

    /**
     * Any id other than BR.location returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.location == variableId) {
            setLocation((Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 and schedules executeBindings; passing null clears the text on that pass.
     */
    public void setLocation(@Nullable Location Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    @Nullable
    public Location getLocation() {
        return mLocation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a Location object only show after
        // setLocation or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setLocation call made during this pass
        // gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValue = null;
        mobile.ble.weather.vo.Location locationVo = mLocation;

        // 0x3 matches either bit. For example, right after construction the flags are 0x2, so the
        // text is written even if setLocation was never called, which leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (locationVo != null) {
                    // read location.getQualifiedName()
                    stringValue = locationVo.getQualifiedName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTimeAlarm, (stringValue));

        }
    }
    @NonNull
    public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which adds the view to root only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ItemLocationBinding>inflate(inflater, R.layout.item_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result is detached and is then checked and wrapped by
        // bind.
        return bind(inflater.inflate(R.layout.item_location, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not inflated from the root of item_location are rejected with a RuntimeException.
        if (!"layout/item_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocationBinding(bindingComponent, view);
    }
}
