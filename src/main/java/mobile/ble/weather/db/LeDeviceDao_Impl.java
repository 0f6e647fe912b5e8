/*
 * Stores and reads LeDevice rows keyed by address through Room. The constructor builds an
 * insert-or-replace adapter for whole rows, plus six shared statements: five that each overwrite
 * one column of the row with a given address, and one that deletes that row. Every write runs in
 * its own transaction, and each shared statement is acquired before its transaction and released
 * after it. Row readers build each LeDevice from address, name and data, set the remaining fields
 * afterwards, and let Gson turn the records JSON into HistoryDaily objects. The records readers,
 * by contrast, return that JSON as raw text, and the LiveData readers rerun their query whenever
 * the InvalidationTracker reports a change to LeDevice.
 */
package mobile.ble.weather.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.LeDevice;

/**
 * Backs LeDeviceDao: writes LeDevice rows, changes single columns by address, and reads rows or
 * columns either once on the calling thread or as LiveData that refreshes when the LeDevice table
 * changes.
 */
@SuppressWarnings("unchecked")
public class LeDeviceDao_Impl implements LeDeviceDao {
  /**
   * Supplies transactions, the query pool and the invalidation tracker to every method below.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven columns of a device at once and replaces any row that already holds the same
   * address.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLeDevice;

  /**
   * The single-column updates below bind the new value to placeholder 1 and the address to
   * placeholder 2. The delete binds only the address.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConnectionState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlarmData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecordsData;

  /**
   * Removes the whole row for one address, including its records and alarmData.
   */
  private final SharedSQLiteStatement __preparedStmtOfForgotDevice;

