/*
 * Drives one GATT connection to a BLE device: it connects, subscribes to temperature notifications
 * and sets the device clock once services are found, then sends commands as writes to one command
 * characteristic. Reads, writes and descriptor writes all pass through bleQueue, and processQueue
 * keeps one operation in flight: bleQueueIsFree is cleared when an operation starts and set again
 * in the completion callbacks or on immediate failure. Incoming notifications are decoded by
 * command id in onDataReceived and rebroadcast as Intents carrying Gson JSON. History records are
 * buffered by day and published after three quiet seconds. Callers connect, wait for the services
 * discovered broadcast, then send commands; disconnect drops the queue.
 */
package mobile.ble.weather.bluetoothlegatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mobile.ble.weather.util.BLEQueue;
import mobile.ble.weather.util.GattAttributes;
import mobile.ble.weather.util.QueueItem;
import mobile.ble.weather.util.SharedPreferenceHelper;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.AlarmTime;
import mobile.ble.weather.vo.Thermometer;

public class BluetoothBleControl {

    private final static String TAG = BluetoothBleControl.class.getSimpleName();

    /**
     * Set on the main thread by the task that connect posts, so it can still be null just after
     * connect returns; disconnect and close reset it to null.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Address of the last new connection, sent as the ble.address extra on every broadcast and
     * used as the key for the per-device logs.
     */
    private String mDeviceAddress;
    private int mConnectionState = STATE_DISCONNECTED;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    Context mContext;

    private BLEQueue bleQueue = new BLEQueue();
    /**
     * True when no GATT operation is awaiting its callback; processQueue clears it and the
     * completion callbacks or a failed start set it back.
     */
    private boolean bleQueueIsFree = true;

    public BluetoothBleControl(Context context) {
        mContext = context;
    }


