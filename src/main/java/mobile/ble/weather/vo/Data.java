/*
 * Room entity keyed by woeid, and a Gson model for a response holding a list of Weather and a
 * Meta. woeid has no Gson annotations and is set through setWoeid. As the primary key, it allows
 * one row per value.
 */
package mobile.ble.weather.vo;

import android.arch.persistence.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(primaryKeys = "woeid")
public class Data {
    @SerializedName("weathers")
    @Expose
    private List<Weather> weathers = null;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    private long woeid;

    public List<Weather> getWeathers() {
        return weathers;
    }

    public void setWeathers(List<Weather> weathers) {
        this.weathers = weathers;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public long getWoeid() {
        return woeid;
    }

    public void setWoeid(long woeid) {
        this.woeid = woeid;
    }
}
