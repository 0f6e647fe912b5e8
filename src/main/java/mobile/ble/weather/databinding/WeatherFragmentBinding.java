/*
 * Binds the weather_fragment layout to a device, a handler and a location. The constructor picks
 * the views out of the inflated tree. Each setter records its variable as a bit in a dirty-flag
 * word and requests a rebind. executeBindings later reads and clears that word, then pushes just
 * the affected values onto the text views, the click listeners and the included content layout's
 * binding. Clicks on the two image views come back through _internalCallbackOnClick with a source
 * id and go to whatever handler is current. The static inflate and bind factories create
 * instances, and bind checks the root's tag first.
 */
package mobile.ble.weather.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import mobile.ble.weather.BR;

public class WeatherFragmentBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has six binding slots. The include found under root index 0 goes into slot 5
        // and is built from weather_content_layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"weather_content_layout"},
            new int[] {5},
            new int[] {mobile.ble.weather.R.layout.weather_content_layout});
        // With no id table, mapBindings resolves views through tags and the include table alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivMenu;
    @Nullable
    public final mobile.ble.weather.databinding.WeatherContentLayoutBinding weatherLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTime;
    // variables
    @Nullable
    private mobile.ble.weather.vo.LeDevice mDevice;
    @Nullable
    private mobile.ble.weather.ui.weather.WeatherHandler mHandler;
    @Nullable
    private mobile.ble.weather.vo.Location mLocation;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // Dirty flag value
    private long mDirtyFlags = -1;

    public WeatherFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed local field, id 0, which onFieldChange maps to
        // the included binding.
        super(bindingComponent, root, 1);
        // Returns six entries: indices 0 to 4 are the tagged views and index 5 is the included
        // layout's binding, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAdd = (android.widget.ImageView) bindings[4];
        // The tags were needed only to locate views in mapBindings, so each one is cleared once
        // its view is captured.
        this.ivAdd.setTag(null);
        this.ivMenu = (android.widget.ImageView) bindings[1];
        this.ivMenu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvTime.setTag(null);
        this.weatherLayout = (mobile.ble.weather.databinding.WeatherContentLayoutBinding) bindings[5];
        setContainedBinding(this.weatherLayout);
        setRootTag(root);
        // listeners
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first executeBindings therefore runs with bit 0x10 set, attaching listeners and
        // filling texts.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits are 0x1 include, 0x2 device, 0x4 handler, 0x8 location, 0x10 everything. Each
            // mask in executeBindings (0x18, 0x10, 0x12, 0x14) contains 0x10, so every section
            // runs.
            mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        weatherLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or the included binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (weatherLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids come from BR. An unknown id returns false so the caller knows this layout declares
        // no such variable.
        if (BR.device == variableId) {
            setDevice((mobile.ble.weather.vo.LeDevice) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((mobile.ble.weather.ui.weather.WeatherHandler) variable);
        }
        else if (BR.location == variableId) {
            setLocation((mobile.ble.weather.vo.Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable mobile.ble.weather.vo.LeDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x2 is matched by mask 0x12, which forwards the device to the include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }
    @Nullable
    public mobile.ble.weather.vo.LeDevice getDevice() {
        return mDevice;
    }
    public void setHandler(@Nullable mobile.ble.weather.ui.weather.WeatherHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is matched by mask 0x14. Clicks read mHandler directly, so a new handler
            // takes effect for clicks even before the rebind runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public mobile.ble.weather.ui.weather.WeatherHandler getHandler() {
        return mHandler;
    }
    public void setLocation(@Nullable mobile.ble.weather.vo.Location Location) {
        this.mLocation = Location;
        synchronized(this) {
            // Bit 0x8 is matched by mask 0x18, which recomputes both text views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    @Nullable
    public mobile.ble.weather.vo.Location getLocation() {
        return mLocation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWeatherLayout((mobile.ble.weather.databinding.WeatherContentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeatherLayout(mobile.ble.weather.databinding.WeatherContentLayoutBinding WeatherLayout, int fieldId) {
        // BR._all means the include changed as a whole.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Setting bit 0x1 and returning true tells the base class the include changed
                    // and a rebind is due.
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
            // Swapping the word out under the lock means a setter called during this pass lands in
            // a fresh word and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationGetFormatTimezoneContext = null;
        java.lang.String locationGetCity = null;
        // Copying the fields to locals keeps one pass consistent even if a setter runs
        // concurrently.
        mobile.ble.weather.ui.weather.WeatherHandler handler = mHandler;
        mobile.ble.weather.vo.Location location = mLocation;
        mobile.ble.weather.vo.LeDevice device = mDevice;

        // Example: setLocation alone leaves 0x8, and 0x8 & 0x18 = 0x8, so both strings are
        // recomputed. setDevice alone leaves 0x2, and 0x2 & 0x18 = 0, so this is skipped.
        if ((dirtyFlags & 0x18L) != 0) {

                // A null location leaves both strings null, which clears both text views.
                if (location != null) {
                    // read location.getFormatTimezone(getRoot().getContext())
                    locationGetFormatTimezoneContext = location.getFormatTimezone(getRoot().getContext());
                    // read location.getCity()
                    locationGetCity = location.getCity();
                }
        }
        // The listeners depend on no variable, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivAdd.setOnClickListener(mCallback11);
            this.ivMenu.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, locationGetCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, locationGetFormatTimezoneContext);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The include receives the device and handler so its own bindings can use them.
            this.weatherLayout.setDevice(device);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.weatherLayout.setHandler(handler);
        }
        // Runs the include's pending bindings after this pass has handed it the device and
        // handler.
        executeBindingsOn(weatherLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        mobile.ble.weather.ui.weather.WeatherHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull1 = false;



        // Source 1 is ivMenu (mCallback10) and calls onSelectLocation. Source 2 is ivAdd
        // (mCallback11) and calls onAddLocation. With a null handler the click does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onSelectLocation();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull1 = (handler) != (null);
                if (handlerJavaLangObjectNull1) {



                    handler.onAddLocation();
                }
                break;
            }
        }
    }
    @NonNull
    public static WeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates weather_fragment, optionally attaches it to root, and returns
        // the matching binding.
        return android.databinding.DataBindingUtil.<WeatherFragmentBinding>inflate(inflater, mobile.ble.weather.R.layout.weather_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root's tag is checked like any other
        // view.
        return bind(inflater.inflate(mobile.ble.weather.R.layout.weather_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static WeatherFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WeatherFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks this tag and causes a RuntimeException that
        // reports the tag actually found.
        if (!"layout/weather_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeatherFragmentBinding(bindingComponent, view);
    }
}
