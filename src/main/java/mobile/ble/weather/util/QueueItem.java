/*
 * Mutable holder pairing a GATT characteristic with data bytes; itemType starts at -1.
 */
package mobile.ble.weather.util;

import android.bluetooth.BluetoothGattCharacteristic;

public class QueueItem {
    public int itemType = -1;
    public String des = null;
    public BluetoothGattCharacteristic characteristic = null;
    public byte[] data = null;
}
