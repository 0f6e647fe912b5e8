/*
 * Declares Room queries over the LeDevice table, matched on the address key. LiveData reads
 * re-emit whenever the table changes, plain reads and writes run on the calling thread, and each
 * column update changes one field of an existing row.
 */
package mobile.ble.weather.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.ArrayList;
import java.util.List;

import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.LeDevice;

@Dao
public interface LeDeviceDao {
    @Query("SELECT * FROM LeDevice")
    LiveData<List<LeDevice>> findAll();

    @Query("SELECT * FROM LeDevice where address = :id")
    LiveData<LeDevice> findDeviceById(String id);

    /**
     * This returns a plain entity and runs synchronously on the calling thread. It returns null
     * when no row has that address.
     */
    @Query("SELECT * FROM LeDevice where address = :id")
    LeDevice getDeviceById(String id);


    /**
     * REPLACE deletes any row with the same address and then inserts the new one, so every column
     * is overwritten rather than merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LeDevice leDevice);


    /**
     * Each column update leaves the table unchanged when no row has the given address, so the
     * device must be inserted first.
     */
    @Query("UPDATE LeDevice SET name=:name WHERE address=:address")
    void updateName(String name, String address);


    @Query("UPDATE LeDevice SET data=:state WHERE address=:address")
    void updateData(String state, String address);


    @Query("UPDATE LeDevice SET connectionState=:state WHERE address=:address")
    void updateConnectionState(String state, String address);

    /**
     * Returns the address with the newest lastUpdated, or null when the table is empty.
     */
    @Query("SELECT address FROM LeDevice ORDER BY lastUpdated DESC LIMIT 1")
    String getLatestDevice();

    @Query("UPDATE LeDevice SET alarmData=:data WHERE address=:address")
    void updateAlarmData(String data, String address);

    /**
     * Parameters bind by name, so their order may differ from the query's; the list reaches the
     * TEXT column through a registered converter.
     */
    @Query("UPDATE LeDevice SET records=:data WHERE address=:address")
    void updateRecordsData(String address, ArrayList<HistoryDaily> data);

    /**
     * Returns at most the five most recently updated devices, newest first.
     */
    @Query("SELECT * FROM LeDevice ORDER BY lastUpdated DESC LIMIT 5")
    List<LeDevice> getAllConnectedDevices();


    @Query("SELECT address FROM LeDevice ORDER BY lastUpdated DESC LIMIT 5")
    List<String> getAllConnectedDeviceAddress();

    @Query("DELETE FROM LeDevice WHERE address=:address")
    void forgotDevice(String address);

    @Query("SELECT records FROM LeDevice WHERE address=:address")
    LiveData<String> findAllLiveRecords(String address);

    @Query("SELECT records FROM LeDevice WHERE address=:address")
    String findAllRecords(String address);

}
