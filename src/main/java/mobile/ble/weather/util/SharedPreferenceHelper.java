package mobile.ble.weather.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default shared preferences. The settings keys in use are "temptype"
 * (Celsius when true), "dateformat" (DD/MM when true), "time24hformat" and "language" (an int).
 * Each device also has two texts, keyed by its address: "history_log_" + address and "log_" +
 * address.
 */
public class SharedPreferenceHelper {

    private static final String KEY_HISTORY_LOG = "history_log_";
    private static final String KEY_LOG = "log_";

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getSharedPreferenceInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Replaces the saved history text of the device with text.
     */
    public static void setHistoryLog(Context context, String address, String text) {
        getPreferences(context).edit().putString(KEY_HISTORY_LOG + address, text).apply();
    }

    /**
     * The device's saved history text, or "" when none is saved.
     */
    public static String getHistoryLog(Context context, String address) {
        return getPreferences(context).getString(KEY_HISTORY_LOG + address, "");
    }

    /**
     * The device's command log, or "" when nothing is logged.
     */
    public static String getLog(Context context, String address) {
        return getPreferences(context).getString(KEY_LOG + address, "");
    }

    /**
     * Adds line at the end of the device's command log. The caller supplies the timestamp and the
     * line break. Synchronized, so two lines added at once from different threads are both kept.
     */
    public static synchronized void appendLog(Context context, String address, String line) {
        SharedPreferences preferences = getPreferences(context);
        String log = preferences.getString(KEY_LOG + address, "");
        preferences.edit().putString(KEY_LOG + address, log + line).apply();
    }
}
