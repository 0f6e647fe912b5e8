/*
 * Holds the clock screen views and passes its handler down to the included button strip.
 * setHandler marks bit 0x2, and invalidateAll marks 0x4 and also invalidates the include.
 * executeBindings then hands the handler to the include with setHandler and runs the include's
 * pending bindings in the same pass through executeBindingsOn. The include is watched as local
 * field 0: a whole-object change it reports sets bit 0x1, which no check in executeBindings tests,
 * but every pass runs the include's bindings anyway.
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
import mobile.ble.weather.ui.clock.ClockHandler;

/**
 * Binds the clock_fragment layout: the countdown row and an included clock_controler_layout, to
 * which it forwards the handler. The three number pickers carry ids only and are looked up by the
 * fragment.
 */
public class ClockFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that take no binding expression, so they are found by id and their tags are left
     * as they are.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots. The button strip is included under the root (slot 0) and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"clock_controler_layout"},
            new int[] {1},
            new int[] {R.layout.clock_controler_layout});
        // linear_timer goes to slot 2 and txt_count_down to slot 3, behind the root and the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_timer, 2);
        sViewsWithIds.put(R.id.txt_count_down, 3);
    }
    // views
    @Nullable
    public final ClockControlerLayoutBinding clockControler;
    /**
     * No expression is bound to it; the field only exposes the view.
     */
    @NonNull
    public final android.widget.LinearLayout linearTimer;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView txtCountDown;
    // variables
    @Nullable
    private ClockHandler mHandler;

    public ClockFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: id 0, the included clockControler.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 1 holds the include's own binding object, built by mapBindings, not a plain view.
        this.clockControler = (ClockControlerLayoutBinding) bindings[1];
        // Makes this binding the include's container, so rebinds the include requests are run from
        // this binding's pass.
        setContainedBinding(this.clockControler);
        this.linearTimer = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCountDown = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Runs last, once the include field is set, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x6 mask, so a full rebind also passes the handler down again.
                mDirtyFlags = 0x4L;
        }
        // The include re-reads the handler's state only when it is invalidated itself.
        clockControler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding runs it.
        if (clockControler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false.
            if (BR.handler == variableId) {
                setHandler((ClockHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(@Nullable ClockHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The include is not updated here; the handler reaches it only on the next
            // executeBindings pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public ClockHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeClockControler((ClockControlerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClockControler(ClockControlerLayoutBinding ClockControler, int fieldId) {
        // Only a whole-object change is recorded; a change to a single property id is ignored and
        // returns false, so no rebind follows from it.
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
        ClockHandler handler = mHandler;
        // 0x6 is a new handler or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

            // The include's setHandler sets its own bit 0x1, so the executeBindingsOn call below
            // re-reads isStart and isPause at once. Example: after setHandler on this binding, one
            // pass both forwards the handler and updates the four buttons.
            this.clockControler.setHandler(handler);
        }
        // Runs on every pass whatever the flags, so pending work in the include never waits for a
        // change here.
        executeBindingsOn(clockControler);
    }

    @NonNull
    public static ClockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and builds this
        // binding with its include.
        return DataBindingUtil.<ClockFragmentBinding>inflate(inflater, R.layout.clock_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.clock_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ClockFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClockFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/clock_fragment_0" is accepted; any other view makes bind
        // throw.
        if (!"layout/clock_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClockFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clockControler
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
