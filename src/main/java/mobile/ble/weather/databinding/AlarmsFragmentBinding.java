/*
 * Connects the alarms screen views to an AlarmHandler. The constructor finds the views in the
 * inflated root and creates two click listeners. It then marks a full rebind, and the first
 * executeBindings pass attaches those listeners to the add icon and the edit label. Each click
 * goes through _internalCallbackOnClick, which reads whatever handler setHandler last stored and
 * calls addAlarm or edit, or does nothing while the handler is null. The static inflate and bind
 * overloads all end in the constructor, and bind first checks that the root carries this layout's
 * tag.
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
import mobile.ble.weather.ui.alarm.AlarmHandler;

/**
 * Binds the alarms_fragment layout: the alarm list, an add icon and an edit label. Both clicks go
 * to the handler, the add icon under source id 1 and the edit label under source id 2.
 */
public class AlarmsFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No other binding layout is included here, so mapBindings has no child bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array, for views that are found by id rather
        // than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no expression, so it is found by its id and keeps its tag.
        sViewsWithIds.put(R.id.rv_alarm_list, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAlarmAdd;
    /**
     * Kept only so the root's tag can be cleared in the constructor; nothing is bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvAlarmList;
    @NonNull
    public final android.widget.TextView tvAlarmEdit;
    // variables
    @Nullable
    private AlarmHandler mHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Together with mCallback1 this carries source ids 1 and 2 into _internalCallbackOnClick; both
     * are built once in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public AlarmsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Four slots: the root, the two tagged views and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slots 0 to 2 hold views marked by binding tags in the layout, and slot 3 holds the list
        // registered in sViewsWithIds.
        this.ivAlarmAdd = (android.widget.ImageView) bindings[1];
        // Clears the tag that marked this view for binding, so the tag is free once the view is
        // bound.
        this.ivAlarmAdd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvAlarmList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tvAlarmEdit = (android.widget.TextView) bindings[2];
        this.tvAlarmEdit.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Comes after both listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: executeBindings tests only this bit, so a pending
                // handler bit adds nothing once a full rebind is set.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The setters write mDirtyFlags under this same lock, so the read sees their latest bits.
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
            if (BR.handler == variableId) {
                setHandler((AlarmHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * A null handler is accepted; both clicks then do nothing until a non-null one is set.
     */
    public void setHandler(@Nullable AlarmHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No view shows the handler. The clicks read mHandler when they happen.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the handler property changed.
        notifyPropertyChanged(BR.handler);
        // The rebind it requests touches no view, since executeBindings ignores bit 0x1, and only
        // clears that bit.
        super.requestRebind();
    }
    @Nullable
    public AlarmHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field id can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener objects are final, so they are attached once, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivAlarmAdd.setOnClickListener(mCallback1);
            this.tvAlarmEdit.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // handler
                AlarmHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                // The handler is read into a local once, so a setHandler(null) from elsewhere
                // between the check and the call cannot cause a null dereference.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.addAlarm();
                }
                break;
            }
            case 2: {
                // handler
                AlarmHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.edit();
                }
                break;
            }
        }
    }

    @NonNull
    public static AlarmsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlarmsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into root, attaching it when attachToRoot is
        // true, and build this binding for it.
        return DataBindingUtil.<AlarmsFragmentBinding>inflate(inflater, R.layout.alarms_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AlarmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlarmsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.alarms_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static AlarmsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AlarmsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout is tagged "layout/alarms_fragment_0"; any other view is rejected
        // before its children are cast to the wrong types.
        if (!"layout/alarms_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlarmsFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
