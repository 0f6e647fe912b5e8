/*
 * Stores and reads Data rows through Room. The constructor builds one insertion adapter that
 * writes a Data with its weather list and meta turned into strings, and insert runs it inside a
 * transaction. findByWoeId returns LiveData that reads the matching row back through the same
 * converters. The LiveData recomputes whenever the Data table is invalidated, including after
 * insert.
 */
package mobile.ble.weather.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.Set;

import mobile.ble.weather.vo.Data;
import mobile.ble.weather.vo.Meta;
import mobile.ble.weather.vo.Weather;

@SuppressWarnings("unchecked")
public class WeatherDao_Impl implements WeatherDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; it holds the SQL and the
   * binding for one Data object.
   */
  private final EntityInsertionAdapter __insertionAdapterOfData;

  public WeatherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfData = new EntityInsertionAdapter<Data>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a key constraint is overwritten instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `Data`(`woeid`,`weathers`,`meta`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Data value) {
        // Placeholders are 1-based and follow the column list: woeid at 1, weather list at 2, meta
        // at 3.
        stmt.bindLong(1, value.getWoeid());
        final String _tmp = WeatherTypeConverters.weatherListToString(value.getWeathers());
        // A null string from a converter is bound as SQL NULL, because bindString is never given
        // null here.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = MetaTypeConverters.metaToString(value.getMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insert(Data weather) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfData.insert(weather);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Data> findByWoeId(long woeid) {
    final String _sql = "SELECT * FROM Data where woeid = ?";
    // Takes a statement with one argument slot from Room's pool; finalize hands it back, because
    // the LiveData may rerun it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, woeid);
    return new ComputableLiveData<Data>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Data compute() {
        // The observer is registered on the first compute only; the tracker holds it weakly, so
        // this field keeps it alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Data") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the LiveData stale so that compute runs again and emits fresh data.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfWoeid = _cursor.getColumnIndexOrThrow("woeid");
          final int _cursorIndexOfWeathers = _cursor.getColumnIndexOrThrow("weathers");
          final int _cursorIndexOfMeta = _cursor.getColumnIndexOrThrow("meta");
          final Data _result;
          // Only the first row is read; when no row has the id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new Data();
            final long _tmpWoeid;
            _tmpWoeid = _cursor.getLong(_cursorIndexOfWoeid);
            _result.setWoeid(_tmpWoeid);
            final List<Weather> _tmpWeathers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWeathers);
            _tmpWeathers = WeatherTypeConverters.stringToWeatherList(_tmp);
            _result.setWeathers(_tmpWeathers);
            final Meta _tmpMeta;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMeta);
            _tmpMeta = MetaTypeConverters.stringToMeta(_tmp_1);
            _result.setMeta(_tmpMeta);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
