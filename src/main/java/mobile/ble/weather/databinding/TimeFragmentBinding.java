/*
 * Shows one LeDevice on the time screen and passes a DeviceHandler down to the included settings
 * binding. setLeDevice and setDeviceHandler store their values and set separate dirty bits.
 * executeBindings then updates the five TextViews only when the device bit or the full bit is set,
 * hands the handler to settingLayout only when the handler bit or the full bit is set, and finally
 * runs the child's pending bindings. invalidateAll and hasPendingBindings cover the child as well,
 * so the pair is rebuilt and reported as one. Values inside a LeDevice are read once per rebind,
 * so showing new ones takes another setLeDevice call.
 */
package mobile.ble.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;
import mobile.ble.weather.ui.time.DeviceHandler;
import mobile.ble.weather.vo.LeDevice;

/**
 * Binds the time_fragment layout: the device's name, connection state, temperature, humidity and
 * alarm time, and an included setting_layout to which it forwards the device handler.
 */
public class TimeFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The settings are included under the root (slot 0) and take slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"setting_layout"},
            new int[] {6},
            new int[] {R.layout.setting_layout});
        // No view is looked up by id. Slots 1 to 5 are the bound TextViews, found by their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    public final SettingLayoutBinding settingLayout;
    // variables
    @Nullable
    private DeviceHandler mDeviceHandler;
    @Nullable
    private LeDevice mLeDevice;

    public TimeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: id 0, the included settingLayout.
        super(bindingComponent, root, 1);
        // There are seven slots: root 0, name 1, connection state 2, temperature 3, humidity 4,
        // alarm time 5, and the included settings binding 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // For an include, mapBindings stores the child's binding object in its slot rather than a
        // View, hence this cast.
        this.settingLayout = (SettingLayoutBinding) bindings[6];
        setContainedBinding(this.settingLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x8 and also invalidates the child, so the next pass
                // rebuilds every view of both.
                mDirtyFlags = 0x8L;
        }
        settingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included settings counts as pending here, so a caller checking this
        // binding sees the pair as one.
        if (settingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false.
            if (BR.deviceHandler == variableId) {
                setDeviceHandler((DeviceHandler) variable);
            }
            else if (BR.leDevice == variableId) {
                // The cast works as it does for the handler. A wrong type throws
                // ClassCastException, and null clears the device on the next pass.
                setLeDevice((LeDevice) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDeviceHandler(@Nullable DeviceHandler DeviceHandler) {
        this.mDeviceHandler = DeviceHandler;
        synchronized(this) {
            // Bit 0x2 matches mask 0xa in executeBindings, so only the settings child is updated
            // and the texts are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.deviceHandler);
        super.requestRebind();
    }
    @Nullable
    public DeviceHandler getDeviceHandler() {
        return mDeviceHandler;
    }
    public void setLeDevice(@Nullable LeDevice LeDevice) {
        this.mLeDevice = LeDevice;
        synchronized(this) {
            // Bit 0x4 matches mask 0xc, so the five texts are reread and the handler is not pushed
            // again. Passing the same object again still forces a reread.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.leDevice);
        super.requestRebind();
    }
    @Nullable
    public LeDevice getLeDevice() {
        return mLeDevice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included settings binding. Because the constructor declares
                // one observed field, a change inside a LeDevice never arrives here.
                return onChangeSettingLayout((SettingLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingLayout(SettingLayoutBinding SettingLayout, int fieldId) {
        // Only an all-properties change sets bit 0x1. No mask in executeBindings includes 0x1, so
        // its effect is a pending rebind that ends in executeBindingsOn for the child.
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
        // Both variables are read once here, so every text in this pass comes from the same
        // LeDevice.
        DeviceHandler deviceHandler = mDeviceHandler;
        LeDevice leDevice = mLeDevice;
        java.lang.String leDeviceName = null;
        java.lang.String leDeviceConnectionState = null;
        java.lang.String leDeviceGetThermoGetRootContext = null;
        java.lang.String leDeviceHygro = null;
        java.lang.String leDeviceGetAlarmTimeGetRootContext = null;

        // 0xc is a new device or a full rebind. With no device every text is cleared.
        if ((dirtyFlags & 0xcL) != 0) {

                // When a device is set, name, connection state and humidity are read as stored.
                // Temperature and alarm time are built by calls that take the root view's Context.
                if (leDevice != null) {
                    // read leDevice.name
                    leDeviceName = leDevice.getName();
                    // read leDevice.connectionState
                    leDeviceConnectionState = leDevice.getConnectionState();
                    // read leDevice.getThermo(getRoot().getContext())
                    leDeviceGetThermoGetRootContext = leDevice.getThermo(getRoot().getContext());
                    // read leDevice.hygro
                    leDeviceHygro = leDevice.getHygro();
                    // read leDevice.getAlarmTime(getRoot().getContext())
                    leDeviceGetAlarmTimeGetRootContext = leDevice.getAlarmTime(getRoot().getContext());
                }
        }
        // This uses the same mask as above, so values and views change together. For example,
        // setLeDevice leaves 0x4, and 0x4 & 0xc = 0x4, so all five texts are set. setDeviceHandler
        // leaves 0x2, and 0x2 & 0xc = 0, so the texts stay as they were.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, leDeviceName);
            TextViewBindingAdapter.setText(this.mboundView2, leDeviceConnectionState);
            TextViewBindingAdapter.setText(this.mboundView3, leDeviceGetThermoGetRootContext);
            TextViewBindingAdapter.setText(this.mboundView4, leDeviceHygro);
            TextViewBindingAdapter.setText(this.mboundView5, leDeviceGetAlarmTimeGetRootContext);
        }
        // 0xa is a new handler or a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {

            // The handler reaches the child before the child's pending bindings run below. On the
            // first pass the flags are 0x8, and 0x8 & 0xa = 0x8, so the initial handler is passed
            // down, null if none was set.
            this.settingLayout.setDeviceHandler(deviceHandler);
        }
        // Runs the child's pending bindings at the end of this pass, so its listeners are attached
        // in the same pass that sets the texts here.
        executeBindingsOn(settingLayout);
    }

    @NonNull
    public static TimeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TimeFragmentBinding>inflate(inflater, R.layout.time_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the tag.
        return bind(inflater.inflate(R.layout.time_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static TimeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from time_fragment throws a RuntimeException naming the tag found.
        if (!"layout/time_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimeFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingLayout
        flag 1 (0x2L): deviceHandler
        flag 2 (0x4L): leDevice
        flag 3 (0x8L): null
    flag mapping end*/
}
