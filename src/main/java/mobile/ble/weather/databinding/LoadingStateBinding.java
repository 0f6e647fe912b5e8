/*
 * Shows the state of a Resource in a small row: a progress bar, a message and a retry button.
 * setResource marks bit 0x1 and invalidateAll marks 0x4, and either one makes the next
 * executeBindings pass read resource.status and resource.message. That pass decides which views
 * show and sets the message text. setCallback only stores the callback, marking bit 0x2, which no
 * pass tests; the retry button's listener, attached once on the first full rebind, reads the
 * stored callback at click time.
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
import mobile.ble.weather.binding.BindingAdapters;
import mobile.ble.weather.ui.common.RetryCallback;
import mobile.ble.weather.vo.Resource;
import mobile.ble.weather.vo.Status;

/**
 * Binds the loading_state row: a progress bar while the resource loads, and its message with a
 * retry button when it failed. The retry click (source 1) goes to callback.retry().
 */
public class LoadingStateBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is the progress bar, mboundView2 the message and mboundView3 the retry button.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    @Nullable
    private Resource mResource;
    @Nullable
    private RetryCallback mCallback;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public LoadingStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root row and its three children, all found by binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after the listener exists, because the first pass attaches it to the retry button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so a full rebind both reattaches the listener and
                // re-reads the resource.
                mDirtyFlags = 0x4L;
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
            if (BR.resource == variableId) {
                setResource((Resource) variable);
            }
            else if (BR.callback == variableId) {
                setCallback((RetryCallback) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * A null resource is accepted; the next pass then hides all three views.
     */
    public void setResource(@Nullable Resource Resource) {
        this.mResource = Resource;
        synchronized(this) {
            // 0x1 lies inside the 0x5 mask, so a new resource, or the same one set again,
            // refreshes visibility and text without reattaching the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resource);
        super.requestRebind();
    }
    @Nullable
    public Resource getResource() {
        return mResource;
    }
    public void setCallback(@Nullable RetryCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No view shows the callback. The retry click reads mCallback when it happens.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the callback property changed, although no view
        // depends on it.
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Nullable
    public RetryCallback getCallback() {
        return mCallback;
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
        // Read once so that status and message come from the same resource in this pass.
        Resource resource = mResource;
        Status resourceStatus = null;
        java.lang.String resourceMessage = null;
        // Both stay false for a null resource or a null status, since neither equals LOADING or
        // ERROR.
        boolean resourceStatusLoading = false;
        boolean resourceStatusError = false;

        // 0x5 is a new resource or a full rebind. With no resource every view is hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                if (resource != null) {
                    // read resource.status
                    resourceStatus = resource.status;
                    // read resource.message
                    resourceMessage = resource.message;
                }

                // read resource.status == Status.LOADING
                resourceStatusLoading = (resourceStatus) == (Status.LOADING);
                // read resource.status == Status.ERROR
                resourceStatusError = (resourceStatus) == (Status.ERROR);
        }
        // The listener object is final, so it is attached once, on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: status ERROR with message m shows the text m and the retry button and hides
            // the progress bar; status LOADING shows only the progress bar; any other status hides
            // all three.
            BindingAdapters.showHide(this.mboundView1, resourceStatusLoading);
            // The text is set whatever the status, so the message is already in place when a later
            // error shows this view; a null resource sets null text.
            TextViewBindingAdapter.setText(this.mboundView2, resourceMessage);
            BindingAdapters.showHide(this.mboundView2, resourceStatusError);
            BindingAdapters.showHide(this.mboundView3, resourceStatusError);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback
        RetryCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // The callback is read into a local once, so a callback cleared elsewhere cannot be
        // dereferenced after the check.
        callbackJavaLangObjectNull = (callback) != (null);
        // A retry click while no callback is set does nothing.
        if (callbackJavaLangObjectNull) {


            callback.retry();
        }
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and returns
        // this binding.
        return DataBindingUtil.<LoadingStateBinding>inflate(inflater, R.layout.loading_state, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.loading_state, null, false), bindingComponent);
    }
    @NonNull
    public static LoadingStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoadingStateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/loading_state_0" is accepted; any other view makes bind throw
        // before its children are cast.
        if (!"layout/loading_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingStateBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resource
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
