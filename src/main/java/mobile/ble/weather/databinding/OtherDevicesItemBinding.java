/*
 * Binds one list row to an LeDevice by writing the device's name into a single TextView. setDevice
 * stores the device, sets dirty bit 1 and schedules a rebind. executeBindings takes and clears the
 * bits under synchronized(this) and writes the name when bit 1 or the full-refresh bit 4 is set.
 * setCallback only stores its value, with a matching getter. The static inflate and bind overloads
 * follow the usual pattern, and bind checks the root's layout tag.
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
import mobile.ble.weather.ui.time.devices.DeviceClickCallback;
import mobile.ble.weather.vo.LeDevice;

public class OtherDevicesItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvOtherDeviceName;
    @Nullable
    private LeDevice mDevice;
    @Nullable
    private DeviceClickCallback mCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public OtherDevicesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root LinearLayout and index 1 is the name TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOtherDeviceName = (TextView) bindings[1];
        this.tvOtherDeviceName.setTag(null);
        setRootTag(root);
        // Makes the first binding pass write the name, even if no device has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit, and it is covered by the 0x5 mask in executeBindings.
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
        // Returns false for any other variable id, so a caller can tell that this layout does not
        // use it.
        if (BR.device == variableId) {
            setDevice((LeDevice) variable);
        } else if (BR.callback == variableId) {
            setCallback((DeviceClickCallback) variable);
        } else
            return false;
        return true;
    }

    public void setDevice(@Nullable LeDevice device) {
        this.mDevice = device;
        synchronized (this) {
            // Bit 1 marks the device change, and requestRebind schedules the pass that reads it.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Nullable
    public LeDevice getDevice() {
        return mDevice;
    }

    public void setCallback(@Nullable DeviceClickCallback callback) {
        this.mCallback = callback;
    }

    @Nullable
    public DeviceClickCallback getCallback() {
        return mCallback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the superclass receives a
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String stringValue = null;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setDevice that arrives during
            // the pass starts a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LeDevice device = mDevice;
        // After setDevice the flags are 1, and 1 & 5 = 1; after invalidateAll they are 4, and 4 &
        // 5 = 4. Either value rebinds the name.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null device stringValue stays null, and that null is what is passed to
            // setText.
            if (device != null) {
                // read device.name
                stringValue = device.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvOtherDeviceName, stringValue);
        }
    }

    @NonNull
    public static OtherDevicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtherDevicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<OtherDevicesItemBinding>inflate(inflater, R.layout.other_devices_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OtherDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtherDevicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent and then binds it through the tag check.
        return bind(inflater.inflate(R.layout.other_devices_item, null, false), bindingComponent);
    }

    @NonNull
    public static OtherDevicesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtherDevicesItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as the other_devices_item layout is accepted; any other view makes
        // this throw a RuntimeException that names the tag it found.
        if (!"layout/other_devices_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OtherDevicesItemBinding(bindingComponent, view);
    }
}
