package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import mobile.ble.weather.util.GattAttributes;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * A stand-in for the real weather clock hardware, for runs and tests under Robolectric. It lives
 * on Robolectric's Bluetooth shadows: it advertises its name and address to LE scans, accepts GATT
 * connections, offers the services and characteristics of {@link GattAttributes}, completes every
 * characteristic and descriptor write with its callback, keeps what each command sets, and
 * notifies readings, alarm reports and history records on the reading characteristic.
 * <p>
 * Everything runs on the main looper. All GATT callbacks to the app and all notifications are
 * posted to it, so with the paused looper (Robolectric's default) a test drives the clock by
 * idling the looper, e.g. {@code shadowOf(Looper.getMainLooper()).idle()}.
 * <p>
 * Use from the main (test) thread:
 * <pre>
 *   FakeClock clock = new FakeClock("Clock", "C0:FF:EE:00:00:01", 23.5f, 40);
 *   clock.putInRange();      // before (or while) a scan runs
 *   ... start the scan / connect, then shadowOf(Looper.getMainLooper()).idle();
 *   clock.isConnected(); clock.getTime(); clock.getAlarms(); clock.getWritten(); ...
 * </pre>
 * Commands written to the command characteristic (first byte = command id):
 * 0x00 time [h, m, s]; 0x01 date [year-2000, month, day, weekday]; 0x02 format byte;
 * 0x03 alarm [idx, flags, repeat, hour, minute], answered with a report [0x02, flags, repeat,
 * hour, minute]; 0x04 clear all alarms; 0x05 history request, answered with one notification per
 * record [0x00, day, hour, minute, 12 payload bytes]; 0x07 current forecast; 0x08 forecast of
 * one hour [hour tag, weather, temperature]. A reading is [0x01, condition, SFLOAT temperature in
 * tenths of a degree as the app's Thermometer holds it (little endian), UV level, humidity], with
 * condition and UV level 0 here, and goes out each time notifications are enabled and on
 * {@link #setReading}/{@link #sendReading}.
 */
public class FakeClock {

    /** Command ids, first byte of a value written to the command characteristic. */
    public static final int CMD_TIME = 0x00;
    public static final int CMD_DATE = 0x01;
    public static final int CMD_FORMAT = 0x02;
    public static final int CMD_ALARM = 0x03;
    public static final int CMD_CLEAR_ALARMS = 0x04;
    public static final int CMD_HISTORY = 0x05;
    public static final int CMD_FORECAST = 0x07;
    public static final int CMD_HOURLY = 0x08;

    /** Ids of what the clock notifies, first byte of a notified value. */
    public static final int NOTIFY_RECORD = 0x00;
    public static final int NOTIFY_READING = 0x01;
    public static final int NOTIFY_ALARM = 0x02;

    private static final UUID SERVICE_TEMP = UUID.fromString(GattAttributes.UUID_SERVICE_TEMP);
    private static final UUID CHAR_TEMP = UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_TEMP_VALUE);
    private static final UUID SERVICE_WRITE = UUID.fromString(GattAttributes.UUID_SERVICE_WRITE);
    private static final UUID CHAR_WRITE = UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE);
    private static final UUID CCCD = UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG);

    private final String name;
    private final String address;
    private float temperature;
    private int humidity;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private ScanResult scanResult;

    // The current link: the app's GATT handle, its callback and the attributes offered to it.
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic readingChar;
    private BluetoothGattCharacteristic commandChar;
    private boolean notificationsEnabled;
    private int connectionCount;

    // What the commands set.
    private byte[] time;
    private byte[] date;
    private Integer format;
    private final TreeMap<Integer, byte[]> alarms = new TreeMap<>();
    private int alarmClears;
    private byte[] forecast;
    private final TreeMap<Integer, byte[]> hourly = new TreeMap<>();
    private int historyRequests;
    private final List<byte[]> written = new ArrayList<>();
    private final List<byte[]> records = new ArrayList<>();

    /**
     * @param name        advertised name, e.g. "Weather Clock"
     * @param address     Bluetooth address, e.g. "C0:FF:EE:00:00:01"
     * @param temperature current temperature in degrees Celsius
     * @param humidity    current relative humidity in percent (0 to 255)
     */
    public FakeClock(String name, String address, float temperature, int humidity) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IllegalArgumentException("not a Bluetooth address: " + address);
        }
        this.name = name;
        this.address = address;
        this.temperature = temperature;
        this.humidity = humidity;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new IllegalStateException("no Bluetooth adapter (ShadowBluetoothAdapter.setIsBluetoothSupported(false)?)");
        }
        // getRemoteDevice is cached by address in Robolectric, so the app gets this same object
        // whether it takes it from the scan result or asks the adapter for the address.
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
    }

    // ---------------------------------------------------------------------------------------
    // Range and scan
    // ---------------------------------------------------------------------------------------

    /**
     * Makes the clock advertise: its scan result (device with the name, connectable, a scan
     * record holding the name) is added to the default adapter's LE scanner, so every scan
     * started afterwards reports it at once, and it is also handed to the scans running now.
     * Robolectric delivers scan results only when startScan is called, so call this before the
     * scan starts (or while it runs). The Nordic scanner-compat wrapper posts each result to the
     * main looper: idle it after the scan starts. Bluetooth must be on. Returns this.
     */
    public FakeClock putInRange() {
        BluetoothLeScanner scanner = scanner();
        if (scanResult == null) {
            scanResult = buildScanResult();
        }
        ShadowBluetoothLeScanner shadowScanner = shadowOf(scanner);
        shadowScanner.addScanResult(scanResult);
        for (ShadowBluetoothLeScanner.ScanParams params : shadowScanner.getActiveScans()) {
            ScanCallback callback = params.scanCallback();
            if (callback == null) continue;
            if (params.scanFilters() != null && !params.scanFilters().isEmpty()) {
                boolean match = false;
                for (android.bluetooth.le.ScanFilter filter : params.scanFilters()) {
                    if (filter.matches(scanResult)) match = true;
                }
                if (!match) continue;
            }
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult);
        }
        return this;
    }

    private static BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            throw new IllegalStateException("no LE scanner: Bluetooth is off; call "
                    + "shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true) first");
        }
        return scanner;
    }

    private ScanResult buildScanResult() {
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        // Flags: LE General Discoverable, BR/EDR not supported.
        adv.write(2);
        adv.write(0x01);
        adv.write(0x06);
        // Complete local name.
        byte[] nameBytes = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        adv.write(nameBytes.length + 1);
        adv.write(0x09);
        adv.write(nameBytes, 0, nameBytes.length);
        // Complete list of 128-bit service UUIDs, when it still fits a legacy advertisement.
        if (adv.size() + 18 <= 31) {
            ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            uuid.putLong(SERVICE_TEMP.getLeastSignificantBits());
            uuid.putLong(SERVICE_TEMP.getMostSignificantBits());
            adv.write(17);
            adv.write(0x07);
            adv.write(uuid.array(), 0, 16);
        }
        ScanRecord record = ScanRecord.parseFromBytes(adv.toByteArray());
        // Event type 0x11: connectable legacy advertisement. PHY 1 = LE 1M, 0 = unused;
        // advertising SID 0xFF and tx power 127 = not present; periodic interval 0 = none.
        return new ScanResult(device, 0x11, 1, 0, 0xFF, 127, -50, 0, record,
                SystemClock.elapsedRealtimeNanos());
    }

    // ---------------------------------------------------------------------------------------
    // Connection
    // ---------------------------------------------------------------------------------------

    /**
     * Called by ShadowBluetoothDevice inside connectGatt, after it has set the app's callback on
     * the new handle. Puts a relay between the shadow and the app's callback (to see the writes
     * and post every callback), offers the services and reports the connection; the report
     * reaches the app through the main looper, after connectGatt has returned.
     */
    private void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattCallback callback = shadowGatt.getGattCallback();
        gatt = newGatt;
        appCallback = callback;
        notificationsEnabled = false;
        connectionCount++;
        shadowGatt.setGattCallback(new Relay(newGatt, callback));
        buildServices(shadowGatt);
        shadowGatt.notifyConnection(address);
    }

    private void buildServices(ShadowBluetoothGatt shadowGatt) {
        Map<UUID, BluetoothGattService> services = new LinkedHashMap<>();
        BluetoothGattService tempService = new BluetoothGattService(SERVICE_TEMP,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.put(SERVICE_TEMP, tempService);
        BluetoothGattService writeService = services.get(SERVICE_WRITE);
        if (writeService == null) {
            writeService = new BluetoothGattService(SERVICE_WRITE,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            services.put(SERVICE_WRITE, writeService);
        }
        boolean shared = SERVICE_TEMP.equals(SERVICE_WRITE) && CHAR_TEMP.equals(CHAR_WRITE);

        int readingProps = BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        if (shared) readingProps |= BluetoothGattCharacteristic.PROPERTY_WRITE;
        readingChar = new BluetoothGattCharacteristic(CHAR_TEMP, readingProps,
                BluetoothGattCharacteristic.PERMISSION_READ
                        | (shared ? BluetoothGattCharacteristic.PERMISSION_WRITE : 0));
        BluetoothGattDescriptor cccd = new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        cccd.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        readingChar.addDescriptor(cccd);
        readingChar.setValue(readingBytes());
        tempService.addCharacteristic(readingChar);

        if (shared) {
            commandChar = readingChar;
        } else {
            commandChar = new BluetoothGattCharacteristic(CHAR_WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            writeService.addCharacteristic(commandChar);
        }
        for (BluetoothGattService service : services.values()) {
            shadowGatt.addDiscoverableService(service);
        }
        shadowGatt.allowCharacteristicNotification(readingChar);
    }

    /**
     * True while the app holds an open, connected GATT handle to the clock: false before the
     * first connection and after the app closed it or the link dropped.
     */
    public boolean isConnected() {
        if (gatt == null) return false;
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        return shadowGatt.isConnected() && !shadowGatt.isClosed();
    }

    /** Number of GATT connections the app opened to the clock. */
    public int getConnectionCount() {
        return connectionCount;
    }

    /** The clock's device object (the one the adapter and the scan result give out). */
    public BluetoothDevice getDevice() {
        return device;
    }

    /** True once the app enabled notifications on the current link. */
    public boolean areNotificationsEnabled() {
        return notificationsEnabled && isConnected();
    }

    // ---------------------------------------------------------------------------------------
    // Readings, records and notifications
    // ---------------------------------------------------------------------------------------

    /**
     * Changes the temperature (degrees Celsius) and humidity and, when notifications are on,
     * sends the new reading (posted to the main looper).
     */
    public void setReading(float temperature, int humidity) {
        this.temperature = temperature;
        this.humidity = humidity;
        if (readingChar != null) readingChar.setValue(readingBytes());
        sendReading();
    }

    /** Sends the current reading when notifications are on (posted to the main looper). */
    public void sendReading() {
        notifyApp(readingBytes());
    }

    /**
     * The reading as notified: [0x01, condition 0, SFLOAT temperature low byte, high byte,
     * UV level 0, humidity], the temperature in tenths of a degree (23.5 goes out as 235).
     */
    public byte[] readingBytes() {
        int sfloat = sfloat(temperature * 10);
        return new byte[]{(byte) NOTIFY_READING, 0, (byte) (sfloat & 0xFF),
                (byte) ((sfloat >> 8) & 0xFF), 0, (byte) humidity};
    }

    /**
     * Encodes a value as an IEEE-11073 16-bit SFLOAT: 4-bit signed exponent (top bits) and
     * 12-bit signed mantissa, with one decimal when it fits, e.g. 23.5 gives mantissa 235,
     * exponent -1, i.e. 0xF0EB. NaN gives the NaN code 0x07FF.
     */
    public static int sfloat(float value) {
        if (Float.isNaN(value)) return 0x07FF;
        if (Float.isInfinite(value)) return value > 0 ? 0x07FE : 0x0802;
        int exponent = -1;
        long mantissa = Math.round(value * 10.0);
        while ((mantissa > 2045 || mantissa < -2046) && exponent < 7) {
            exponent++;
            mantissa = Math.round(value / Math.pow(10, exponent));
        }
        return ((exponent & 0xF) << 12) | ((int) mantissa & 0x0FFF);
    }

    /**
     * Preloads a history record, sent on each history request (0x05) as
     * [0x00, day, hour, minute, payload12...]. day is the day of the month.
     */
    public void addRecord(int day, int hour, int minute, byte[] payload12) {
        if (payload12 == null || payload12.length != 12) {
            throw new IllegalArgumentException("a record payload is 12 bytes");
        }
        byte[] record = new byte[16];
        record[0] = (byte) NOTIFY_RECORD;
        record[1] = (byte) day;
        record[2] = (byte) hour;
        record[3] = (byte) minute;
        System.arraycopy(payload12, 0, record, 4, 12);
        records.add(record);
    }

    /** The records held, each as notified (16 bytes). */
    public List<byte[]> getRecords() {
        return copies(records);
    }

    /**
     * Posts a notification of value on the reading characteristic; dropped (at delivery) unless
     * connected with notifications enabled.
     */
    public void notifyApp(byte[] value) {
        final byte[] copy = value.clone();
        final BluetoothGatt target = gatt;
        main.post(() -> {
            if (target == null || target != gatt || !areNotificationsEnabled()) return;
            readingChar.setValue(copy.clone());
            // The 3-argument callback calls the 2-argument one unless the app overrides it.
            appCallback.onCharacteristicChanged(target, readingChar, copy.clone());
        });
    }

    // ---------------------------------------------------------------------------------------
    // Commands
    // ---------------------------------------------------------------------------------------

    private void onCommand(byte[] value) {
        written.add(value.clone());
        if (value.length == 0) return;
        switch (value[0] & 0xFF) {
            case CMD_TIME:
                time = Arrays.copyOfRange(value, 1, Math.max(1, Math.min(value.length, 4)));
                break;
            case CMD_DATE:
                date = Arrays.copyOfRange(value, 1, Math.max(1, Math.min(value.length, 5)));
                break;
            case CMD_FORMAT:
                if (value.length > 1) format = value[1] & 0xFF;
                break;
            case CMD_ALARM:
                if (value.length > 1) {
                    alarms.put(value[1] & 0xFF, value.clone());
                    byte[] report = new byte[5];
                    report[0] = (byte) NOTIFY_ALARM;
                    for (int i = 1; i < 5 && i + 1 < value.length; i++) report[i] = value[i + 1];
                    notifyApp(report);
                }
                break;
            case CMD_CLEAR_ALARMS:
                alarms.clear();
                alarmClears++;
                break;
            case CMD_HISTORY:
                historyRequests++;
                for (byte[] record : records) notifyApp(record);
                break;
            case CMD_FORECAST:
                forecast = value.clone();
                break;
            case CMD_HOURLY:
                if (value.length > 1) hourly.put(value[1] & 0xFF, value.clone());
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** [hour, minute, second] of the last 0x00 command, or null. */
    public byte[] getTime() {
        return time == null ? null : time.clone();
    }

    /** [year-2000, month, day, weekday] of the last 0x01 command, or null. */
    public byte[] getDate() {
        return date == null ? null : date.clone();
    }

    /** Format byte of the last 0x02 command (unsigned), or null. */
    public Integer getFormat() {
        return format;
    }

    /** Alarm index to the raw 6-byte 0x03 command [0x03, idx, flags, repeat, hour, minute]. */
    public Map<Integer, byte[]> getAlarms() {
        Map<Integer, byte[]> copy = new TreeMap<>();
        for (Map.Entry<Integer, byte[]> e : alarms.entrySet()) copy.put(e.getKey(), e.getValue().clone());
        return copy;
    }

    /** Number of 0x04 (clear all alarms) commands received. */
    public int getAlarmClears() {
        return alarmClears;
    }

    /** Number of 0x05 (history) requests received. */
    public int getHistoryRequests() {
        return historyRequests;
    }

    /** The raw last 0x07 command [0x07, icon, temp, high, low, humidity], or null. */
    public byte[] getForecast() {
        return forecast == null ? null : forecast.clone();
    }

    /** Hour tag to the raw 0x08 command [0x08, hour, weather, temperature]. */
    public Map<Integer, byte[]> getHourly() {
        Map<Integer, byte[]> copy = new TreeMap<>();
        for (Map.Entry<Integer, byte[]> e : hourly.entrySet()) copy.put(e.getKey(), e.getValue().clone());
        return copy;
    }

    /** Every value written to the command characteristic, in order. */
    public List<byte[]> getWritten() {
        return copies(written);
    }

    private static List<byte[]> copies(List<byte[]> list) {
        List<byte[]> copy = new ArrayList<>(list.size());
        for (byte[] b : list) copy.add(b.clone());
        return Collections.unmodifiableList(copy);
    }

    @Override
    public String toString() {
        return "FakeClock{" + name + " " + address + (isConnected() ? " connected" : "") + "}";
    }

    // ---------------------------------------------------------------------------------------
    // Relay: sits between ShadowBluetoothGatt (which calls its callback synchronously inside
    // connect/discoverServices/write...) and the app's callback. It sees each write, then
    // forwards every callback to the app through the main looper, as a real stack delivers them
    // after the call returns.
    // ---------------------------------------------------------------------------------------

    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGatt owner;
        private final BluetoothGattCallback app;

        Relay(BluetoothGatt owner, BluetoothGattCallback app) {
            this.owner = owner;
            this.app = app;
        }

        private void post(Runnable r) {
            main.post(r);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && owner == gatt) {
                notificationsEnabled = false;
            }
            post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            boolean isCommand = owner == gatt && CHAR_WRITE.equals(c.getUuid());
            // The write completes first; the clock's answer (if any) follows it.
            post(() -> app.onCharacteristicWrite(g, c, status));
            if (isCommand) onCommand(value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            boolean enable = false;
            if (owner == gatt && CCCD.equals(d.getUuid()) && d.getCharacteristic() != null
                    && CHAR_TEMP.equals(d.getCharacteristic().getUuid())) {
                byte[] v = d.getValue();
                enable = Arrays.equals(v, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                        || Arrays.equals(v, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                notificationsEnabled = enable;
            }
            post(() -> app.onDescriptorWrite(g, d, status));
            if (enable) sendReading();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            post(() -> app.onCharacteristicRead(g, c, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            post(() -> app.onCharacteristicRead(g, c, value, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            post(() -> app.onCharacteristicChanged(g, c));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            post(() -> app.onCharacteristicChanged(g, c, value));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            post(() -> app.onDescriptorRead(g, d, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            post(() -> app.onDescriptorRead(g, d, status, value));
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            post(() -> app.onReliableWriteCompleted(g, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            post(() -> app.onReadRemoteRssi(g, rssi, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            post(() -> app.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            post(() -> app.onPhyUpdate(g, txPhy, rxPhy, status));
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            post(() -> app.onPhyRead(g, txPhy, rxPhy, status));
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            post(() -> app.onServiceChanged(g));
        }
    }
}
