package mobile.ble.weather.db;

import android.annotation.SuppressLint;
import android.arch.persistence.room.TypeConverter;
import android.arch.persistence.room.util.StringUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobile.ble.weather.vo.HistoryDaily;

/**
 * Room converters for the alarm days (comma-separated integers) and the device history (JSON).
 */
public class BleTypeConverters {

    @SuppressLint("RestrictedApi")
    @TypeConverter
    public static List<Integer> stringToIntList(String data) {
        // A SQL NULL reads back as an empty list, not as null.
        if (data == null) {
            return Collections.emptyList();
        }
        return StringUtil.splitToIntList(data);
    }

    @SuppressLint("RestrictedApi")
    @TypeConverter
    public static String intListToString(List<Integer> ints) {
        return StringUtil.joinIntoString(ints);
    }

    /**
     * The records column is read as raw JSON elsewhere, so it must stay Gson JSON.
     */
    @TypeConverter
    public static ArrayList<HistoryDaily> stringToHistoryList(String data) {
        if (data == null) {
            return null;
        }
        Type listType = new TypeToken<ArrayList<HistoryDaily>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String historyListToString(ArrayList<HistoryDaily> records) {
        // A null list is stored as SQL NULL rather than the text "null".
        if (records == null) {
            return null;
        }
        return new Gson().toJson(records);
    }
}
