package mobile.ble.weather.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mobile.ble.weather.R;

/**
 * Stateless helpers for formatting times, dates and temperatures, mixing colours and switching the
 * app language. Formats that depend on a setting read it through SharedPreferenceHelper.
 */
public class CommonUtils {

    /**
     * With "time24hformat" (default true) gives "HH:MM", e.g. 7:05 gives "07:05". Otherwise gives
     * the 1 to 12 hour with AM or PM, e.g. 0:30 gives "12:30 AM" and 13:05 gives "01:05 PM".
     */
    public static String getTimeFormat(Context context, int hour, int minute) {
        boolean is24h = SharedPreferenceHelper.getSharedPreferenceBoolean(context, "time24hformat", true);
        if (is24h) {
            return String.format(Locale.US, "%02d:%02d", hour, minute);
        }
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%02d:%02d %s", hour12, minute, hour < 12 ? "AM" : "PM");
    }

    /**
     * The value of getTempInt as a plain number, with no unit, e.g. "23" or "-4".
     */
    public static String getTemp(Context context, int valueC) {
        return String.valueOf(getTempInt(context, valueC));
    }

    /**
     * valueC unchanged when "temptype" (default true) is Celsius, otherwise converted to
     * Fahrenheit and rounded, e.g. 23 gives 73.
     */
    public static int getTempInt(Context context, int valueC) {
        boolean isCelsius = SharedPreferenceHelper.getSharedPreferenceBoolean(context, "temptype", true);
        return isCelsius ? valueC : Math.round(convertC2F(valueC));
    }

    /**
     * For example 23.5 gives 74.3.
     */
    public static float convertC2F(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    /**
     * Full weekday name in the default locale. weekday 0 is Sunday and 6 is Saturday.
     */
    public static String getDay(int weekday) {
        return DateFormatSymbols.getInstance().getWeekdays()[Calendar.SUNDAY + weekday];
    }

    /**
     * Blends color2 into color1, channel by channel including alpha. amount 0 gives color1 and 1
     * gives color2.
     */
    public static int mixTwoColors(int color1, int color2, float amount) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int c1 = (color1 >>> shift) & 0xff;
            int c2 = (color2 >>> shift) & 0xff;
            int c = Math.round(c1 + (c2 - c1) * amount) & 0xff;
            result |= c << shift;
        }
        return result;
    }

    /**
     * Multiplies the red, green and blue channels by factor and keeps alpha. factor 1 keeps the
     * colour, 0.6 gives 60% of each channel, 0 gives black.
     */
    public static int returnDarkerColor(int color, float factor) {
        int result = color & 0xff000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            int c = Math.round(((color >>> shift) & 0xff) * factor) & 0xff;
            result |= c << shift;
        }
        return result;
    }

    /**
     * The history header for today, e.g. "Today, 24/05/2024 FRI": today_format_form around
     * getDateFull and the week_characters day, both upper-cased.
     */
    public static String getToday(Context context) {
        Calendar calendar = Calendar.getInstance();
        String dayOfWeek = context.getResources().getStringArray(R.array.week_characters)
                [calendar.get(Calendar.DAY_OF_WEEK) - 1];
        String date = String.format("%s %s", getDateFull(context, calendar.getTime()).toUpperCase(),
                dayOfWeek.toUpperCase());
        return context.getString(R.string.today_format_form, date);
    }

    /**
     * "dd/MM/yyyy" when "dateformat" (default true) is DD/MM, otherwise "MM/dd/yyyy".
     */
    public static String getDateFull(Context context, Date date) {
        boolean isDDMM = SharedPreferenceHelper.getSharedPreferenceBoolean(context, "dateformat", true);
        return new SimpleDateFormat(isDDMM ? "dd/MM/yyyy" : "MM/dd/yyyy", Locale.US).format(date);
    }

    /**
     * True on the Android emulator, judged from android.os.Build only. Robolectric reports
     * "robolectric" in these fields, so it is false there.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MODEL.startsWith("sdk_gphone")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /**
     * "HH:MM:SS" for a duration in milliseconds; the part below a second is dropped, e.g. 3,723,000
     * gives "01:02:03".
     */
    public static String getHourMinuteSecond(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * Makes locale the default and puts it in the resources configuration of the activity and of
     * the application. Views already on screen keep their text until they are inflated again.
     */
    public static void setLocale(Activity activity, Locale locale) {
        Locale.setDefault(locale);
        updateLocale(activity.getResources(), locale);
        updateLocale(activity.getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
