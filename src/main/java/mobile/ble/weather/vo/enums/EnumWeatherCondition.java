/*
 * Maps numeric weather condition codes to a readable name and a drawable resource. Each constant
 * stores its code, name and drawable. getValueByCode scans all constants for a matching code and
 * falls back to NOT_AVAILABLE, so every int yields a drawable. Several conditions share one
 * drawable; for example, tornado and tropical storm both use the tornado image.
 */
package mobile.ble.weather.vo.enums;

import android.support.annotation.DrawableRes;

import mobile.ble.weather.R;

public enum EnumWeatherCondition {
    TORNADO(0, "tornado", R.drawable.ds_tornado_day_night),
    TROPICAL_STORM(1, "tropical storm", R.drawable.ds_tornado_day_night),
    HURRICANE(2, "hurricane", R.drawable.ds_hurricane_day_night),
    SEVERE_THUNDERSTORMS(3, "severe thunderstorms", R.drawable.ds_severe_alert),
    THUNDERSTORMS(4, "thunderstorms", R.drawable.ds_scattered_thundershowers_night),
    MIXED_RAIN_AND_SNOW(5, "mixed rain and snow", R.drawable.ds_snow_rain_mix_day_night),
    MIXED_RAIN_AND_SLEET(6, "mixed rain and sleet", R.drawable.ds_rain_day_night),
    MIXED_SNOW_AND_SLEET(7, "mixed snow and sleet", R.drawable.ds_snow_rain_mix_day_night),
    FREEZING_DRIZZLE(8, "freezing drizzle", R.drawable.ds_freezing_rain_day_night),
    DRIZZLE(9, "drizzle", R.drawable.ds_drizzle),
    FREEZING_RAIN(10, "freezing rain", R.drawable.ds_freezing_rain_day_night),
    SHOWERS_NIGHT(11, "showers night", R.drawable.ds_thundershowers_day_night),
    SHOWERS_DAY(12, "showers day", R.drawable.ds_thundershowers_day_night),
    SNOW_FLURRIES(13, "snow flurries", R.drawable.ds_flurries_day_night),
    LIGHT_SNOW_SHOWERS(14, "light snow showers", R.drawable.ds_snow_rain_mix_day_night),
    BLOWING_SNOW(15, "blowing snow", R.drawable.ds_flurries_day_night),
    SNOW(16, "snow", R.drawable.ds_snow_day_night),
    HAIL(17, "hail", R.drawable.ds_hail_day_night),
    SLEET(18, "sleet", R.drawable.ds_sleet_day_night),
    DUST(19, "dust", R.drawable.ds_dust_day_night),
    FOGGY(20, "foggy", R.drawable.ds_fog_day_night),
    HAZE(21, "haze", R.drawable.ds_haze_day_night),
    SMOKY(22, "smoky", R.drawable.ds_smoky_day_night),
    BLUSTERY(23, "blustery", R.drawable.ds_windy_day_night),
    WINDY(24, "windy", R.drawable.ds_windy_day_night),
    COLD(25, "cold", R.drawable.ds_snow_day_night),
    CLOUDY(26, "cloudy", R.drawable.ds_cloudy_day_night),
    MOSTLY_CLOUDY_NIGHT(27, "mostly cloudy (night)", R.drawable.ds_mostly_cloudy_day_night),
    MOSTLY_CLOUDY_DAY(28, "mostly cloudy (day)", R.drawable.ds_mostly_cloudy_day_night),
    PARTLY_CLOUDY_NIGHT(29, "partly cloudy (night)", R.drawable.ds_partly_cloudy_night),
    PARTLY_CLOUDY_DAY(30, "partly cloudy (day)", R.drawable.ds_partly_cloudy_day),
    CLEAR_NIGHT(31, "clear (night)", R.drawable.ds_clear_night),
    SUNNY(32, "sunny", R.drawable.ic_sunny),
    FAIR_NIGHT(33, "fair (night)", R.drawable.ds_fair_night),
    FAIR_DAY(34, "fair (day)", R.drawable.ds_fair_day),
    MIXED_RAIN_AND_HAIL(35, "mixed rain and hail", R.drawable.ds_hail_day_night),
    HOT(36, "hot", R.drawable.ds_sunny),
    ISOLATED_THUNDERSTORMS(37, "isolated thunderstorms", R.drawable.ds_thundershowers_day_night),
    SCATTERED_THUNDERSTORMS_NIGHT(38, "scattered thunderstorms night", R.drawable.ds_scattered_thundershowers_night),
    SCATTERED_THUNDERSTORM_DAY(39, "scattered thunderstorms day", R.drawable.ds_scatttered_thundershowers_day),
    SCATTERED_SHOWERS(40, "scattered showers", R.drawable.ds_scattered_showers_day_night),
    HEAVY_SNOW_NIGHT(41, "heavy snow night", R.drawable.ds_heavy_snow_day_night),
    SCATTERED_SNOW_SHOWERS(42, "scattered snow showers", R.drawable.ds_heavy_snow_day_night),
    HEAVY_SNOW_DAY(43, "heavy snow day", R.drawable.ds_heavy_snow_day_night),
    PARTLY_CLOUDY(44, "partly cloudy", R.drawable.ds_partly_cloudy_night),
    THUNDERSHOWERS(45, "thundershowers", R.drawable.ds_thundershowers_day_night),
    SNOWSHOWERS(46, "snow showers", R.drawable.ds_heavy_snow_day_night),
    ISOLATEDTHUNDERSHOWERS(47, "isolated thundershowers", R.drawable.ds_scattered_showers_day_night),
    /**
     * The only code outside 0 to 47, and also the fallback that getValueByCode uses.
     */
    NOT_AVAILABLE(3200, "not available", R.drawable.ds_na);

    /**
     * This field is separate from Enum.name(): getName returns readable text such as "partly
     * cloudy", while name() returns the constant identifier.
     */
    String name;
    /**
     * No getter exposes code; only getValueByCode reads it, and no setter changes it, so lookups
     * stay stable.
     */
    int code;
    int value;

    EnumWeatherCondition(int code, String name, int value) {
        this.code = code;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so this change is seen by every user of the
     * constant for the life of the process; setValue behaves the same way.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @DrawableRes
    public static int getValueByCode(int code) {
        // Linear scan over all constants; the codes are unique, so the first match is the only
        // one, and code 32 returns R.drawable.ic_sunny.
        for(EnumWeatherCondition e : values()) {
            if (e.code == code) return e.value;
        }
        // Reached for any unlisted code, such as 48 or -1, which gives R.drawable.ds_na.
        return NOT_AVAILABLE.value;
    }
}
