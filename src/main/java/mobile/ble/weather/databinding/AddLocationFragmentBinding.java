/*
 * Binds add_location_fragment, with the loading_state layout included and observed as a child
 * binding. The static tables give mapBindings four slots: the root, the included layout, and the
 * two views with ids. Invalidation, the pending check and execution each pass through to
 * loadingState as well. executeBindings therefore refreshes the included layout, although this
 * binding evaluates nothing of its own. A whole-object change reported by loadingState marks flag
 * 0 dirty.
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
 * Binds the add_location_fragment layout: the search field, the list of locations and an included
 * loading_state. It has no variables of its own; the loading state is set on loadingState.
 */
public class AddLocationFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots. The loading state is included under the root (slot 0) and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"loading_state"},
            new int[] {1},
            new int[] {R.layout.loading_state});
        // The two views with ids take slots 2 and 3, after the root and the included layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.rv_locations, 3);
    }
    // views
    @NonNull
    public final android.widget.EditText etSearch;
    @Nullable
    public final LoadingStateBinding loadingState;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvLocations;

    public AddLocationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: id 0, the included loadingState.
        super(bindingComponent, root, 1);
        // bindings is indexed by those slots, so each cast below must match the view type that the
        // layout has at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etSearch = (android.widget.EditText) bindings[2];
        this.loadingState = (LoadingStateBinding) bindings[1];
        // This registers loadingState as observed local field 0 of this binding. Its changes then
        // arrive in onFieldChange, and its rebinds follow this binding's lifecycle.
        setContainedBinding(this.loadingState);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLocations = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the flag for the binding as a whole. Flag 0 is left clear because
                // the included binding is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        // Without this call the included loading state would keep its old values after an
        // invalidateAll.
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still waiting in the included binding counts as pending for this one.
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store. Every id reports true and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((LoadingStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(LoadingStateBinding LoadingState, int fieldId) {
        // Only a change of the whole included binding (BR._all) marks flag 0 dirty. A change to a
        // single field returns false and does not trigger a rebind here.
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
        // This runs the included binding's own pending bindings. The flags read above are not
        // otherwise used.
        executeBindingsOn(loadingState);
    }

    @NonNull
    public static AddLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The included binding is created as part of the same inflate.
        return DataBindingUtil.<AddLocationFragmentBinding>inflate(inflater, R.layout.add_location_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.add_location_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static AddLocationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddLocationFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, throws a RuntimeException before
        // any mapping starts.
        if (!"layout/add_location_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddLocationFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
}
