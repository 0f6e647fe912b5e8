/*
 * Holds one place as Gson fills it from either of two JSON shapes, and as Room stores it under its
 * woeid. Most members are plain accessors that Room and callers use to read and copy the fields.
 * getFormatTimezone is the one method with logic: it picks a zone from the timezone id, then from
 * offsetSecs, then from the phone's default zone. It then formats the current hour and minute in
 * that zone.
 */
package mobile.ble.weather.vo;

import android.arch.persistence.room.Entity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import mobile.ble.weather.util.CommonUtils;

/**
 * Room entity keyed by woeid, and Gson model of both a search result (numeric latitude and
 * longitude, qualifiedName, offsetSecs...) and the current location (text lat and lon, city,
 * state, country...). Boxed and text fields stay null when their JSON key is absent.
 */
@Entity(primaryKeys = "woeid")
public class Location {
    /**
     * Read from the JSON "id" key only. Room does not use it as the key; woeid fills that role.
     */
    @SerializedName("id")
    @Expose
    private long id;
    /**
     * The Room primary key. It is a primitive, so a JSON object without "woeid" leaves it at 0
     * rather than null.
     */
    @SerializedName("woeid")
    @Expose
    private long woeid;
    @SerializedName("photoWoeid")
    @Expose
    private Long photoWoeid;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    /**
     * Boxed, so an absent key stays null instead of 0.0. The numeric pair is what search results
     * carry; the text pair lat and lon comes from the current location.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Seconds ahead of UTC. getFormatTimezone reads it only when timezone is null or empty.
     */
    @SerializedName("offsetSecs")
    @Expose
    private Integer offsetSecs;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("statecode")
    @Expose
    private String statecode;
    /**
     * A zone id handed to TimeZone.getTimeZone. Java maps an id it does not recognise to GMT
     * rather than throwing, so a bad id shows GMT time.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("qualifiedName")
    @Expose
    private String qualifiedName;
    @SerializedName("canonical")
    @Expose
    private String canonical;
    /**
     * Text form of the longitude. It is kept as the JSON gives it and never parsed here.
     */
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("radius")
    @Expose
    private String radius;
    /**
     * Not filled from JSON; set when the location is stored, and used to order stored locations.
     */
    private long lastUpdated;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWoeid() {
        return woeid;
    }

    public void setWoeid(long woeid) {
        this.woeid = woeid;
    }

    public Long getPhotoWoeid() {
        return photoWoeid;
    }

    public void setPhotoWoeid(Long photoWoeid) {
        this.photoWoeid = photoWoeid;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getOffsetSecs() {
        return offsetSecs;
    }

    public void setOffsetSecs(Integer offsetSecs) {
        this.offsetSecs = offsetSecs;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    public void setQualifiedName(String qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    public String getCanonical() {
        return canonical;
    }

    public void setCanonical(String canonical) {
        this.canonical = canonical;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * The current time at this location, formatted by CommonUtils.getTimeFormat. The timezone id is
     * used when present, since it follows daylight saving; otherwise offsetSecs, the offset from
     * UTC; otherwise the phone's own zone.
     */
    public String getFormatTimezone(Context context) {
        // Chosen once per call, so each call reflects the current instant and any daylight-saving
        // change in the named zone.
        TimeZone zone;
        if (!TextUtils.isEmpty(timezone)) {
            // TextUtils.isEmpty treats null and "" alike, so either one falls through to
            // offsetSecs.
            zone = TimeZone.getTimeZone(timezone);
        } else if (offsetSecs != null) {
            // SimpleTimeZone takes milliseconds. For example, 19800 seconds becomes 19800000 ms, a
            // fixed UTC+5:30 with no daylight saving. The int product overflows only past about
            // 596 hours.
            zone = new SimpleTimeZone(offsetSecs * 1000, "");
        } else {
            // With neither field set, the phone's own zone is used, so the time shown matches the
            // device clock.
            zone = TimeZone.getDefault();
        }
        // The calendar holds the current instant seen in the chosen zone, so HOUR_OF_DAY runs 0 to
        // 23 as local to the place.
        Calendar calendar = Calendar.getInstance(zone);
        // Only hour and minute are passed on. CommonUtils.getTimeFormat chooses the final text
        // with the context, so seconds and date never appear.
        return CommonUtils.getTimeFormat(context, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }
}
