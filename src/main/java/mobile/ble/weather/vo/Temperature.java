/*
 * Gson target for the current, high, low and feels-like temperatures as whole numbers, where
 * missing keys leave a value at 0. The getters that take a Context pass the stored number through
 * CommonUtils for display, while getNow and getFeelsLike return it unchanged.
 */
package mobile.ble.weather.vo;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobile.ble.weather.util.CommonUtils;

public class Temperature {

    @SerializedName("feelsLike")
    @Expose
    private int feelsLike;
    @SerializedName("high")
    @Expose
    private int high;
    @SerializedName("low")
    @Expose
    private int low;
    @SerializedName("now")
    @Expose
    private int now;

    public String getNow() {
        return String.valueOf(now);
    }
    public String getNowC(Context c) {
        return CommonUtils.getTemp(c, now);
    }

    public void setNow(int now) {
        this.now = now;
    }

    /**
     * Returns the CommonUtils.getTempInt result, not the stored field, so it can differ from what
     * setHigh stored; getLow works the same way.
     */
    public int getHigh(Context c) {
        return CommonUtils.getTempInt(c, high);
    }
    public String getHighC(Context c) {
        return CommonUtils.getTemp(c, high);
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow(Context c) {
        return CommonUtils.getTempInt(c, low);
    }
    public String getLowC(Context c) {
        return CommonUtils.getTemp(c, low);
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getFeelsLike() {
        return feelsLike;
    }

    public void setFeelsLike(int feelsLike) {
        this.feelsLike = feelsLike;
    }
}
