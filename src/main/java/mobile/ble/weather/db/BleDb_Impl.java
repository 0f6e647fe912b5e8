/*
 * Implements BleDb by building the SQLite open helper whose callback creates, drops and checks the
 * Alarm, Data, Location and LeDevice tables, and by handing out one DAO of each kind. When the
 * file is opened, RoomOpenHelper runs createAllTables for a new file, or the registered migrations
 * followed by validateMigration for an older one. It then calls onOpen, which stores the database
 * and starts the invalidation tracker that LiveData queries depend on. The CREATE statements, the
 * TableInfo checks and the identity hash must all agree with the entity classes, and a mismatch
 * surfaces at open time as an IllegalStateException. clearAllTables empties all four tables in one
 * transaction and then compacts the file.
 */
package mobile.ble.weather.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class BleDb_Impl extends BleDb {
  // Each DAO field is volatile and is written at most once under the database lock, so a thread
  // that reads it as non-null also sees a fully constructed DAO.
  private volatile AlarmDao _alarmDao;

  private volatile WeatherDao _weatherDao;

  private volatile LocationDao _locationDao;

  private volatile LeDeviceDao _leDeviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 9 must equal the @Database version. The two strings after the delegate are
    // the identity hash, which is compared with the value stored in room_master_table on open, and
    // a legacy hash that RoomOpenHelper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new database file, and IF NOT EXISTS makes a repeated run harmless.
        // `index` is back-quoted because INDEX is an SQL keyword, and AUTOINCREMENT on id means
        // SQLite never reuses the id of a deleted alarm.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `name` TEXT, `days` TEXT, `snooze` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `index` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, `deviceAddress` TEXT)");
        // Data is keyed by woeid alone, so the table holds at most one row of weathers and meta
        // per woeid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Data` (`woeid` INTEGER NOT NULL, `weathers` TEXT, `meta` TEXT, PRIMARY KEY(`woeid`))");
        // Location's primary key is woeid, not id: id is required but two rows may share it, while
        // a second row with an existing woeid conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER NOT NULL, `woeid` INTEGER NOT NULL, `photoWoeid` INTEGER, `countryName` TEXT, `displayName` TEXT, `latitude` REAL, `longitude` REAL, `offsetSecs` INTEGER, `city` TEXT, `country` TEXT, `state` TEXT, `statecode` TEXT, `timezone` TEXT, `qualifiedName` TEXT, `canonical` TEXT, `lon` TEXT, `lat` TEXT, `radius` TEXT, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`woeid`))");
        // LeDevice rows are keyed by the device address text, which is what every LeDeviceDao
        // update, delete and lookup matches on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeDevice` (`address` TEXT NOT NULL, `name` TEXT, `data` TEXT, `lastUpdated` INTEGER NOT NULL, `connectionState` TEXT, `alarmData` TEXT, `records` TEXT, PRIMARY KEY(`address`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must match the identity hash passed to RoomOpenHelper below. INSERT OR REPLACE
        // keeps a single row, so re-creating the tables overwrites the row rather than adding a
        // second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"18c95bf03ecb651c71b5c4bc42a3a2bc\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Alarm`");
        _db.execSQL("DROP TABLE IF EXISTS `Data`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `LeDevice`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker is initialised before the user callbacks run, so those
        // callbacks can already use the open connection and the table tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(12);
        // id is position 1 and the only key column, matching PRIMARY KEY AUTOINCREMENT in
        // createAllTables.
        _columnsAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0));
        _columnsAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0));
        _columnsAlarm.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAlarm.put("days", new TableInfo.Column("days", "TEXT", false, 0));
        _columnsAlarm.put("snooze", new TableInfo.Column("snooze", "INTEGER", true, 0));
        _columnsAlarm.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0));
        _columnsAlarm.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        _columnsAlarm.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0));
        _columnsAlarm.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
        _columnsAlarm.put("isOn", new TableInfo.Column("isOn", "INTEGER", true, 0));
        _columnsAlarm.put("deviceAddress", new TableInfo.Column("deviceAddress", "TEXT", false, 0));
        // Both sets are empty because none of the four tables declares foreign keys or indices, so
        // the table that is read back must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarm = new TableInfo("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(_db, "Alarm");
        // A table that a migration left out also fails here, because the info read back has no
        // columns and cannot equal the expected info.
        if (! _infoAlarm.equals(_existingAlarm)) {
          throw new IllegalStateException("Migration didn't properly handle Alarm(mobile.ble.weather.vo.Alarm).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsData = new HashMap<String, TableInfo.Column>(3);
        _columnsData.put("woeid", new TableInfo.Column("woeid", "INTEGER", true, 1));
        _columnsData.put("weathers", new TableInfo.Column("weathers", "TEXT", false, 0));
        _columnsData.put("meta", new TableInfo.Column("meta", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoData = new TableInfo("Data", _columnsData, _foreignKeysData, _indicesData);
        final TableInfo _existingData = TableInfo.read(_db, "Data");
        if (! _infoData.equals(_existingData)) {
          throw new IllegalStateException("Migration didn't properly handle Data(mobile.ble.weather.vo.Data).\n"
                  + " Expected:\n" + _infoData + "\n"
                  + " Found:\n" + _existingData);
        }
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(19);
        // id is NOT NULL with key position 0, while woeid holds position 1, mirroring PRIMARY
        // KEY(`woeid`); swapping the two would fail validation.
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsLocation.put("woeid", new TableInfo.Column("woeid", "INTEGER", true, 1));
        _columnsLocation.put("photoWoeid", new TableInfo.Column("photoWoeid", "INTEGER", false, 0));
        _columnsLocation.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0));
        _columnsLocation.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsLocation.put("offsetSecs", new TableInfo.Column("offsetSecs", "INTEGER", false, 0));
        _columnsLocation.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsLocation.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsLocation.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsLocation.put("statecode", new TableInfo.Column("statecode", "TEXT", false, 0));
        _columnsLocation.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0));
        _columnsLocation.put("qualifiedName", new TableInfo.Column("qualifiedName", "TEXT", false, 0));
        _columnsLocation.put("canonical", new TableInfo.Column("canonical", "TEXT", false, 0));
        _columnsLocation.put("lon", new TableInfo.Column("lon", "TEXT", false, 0));
        _columnsLocation.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columnsLocation.put("radius", new TableInfo.Column("radius", "TEXT", false, 0));
        _columnsLocation.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "Location");
        if (! _infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle Location(mobile.ble.weather.vo.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsLeDevice = new HashMap<String, TableInfo.Column>(7);
        // address is a NOT NULL TEXT key here as in the CREATE statement, so a migration that left
        // it nullable would fail this comparison.
        _columnsLeDevice.put("address", new TableInfo.Column("address", "TEXT", true, 1));
        _columnsLeDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLeDevice.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsLeDevice.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0));
        _columnsLeDevice.put("connectionState", new TableInfo.Column("connectionState", "TEXT", false, 0));
        _columnsLeDevice.put("alarmData", new TableInfo.Column("alarmData", "TEXT", false, 0));
        _columnsLeDevice.put("records", new TableInfo.Column("records", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeDevice = new TableInfo("LeDevice", _columnsLeDevice, _foreignKeysLeDevice, _indicesLeDevice);
        final TableInfo _existingLeDevice = TableInfo.read(_db, "LeDevice");
        if (! _infoLeDevice.equals(_existingLeDevice)) {
          throw new IllegalStateException("Migration didn't properly handle LeDevice(mobile.ble.weather.vo.LeDevice).\n"
                  + " Expected:\n" + _infoLeDevice + "\n"
                  + " Found:\n" + _existingLeDevice);
        }
      }
    }, "18c95bf03ecb651c71b5c4bc42a3a2bc", "1617d202d50f4f716936857dcc5bbbc7");
    // The configuration reuses the builder's context and name; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the table names exactly. The tracker watches them so that LiveData
    // queries over them re-run after writes.
    return new InvalidationTracker(this, "Alarm","Data","Location","LeDevice");
  }

  @Override
  public void clearAllTables() {
    // _db is taken before the transaction opens, so the finally block can still checkpoint and
    // vacuum it when a DELETE throws.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Alarm`");
      _db.execSQL("DELETE FROM `Data`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `LeDevice`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally always closes this transaction. If a DELETE threw, the deletes
      // roll back, but the checkpoint below still runs; VACUUM runs once no outer transaction is
      // open, as SQLite cannot vacuum inside one.
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AlarmDao alarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  public WeatherDao weatherDao() {
    if (_weatherDao != null) {
      return _weatherDao;
    } else {
      synchronized(this) {
        if(_weatherDao == null) {
          _weatherDao = new WeatherDao_Impl(this);
        }
        return _weatherDao;
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public LeDeviceDao leDeviceDao() {
    if (_leDeviceDao != null) {
      return _leDeviceDao;
    } else {
      synchronized(this) {
        if(_leDeviceDao == null) {
          _leDeviceDao = new LeDeviceDao_Impl(this);
        }
        return _leDeviceDao;
      }
    }
  }
}