  public LeDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeDevice = new EntityInsertionAdapter<LeDevice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes address an upsert key: a second insert of an address overwrites every
        // column of its row.
        return "INSERT OR REPLACE INTO `LeDevice`(`address`,`name`,`data`,`lastUpdated`,`connectionState`,`alarmData`,`records`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeDevice value) {
        // getRecords never returns null, so records is always written as a JSON array.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        // lastUpdated is taken from the object unchanged. getLatestDevice and the five-device
        // lists order by it, so the value written here decides a device's place in them.
        stmt.bindLong(4, value.getLastUpdated());
        if (value.getConnectionState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConnectionState());
        }
        if (value.getAlarmData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlarmData());
        }
        // records are written as Gson JSON text, the same form that findAllRecords and
        // findAllLiveRecords return unchanged.
        final String _tmp = BleTypeConverters.historyListToString(value.getRecords());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    // Each single-column UPDATE and the DELETE is compiled once and shared by every call.
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LeDevice SET name=? WHERE address=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LeDevice SET data=? WHERE address=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConnectionState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LeDevice SET connectionState=? WHERE address=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlarmData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LeDevice SET alarmData=? WHERE address=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecordsData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LeDevice SET records=? WHERE address=?";
        return _query;
      }
    };
    this.__preparedStmtOfForgotDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeDevice WHERE address=?";
        return _query;
      }
    };
  }

  /**
   * Returns every device row in whatever order SQLite yields, since the SQL has no ORDER BY. The
   * list is rebuilt after each change to LeDevice.
   */
  @Override
  public LiveData<List<LeDevice>> findAll() {
    final String _sql = "SELECT * FROM LeDevice";
    // Zero arguments, so nothing is bound and the same statement serves every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<LeDevice>>() {
      // Held in this field so the weakly registered observer stays reachable for as long as the
      // LiveData is.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LeDevice> compute() {
        // Registered once, weakly, on the first compute. Any change to LeDevice triggers a
        // recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("LeDevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor, and finally closes it even if the mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so their order in SELECT * does not matter. A missing
          // column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfAlarmData = _cursor.getColumnIndexOrThrow("alarmData");
          final int _cursorIndexOfRecords = _cursor.getColumnIndexOrThrow("records");
          // Presized to the row count. An empty table gives an empty list, never null.
          final List<LeDevice> _result = new ArrayList<LeDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LeDevice _item;
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            // address, name and data go through the constructor. lastUpdated, connectionState,
            // alarmData and records are set afterwards through setters.
            _item = new LeDevice(_tmpAddress,_tmpName,_tmpData);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            final String _tmpConnectionState;
            _tmpConnectionState = _cursor.getString(_cursorIndexOfConnectionState);
            _item.setConnectionState(_tmpConnectionState);
            final String _tmpAlarmData;
            _tmpAlarmData = _cursor.getString(_cursorIndexOfAlarmData);
            _item.setAlarmData(_tmpAlarmData);
            final ArrayList<HistoryDaily> _tmpRecords;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecords);
            // A NULL records column converts to null and is passed to setRecords as null.
            // Otherwise Gson parses the JSON array into HistoryDaily objects, and malformed text
            // makes the read throw.
            _tmpRecords = BleTypeConverters.stringToHistoryList(_tmp);
            _item.setRecords(_tmpRecords);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Watches one device by address. The LiveData emits null while no row has that address, and
   * emits the device once it is inserted, because the insert changes LeDevice and triggers a
   * recompute.
   */
  @Override
  public LiveData<LeDevice> findDeviceById(String id) {
    final String _sql = "SELECT * FROM LeDevice where address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which = matches to no row, so in that case the LiveData only ever
    // emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<LeDevice>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected LeDevice compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("LeDevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfAlarmData = _cursor.getColumnIndexOrThrow("alarmData");
          final int _cursorIndexOfRecords = _cursor.getColumnIndexOrThrow("records");
          final LeDevice _result;
          // Only the first row is read. When no row matches, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _result = new LeDevice(_tmpAddress,_tmpName,_tmpData);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _result.setLastUpdated(_tmpLastUpdated);
            final String _tmpConnectionState;
            _tmpConnectionState = _cursor.getString(_cursorIndexOfConnectionState);
            _result.setConnectionState(_tmpConnectionState);
            final String _tmpAlarmData;
            _tmpAlarmData = _cursor.getString(_cursorIndexOfAlarmData);
            _result.setAlarmData(_tmpAlarmData);
            final ArrayList<HistoryDaily> _tmpRecords;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecords);
            _tmpRecords = BleTypeConverters.stringToHistoryList(_tmp);
            _result.setRecords(_tmpRecords);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Uses the same query and mapping as findDeviceById, but runs once on the calling thread.
   * Returns null when no row has this address.
   */
  @Override
  public LeDevice getDeviceById(String id) {
    final String _sql = "SELECT * FROM LeDevice where address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfAlarmData = _cursor.getColumnIndexOrThrow("alarmData");
      final int _cursorIndexOfRecords = _cursor.getColumnIndexOrThrow("records");
      final LeDevice _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result = new LeDevice(_tmpAddress,_tmpName,_tmpData);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.setLastUpdated(_tmpLastUpdated);
        final String _tmpConnectionState;
        _tmpConnectionState = _cursor.getString(_cursorIndexOfConnectionState);
        _result.setConnectionState(_tmpConnectionState);
        final String _tmpAlarmData;
        _tmpAlarmData = _cursor.getString(_cursorIndexOfAlarmData);
        _result.setAlarmData(_tmpAlarmData);
        final ArrayList<HistoryDaily> _tmpRecords;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRecords);
        _tmpRecords = BleTypeConverters.stringToHistoryList(_tmp);
        _result.setRecords(_tmpRecords);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserting a device whose address already has a row replaces that row entirely. Every column
   * takes the new object's value, including fields the caller left unset.
   */
  @Override
  public void insert(LeDevice leDevice) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeDevice.insert(leDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites only the name column and leaves lastUpdated untouched, so the device keeps its
   * place in the lastUpdated ordering. An address with no row changes nothing and inserts nothing.
   */
  @Override
  public void updateName(String name, String address) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    __db.beginTransaction();
    try {
      // Placeholders follow the SQL: the new value first, the address of the WHERE clause
      // second.
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  /**
   * Binds state into the data column and address into the WHERE clause. Every other column stays
   * as it was.
   */
  @Override
  public void updateData(String state, String address) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (state == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, state);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateData.release(_stmt);
    }
  }

  /**
   * Follows the same steps as updateName, but for connectionState. A null state stores SQL NULL.
   */
  @Override
  public void updateConnectionState(String state, String address) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConnectionState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (state == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, state);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConnectionState.release(_stmt);
    }
  }

  /**
   * Returns the address with the largest lastUpdated, so rows updated at 10, 30 and 20 give the
   * one at 30. None of the single-column updates here write lastUpdated, so in this class only
   * insert can change the result.
   */
  @Override
  public String getLatestDevice() {
    final String _sql = "SELECT address FROM LeDevice ORDER BY lastUpdated DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The single selected column is read by position; an empty table gives null.
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overwrites alarmData for one address with the given text. A null value clears the column to
   * SQL NULL.
   */
  @Override
  public void updateAlarmData(String data, String address) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarmData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (data == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, data);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlarmData.release(_stmt);
    }
  }

  /**
   * Replaces the whole records list of one device. Passing null stores SQL NULL, which the row
   * readers turn back into null records.
   */
  @Override
  public void updateRecordsData(String address, ArrayList<HistoryDaily> data) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordsData.acquire();
    __db.beginTransaction();
    try {
      // The parameters come address first, but the SQL wants the records JSON first.
      int _argIndex = 1;
      final String _tmp;
      // Converted with the same Gson form the insert adapter uses, so both writers store the same
      // JSON for the same list.
      _tmp = BleTypeConverters.historyListToString(data);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecordsData.release(_stmt);
    }
  }

  /**
   * Returns the five devices with the largest lastUpdated, newest first, or fewer if the table
   * holds fewer rows. connectionState is not checked, so every row counts whatever state it
   * stores.
   */
  @Override
  public List<LeDevice> getAllConnectedDevices() {
    final String _sql = "SELECT * FROM LeDevice ORDER BY lastUpdated DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfAlarmData = _cursor.getColumnIndexOrThrow("alarmData");
      final int _cursorIndexOfRecords = _cursor.getColumnIndexOrThrow("records");
      final List<LeDevice> _result = new ArrayList<LeDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LeDevice _item;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item = new LeDevice(_tmpAddress,_tmpName,_tmpData);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final String _tmpConnectionState;
        _tmpConnectionState = _cursor.getString(_cursorIndexOfConnectionState);
        _item.setConnectionState(_tmpConnectionState);
        final String _tmpAlarmData;
        _tmpAlarmData = _cursor.getString(_cursorIndexOfAlarmData);
        _item.setAlarmData(_tmpAlarmData);
        final ArrayList<HistoryDaily> _tmpRecords;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRecords);
        _tmpRecords = BleTypeConverters.stringToHistoryList(_tmp);
        _item.setRecords(_tmpRecords);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllConnectedDeviceAddress() {
    // Uses the same order and limit as getAllConnectedDevices, so while the table is unchanged
    // both return the same devices in the same order.
    final String _sql = "SELECT address FROM LeDevice ORDER BY lastUpdated DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The one selected column is read by position. A NULL address comes back as a null
        // element.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row with this address. An address with no row deletes nothing and raises nothing,
   * and the affected-row count is discarded.
   */
  @Override
  public void forgotDevice(String address) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfForgotDevice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfForgotDevice.release(_stmt);
    }
  }

  /**
   * Watches the records column of one device as raw JSON text. It emits null both when the device
   * has no row and when its records column is NULL, so observers cannot tell the two cases apart.
   */
  @Override
  public LiveData<String> findAllLiveRecords(String address) {
    final String _sql = "SELECT records FROM LeDevice WHERE address=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    return new ComputableLiveData<String>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected String compute() {
        // The observer covers the whole LeDevice table, so writes to other devices or other
        // columns also rerun this query and may emit the same JSON again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("LeDevice") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * One-shot form of findAllLiveRecords that runs on the calling thread. Returns the raw JSON, or
   * null if there is no row or the column is NULL.
   */
  @Override
  public String findAllRecords(String address) {
    final String _sql = "SELECT records FROM LeDevice WHERE address=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
