/*
 * Holds the device control screen: two frame containers exposed by id and an included
 * paired_devices binding. With no variables of its own, its passes only pass work on to the
 * include. invalidateAll also invalidates the include, hasPendingBindings also asks the include,
 * and each executeBindings pass ends by running the include's pending bindings through
 * executeBindingsOn. The include is watched as local field 0, so a whole-object change it reports
 * marks bit 0x1 and requests a pass here.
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

/**
 * Binds the device_control_fragment layout: two containers for child fragments and the included
 * paired_devices list. It has no variables of its own.
 */
public class DeviceControlFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots. The saved devices list is included under the scrolled column (slot 4) and
        // takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(4, 
            new String[] {"paired_devices"},
            new int[] {1},
            new int[] {R.layout.paired_devices});
        // Both containers have no expression, so they are found by id and keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_container, 2);
        sViewsWithIds.put(R.id.device_list_container, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout deviceListContainer;
    /**
     * mboundView0 and mboundView4 are kept only so their binding tags can be cleared; slot 4 is
     * also the parent the include sits under.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Filled from slot 1 with the include's binding object, built by mapBindings.
     */
    @Nullable
    public final PairedDevicesBinding pairedDevices;
    @NonNull
    public final android.widget.FrameLayout timeContainer;

    public DeviceControlFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: id 0, the included pairedDevices.
        super(bindingComponent, root, 1);
        // Five slots: root, include, the two containers and the column that holds the include.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deviceListContainer = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.pairedDevices = (PairedDevicesBinding) bindings[1];
        // Makes this binding the include's container, so the include's rebinds are run from this
        // binding's passes.
        setContainedBinding(this.pairedDevices);
        this.timeContainer = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
        // Runs last, once pairedDevices is set, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag in the mapping below.
                mDirtyFlags = 0x2L;
        }
        // Passes the full rebind down, so the include rebinds all of its own views on the next
        // pass.
        pairedDevices.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (pairedDevices.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store. Every id reports true and the value is not kept.
        boolean variableSet = true;
        // The variable id is never compared, so a caller cannot tell from the result whether a
        // value was used.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePairedDevices((PairedDevicesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePairedDevices(PairedDevicesBinding PairedDevices, int fieldId) {
        // Only a whole-object change of the include is recorded as bit 0x1; a single property id
        // returns false.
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
        // The flags are cleared here, but no bit decides any step below.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on every pass, so whatever the include has pending is applied whenever this binding
        // rebinds.
        executeBindingsOn(pairedDevices);
    }

    @NonNull
    public static DeviceControlFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceControlFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and builds this
        // binding and its include.
        return DataBindingUtil.<DeviceControlFragmentBinding>inflate(inflater, R.layout.device_control_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceControlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceControlFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.device_control_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static DeviceControlFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DeviceControlFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/device_control_fragment_0" is accepted; any other view makes
        // bind throw.
        if (!"layout/device_control_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeviceControlFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pairedDevices
        flag 1 (0x2L): null
    flag mapping end*/
}
