/*
 * Declares the Room database over the Alarm, Data, Location and LeDevice tables at schema version
 * 9. Three converter classes handle non-primitive fields, and abstract accessors expose one DAO
 * per table for the implementation to fill in.
 */
package mobile.ble.weather.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.Data;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Location;

@Database(entities = {Alarm.class, Data.class, Location.class, LeDevice.class}, version = 9, exportSchema = false)
@TypeConverters({BleTypeConverters.class, WeatherTypeConverters.class, MetaTypeConverters.class})
public abstract class BleDb extends RoomDatabase {
    public abstract AlarmDao alarmDao();

    public abstract WeatherDao weatherDao();

    public abstract LocationDao locationDao();

    public abstract LeDeviceDao leDeviceDao();
}
