package mobile.ble.weather.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import mobile.ble.weather.vo.Location;

@Dao
public interface LocationDao {

    /**
     * Most recently stored first.
     */
    @Query("SELECT * FROM Location ORDER BY lastUpdated DESC")
    LiveData<List<Location>> getRecentLocation();

    /**
     * REPLACE lets a stored woeid be saved again with a new lastUpdated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Location location);

    /**
     * The LiveData emits null while no location is stored.
     */
    @Query("SELECT * FROM Location ORDER BY lastUpdated DESC LIMIT 1")
    LiveData<Location> getLatestLocation();
}
