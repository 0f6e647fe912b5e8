/*
 * Wires the settings rows to a DeviceHandler. A check change on the 24-hour Switch and a click on
 * the current-language text go through two listener objects to the callback methods here, which
 * call the handler if one is set. setDeviceHandler only stores the handler, and each listener
 * reads that field when it fires, so changing handlers needs no re-attachment. The listeners are
 * attached in executeBindings on the full rebind that the constructor's invalidateAll requests.
 * The date-format and temperature toggles and the version text are only mapped and exposed.
 */
package mobile.ble.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;
import mobile.ble.weather.ui.time.DeviceHandler;

/**
 * Binds the setting_layout rows. The 24-hour switch sends its new state to
 * deviceHandler.change24HFormat (source 1) and a click on the language sends
 * deviceHandler.changeLanguage (source 2). The two toggle switches are found by id and wired by the
 * fragment; on both, position 1 is Celsius or DD/MM.
 */
public class SettingLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views 3 to 5 are found by id. Slots 1 and 2, the Switch and the language text, are found
        // by their binding tags, and only they and the root get setTag(null).
        sViewsWithIds.put(R.id.tb_date_format, 3);
        sViewsWithIds.put(R.id.tb_temperature, 4);
        sViewsWithIds.put(R.id.tv_version, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.Switch sw24hTime;
    @NonNull
    public final com.llollox.androidtoggleswitch.widgets.ToggleSwitch tbDateFormat;
    @NonNull
    public final com.llollox.androidtoggleswitch.widgets.ToggleSwitch tbTemperature;
    @NonNull
    public final android.widget.TextView tvCurrentLanguage;
    @NonNull
    public final android.widget.TextView tvVersion;
    // variables
    @Nullable
    private DeviceHandler mDeviceHandler;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public SettingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are six slots: root 0, switch 1, language text 2, date toggle 3, temperature
        // toggle 4 and version text 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sw24hTime = (android.widget.Switch) bindings[1];
        this.sw24hTime.setTag(null);
        this.tbDateFormat = (com.llollox.androidtoggleswitch.widgets.ToggleSwitch) bindings[3];
        this.tbTemperature = (com.llollox.androidtoggleswitch.widgets.ToggleSwitch) bindings[4];
        this.tvCurrentLanguage = (android.widget.TextView) bindings[2];
        this.tvCurrentLanguage.setTag(null);
        this.tvVersion = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2, which is the bit executeBindings tests before
                // it attaches the listeners. This replaces the all-ones start value.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false.
            if (BR.deviceHandler == variableId) {
                // A value of another type throws ClassCastException from the cast. A null value
                // passes the cast and clears the handler.
                setDeviceHandler((DeviceHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDeviceHandler(@Nullable DeviceHandler DeviceHandler) {
        this.mDeviceHandler = DeviceHandler;
        synchronized(this) {
            // No view shows the handler. The listeners read mDeviceHandler when they fire.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that deviceHandler changed, then schedules a rebind.
        // That rebind finds no work for bit 0x1 alone.
        notifyPropertyChanged(BR.deviceHandler);
        super.requestRebind();
    }
    @Nullable
    public DeviceHandler getDeviceHandler() {
        return mDeviceHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A set or invalidate that arrives after this zeroing stays in mDirtyFlags for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener objects are final, so they are attached once, on a full rebind. From then
        // on every setChecked on the switch, also one made from code, reaches the handler.
        if ((dirtyFlags & 0x2L) != 0) {

            // Passing null for the inverse listener installs no two-way binding, so only
            // mCallback7 becomes the OnCheckedChangeListener.
            CompoundButtonBindingAdapter.setListeners(this.sw24hTime, mCallback7, (InverseBindingListener) null);
            this.tvCurrentLanguage.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // deviceHandler
        DeviceHandler deviceHandler = mDeviceHandler;
        // deviceHandler != null
        boolean deviceHandlerJavaLangObjectNull = false;



        // The field is copied to a local first, so a handler cleared from elsewhere between the
        // check and the call cannot turn it null mid-call. With no handler, the switch still flips
        // but nothing is sent.
        deviceHandlerJavaLangObjectNull = (deviceHandler) != (null);
        if (deviceHandlerJavaLangObjectNull) {



            // callbackArg_1 is the new checked state, true when the switch is on. The
            // CompoundButton argument is not used.
            deviceHandler.change24HFormat(callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // deviceHandler
        DeviceHandler deviceHandler = mDeviceHandler;
        // deviceHandler != null
        boolean deviceHandlerJavaLangObjectNull = false;



        deviceHandlerJavaLangObjectNull = (deviceHandler) != (null);
        if (deviceHandlerJavaLangObjectNull) {


            // The clicked view is not passed on, because changeLanguage takes no arguments. A
            // click with no handler set is dropped.
            deviceHandler.changeLanguage();
        }
    }

    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingLayoutBinding>inflate(inflater, R.layout.setting_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the tag.
        return bind(inflater.inflate(R.layout.setting_layout, null, false), bindingComponent);
    }
    @NonNull
    public static SettingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from setting_layout passes. Any other tag throws a RuntimeException
        // naming the tag found.
        if (!"layout/setting_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
