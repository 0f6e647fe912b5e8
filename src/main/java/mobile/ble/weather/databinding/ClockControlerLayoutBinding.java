/*
 * Drives the countdown's four control buttons from a ClockHandler. Each executeBindings pass in
 * which the handler or a full rebind is dirty asks the handler isStart and isPause and turns the
 * two answers into show or hide for each button. Clicks come back through _internalCallbackOnClick
 * with source ids 1 to 4, which call start, pause, resume or cancel on the current handler. The
 * handler state is not observed, so after a state change the buttons update only when setHandler
 * or invalidateAll is called again; ClockFragmentBinding forwards its handler here through
 * setHandler.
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
import mobile.ble.weather.binding.BindingAdapters;
import mobile.ble.weather.ui.clock.ClockHandler;

/**
 * Binds the clock_controler_layout strip: start, pause, resume and cancel buttons, click sources 1
 * to 4. Start shows while the countdown is idle, pause while it runs, resume while it is paused,
 * and cancel while it runs or is paused. The state is read from the handler on every pass, so an
 * invalidateAll after a state change updates the buttons.
 */
public class ClockControlerLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its binding tag, so no id-only views are listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView4 are the start, pause, resume and cancel buttons, matched to click
     * sources 1 to 4.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private ClockHandler mHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback3 to mCallback6 carry source ids 1 to 4 in that order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ClockControlerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root row and the four buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Runs after all four listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask used in executeBindings, so a full rebind both
                // reattaches the listeners and re-reads the handler state.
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
            // 0x1 also lies inside the 0x3 mask, so setting any handler, even the same one again,
            // re-reads isStart and isPause on the next pass without reattaching the listeners.
            mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that every state in this pass comes from the same handler.
        ClockHandler handler = mHandler;
        // These defaults stay false when neither dirty bit of the 0x3 mask is set, but then the
        // visibility block below is skipped as well.
        boolean handlerIsStart = false;
        boolean handlerIsPause = false;
        boolean handlerIsStartHandlerIsPause = false;
        boolean handlerIsIdle = false;

        // 0x3 is a new handler or a full rebind. With no handler both states read false, so only
        // start is shown.
        if ((dirtyFlags & 0x3L) != 0) {

                if (handler != null) {
                    // read handler.isStart()
                    handlerIsStart = handler.isStart();
                    // read handler.isPause()
                    handlerIsPause = handler.isPause();
                }

                // read handler.isStart() || handler.isPause()
                handlerIsStartHandlerIsPause = handlerIsStart || handlerIsPause;
                // read !(handler.isStart() || handler.isPause())
                handlerIsIdle = !handlerIsStartHandlerIsPause;
        }
        // The listener objects are final, so they are attached once, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // Button 1 gets source 1 (start) through button 4 with source 4 (cancel); changing
            // this order changes which handler method each button calls.
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback5);
            this.mboundView4.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: with isStart true and isPause false, idle is false, so start and resume are
            // hidden and pause and cancel are shown. If both were true, every button but start
            // would show. Cancel follows the OR of the two states.
            BindingAdapters.showHide(this.mboundView1, handlerIsIdle);
            BindingAdapters.showHide(this.mboundView2, handlerIsStart);
            BindingAdapters.showHide(this.mboundView3, handlerIsPause);
            BindingAdapters.showHide(this.mboundView4, handlerIsStartHandlerIsPause);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        ClockHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // The handler is read into a local once, so it cannot change between the null check and
        // the call.
        handlerJavaLangObjectNull = (handler) != (null);
        // A click that arrives while no handler is set is dropped.
        if (handlerJavaLangObjectNull) {
            // Source ids outside 1 to 4 match no case and do nothing.
            switch(sourceId) {
                case 1: {
                    handler.start();
                    break;
                }
                case 2: {
                    handler.pause();
                    break;
                }
                case 3: {
                    handler.resume();
                    break;
                }
                case 4: {
                    handler.cancel();
                    break;
                }
            }
        }
    }

    @NonNull
    public static ClockControlerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClockControlerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns this binding type.
        return DataBindingUtil.<ClockControlerLayoutBinding>inflate(inflater, R.layout.clock_controler_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClockControlerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClockControlerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.clock_controler_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ClockControlerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClockControlerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/clock_controler_layout_0" comes from some other layout
        // and is rejected before any cast.
        if (!"layout/clock_controler_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClockControlerLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
