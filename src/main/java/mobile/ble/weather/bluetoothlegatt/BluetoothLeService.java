package mobile.ble.weather.bluetoothlegatt;

import java.util.UUID;

import mobile.ble.weather.util.GattAttributes;

/**
 * Characteristics whose values BluetoothBleControl decodes with onDataReceived.
 */
public class BluetoothLeService {
    /**
     * The notify characteristic that BluetoothBleControl subscribes to after service discovery.
     */
    public static final UUID TEMPERATURE_MEASUREMENT_UUID = UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_TEMP_VALUE);
    /**
     * The command characteristic, the clock's receive side, in case the clock answers through it.
     */
    public static final UUID RX_MEASUREMENT_UUID = UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE);
}
