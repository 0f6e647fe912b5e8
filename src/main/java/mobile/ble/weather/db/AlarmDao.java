/*
 * Declares Room queries for Alarm rows. Inserts replace on conflict, and updates go by entity or
 * by id. Lookups come as LiveData or as direct synchronous calls. List queries are filtered per
 * device address.
 */
package mobile.ble.weather.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import mobile.ble.weather.vo.Alarm;

@Dao
public interface AlarmDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Alarm... alarms);

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Alarm alarm);

    @Update
    void update(Alarm... alarms);

    @Update
    void update(List<Alarm> alarms);

    /**
     * Flips isOn for one id without loading the row. A missing id changes nothing.
     */
    @Query("UPDATE Alarm SET isOn =:isOn WHERE id = :id")
    void update(long id, boolean isOn);

    @Delete
    void delete(Alarm... alarms);

    @Query("SELECT * FROM Alarm where id = :id")
    LiveData<Alarm> findById(long id);

    /**
     * Same query as findById, returned synchronously and null when no row matches.
     */
    @Query("SELECT * FROM Alarm where id = :id")
    Alarm findUiById(long id);

    /**
     * Newest alarms come first, ordered by createdDate descending.
     */
    @Query("SELECT * FROM Alarm WHERE deviceAddress = :address ORDER BY createdDate DESC")
    LiveData<List<Alarm>> findAll(String address);

    @Query("SELECT * FROM Alarm WHERE deviceAddress = :address ORDER BY createdDate DESC")
    List<Alarm> findAllOnMainThread(String address);

    /**
     * index is backtick-quoted because INDEX is an SQL keyword. Values come back in ascending
     * order.
     */
    @Query("SELECT `index` FROM Alarm WHERE deviceAddress = :address ORDER BY `index`")
    List<Integer> findAllAlarmIndex(String address);

}
