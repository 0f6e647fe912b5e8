/*
 * Binds a device, a weather record and a click handler to a weather screen's views, redrawing only
 * the views whose inputs changed. Each setter records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and reads the variables. It
 * first derives extra bits for the null and non-null weather branches, then pushes text and a
 * condition drawable into the views. The menu icon's click goes through _internalCallbackOnClick,
 * which reads the handler when the click happens.
 */
package mobile.ble.weather.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import mobile.ble.weather.BR;
import mobile.ble.weather.R;

/**
 * Dirty bits: 0x1 is the device, 0x2 the weather, 0x4 the handler and 0x8 a full rebind. The bits
 * from 0x10 to 0x2000 are set only inside executeBindings to pick the branch for each
 * weather-derived value.
 */
public class WeatherContentLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two RecyclerViews have ids but no bound expression, so mapBindings finds them by
        // id and stores them in slots 9 and 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_weather_by_time, 9);
        sViewsWithIds.put(R.id.rv_weather_by_day_of_week, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivMenu;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView7;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvWeatherByDayOfWeek;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvWeatherByTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCurrentTemp;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCurrentWeather;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDeviceName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvHighTemp;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLowTemp;
    // variables
    @android.support.annotation.Nullable
    private mobile.ble.weather.vo.LeDevice mDevice;
    @android.support.annotation.Nullable
    private mobile.ble.weather.vo.Weather mWeather;
    @android.support.annotation.Nullable
    private mobile.ble.weather.ui.weather.WeatherHandler mHandler;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Views can only be bound to a root that carries the layout tag; bind checks that tag before
     * calling this constructor.
     */
    public WeatherContentLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, 0 to 10, matching the highest index used below; the root LinearLayout is
        // slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivMenu = (android.widget.ImageView) bindings[6];
        // The view was found by its binding tag, which is then cleared. The two RecyclerViews are
        // found by id instead, so their tags are left alone.
        this.ivMenu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rvWeatherByDayOfWeek = (android.support.v7.widget.RecyclerView) bindings[10];
        this.rvWeatherByTime = (android.support.v7.widget.RecyclerView) bindings[9];
        this.tvCurrentTemp = (android.widget.TextView) bindings[2];
        this.tvCurrentTemp.setTag(null);
        this.tvCurrentWeather = (android.widget.TextView) bindings[1];
        this.tvCurrentWeather.setTag(null);
        this.tvDeviceName = (android.widget.TextView) bindings[5];
        this.tvDeviceName.setTag(null);
        this.tvHighTemp = (android.widget.TextView) bindings[3];
        this.tvHighTemp.setTag(null);
        this.tvLowTemp = (android.widget.TextView) bindings[4];
        this.tvLowTemp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with 0x8, so the first executeBindings fills every
        // view and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough, because every view mask below
                // (0x9, 0xa, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the handler bit 0x4, even though that bit changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids are the same ones the setters pass to notifyPropertyChanged. An unknown
     * id returns false and leaves every variable as it was.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // A variable of the wrong type for a known id throws ClassCastException from the cast in
        // the matching branch.
        boolean variableSet = true;
        if (BR.device == variableId) {
            setDevice((mobile.ble.weather.vo.LeDevice) variable);
        }
        else if (BR.weather == variableId) {
            setWeather((mobile.ble.weather.vo.Weather) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((mobile.ble.weather.ui.weather.WeatherHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock; only the flag update is synchronized. A null device
     * blanks the device name, thermo and hygro texts on the next bind.
     */
    public void setDevice(@android.support.annotation.Nullable mobile.ble.weather.vo.LeDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        // Only schedules a rebind, so the views change later, not during this call.
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public mobile.ble.weather.vo.LeDevice getDevice() {
        return mDevice;
    }
    public void setWeather(@android.support.annotation.Nullable mobile.ble.weather.vo.Weather Weather) {
        this.mWeather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.weather);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public mobile.ble.weather.vo.Weather getWeather() {
        return mWeather;
    }
    /**
     * Bit 0x4 is never tested in executeBindings. The handler takes effect because the click
     * callback reads mHandler each time, not because of the rebind.
     */
    public void setHandler(@android.support.annotation.Nullable mobile.ble.weather.ui.weather.WeatherHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public mobile.ble.weather.ui.weather.WeatherHandler getHandler() {
        return mHandler;
    }

    /**
     * The constructor registers zero observable fields, so no field change ever triggers a rebind
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in three steps: compute values for the dirty masks, derive branch bits from the
     * weather, then write only the views whose mask matched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a setter that runs during the bind
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weatherObservationConditionDescription = null;
        java.lang.String deviceHygro = null;
        // The variables are read once into locals so the whole pass uses one consistent device and
        // weather.
        mobile.ble.weather.vo.LeDevice device = mDevice;
        java.lang.String deviceName = null;
        boolean weatherObservationConditionDescriptionNull = false;
        java.lang.String stringFormatTvCurrentTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureNowCContextGetRootGetContext = null;
        java.lang.String stringFormatTvHighTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureHighCContextGetRootGetContext = null;
        int weatherObservationDrawableCondition = 0;
        boolean weatherNullOrDescriptionNull = false;
        java.lang.String stringFormatTvLowTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureLowCContextGetRootGetContext = null;
        java.lang.String deviceThermo = null;
        mobile.ble.weather.vo.Temperature weatherObservationTemperature = null;
        java.lang.String tvLowTempResourcesGetStringRStringZero_temp = null;
        mobile.ble.weather.vo.Observation weatherObservation = null;
        boolean weatherNull = false;
        java.lang.String tvHighTempResourcesGetStringRStringZero_temp = null;
        android.graphics.drawable.Drawable contextCompatGetDrawableWeatherObservationDrawableCondition = null;
        java.lang.String tvCurrentTempResourcesGetStringRStringZero_temp = null;
        mobile.ble.weather.vo.Weather weather = mWeather;
        java.lang.String weatherObservationTemperatureLow = null;
        java.lang.String weatherObservationTemperatureNow = null;
        java.lang.String weatherObservationTemperatureHigh = null;

        // Mask 0x9 is the device bit or a full rebind. With a null device the three strings stay
        // null and the texts are cleared.
        if ((dirtyFlags & 0x9L) != 0) {

                if (device != null) {
                    // read device.hygro
                    deviceHygro = device.getHygro();
                    // read device.getThermo(getRoot().getContext())
                    deviceThermo = device.getThermo(getRoot().getContext());
                    // read device.name
                    deviceName = device.getName();
                }
        }
        // Mask 0xa is the weather bit or a full rebind; weatherObservation stays null if the
        // weather or its observation is null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (weather != null) {
                    // read weather.observation
                    weatherObservation = weather.getObservation();
                }

                // read weather == null
                weatherNull = (weather) == (null);
            // Sets branch bits in the local copy only. Null weather sets 0x20, 0x80, 0x200 and
            // 0x2000. Non-null weather sets 0x10, 0x40, 0x100 and 0x1000, which gate the
            // temperature and description work below.
            if((dirtyFlags & 0xaL) != 0) {
                if(weatherNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // Read on both branches. With null weather or a null observation the description
                // stays null, which clears tvCurrentWeather's text.
                if (weatherObservation != null) {
                    // read weather.observation.conditionDescription
                    weatherObservationConditionDescription = weatherObservation.getConditionDescription();
                }
        }
        // Runs only for non-null weather (0x40). With null weather the flag stays false, but
        // weatherNull already forces the fallback icon later.
        if ((dirtyFlags & 0x40L) != 0) {

                // read (weather.observation.conditionDescription) == (null)
                weatherObservationConditionDescriptionNull = (weatherObservationConditionDescription) == (null);
        }
        // 0x1110 is 0x1000 | 0x100 | 0x10, so the temperature is read only when weather is
        // non-null. Any missing link in weather.observation.temperature leaves the values null.
        if ((dirtyFlags & 0x1110L) != 0) {

                // A non-null weather can still have a null observation or temperature; then the
                // three temperature strings stay null before formatting.
                if (weatherObservation != null) {
                    // read weather.observation.temperature
                    weatherObservationTemperature = weatherObservation.getTemperature();
                }
                // The temperature getters take the root's Context, so their text can depend on the
                // app's resources.
                if(weatherObservationTemperature != null) {
                    // read weather.observation.temperature.getLowC(getRoot().getContext())
                    weatherObservationTemperatureLow = weatherObservationTemperature.getLowC(getRoot().getContext());
                    // read weather.observation.temperature.getNowC(getRoot().getContext())
                    weatherObservationTemperatureNow = weatherObservationTemperature.getNowC(getRoot().getContext());
                    // read weather.observation.temperature.getHighC(getRoot().getContext())
                    weatherObservationTemperatureHigh = weatherObservationTemperature.getHighC(getRoot().getContext());
                }
            // The three formats share temp_format, but each reads it through its own TextView's
            // resources. 0x100 gives the current temperature, 0x1000 the low and 0x10 the high.
            if((dirtyFlags & 0x100L) != 0) {
                    // read String.format(tvCurrentTemp.getResources().getString(R.string.temp_format), weather.observation.temperature.now)
                    stringFormatTvCurrentTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureNowCContextGetRootGetContext = java.lang.String.format(tvCurrentTemp.getResources().getString(R.string.temp_format), weatherObservationTemperatureNow);
            }
            if((dirtyFlags & 0x1000L) != 0) {
                    // read String.format(tvLowTemp.getResources().getString(R.string.temp_format), weather.observation.temperature.low)
                    stringFormatTvLowTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureLowCContextGetRootGetContext = java.lang.String.format(tvLowTemp.getResources().getString(R.string.temp_format), weatherObservationTemperatureLow);
            }
            if((dirtyFlags & 0x10L) != 0) {
                    // read String.format(tvHighTemp.getResources().getString(R.string.temp_format), weather.observation.temperature.high)
                    stringFormatTvHighTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureHighCContextGetRootGetContext = java.lang.String.format(tvHighTemp.getResources().getString(R.string.temp_format), weatherObservationTemperatureHigh);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Null weather shows zero_temp in all three temperature views; otherwise the
                // formatted strings from above are used. For example, setWeather(null) turns flags
                // 0x2 into 0x22A2, skips the 0x1110 block and takes this branch.
                if (weatherNull) {
                    // read tvLowTemp.getResources().getString(R.string.zero_temp)
                    tvLowTempResourcesGetStringRStringZero_temp = tvLowTemp.getResources().getString(R.string.zero_temp);
                    // read tvHighTemp.getResources().getString(R.string.zero_temp)
                    tvHighTempResourcesGetStringRStringZero_temp = tvHighTemp.getResources().getString(R.string.zero_temp);
                    // read tvCurrentTemp.getResources().getString(R.string.zero_temp)
                    tvCurrentTempResourcesGetStringRStringZero_temp = tvCurrentTemp.getResources().getString(R.string.zero_temp);
                }
                else {
                    // read String.format(tvLowTemp.getResources().getString(R.string.temp_format), weather.observation.temperature.low)
                    tvLowTempResourcesGetStringRStringZero_temp = stringFormatTvLowTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureLowCContextGetRootGetContext;
                    // read String.format(tvHighTemp.getResources().getString(R.string.temp_format), weather.observation.temperature.high)
                    tvHighTempResourcesGetStringRStringZero_temp = stringFormatTvHighTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureHighCContextGetRootGetContext;
                    // read String.format(tvCurrentTemp.getResources().getString(R.string.temp_format), weather.observation.temperature.now)
                    tvCurrentTempResourcesGetStringRStringZero_temp = stringFormatTvCurrentTempResourcesGetStringRStringTemp_formatWeatherObservationTemperatureNowCContextGetRootGetContext;
                }

                // read weather == null ? true : (weather.observation.conditionDescription) == (null)
                weatherNullOrDescriptionNull = weatherNull ? true : weatherObservationConditionDescriptionNull;
            // 0x800 marks the fallback icon and 0x400 the observation's icon. Only 0x400 is tested
            // later, to decide whether to read drawableCondition.
            if((dirtyFlags & 0xaL) != 0) {
                if(weatherNullOrDescriptionNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x400 implies a non-null description, which in turn needs a non-null observation, so
        // drawableCondition is read whenever this block runs. The null check is a guard on top of
        // that.
        if ((dirtyFlags & 0x400L) != 0) {

                if (weatherObservation != null) {
                    // read weather.observation.drawableCondition
                    weatherObservationDrawableCondition = weatherObservation.getDrawableCondition();
                }
        }
        // With null weather or a null description the icon is ds_na. Otherwise it is the
        // observation's drawable resource, loaded with the root's Context.
        if ((dirtyFlags & 0xaL) != 0) {

                // read weatherNullOrDescriptionNull ? R.drawable.ds_na : weather.observation.drawableCondition
                int weatherConditionDrawableRes = weatherNullOrDescriptionNull ? R.drawable.ds_na : weatherObservationDrawableCondition;
                // read ContextCompat.getDrawable(getRoot().getContext(), weatherConditionDrawableRes)
                contextCompatGetDrawableWeatherObservationDrawableCondition = android.support.v4.content.ContextCompat.getDrawable(getRoot().getContext(), weatherConditionDrawableRes);
        }
        // Only a full rebind (0x8) attaches the listener. Later setHandler calls need no
        // re-attach, because the callback reads mHandler at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivMenu.setOnClickListener(mCallback2);
        }
        // mboundView7 shows the thermo text and mboundView8 the hygro text.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, deviceThermo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, deviceHygro);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceName);
        }
        // All five weather-dependent updates run together whenever the weather or a full rebind is
        // dirty, even if only part of the data changed.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentTemp, tvCurrentTempResourcesGetStringRStringZero_temp);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvCurrentWeather, contextCompatGetDrawableWeatherObservationDrawableCondition);
            // The drawable is set before the text; both come from the same weather snapshot.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentWeather, weatherObservationConditionDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHighTemp, tvHighTempResourcesGetStringRStringZero_temp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLowTemp, tvLowTempResourcesGetStringRStringZero_temp);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        mobile.ble.weather.ui.weather.WeatherHandler handler = mHandler;



        // A null handler makes the click do nothing instead of throwing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // The clicked view, here the menu icon, is passed on as the argument.
            handler.onSelectDevice(callbackArg_0);
        }
    }
    /**
     * Hands inflation of weather_content_layout to DataBindingUtil with the default component.
     * With attachToRoot true, the inflated views are added to root.
     */
    @android.support.annotation.NonNull
    public static WeatherContentLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static WeatherContentLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding object of the type given
        // here.
        return android.databinding.DataBindingUtil.<WeatherContentLayoutBinding>inflate(inflater, mobile.ble.weather.R.layout.weather_content_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static WeatherContentLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static WeatherContentLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check below
        // applies.
        return bind(inflater.inflate(mobile.ble.weather.R.layout.weather_content_layout, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static WeatherContentLayoutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static WeatherContentLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's binding tag is accepted. Any other tag, or no tag
        // at all, throws a RuntimeException that reports the tag it found.
        if (!"layout/weather_content_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeatherContentLayoutBinding(bindingComponent, view);
    }
}
