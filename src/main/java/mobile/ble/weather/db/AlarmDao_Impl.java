/*
 * Maps Alarm objects to rows of the Alarm table through Room and back again. The constructor
 * builds four statements over one RoomDatabase: an insert-or-replace, a delete by id, a full-row
 * update by id, and an update of the isOn column alone. Each write method wraps its statement in
 * its own transaction, so a batch either lands whole or rolls back. Reads bind their argument into
 * a pooled RoomSQLiteQuery and copy each cursor row into a fresh Alarm, field by field, using the
 * same column conversions as the writes. The LiveData readers keep their query and rerun it
 * whenever the InvalidationTracker reports a change to Alarm, so observers see each committed
 * write.
 */
package mobile.ble.weather.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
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

import mobile.ble.weather.vo.Alarm;

/**
 * Backs AlarmDao: writes, updates and deletes Alarm rows, and reads them either once on the
 * calling thread or as LiveData that refreshes when the Alarm table changes.
 */
@SuppressWarnings("unchecked")
public class AlarmDao_Impl implements AlarmDao {
  /**
   * Every statement, transaction, query and invalidation observer below goes through this one
   * database object.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Alarm into the twelve placeholders of the INSERT OR REPLACE and is used for both
   * single and batch inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAlarm;

  /**
   * Binds only the id, so a delete matches on id alone and ignores every other field of the Alarm
   * passed in.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAlarm;

  /**
   * Rewrites all twelve columns of the row whose id matches. An Alarm whose id is in no row
   * changes nothing and is not inserted.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAlarm;

  /**
   * Backs update(long, boolean). Each use must pair acquire with release so the compiled statement
   * can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite generates the id of a new alarm.
        return "INSERT OR REPLACE INTO `Alarm`(`id`,`hour`,`minute`,`name`,`days`,`snooze`,`repeat`,`index`,`volume`,`createdDate`,`isOn`,`deviceAddress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        // Booleans are stored as 1 and 0; days goes through BleTypeConverters.
        stmt.bindLong(1, value.getId());
        // Placeholders 2 to 12 follow the column list in createQuery in order, and the update
        // adapter uses the same numbering. Moving a column in the SQL means moving its bind in
        // both adapters.
        stmt.bindLong(2, value.hour);
        stmt.bindLong(3, value.minute);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        // The list becomes comma-joined text, so days [1, 3, 5] is stored as "1,3,5". When the
        // converter gives null, the column gets SQL NULL instead.
        final String _tmp = BleTypeConverters.intListToString(value.getDays());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // snooze, repeat and isOn are written as 1 or 0. The readers below treat any non-zero
        // value as true.
        final int _tmp_1 = value.isSnooze() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.isRepeat() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getIndex());
        stmt.bindLong(9, value.getVolume());
        // The list readers sort on createdDate, newest first, so the value bound here decides
        // where the alarm appears in those lists.
        stmt.bindLong(10, value.getCreatedDate());
        final int _tmp_3 = value.isOn() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getDeviceAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceAddress());
        }
      }
    };
    this.__deletionAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Alarm` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        // The id comes from getId. An id that matches no row deletes nothing and raises nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    // OR ABORT means a constraint conflict raises an exception and cancels this statement. In the
    // update methods below, that exception skips setTransactionSuccessful, so the whole batch
    // rolls back.
    this.__updateAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Alarm` SET `id` = ?,`hour` = ?,`minute` = ?,`name` = ?,`days` = ?,`snooze` = ?,`repeat` = ?,`index` = ?,`volume` = ?,`createdDate` = ?,`isOn` = ?,`deviceAddress` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        // Placeholder 1 sets id to the same value that placeholder 13 matches in the WHERE clause,
        // so this adapter never changes an alarm's id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.hour);
        stmt.bindLong(3, value.minute);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        // Converted the same way as in the insert adapter, so both writers store identical text
        // for the same days list.
        final String _tmp = BleTypeConverters.intListToString(value.getDays());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1 = value.isSnooze() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.isRepeat() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getIndex());
        stmt.bindLong(9, value.getVolume());
        stmt.bindLong(10, value.getCreatedDate());
        final int _tmp_3 = value.isOn() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getDeviceAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceAddress());
        }
        // The 13th placeholder is the id of the WHERE clause.
        stmt.bindLong(13, value.getId());
      }
    };
    // Compiled once and shared by every call of update(long, boolean).
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Alarm SET isOn =? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the same compiled insert once per alarm inside a single transaction. If any insert
   * throws, setTransactionSuccessful is skipped and endTransaction rolls back the earlier inserts
   * too.
   */
  @Override
  public void insert(Alarm... alarms) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarm.insert(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id that SQLite reports for the row just inserted or replaced. Because of
   * nullif, an alarm passed with id 0 gets a generated id here.
   */
  @Override
  public long insert(Alarm alarm) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAlarm.insertAndReturnId(alarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id only. The affected-row count from handleMultiple is discarded, so the caller
   * cannot tell whether any row was removed.
   */
  @Override
  public void delete(Alarm... alarms) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlarm.handleMultiple(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every given alarm in one transaction. An empty array runs no statement but still opens
   * and commits a transaction.
   */
  @Override
  public void update(Alarm... alarms) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAlarm.handleMultiple(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs form but takes a List. A failure on any element rolls back the whole list.
   */
  @Override
  public void update(List<Alarm> alarms) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAlarm.handleMultiple(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only the isOn column of one row and leaves every other column, createdDate included,
   * as it was. An id with no row changes nothing.
   */
  @Override
  public void update(long id, boolean isOn) {
    // Acquired before the transaction begins and released in finally after it ends, so the shared
    // statement is freed even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // isOn is stored as 1 or 0, the same encoding the adapters use.
      _tmp = isOn ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // executeUpdateDelete returns the number of rows changed, and that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back so the next call reuses it.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * The returned LiveData computes on Room's background executor while it has active observers.
   * After each change to the Alarm table it emits the current row again, or null.
   */
  @Override
  public LiveData<Alarm> findById(long id) {
    final String _sql = "SELECT * FROM Alarm where id = ?";
    // Taken from Room's shared query pool and returned in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, here. Every recompute reuses this bound statement, so the LiveData
    // always watches the same id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Alarm>() {
      // Set on the first compute and held in this field. The tracker keeps the observer only
      // weakly, so this field keeps it reachable for as long as the LiveData lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected Alarm compute() {
        // Registered once, weakly, on the first compute. Any change to Alarm triggers a recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Alarm") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor, and finally closes it even if a column lookup throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the mapping does not depend on their order in SELECT
          // *. If any of these twelve columns is missing, getColumnIndexOrThrow throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("hour");
          final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("minute");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
          final int _cursorIndexOfSnooze = _cursor.getColumnIndexOrThrow("snooze");
          final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfIsOn = _cursor.getColumnIndexOrThrow("isOn");
          final int _cursorIndexOfDeviceAddress = _cursor.getColumnIndexOrThrow("deviceAddress");
          final Alarm _result;
          // When no row has this id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            // Only the first row is read. Any further rows matching the id are ignored.
            _result = new Alarm();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            _result.hour = _cursor.getInt(_cursorIndexOfHour);
            _result.minute = _cursor.getInt(_cursorIndexOfMinute);
            _result.name = _cursor.getString(_cursorIndexOfName);
            final List<Integer> _tmpDays;
            final String _tmp;
            // The days text goes back through the converter, so "1,3,5" becomes [1, 3, 5] and a
            // NULL column becomes an empty list rather than null.
            _tmp = _cursor.getString(_cursorIndexOfDays);
            _tmpDays = BleTypeConverters.stringToIntList(_tmp);
            _result.setDays(_tmpDays);
            final boolean _tmpSnooze;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSnooze);
            // Any non-zero stored value reads as true, so a stored 1 or 2 both give snooze true.
            _tmpSnooze = _tmp_1 != 0;
            _result.setSnooze(_tmpSnooze);
            final boolean _tmpRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRepeat);
            _tmpRepeat = _tmp_2 != 0;
            _result.setRepeat(_tmpRepeat);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _result.setIndex(_tmpIndex);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _result.setVolume(_tmpVolume);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            _result.setCreatedDate(_tmpCreatedDate);
            final boolean _tmpIsOn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOn);
            _tmpIsOn = _tmp_3 != 0;
            _result.setOn(_tmpIsOn);
            final String _tmpDeviceAddress;
            _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
            _result.setDeviceAddress(_tmpDeviceAddress);
          } else {
            _result = null;
          }
          // This value is what the LiveData emits after each compute.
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
   * Uses the same query and row mapping as findById, but runs once on the calling thread and
   * returns the Alarm directly. Nothing watches for later changes.
   */
  @Override
  public Alarm findUiById(long id) {
    final String _sql = "SELECT * FROM Alarm where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("hour");
      final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("minute");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
      final int _cursorIndexOfSnooze = _cursor.getColumnIndexOrThrow("snooze");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfIsOn = _cursor.getColumnIndexOrThrow("isOn");
      final int _cursorIndexOfDeviceAddress = _cursor.getColumnIndexOrThrow("deviceAddress");
      final Alarm _result;
      // When no row has this id, the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new Alarm();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        _result.hour = _cursor.getInt(_cursorIndexOfHour);
        _result.minute = _cursor.getInt(_cursorIndexOfMinute);
        _result.name = _cursor.getString(_cursorIndexOfName);
        final List<Integer> _tmpDays;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDays);
        _tmpDays = BleTypeConverters.stringToIntList(_tmp);
        _result.setDays(_tmpDays);
        final boolean _tmpSnooze;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSnooze);
        _tmpSnooze = _tmp_1 != 0;
        _result.setSnooze(_tmpSnooze);
        final boolean _tmpRepeat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_2 != 0;
        _result.setRepeat(_tmpRepeat);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final int _tmpVolume;
        _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
        _result.setVolume(_tmpVolume);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final boolean _tmpIsOn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOn);
        _tmpIsOn = _tmp_3 != 0;
        _result.setOn(_tmpIsOn);
        final String _tmpDeviceAddress;
        _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        _result.setDeviceAddress(_tmpDeviceAddress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // A one-shot query goes back to the pool as soon as it has been read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one device's alarms, newest createdDate first, so alarms created at 100, 300 and 200
   * come out as 300, 200, 100. The observer covers the whole Alarm table, so a change to another
   * device's alarms also rebuilds this list.
   */
  @Override
  public LiveData<List<Alarm>> findAll(String address) {
    final String _sql = "SELECT * FROM Alarm WHERE deviceAddress = ? ORDER BY createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, which "=" matches to no row.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    return new ComputableLiveData<List<Alarm>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Alarm> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Alarm") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("hour");
          final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("minute");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
          final int _cursorIndexOfSnooze = _cursor.getColumnIndexOrThrow("snooze");
          final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfIsOn = _cursor.getColumnIndexOrThrow("isOn");
          final int _cursorIndexOfDeviceAddress = _cursor.getColumnIndexOrThrow("deviceAddress");
          // Presized to the row count. An address with no alarms yields an empty list, not null.
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once,
          // in the order the SQL gives.
          while(_cursor.moveToNext()) {
            final Alarm _item;
            _item = new Alarm();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _item.hour = _cursor.getInt(_cursorIndexOfHour);
            _item.minute = _cursor.getInt(_cursorIndexOfMinute);
            _item.name = _cursor.getString(_cursorIndexOfName);
            final List<Integer> _tmpDays;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDays);
            _tmpDays = BleTypeConverters.stringToIntList(_tmp);
            _item.setDays(_tmpDays);
            final boolean _tmpSnooze;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSnooze);
            _tmpSnooze = _tmp_1 != 0;
            _item.setSnooze(_tmpSnooze);
            final boolean _tmpRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRepeat);
            _tmpRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpRepeat);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            _item.setCreatedDate(_tmpCreatedDate);
            final boolean _tmpIsOn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOn);
            _tmpIsOn = _tmp_3 != 0;
            _item.setOn(_tmpIsOn);
            final String _tmpDeviceAddress;
            _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
            _item.setDeviceAddress(_tmpDeviceAddress);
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
   * Uses the same query and mapping as findAll, but runs once on the calling thread and returns a
   * plain list. The pooled statement is released in finally.
   */
  @Override
  public List<Alarm> findAllOnMainThread(String address) {
    final String _sql = "SELECT * FROM Alarm WHERE deviceAddress = ? ORDER BY createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("hour");
      final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("minute");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
      final int _cursorIndexOfSnooze = _cursor.getColumnIndexOrThrow("snooze");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfIsOn = _cursor.getColumnIndexOrThrow("isOn");
      final int _cursorIndexOfDeviceAddress = _cursor.getColumnIndexOrThrow("deviceAddress");
      final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alarm _item;
        _item = new Alarm();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.hour = _cursor.getInt(_cursorIndexOfHour);
        _item.minute = _cursor.getInt(_cursorIndexOfMinute);
        _item.name = _cursor.getString(_cursorIndexOfName);
        final List<Integer> _tmpDays;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDays);
        _tmpDays = BleTypeConverters.stringToIntList(_tmp);
        _item.setDays(_tmpDays);
        final boolean _tmpSnooze;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSnooze);
        _tmpSnooze = _tmp_1 != 0;
        _item.setSnooze(_tmpSnooze);
        final boolean _tmpRepeat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_2 != 0;
        _item.setRepeat(_tmpRepeat);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final int _tmpVolume;
        _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
        _item.setVolume(_tmpVolume);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final boolean _tmpIsOn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOn);
        _tmpIsOn = _tmp_3 != 0;
        _item.setOn(_tmpIsOn);
        final String _tmpDeviceAddress;
        _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        _item.setDeviceAddress(_tmpDeviceAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the index column of one device's alarms in ascending order, so stored indexes 2, 0 and
   * 1 come back as [0, 1, 2].
   */
  @Override
  public List<Integer> findAllAlarmIndex(String address) {
    // index is wrapped in backticks because INDEX is an SQL keyword. Without them the statement
    // would not parse.
    final String _sql = "SELECT `index` FROM Alarm WHERE deviceAddress = ? ORDER BY `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Presized to the row count. An address with no alarms gives an empty list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The single selected column is read by position.
        if (_cursor.isNull(0)) {
          // A NULL index becomes a null element, so the list can contain nulls. SQLite sorts NULLs
          // first in ascending order.
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
