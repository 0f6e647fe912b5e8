package mobile.ble.weather.vo.enums;

import java.util.Locale;

/**
 * The app languages. value is the position in the language dialog and the stored "language"
 * preference; name is the label shown there, written in the language itself.
 */
public enum EnumLanguage {
    ENGLISH(0, "English", Locale.ENGLISH),
    CHINA(1, "中文", Locale.CHINA),
    FRENCH(2, "Français", Locale.FRENCH),
    Italian(3, "Italiano", Locale.ITALIAN),
    Deutsch(4, "Deutsch", Locale.GERMAN);

    int value;
    String name;
    Locale locale;

    EnumLanguage(int value, String name, Locale locale) {
        this.value = value;
        this.name = name;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    /**
     * An unknown value gives ENGLISH, the default language.
     */
    public static String getNameByValue(int value) {
        return getEnumByValue(value).name;
    }

    public static Locale getLocaleByValue(int value) {
        return getEnumByValue(value).locale;
    }

    private static EnumLanguage getEnumByValue(int value) {
        for (EnumLanguage e : values()) {
            if (e.value == value) return e;
        }
        return ENGLISH;
    }
}
