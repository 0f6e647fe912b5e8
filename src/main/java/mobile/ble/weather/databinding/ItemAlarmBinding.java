/*
 * Binds one alarm list item: a card with a delete icon, three text views and an on/off switch,
 * filled from an Alarm and wired to an AlarmSwitchCallback. Each setter stores its variable, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Listener wrappers built in the
 * constructor route switch toggles and delete clicks back to the _internalCallback methods, which
 * read the current alarm, root view and callback at event time. The static inflate and bind
 * methods build an instance from the item_alarm layout.
 */
package mobile.ble.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;
import mobile.ble.weather.ui.alarm.AlarmSwitchCallback;
import mobile.ble.weather.vo.Alarm;

/**
 * Implements both listener interfaces so the two callback wrappers built in the constructor can
 * call back into this binding with their source id.
 */
public class ItemAlarmBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener, OnClickListener.Listener  {

    /**
     * Both are null: the layout pulls in no included layouts and maps no extra views by id, so
     * mapBindings returns only the six tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView delete;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final Switch swAlarm;
    @NonNull
    public final TextView tvDayAlarm;
    @NonNull
    public final TextView tvNoteAlarm;
    @NonNull
    public final TextView tvTimeAlarm;
    // variables
    @Nullable
    private AlarmSwitchCallback mSwitchCallback;
    @Nullable
    private View mRootView;
    @Nullable
    private Alarm mAlarm;
    // listeners
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeCallback;
    @Nullable
    private final View.OnClickListener mClickCallback;
    // Dirty flag value
    private long mDirtyFlags = -1L;

    public ItemAlarmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The index order is fixed by the layout: 0 card, 1 delete icon, 2 time, 3 note, 4 day, 5
        // switch. Each view's tag is cleared once it has been looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[1];
        this.delete.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.swAlarm = (Switch) bindings[5];
        this.swAlarm.setTag(null);
        this.tvDayAlarm = (TextView) bindings[4];
        this.tvDayAlarm.setTag(null);
        this.tvNoteAlarm = (TextView) bindings[3];
        this.tvNoteAlarm.setTag(null);
        this.tvTimeAlarm = (TextView) bindings[2];
        this.tvTimeAlarm.setTag(null);
        setRootTag(root);
        // listeners
        mCheckedChangeCallback = new OnCheckedChangeListener(this, 2);
        mClickCallback = new OnClickListener(this, 1);
        // Schedules the first executeBindings, which is also the pass that attaches the two
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone reaches every update branch in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the one set by the constructor, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.alarm == variableId) {
            setAlarm((Alarm) variable);
        }
        else if (BR.rootView == variableId) {
            setRootView((View) variable);
        }
        else if (BR.switchCallback == variableId) {
            setSwitchCallback((AlarmSwitchCallback) variable);
        }
        else {
            // Unknown ids are reported as not handled and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlarm(@Nullable Alarm Alarm) {
        // The field is written before its flag is set. executeBindings reads the fields after
        // taking the flags, so it sees this value or a later one.
        this.mAlarm = Alarm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alarm);
        super.requestRebind();
    }
    @Nullable
    public Alarm getAlarm() {
        return mAlarm;
    }
    /**
     * The rootView bit 0x2 matches no branch in executeBindings, so setting it updates no view.
     * The value is only handed to onSwitchChanged when the switch toggles.
     */
    public void setRootView(@Nullable View rootView) {
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rootView);
        super.requestRebind();
    }
    @Nullable
    public View getRootView() {
        return mRootView;
    }
    public void setSwitchCallback(@Nullable AlarmSwitchCallback switchCallback) {
        this.mSwitchCallback = switchCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.switchCallback);
        super.requestRebind();
    }
    @Nullable
    public AlarmSwitchCallback getSwitchCallback() {
        return mSwitchCallback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock. A setter that runs during this
        // pass therefore marks a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mobile.ble.weather.vo.Alarm alarmVo = mAlarm;
        int alarmIsOnTvTimeAlarmColor = 0;
        android.view.View rootView = mRootView;
        java.lang.String alarmGetName = null;
        java.lang.String alarmGetTimeFormatGetRootContext = null;
        java.lang.String alarmGetDaySelectedGetRootContext = null;
        int alarmIsOnTvDayAlarmColor = 0;
        int switchCallbackIsEditViewVISIBLEViewGONE = 0;
        mobile.ble.weather.ui.alarm.AlarmSwitchCallback switchCallback = mSwitchCallback;
        boolean alarmIsOn = false;
        boolean switchCallbackIsEdit = false;
        int alarmIsOnTvNoteAlarmColor = 0;

        // 0x9 means the alarm was set or a full rebind is due. With a null alarm every value keeps
        // its default: the texts become null, the switch is unchecked and all three texts take
        // color_unable.
        if ((dirtyFlags & 0x9L) != 0) {


                if (alarmVo != null) {
                    // read alarm.getName()
                    alarmGetName = alarmVo.getName();
                    // read alarm.getTimeFormat(getRoot().getContext())
                    alarmGetTimeFormatGetRootContext = alarmVo.getTimeFormat(getRoot().getContext());
                    // read alarm.getDaySelected(getRoot().getContext())
                    alarmGetDaySelectedGetRootContext = alarmVo.getDaySelected(getRoot().getContext());
                    // read alarm.isOn()
                    alarmIsOn = alarmVo.isOn();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(alarmIsOn) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read alarm.isOn() ? @android:color/white : @color/color_unable
                if (alarmIsOn) {
                        alarmIsOnTvTimeAlarmColor = getColorFromResource(tvTimeAlarm, android.R.color.white);
                }
                else {
                        alarmIsOnTvTimeAlarmColor = getColorFromResource(tvTimeAlarm, mobile.ble.weather.R.color.color_unable);
                }
                // read alarm.isOn() ? @android:color/white : @color/color_unable
                if (alarmIsOn) {
                        alarmIsOnTvDayAlarmColor = getColorFromResource(tvDayAlarm, android.R.color.white);
                }
                else {
                        alarmIsOnTvDayAlarmColor = getColorFromResource(tvDayAlarm, mobile.ble.weather.R.color.color_unable);
                }
                // read alarm.isOn() ? @android:color/white : @color/color_unable
                if (alarmIsOn) {
                        alarmIsOnTvNoteAlarmColor = getColorFromResource(tvNoteAlarm, android.R.color.white);
                }
                else {
                        alarmIsOnTvNoteAlarmColor = getColorFromResource(tvNoteAlarm, mobile.ble.weather.R.color.color_unable);
                }
        }

        // 0xc means the callback was set or a full rebind is due. A null callback leaves isEdit
        // false, so the delete icon gets GONE.
        if ((dirtyFlags & 0xcL) != 0) {


                if (switchCallback != null) {
                    // read switchCallback.isEdit()
                    switchCallbackIsEdit = switchCallback.isEdit();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(switchCallbackIsEdit) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read switchCallback.isEdit() ? View.VISIBLE : View.GONE
                switchCallbackIsEditViewVISIBLEViewGONE = ((switchCallbackIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only when bit 0x8 is set, which is once after construction
            // unless invalidateAll is called again; ordinary setter calls never reattach them.
            delete.setOnClickListener(mClickCallback);
            // The listener is attached before setChecked runs further down. So when the bound
            // alarm's isOn differs from the switch's current state, the change made by setChecked
            // is also reported to onSwitchChanged.
            CompoundButtonBindingAdapter.setListeners(this.swAlarm, mCheckedChangeCallback, (InverseBindingListener) null);

        }
        if ((dirtyFlags & 0xcL) != 0) {

            // VISIBLE only while the callback reports edit mode.
            this.delete.setVisibility(switchCallbackIsEditViewVISIBLEViewGONE);
        }
        // Every value written here comes from the single alarm snapshot read at the top of this
        // pass.
        if ((dirtyFlags & 0x9L) != 0) {

            // read alarm.isOn()
            CompoundButtonBindingAdapter.setChecked(this.swAlarm, alarmIsOn);
            // read alarm.getDaySelected(getRoot().getContext())
            TextViewBindingAdapter.setText(this.tvDayAlarm, alarmGetDaySelectedGetRootContext);
            // read (alarm.isOn() ? @android:color/white : @color/color_unable)
            this.tvDayAlarm.setTextColor(alarmIsOnTvDayAlarmColor);
            // read alarm.getName()
            TextViewBindingAdapter.setText(this.tvNoteAlarm, alarmGetName);
            // read (alarm.isOn() ? @android:color/white : @color/color_unable)
            this.tvNoteAlarm.setTextColor(alarmIsOnTvNoteAlarmColor);
            // read alarm.getTimeFormat(getRoot().getContext())
            TextViewBindingAdapter.setText(this.tvTimeAlarm, alarmGetTimeFormatGetRootContext);
            // read (alarm.isOn() ? @android:color/white : @color/color_unable)
            this.tvTimeAlarm.setTextColor(alarmIsOnTvTimeAlarmColor);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // switchCallback != null
        boolean switchCallbackJavaLangObjectNull = false;
        // alarm
        mobile.ble.weather.vo.Alarm alarm = mAlarm;
        // switchCallback
        mobile.ble.weather.ui.alarm.AlarmSwitchCallback switchCallback = mSwitchCallback;
        // rootView
        android.view.View rootView = mRootView;



        // The fields are read at event time, so the toggle reports whichever alarm and root view
        // are bound now. With no callback, the toggle changes only the switch itself.
        switchCallbackJavaLangObjectNull = (switchCallback) != (null);
        if (switchCallbackJavaLangObjectNull) {

            switchCallback.onSwitchChanged(rootView, alarm);
        }
    }
    /**
     * Passes the currently bound alarm, which may be null, to delete. Neither sourceId nor the
     * clicked view is used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // switchCallback != null
        boolean switchCallbackJavaLangObjectNull = false;
        // switchCallback
        mobile.ble.weather.ui.alarm.AlarmSwitchCallback switchCallback = mSwitchCallback;
        // alarm
        mobile.ble.weather.vo.Alarm alarm = mAlarm;



        switchCallbackJavaLangObjectNull = (switchCallback) != (null);
        if (switchCallbackJavaLangObjectNull) {

            switchCallback.delete(alarm);
        }
    }
    @NonNull
    public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which adds the view to root only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ItemAlarmBinding>inflate(inflater, R.layout.item_alarm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view is not attached anywhere and is then checked
        // and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_alarm, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAlarmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_alarm carries this tag, so a view from any other layout is rejected
        // with a RuntimeException.
        if (!"layout/item_alarm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlarmBinding(bindingComponent, view);
    }
}
