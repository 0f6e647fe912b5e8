package mobile.ble.weather.vo.enums;

/**
 * The alarm volumes. value is the 0-based position in the volume dialog; name is the volume
 * number itself, "1" to "4", which callers parse back into an int.
 */
public enum EnumVolume {
    ONE(0, "1"),
    TWO(1, "2"),
    THREE(2, "3"),
    FOUR(3, "4");

    int value;
    String name;

    EnumVolume(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * An unknown position gives ONE.
     */
    public static EnumVolume getEnumByValue(int value) {
        for (EnumVolume e : values()) {
            if (e.value == value) return e;
        }
        return ONE;
    }
}
