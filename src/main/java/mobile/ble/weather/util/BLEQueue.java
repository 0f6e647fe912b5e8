package mobile.ble.weather.util;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * First-in first-out list of pending GATT operations. Items are added from the caller's thread and
 * taken from GATT callback threads, so the backing queue is a concurrent one.
 */
public class BLEQueue {

    private final ConcurrentLinkedQueue<QueueItem> items = new ConcurrentLinkedQueue<>();

    /**
     * Queues a characteristic write (item type 0) with no log description.
     */
    public void addWrite(BluetoothGattCharacteristic characteristic, byte[] data) {
        addWrite(characteristic, data, null);
    }

    /**
     * Queues a characteristic write (item type 0). des names the command in the device log; a
     * null or empty des keeps the write out of the log.
     */
    public void addWrite(BluetoothGattCharacteristic characteristic, byte[] data, String des) {
        QueueItem item = new QueueItem();
        item.itemType = 0;
        item.characteristic = characteristic;
        item.data = data;
        item.des = des;
        items.add(item);
    }

    /**
     * Queues a characteristic read (item type 1).
     */
    public void addRead(BluetoothGattCharacteristic characteristic) {
        QueueItem item = new QueueItem();
        item.itemType = 1;
        item.characteristic = characteristic;
        items.add(item);
    }

    /**
     * Queues a notification subscription (item type 2). The queue keeps no flag: the item is run
     * as an enable whatever enabled is.
     */
    public void addNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        QueueItem item = new QueueItem();
        item.itemType = 2;
        item.characteristic = characteristic;
        items.add(item);
    }

    /**
     * Removes and returns the oldest item, or null when the queue is empty.
     */
    public QueueItem getNextItem() {
        return items.poll();
    }

    public void clear() {
        items.clear();
    }
}
