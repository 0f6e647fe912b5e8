package mobile.ble.weather.util;

/**
 * UUID strings of the clock's GATT services, characteristics and descriptor, each read with
 * UUID.fromString.
 * <p>
 * The clock's own UUIDs are not recorded in this project. The service and characteristic values
 * below are those of the Nordic UART Service: one service, a write characteristic for commands and
 * a notify characteristic for readings. Replace them if the clock uses other UUIDs.
 */
public class GattAttributes {
    /**
     * Service that holds the reading characteristic.
     */
    public static final String UUID_SERVICE_TEMP = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Notify characteristic on which the clock sends readings, alarm state and history records.
     */
    public static final String UUID_CHARACTERISTIC_TEMP_VALUE = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Service that holds the command characteristic.
     */
    public static final String UUID_SERVICE_WRITE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Characteristic that takes the commands; the first byte of each value is the command id.
     */
    public static final String UUID_CHARACTERISTIC_WRITE = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Standard Client Characteristic Configuration descriptor, written to turn notifications on.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
