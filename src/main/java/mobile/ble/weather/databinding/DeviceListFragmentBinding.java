/*
 * Binds the device_list_fragment layout to a DeviceDetailHandler and a LeDevice. Each setter
 * stores its variable, sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears those bits, writes the device name into two text views and, on a full invalidation,
 * attaches four click listeners. Each listener calls back into _internalCallbackOnClick with a
 * source id from 1 to 4. That method reads the handler field at click time and calls one of its
 * methods, doing nothing while the handler is null. The static inflate and bind methods build the
 * binding, and bind rejects a view whose tag does not match this layout.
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
import mobile.ble.weather.ui.time.devices.DeviceDetailHandler;
import mobile.ble.weather.vo.LeDevice;

/**
 * Implementing the Listener interface lets the four click-listener objects call back into this
 * instance, each passing its own source id.
 */
public class DeviceListFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is looked up by id, and it lands in slot 5 of the six-slot
        // bindings array read in the constructor.
        sViewsWithIds.put(R.id.rv_other_devices, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvOtherDevices;
    @NonNull
    public final android.widget.TextView scanButton;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvLabel;
    // variables
    @Nullable
    private DeviceDetailHandler mHandler;
    @Nullable
    private LeDevice mLeDevice;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public DeviceListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 observed local fields means nothing is watched for changes, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvOtherDevices = (android.support.v7.widget.RecyclerView) bindings[5];
        this.scanButton = (android.widget.TextView) bindings[4];
        this.scanButton.setTag(null);
        this.tvDeviceName = (android.widget.TextView) bindings[1];
        this.tvDeviceName.setTag(null);
        this.tvLabel = (android.widget.TextView) bindings[2];
        this.tvLabel.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Sets the full-invalidation bit and schedules the first executeBindings, so texts and
        // listeners are applied even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone still refreshes the name because executeBindings tests the mask 0x6:
                // 0x4 & 0x6 = 0x4, which is non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending; executeBindings resets the bits to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false, so a caller can tell
            // the variable does not belong to this layout.
            if (BR.handler == variableId) {
                // A value of the wrong type for this id throws ClassCastException here.
                setHandler((DeviceDetailHandler) variable);
            }
            else if (BR.leDevice == variableId) {
                setLeDevice((LeDevice) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(@Nullable DeviceDetailHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The handler is read from the field when a click happens, so a new handler takes
            // effect without the views being rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public DeviceDetailHandler getHandler() {
        return mHandler;
    }
    public void setLeDevice(@Nullable LeDevice LeDevice) {
        this.mLeDevice = LeDevice;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next executeBindings rewrites the device
            // name.
            mDirtyFlags |= 0x2L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceDetailHandler handler = mHandler;
        java.lang.String leDeviceName = null;
        LeDevice leDevice = mLeDevice;

        // The mask 0x6 matches both a leDevice change (0x2) and a full invalidation (0x4); when
        // leDevice is null, leDeviceName stays null and null is passed to both text views.
        if ((dirtyFlags & 0x6L) != 0) {

                if (leDevice != null) {
                    // read leDevice.name
                    leDeviceName = leDevice.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full invalidation because they never change; the
            // handler is looked up when a click happens.
            this.mboundView3.setOnClickListener(mCallback16);
            this.scanButton.setOnClickListener(mCallback17);
            this.tvDeviceName.setOnClickListener(mCallback14);
            this.tvLabel.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, leDeviceName);
            // tvDeviceName and tvLabel both show the same name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, leDeviceName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 to 4 belong to tvDeviceName, tvLabel, mboundView3 and scanButton; any other id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // handler
                DeviceDetailHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onChangeDevice(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler
                DeviceDetailHandler handler = mHandler;
                // leDevice
                LeDevice leDevice = mLeDevice;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // leDevice != null
                boolean leDeviceJavaLangObjectNull = false;
                // leDevice.name
                java.lang.String leDeviceName = null;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // changeName runs only when both the handler and leDevice are set, and it
                    // receives the name as it stands at click time, which may itself be null.
                    leDeviceJavaLangObjectNull = (leDevice) != (null);
                    if (leDeviceJavaLangObjectNull) {


                        leDeviceName = leDevice.getName();

                        handler.changeName(leDeviceName);
                    }
                }
                break;
            }
            case 3: {
                // handler
                DeviceDetailHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.forgot();
                }
                break;
            }
            case 4: {
                // handler
                DeviceDetailHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.refresh();
                }
                break;
            }
        }
    }

    @NonNull
    public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; DataBindingUtil inflates with the given parent and attach
        // flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DeviceListFragmentBinding>inflate(inflater, R.layout.device_list_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then builds the binding
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.device_list_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static DeviceListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with a null tag, fails this check and causes
        // a RuntimeException.
        if (!"layout/device_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeviceListFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): leDevice
        flag 2 (0x4L): null
    flag mapping end*/
}
