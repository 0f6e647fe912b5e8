/*
 * Room type converters that store a List of Weather in one text column as a Gson JSON string and
 * rebuild the list when reading.
 */
package mobile.ble.weather.db;

import android.annotation.SuppressLint;
import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobile.ble.weather.vo.Weather;

public class WeatherTypeConverters {

    @SuppressLint("RestrictedApi")
    @TypeConverter
    public static List<Weather> stringToWeatherList(String data) {
        // A NULL column reads back as an immutable empty list, not null.
        if (data == null) {
            return Collections.emptyList();
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<Weather> type, which a plain class
        // literal would lose to erasure, so Gson builds Weather elements.
        Type listType = new TypeToken<ArrayList<Weather>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @SuppressLint("RestrictedApi")
    @TypeConverter
    public static String weatherListToString(List<Weather> weathers) {
        Gson gson = new Gson();
        return gson.toJson(weathers);
    }
}
