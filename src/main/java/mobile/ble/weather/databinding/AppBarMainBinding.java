/*
 * Wraps the views of the app_bar_main layout and pushes four variables into them. Each setter
 * stores its value, sets a dirty bit under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed: the toolbar
 * title, the toolbar icon and the bottom tabs, which are handed to
 * MainActivity.bindViewPagerAdapter along with the handler. The manager variable is stored but
 * sets no bit and reaches no view. Instances come from the inflate and bind factories, which check
 * the root tag before construction.
 */
package mobile.ble.weather.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobile.ble.weather.BR;
import mobile.ble.weather.MainActivity;
import mobile.ble.weather.R;

public class AppBarMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The numbers are slots in the array that mapBindings returns, so slots 4 to 7 are found
        // by view id. Slots 0 to 3 have no id entry here, and the constructor clears their tags
        // after mapping.
        sViewsWithIds.put(R.id.topPanel, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.btnShare, 7);
    }
    // views
    @NonNull
    public final android.support.design.widget.TabLayout bottomTabs;
    @NonNull
    public final android.support.design.widget.FloatingActionButton btnShare;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.support.design.widget.AppBarLayout topPanel;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.ImageView toolbarIcon;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    // variables
    @Nullable
    private Boolean mIsHomePage;
    @Nullable
    private MainActivity mHandler;
    @Nullable
    private String mTitle;
    @Nullable
    private FragmentManager mManager;

    public AppBarMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers slots 0 to 7, matching the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bottomTabs = (android.support.design.widget.TabLayout) bindings[3];
        this.bottomTabs.setTag(null);
        this.btnShare = (android.support.design.widget.FloatingActionButton) bindings[7];
        this.container = (android.widget.FrameLayout) bindings[6];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.toolbarIcon = (android.widget.ImageView) bindings[1];
        this.toolbarIcon.setTag(null);
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.toolbarTitle.setTag(null);
        this.topPanel = (android.support.design.widget.AppBarLayout) bindings[4];
        setRootTag(root);
        // The 0x10 bit set here is part of every mask in executeBindings (0x12, 0x14 and 0x18), so
        // the first pass fills the title, icon and tabs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, which is harmless because
                // 0x10 already selects every branch.
                mDirtyFlags = 0x10L;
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
        // Returns false for an id this layout does not declare, so callers can tell whether the
        // variable was taken.
        boolean variableSet = true;
        if (BR.manager == variableId) {
            setManager((FragmentManager) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((MainActivity) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.isHomePage == variableId) {
            setIsHomePage((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind, so changing the manager never updates a view; the
     * value only comes back through getManager.
     */
    public void setManager(@Nullable FragmentManager Manager) {
        this.mManager = Manager;
    }
    @Nullable
    public FragmentManager getManager() {
        return mManager;
    }

    public void setHandler(@Nullable MainActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is matched by mask 0x12, which reruns only the bottom-tabs adapter binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public MainActivity getHandler() {
        return mHandler;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 is matched by mask 0x14, which recomputes and sets only the toolbar title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setIsHomePage(@Nullable Boolean IsHomePage) {
        this.mIsHomePage = IsHomePage;
        synchronized(this) {
            // Bit 0x8 is matched by mask 0x18, which picks and sets only the toolbar icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isHomePage);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsHomePage() {
        return mIsHomePage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the super call passes 0 of
        // them).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handler
        mobile.ble.weather.MainActivity handler = mHandler;
        // title
        java.lang.String title = mTitle;
        // isHomePage
        java.lang.Boolean isHomePageOrNull = mIsHomePage;
        // isHomePage == null ? true : isHomePage
        boolean isHomePage = false;
        // android.text.TextUtils.isEmpty(title) ? res.getString(R.string.app_name) : title
        java.lang.String androidTextTextUtilsIsEmptyTitleTitleToolbarTitleGetResourcesGetStringR_string_app_name = null;
        // isHomePage ? @drawable/ic_arrow_home : @drawable/ic_back
        android.graphics.drawable.Drawable isHomePageGetThemeDrawableFromResourceR_drawable_ic_arrow_homeIsHomePageGetThemeDrawableFromResourceR_drawable_ic_back = null;

        if ((dirtyFlags & 0x14L) != 0) {
            // For example, setTitle("") sets 0x4, 0x4 & 0x14 is non-zero and TextUtils.isEmpty("")
            // is true, so the app_name string from the title view's resources is shown; a null
            // title takes the same path.
            androidTextTextUtilsIsEmptyTitleTitleToolbarTitleGetResourcesGetStringR_string_app_name = !android.text.TextUtils.isEmpty(title) ? title : this.toolbarTitle.getResources().getString(R.string.app_name);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // a missing value counts as the home page
            isHomePage = isHomePageOrNull == null ? true : android.databinding.DynamicUtil.safeUnbox(isHomePageOrNull);
            // For example, setIsHomePage(false) unboxes to false and selects ic_back, while true
            // or null selects ic_arrow_home.
            isHomePageGetThemeDrawableFromResourceR_drawable_ic_arrow_homeIsHomePageGetThemeDrawableFromResourceR_drawable_ic_back = isHomePage ? getDrawableFromResource(this.toolbarIcon, R.drawable.ic_arrow_home) : getDrawableFromResource(this.toolbarIcon, R.drawable.ic_back);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // Runs on the first pass and again whenever setHandler is called, passing the handler
            // exactly as stored.
            mobile.ble.weather.MainActivity.bindViewPagerAdapter(this.bottomTabs, handler);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.toolbarIcon, isHomePageGetThemeDrawableFromResourceR_drawable_ic_arrow_homeIsHomePageGetThemeDrawableFromResourceR_drawable_ic_back);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, androidTextTextUtilsIsEmptyTitleTitleToolbarTitleGetResourcesGetStringR_string_app_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each short overload fills in the default binding component and then delegates to a
        // fuller one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AppBarMainBinding>inflate(inflater, R.layout.app_bar_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.app_bar_main, null, false), bindingComponent);
    }
    @NonNull
    public static AppBarMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that is not the root of this layout, and the exception message includes
        // the tag that was actually found.
        if (!"layout/app_bar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppBarMainBinding(bindingComponent, view);
    }
}