    // Implements callback methods for GATT events that the App cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback mGattCallback =
            new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    String intentAction;
                    // Connected events are ignored while mBluetoothGatt is null, for example after
                    // disconnect has cleared it.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        if (mBluetoothGatt != null) {
                            intentAction = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
                            mConnectionState = STATE_CONNECTED;
                            broadcastUpdate(intentAction);
                            Log.i(TAG, "Connected to GATT server.");
                            // Attempts to discover services after successful connection.
                            Log.i(TAG, "Attempting to start service discovery:" +
                                    mBluetoothGatt.discoverServices());
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        intentAction = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
                        mConnectionState = STATE_DISCONNECTED;
                        Log.i(TAG, "Disconnected from GATT server.");
                        // Runs before the broadcast so receivers see a released gatt and an empty
                        // queue; a later connect to the same address then takes the new connection
                        // path.
                        disconnect();
                        broadcastUpdate(intentAction);
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    Log.w(TAG, "onServicesDiscovered received: " + status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // Queues the notification subscription before updateTime's two clock
                        // writes, so the queue sends them one after another in that order.
                        setCharacteristicNotification(mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_TEMP))
                                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_TEMP_VALUE)), true);
                        updateTime();
                        // Sent once the operations are queued, not once they have completed.
                        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                    } else {
                        Log.w(TAG, "onServicesDiscovered received: " + status);
                    }
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    super.onDescriptorWrite(gatt, descriptor, status);
                    // Each completion callback frees the queue and starts the next pending
                    // operation, which keeps exactly one GATT operation outstanding.
                    bleQueueIsFree = true;
                    processQueue();
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    Log.w(TAG, "onCharacteristicRead received: " + characteristic.getUuid());
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic, gatt.getDevice().getAddress());
                    }
                    bleQueueIsFree = true;
                    processQueue();
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    super.onCharacteristicWrite(gatt, characteristic, status);
                    bleQueueIsFree = true;
                    processQueue();
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    // Notifications are not answers to queued operations, so the queue flag is
                    // left alone here.
                    broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic, gatt.getDevice().getAddress());
                    Log.v(TAG, "onCharacteristicChanged received: " + new Data(characteristic.getValue()).toString());
                }

            };

    /**
     * Sends a bare action broadcast tagged with the current device address.
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        intent.putExtra("ble.address", mDeviceAddress);
        mContext.sendBroadcast(intent);
    }

    /**
     * The temperature and RX characteristics are decoded by onDataReceived, which adds the extras;
     * any other value is sent as its text, a newline and space-separated hex bytes, e.g. {0x41,
     * 0x0A} gives "A\n\n41 0A ".
     */
    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic, String address) {
        final Intent intent = new Intent(action);
        intent.putExtra("ble.address", mDeviceAddress);

        if (BluetoothLeService.TEMPERATURE_MEASUREMENT_UUID.equals(characteristic.getUuid())
                || BluetoothLeService.RX_MEASUREMENT_UUID.equals(characteristic.getUuid())) {
            onDataReceived(address, Data.from(characteristic), intent);

            // For all other characteristics, writes the data formatted in HEX.
        } else {
            final byte[] data = characteristic.getValue();
            // A null or empty value adds no data extra, but the broadcast below is still sent.
            if (data != null && data.length > 0) {
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data) {
                    stringBuilder.append(String.format("%02X ", byteChar));
                }
                intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", new String(data) + "\n" +
                        stringBuilder.toString());
            }
            Log.i(TAG, "Other : " + new Data(data).toString());
        }
        // Sent even when onDataReceived matched no command, in which case only ble.address is
        // attached.
        mContext.sendBroadcast(intent);
    }

    /**
     * History buffer mapping day of month to minute of day to record text, in arrival order;
     * guarded by its own lock because postDataRecords reads it.
     */
    LinkedHashMap<Integer, Map<Integer, String>> records = new LinkedHashMap<>();

    /**
     * Dispatches on the first byte, the command id; ids other than 0, 1 and 2 add no extras.
     */
    public void onDataReceived(String mac_address, @NonNull Data response, Intent intent) {
        int cmd_id = 0;
        int offset = 0;
        cmd_id = response.getByte(offset++);
        int size = response.size();
        // Command 1 is a current reading, sent on as Thermometer JSON with data type 1: condition,
        // SFLOAT temperature (two bytes), UV level and humidity follow the command id.
        if (cmd_id == 1) {
            // Byte offsets: condition at 1, SFLOAT temperature at 2 and 3, UV level at 4, humidity
            // at 5.
            Integer current_condition = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++);
            float current_temp = response.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
            offset += 2;
            int current_uv_level = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++);
            int current_humidity = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset);
            Thermometer  thermometer = new Thermometer(mac_address, current_condition, current_temp, current_humidity, current_uv_level);
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", new Gson().toJson(thermometer));
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA_TYPE", cmd_id);
        } else if (cmd_id == 2) {
            // Command 2 reads flags at byte 1, hour at byte 3 and minute at byte 4; byte 2 is not
            // read.
            int flags = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            int alarm_hr = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3);
            int alarm_min = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4);
            // Snooze is bit 3 of the flags, e.g. flags 0x0C masks to 0x08, giving true.
            int f_snooze = flags & 0x08;
            AlarmTime alarmTime = new AlarmTime(mac_address, alarm_hr, alarm_min, f_snooze > 0);
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", new Gson().toJson(alarmTime));
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA_TYPE", cmd_id);
        } else if (cmd_id == 0 && size > 0) {
            // Command 0 is a history record with day at byte 1, hour at 2 and minute at 3.
            int DD = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            int hh = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
            int mm = response.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3);

            synchronized (records) {
                Map<Integer, String> dayRecords = records.containsKey(DD) ? records.get(DD) : new LinkedHashMap<>();
                // Keyed by minute of day, e.g. 13:45 gives 825; a repeated day and time replaces
                // the earlier text but keeps its original position in the LinkedHashMap.
                dayRecords.put(hh * 60 + mm, response.toString());
                records.put(DD, dayRecords);
            }
            // Publish the collected history once no record has arrived for 3 seconds
            mHandler.removeCallbacks(postDataRecords);
            // Each record pushes the deadline back, so records arriving every 100 ms are published
            // once, 3 s after the last one.
            mHandler.postDelayed(postDataRecords, 3000);
        }
    }

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs
     * this object, which must have one.
     */
    Handler mHandler = new Handler();
    /**
     * Publishes the buffered history as one list of records per day, saving it as text and
     * broadcasting it as JSON with data type 0.
     */
    Runnable postDataRecords = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "Write Records ");
            ArrayList<ArrayList<String>> result = new ArrayList<>();
            // Copies under the lock so the background task and Gson work on a snapshot while new
            // records can still arrive.
            synchronized (records) {
                for (Integer day : records.keySet()) {
                    result.add(new ArrayList<>(records.get(day).values()));
                }
            }
            AsyncTask.execute(() -> {
                StringBuilder builder = new StringBuilder();
                for (ArrayList<String> items : result) {
                    for (String data : items) {
                        builder.append(data).append("\n");
                    }
                }
                // Saved in day order, then arrival order within each day, one record per line.
                SharedPreferenceHelper.setHistoryLog(mContext, mDeviceAddress, builder.toString());
            });
            Intent intent = new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
            intent.putExtra("ble.address", mDeviceAddress);
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", new Gson().toJson(result));
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA_TYPE", 0);
            mContext.sendBroadcast(intent);
        }
    };


    /**
     * Returns true when an attempt was started; the outcome arrives later through the connection
     * state broadcasts.
     */
    public boolean connect(BluetoothDevice device, final String address) {
        boolean result = false;
        if (address == null) {
            Log.w(TAG, "unspecified address.");
        } else {
            Log.w(TAG, "connect : " + address);
            // The same address with a live gatt reuses it through BluetoothGatt.connect() instead
            // of opening a new one.
            if (mDeviceAddress != null && mDeviceAddress.equals(address)
                    && mBluetoothGatt != null) {
                Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
                if (mBluetoothGatt.connect()) {
                    mConnectionState = STATE_CONNECTING;
                    result = true;
                }
            } else if (device == null) {
                Log.w(TAG, "Device not found.  Unable to connect.");
            } else {
                // We want to directly connect to the device, so we are setting the autoConnect
                // parameter to false.
                Handler handler = new Handler(Looper.getMainLooper());
                // connectGatt runs on the main thread after this method returns, so true only
                // means the attempt was posted.
                handler.post(() -> {
                    // From API 23 the LE transport is requested explicitly; below that the
                    // platform picks the transport.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
                    }
                });
                Log.d(TAG, "Trying to create a new connection.");
                mDeviceAddress = address;
                mConnectionState = STATE_CONNECTING;
                result = true;
            }
        }
        return result;
    }

    /**
     * Turns off temperature notifications locally when that characteristic exists, drops queued
     * operations and releases the gatt; the command methods that check mBluetoothGatt then return
     * early.
     */
    public void disconnect() {
        if (mBluetoothGatt == null) {
            Log.w(TAG, "mBluetoothGatt not initialized");
            return;
        }
        Log.i(TAG, "disconnect " + mDeviceAddress);
        if (mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_TEMP)) != null
                && mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_TEMP))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_TEMP_VALUE)) != null) {
            mBluetoothGatt.setCharacteristicNotification(mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_TEMP))
                    .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_TEMP_VALUE)), false);
        }
        // Resetting the flag stops an operation that never completed from blocking the queue of
        // the next connection.
        bleQueueIsFree = true;
        bleQueue.clear();
        mConnectionState = STATE_DISCONNECTED;
        mBluetoothGatt.close();
        mBluetoothGatt.disconnect();
        mBluetoothGatt = null;
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void close() {
        // Unlike disconnect, this leaves mConnectionState and the queue untouched.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * True only between the connected callback and the next disconnect.
     */
    public boolean isConnected() {
        return mConnectionState == STATE_CONNECTED;
    }

    /**
     * Queues two clock commands from the phone's local time: 0x00 with hour, minute and second,
     * then 0x01 with year minus 2000, month, day and weekday; e.g. 14:07:09 gives 00 0E 07 09.
     */
    public void updateTime() {
        BluetoothGattCharacteristic characteristic;
        byte[] value = new byte[20];
        Calendar cal = Calendar.getInstance();
        characteristic = mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
        int yr = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so January is sent as 1.
        int mt = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);


        value[0] = 0x00;
        value[1] = (byte) hour;
        value[2] = (byte) min;
        value[3] = (byte) sec;
        // copyOf cuts the shared 20-byte buffer to its used length and gives each write its own
        // array, so refilling value for the calendar command leaves this one intact.
        bleQueue.addWrite(characteristic, Arrays.copyOf(value, 4), "Set Clock : ");

        value[0] = 0x01;
        value[1] = (byte) (yr - 2000);
        value[2] = (byte) mt;
        value[3] = (byte) day;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the device receives 0 to 6, e.g.
        // Tuesday (3) becomes 2.
        value[4] = (byte) (dow - 1);
        bleQueue.addWrite(characteristic, Arrays.copyOf(value, 5), "Set Calendar : ");

        processQueue();
    }

    /**
     * Queues the one-byte command 0x05, logged as Request Records; returns silently when not
     * connected or when the write service is absent.
     */
    public void requestHistory() {
        byte[] value;
        BluetoothGattCharacteristic characteristic;
        if (mBluetoothGatt == null || mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE)) == null) {
            return;
        }
        value = new byte[1];
        value[0] = 0x05;
        characteristic = mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
        bleQueue.addWrite(characteristic, value, "Request Records : ");
        processQueue();
    }

    /**
     * Queues the one-byte command 0x04, logged as Clear All Alarm, under the same early-return
     * guard.
     */
    public void clearAlarm() {
        byte[] value;
        BluetoothGattCharacteristic characteristic;
        if (mBluetoothGatt == null || mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE)) == null) {
            return;
        }
        value = new byte[1];
        value[0] = 0x04;
        characteristic = mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
        bleQueue.addWrite(characteristic, value, "Clear All Alarm : ");
        processQueue();
    }

    public void setAlarm(Alarm alarm) {
        byte[] value;
        BluetoothGattCharacteristic characteristic;
        if (mBluetoothGatt == null || mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE)) == null) {
            return;
        }
        // Hours wrap into 0 to 23, e.g. 25 becomes 1.
        int hour = alarm.getHour() % 24;
        int minute = alarm.getMinute();
        int snooze = alarm.isSnooze() ? 1 : 0;
        int status = alarm.isOn() ? 1 : 0;
        int index = alarm.getIndex();
        // Volume is stored minus one from bit 2 of the flag byte, e.g. volume 3 gives 2, shifted
        // to 0x08.
        byte sound = (byte) (alarm.getVolume() - 1);
        value = new byte[6];
        int rep = 0;
        int days_size = alarm.getDays().size();
        // Repeat with no days selected sets bits 0 to 6 (0x7F); otherwise bit n is set for each
        // day number n, e.g. days [1, 3] give 0x0A; no repeat gives 0.
        if (alarm.isRepeat()) {
            if (days_size == 0) rep = 0x7F;
            else for (int i = 0; i < days_size; i++) rep |= 1 << alarm.getDays().get(i);
        }
        value[0] = 0x03; //cmd_id
        value[1] = (byte) index; //alarm index
        // E.g. snooze on, alarm on and volume 3 give 1 | 2 | 8 = 0x0B.
        value[2] = (byte) (snooze | status << 1 | sound << 2); //snooze, on/off and sound flags
        value[3] = (byte) rep;             //day repeat bit mask, 0x7F for every day
        value[4] = (byte) hour;                 // hour alarm, 00-23
        value[5] = (byte) minute;                        // minute alarm
        characteristic = mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
        bleQueue.addWrite(characteristic, value, "Set Alarm : ");
        processQueue();

    }

    /**
     * Queues command 0x07 with icon, temperature, high, low and humidity in one byte each.
     */
    public void setCurrentForecast(int current_icon, float current_temp, float current_thigh, float current_tlow, int current_hum) {
        byte[] value;
        BluetoothGattCharacteristic characteristic;
        if (mBluetoothGatt == null || mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE)) == null) {
            return;
        }
        value = new byte[6];
        value[0] = 0x07; //cmd_id
        value[1] = (byte) current_icon; //2.
        // Casting a float to byte truncates toward zero and keeps the low 8 bits, e.g. 23.7
        // becomes 23 and -3.9 becomes -3 (0xFD).
        value[2] = (byte) current_temp; //3.
        value[3] = (byte) current_thigh; //4.
        value[4] = (byte) current_tlow; //5.
        value[5] = (byte) current_hum; //6.
        characteristic = mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
        bleQueue.addWrite(characteristic, value, "Set Current Forecast : ");
        processQueue();
    }

    /**
     * Sends one forecast hour per call, with the same float-to-byte truncation as
     * setCurrentForecast.
     */
    public void set24hForecast(int hour, int load_weather, float load_temp) {
        byte[] value;
        BluetoothGattCharacteristic characteristic;
        if (mBluetoothGatt == null || mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE)) == null) {
            return;
        }

        value = new byte[4];
        value[0] = 0x08;//cmd_id
        value[1] = (byte) hour;//2. hour tag. Ex: 15h--cmd:0x0F
        value[2] = (byte) load_weather;//3. Load weather
        value[3] = (byte) load_temp;//4. Load temperature
        characteristic = mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
        bleQueue.addWrite(characteristic, value, "Set Current Forecast : ");
        processQueue();
    }


    /**
     * Queues command 0x02 followed by the caller's format byte as given.
     */
    public void changeFormat(byte format) {
        byte[] value;
        BluetoothGattCharacteristic characteristic;
        if (mBluetoothGatt == null || mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE)) == null) {
            return;
        }
        value = new byte[2];
        value[0] = 0x02; //cmd_id
        value[1] = format; //2. format type
        characteristic = mBluetoothGatt.getService(UUID.fromString(GattAttributes.UUID_SERVICE_WRITE))
                .getCharacteristic(UUID.fromString(GattAttributes.UUID_CHARACTERISTIC_WRITE));
        bleQueue.addWrite(characteristic, value, "Set Unit : ");
        processQueue();
    }


    public List<BluetoothGattService> getSupportedGattServices() {

        // Null when there is no gatt; the list is empty until service discovery has run.
        if (mBluetoothGatt != null)
            return mBluetoothGatt.getServices();
        else
            return null;
    }

    public BluetoothDevice getConnectedDevice() {
        // Null while a connection is still pending, even if the gatt exists.
        if (mBluetoothGatt != null && mConnectionState == STATE_CONNECTED) {
            return mBluetoothGatt.getDevice();
        } else {
            return null;
        }
    }



    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Only readable characteristics are queued; processQueue still runs to start anything
        // already waiting.
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            bleQueue.addRead(characteristic);
        }
        processQueue();
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            // Add the (descriptor) write request the operations queue
            // Once the write is done, the change notification will be received by the app
            bleQueue.addNotification(characteristic, enabled);
        }
        processQueue();
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] val) {
        // Requires PROPERTY_WRITE, so a characteristic offering only write without response is not
        // queued here.
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            bleQueue.addWrite(characteristic, val);
        }
        processQueue();
    }


    /**
     * Queues with no property check and does not start the queue; the write goes out on the next
     * processQueue call.
     */
    public void addWrite(BluetoothGattCharacteristic characteristic, byte[] val) {
        bleQueue.addWrite(characteristic, val);
    }

    /**
     * Synchronized so two threads cannot both pass the free check; later items start only from a
     * completion callback, a failed start or another call.
     */
    public synchronized void processQueue() {
        if (!bleQueueIsFree) return;
        bleQueueIsFree = false;
        QueueItem item = bleQueue.getNextItem();
        // An empty queue restores the flag so the next call can start.
        if (item == null) {
            bleQueueIsFree = true;
            return;
        }

        // Stays false for an item type outside 0, 1 and 2, so such an item is dropped and the
        // queue is freed.
        boolean success = false;

        switch (item.itemType) {
            case 0: // write
                Log.w(TAG, "WriteCharacteristic : " + new Data(item.data).toString());
                item.characteristic.setValue(item.data);
                success = mBluetoothGatt.writeCharacteristic(item.characteristic);
                // Writes with a description are also appended, with a timestamp, to the per-device
                // log.
                if (!TextUtils.isEmpty(item.des)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(new Date(System.currentTimeMillis()).toString())
                            .append(" - ")
                            .append(item.des)
                            .append(new Data(item.data).toString()).append("\n");
                    SharedPreferenceHelper.appendLog(mContext, mDeviceAddress, builder.toString());
                }
                break;
            case 1: // read
                success = mBluetoothGatt.readCharacteristic(item.characteristic);
                break;
            case 2: // enable notification
                // Enables local delivery first; the client configuration descriptor write then
                // tells the device, and its completion arrives in onDescriptorWrite.
                mBluetoothGatt.setCharacteristicNotification(item.characteristic, true);
                BluetoothGattDescriptor descriptor = item.characteristic.getDescriptor(
                        UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    success = mBluetoothGatt.writeDescriptor(descriptor);
                } else {
                    success = false;
                }
                break;
        }
        // No callback will follow a failed operation, so free the queue here
        if (!success) {
            bleQueueIsFree = true;
        }
    }

    private int convertDecimalToHex(int dec) {
        // Packs a two-digit decimal into BCD, e.g. 45 gives 4 * 16 + 5 = 0x45.
        return ((dec / 10) * 16) + ((dec % 10));
    }
}
