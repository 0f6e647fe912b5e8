package mobile.ble.weather.db;

import android.annotation.SuppressLint;
import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;

import mobile.ble.weather.vo.Meta;

/**
 * Room converters that store Meta as one JSON text column.
 */
public class MetaTypeConverters {

    @SuppressLint("RestrictedApi")
    @TypeConverter
    public static Meta stringToMeta(String data) {
        // A SQL NULL reads back as null.
        if (data == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(data, Meta.class);
    }

    @SuppressLint("RestrictedApi")
    @TypeConverter
    public static String metaToString(Meta meta) {
        // Gson writes a null Meta as the text "null", which reads back as null.
        Gson gson = new Gson();
        return gson.toJson(meta);
    }
}
