package mobile.ble.weather.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import mobile.ble.weather.vo.Data;

@Dao
public interface WeatherDao {

    /**
     * REPLACE overwrites the stored forecast of the same woeid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Data weather);

    /**
     * The LiveData emits null while no forecast for this woeid is stored.
     */
    @Query("SELECT * FROM Data where woeid = :woeid")
    LiveData<Data> findByWoeId(long woeid);
}
