package mobile.ble.weather.bluetoothlegatt;

import android.bluetooth.BluetoothGattCharacteristic;

import mobile.ble.weather.ui.history.HistoryFragment;

/**
 * A received or sent value as bytes, read in BLE little-endian order. The format types are those
 * of BluetoothGattCharacteristic, so its FORMAT_ constants work here too. toString gives plain
 * contiguous hex, which Data(String) reads back.
 */
public class Data {

    public static final int FORMAT_UINT8 = BluetoothGattCharacteristic.FORMAT_UINT8;
    public static final int FORMAT_UINT16 = BluetoothGattCharacteristic.FORMAT_UINT16;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private final byte[] value;

    /**
     * A null value is taken as empty.
     */
    public Data(byte[] value) {
        this.value = value != null ? value : new byte[0];
    }

    /**
     * Reads contiguous hex, two digits per byte, as toString writes it.
     */
    public Data(String hex) {
        this(HistoryFragment.hexStringToByteArray(hex));
    }

    public static Data from(BluetoothGattCharacteristic characteristic) {
        return new Data(characteristic.getValue());
    }

    /**
     * Null when offset is outside the value.
     */
    public Byte getByte(int offset) {
        if (offset < 0 || offset >= value.length) return null;
        return value[offset];
    }

    public int size() {
        return value.length;
    }

    /**
     * Reads an unsigned integer of 1 or 2 bytes, least significant byte first. Null for another
     * format or when the value is too short, e.g. FORMAT_UINT16 at offset 0 of {0x34, 0x12} gives
     * 0x1234.
     */
    public Integer getIntValue(int formatType, int offset) {
        int length = formatType & 0xF;
        if (offset < 0 || offset + length > value.length) return null;
        switch (formatType) {
            case BluetoothGattCharacteristic.FORMAT_UINT8:
            case BluetoothGattCharacteristic.FORMAT_UINT16:
                return unsignedBytes(offset, length);
            default:
                return null;
        }
    }

    /**
     * Reads a 2-byte IEEE 11073 SFLOAT as the BLE specification defines it: a 12-bit signed
     * mantissa and a 4-bit signed exponent of 10 in the top bits, e.g. {0xEB, 0xF0} is 235 x 10^-1
     * = 23.5. The reserved mantissas give NaN (NaN, NRes and reserved) or an infinity. Null for
     * another format or when the value is too short.
     */
    public Float getFloatValue(int formatType, int offset) {
        if (formatType != BluetoothGattCharacteristic.FORMAT_SFLOAT
                || offset < 0 || offset + 2 > value.length) return null;
        int raw = unsignedBytes(offset, 2);
        int mantissa = raw & 0x0FFF;
        switch (mantissa) {
            case 0x07FF:
            case 0x0800:
            case 0x0801:
                return Float.NaN;
            case 0x07FE:
                return Float.POSITIVE_INFINITY;
            case 0x0802:
                return Float.NEGATIVE_INFINITY;
        }
        return (float) (signed(mantissa, 12) * Math.pow(10, signed(raw >>> 12, 4)));
    }

    /**
     * Upper-case hex, two digits per byte and no separator, e.g. "0AFF"; "" when empty.
     */
    @Override
    public String toString() {
        char[] out = new char[value.length * 2];
        for (int i = 0; i < value.length; i++) {
            out[2 * i] = HEX[(value[i] >> 4) & 0xF];
            out[2 * i + 1] = HEX[value[i] & 0xF];
        }
        return new String(out);
    }

    private int unsignedBytes(int offset, int length) {
        int result = 0;
        for (int i = length - 1; i >= 0; i--) {
            result = (result << 8) | (value[offset + i] & 0xFF);
        }
        return result;
    }

    /**
     * Reads the low bits of raw as a two's complement number of that many bits.
     */
    private static int signed(int raw, int bits) {
        return (raw << (32 - bits)) >> (32 - bits);
    }
}
