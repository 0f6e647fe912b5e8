/*
 * Stores and reads Location rows through a RoomDatabase. Writes go through an insertion adapter
 * that binds every Location field to a 19-placeholder statement and runs inside a transaction.
 * Both reads wrap a pooled RoomSQLiteQuery in a ComputableLiveData and map each cursor row back to
 * a Location with the same column-to-setter steps: getRecentLocation keeps every row,
 * getLatestLocation only the first row or null. The link between the two sides is the database's
 * invalidation tracker: after a write changes the Location table, each read's observer calls
 * invalidate(), and the LiveData recomputes.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mobile.ble.weather.vo.Location;

/**
 * Backs LocationDao: writes Location rows and exposes the stored locations, newest first, as
 * LiveData that refreshes when the Location table changes.
 */
@SuppressWarnings("unchecked")
public class LocationDao_Impl implements LocationDao {
  /**
   * The database every operation goes through; its invalidation tracker carries the change notice
   * from insert to the read observers.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO, so every insert call reuses the same adapter and its compiled statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocation;

  /**
   * The constructor only builds the adapter; no query runs here.
   */
  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in createQuery and the indexes used in bind must stay in step, so
    // adding a column means changing both.
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes woeid an upsert key, so storing a known woeid again overwrites its row
        // with the new lastUpdated.
        return "INSERT OR REPLACE INTO `Location`(`id`,`woeid`,`photoWoeid`,`countryName`,`displayName`,`latitude`,`longitude`,`offsetSecs`,`city`,`country`,`state`,`statecode`,`timezone`,`qualifiedName`,`canonical`,`lon`,`lat`,`radius`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes are 1-based and follow the column list in createQuery: woeid is 2 and lastUpdated
      // is 19.
      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // The nullable numbers are boxed; a missing one is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        // id, woeid and lastUpdated are bound straight from their getters with no null check, as
        // they are read back into primitive longs.
        stmt.bindLong(2, value.getWoeid());
        // Unboxing a null Long into bindLong would throw a NullPointerException, which this check
        // prevents.
        if (value.getPhotoWoeid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhotoWoeid());
        }
        // Android's SQLite bindString rejects null, so each string field gets the same check
        // before binding.
        if (value.getCountryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLongitude());
        }
        // The Integer offset is widened to a long for binding and read back with getInt.
        if (value.getOffsetSecs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOffsetSecs());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
        if (value.getState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getState());
        }
        if (value.getStatecode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatecode());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimezone());
        }
        if (value.getQualifiedName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQualifiedName());
        }
        if (value.getCanonical() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCanonical());
        }
        // lon, lat and radius are bound as strings, unlike the doubles latitude and longitude at 6
        // and 7.
        if (value.getLon() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLon());
        }
        if (value.getLat() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLat());
        }
        if (value.getRadius() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRadius());
        }
        // Both queries sort on this value. With stored values 100, 300 and 200, the row written
        // with 300 comes first in the list and is the one getLatestLocation returns.
        stmt.bindLong(19, value.getLastUpdated());
      }
    };
  }

  /**
   * The transaction makes the write atomic. Room's endTransaction also lets the invalidation
   * tracker notice the changed Location table, which reruns compute() in the LiveData from both
   * reads.
   */
  @Override
  public void insert(Location location) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(location);
      // This is reached only if the adapter did not throw. Otherwise endTransaction in finally
      // rolls the write back and the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each call builds its own LiveData and pooled query. Each recompute emits a new list.
   */
  @Override
  public LiveData<List<Location>> getRecentLocation() {
    // The query has no placeholders, so acquire is asked for 0 arguments.
    final String _sql = "SELECT * FROM Location ORDER BY lastUpdated DESC";
    // Taken from Room's shared query pool and returned in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same _statement is captured and reused by every recompute until finalize releases it.
    return new ComputableLiveData<List<Location>>() {
      // The tracker holds the observer only weakly. This field keeps it strongly reachable for as
      // long as the LiveData lives, so change notices keep arriving.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Location> compute() {
        // Registered once, weakly, on the first compute. Any change to Location triggers a
        // recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Location") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // The tables set is not consulted, since this observer watches only Location.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute opens a fresh cursor from the reused statement.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute rather than per row. A missing
          // column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfWoeid = _cursor.getColumnIndexOrThrow("woeid");
          final int _cursorIndexOfPhotoWoeid = _cursor.getColumnIndexOrThrow("photoWoeid");
          final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfOffsetSecs = _cursor.getColumnIndexOrThrow("offsetSecs");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatecode = _cursor.getColumnIndexOrThrow("statecode");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfQualifiedName = _cursor.getColumnIndexOrThrow("qualifiedName");
          final int _cursorIndexOfCanonical = _cursor.getColumnIndexOrThrow("canonical");
          final int _cursorIndexOfLon = _cursor.getColumnIndexOrThrow("lon");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
          final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
          // Sizing the list to the row count avoids growth. An empty table yields an empty list,
          // not null, unlike getLatestLocation.
          final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop stops after the last row.
          while(_cursor.moveToNext()) {
            final Location _item;
            _item = new Location();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpWoeid;
            _tmpWoeid = _cursor.getLong(_cursorIndexOfWoeid);
            _item.setWoeid(_tmpWoeid);
            // A primitive getLong cannot express absence, so isNull keeps a stored NULL as null
            // instead of turning it into a number.
            final Long _tmpPhotoWoeid;
            if (_cursor.isNull(_cursorIndexOfPhotoWoeid)) {
              _tmpPhotoWoeid = null;
            } else {
              _tmpPhotoWoeid = _cursor.getLong(_cursorIndexOfPhotoWoeid);
            }
            _item.setPhotoWoeid(_tmpPhotoWoeid);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            _item.setCountryName(_tmpCountryName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final Integer _tmpOffsetSecs;
            if (_cursor.isNull(_cursorIndexOfOffsetSecs)) {
              _tmpOffsetSecs = null;
            } else {
              // The value is read as an int to match the Integer field, although it was bound with
              // bindLong.
              _tmpOffsetSecs = _cursor.getInt(_cursorIndexOfOffsetSecs);
            }
            _item.setOffsetSecs(_tmpOffsetSecs);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item.setCountry(_tmpCountry);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item.setState(_tmpState);
            final String _tmpStatecode;
            _tmpStatecode = _cursor.getString(_cursorIndexOfStatecode);
            _item.setStatecode(_tmpStatecode);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            _item.setTimezone(_tmpTimezone);
            final String _tmpQualifiedName;
            _tmpQualifiedName = _cursor.getString(_cursorIndexOfQualifiedName);
            _item.setQualifiedName(_tmpQualifiedName);
            final String _tmpCanonical;
            _tmpCanonical = _cursor.getString(_cursorIndexOfCanonical);
            _item.setCanonical(_tmpCanonical);
            final String _tmpLon;
            _tmpLon = _cursor.getString(_cursorIndexOfLon);
            _item.setLon(_tmpLon);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final String _tmpRadius;
            _tmpRadius = _cursor.getString(_cursorIndexOfRadius);
            _item.setRadius(_tmpRadius);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            _result.add(_item);
          }
          // This list is the value the LiveData emits for this run of compute().
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or getter throws. The statement itself
          // stays open for later recomputes.
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this ComputableLiveData is garbage-collected,
      // because every compute() reuses it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same structure as getRecentLocation, but LIMIT 1 and a single-row mapping.
   */
  @Override
  public LiveData<Location> getLatestLocation() {
    final String _sql = "SELECT * FROM Location ORDER BY lastUpdated DESC LIMIT 1";
    // Each call takes its own pooled query, which finalize below releases.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Location>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Location compute() {
        // Registered on the first compute and kept in the field for the same weak-reference reason
        // as in getRecentLocation.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Location") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A fresh cursor is opened on each recompute. It holds at most one row because of LIMIT 1.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfWoeid = _cursor.getColumnIndexOrThrow("woeid");
          final int _cursorIndexOfPhotoWoeid = _cursor.getColumnIndexOrThrow("photoWoeid");
          final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfOffsetSecs = _cursor.getColumnIndexOrThrow("offsetSecs");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfStatecode = _cursor.getColumnIndexOrThrow("statecode");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfQualifiedName = _cursor.getColumnIndexOrThrow("qualifiedName");
          final int _cursorIndexOfCanonical = _cursor.getColumnIndexOrThrow("canonical");
          final int _cursorIndexOfLon = _cursor.getColumnIndexOrThrow("lon");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
          final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
          final Location _result;
          // An empty table makes the LiveData emit null.
          if(_cursor.moveToFirst()) {
            // Only the first row is mapped. If two rows share the highest lastUpdated, SQL leaves
            // unspecified which one is returned.
            _result = new Location();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpWoeid;
            _tmpWoeid = _cursor.getLong(_cursorIndexOfWoeid);
            _result.setWoeid(_tmpWoeid);
            final Long _tmpPhotoWoeid;
            if (_cursor.isNull(_cursorIndexOfPhotoWoeid)) {
              _tmpPhotoWoeid = null;
            } else {
              _tmpPhotoWoeid = _cursor.getLong(_cursorIndexOfPhotoWoeid);
            }
            _result.setPhotoWoeid(_tmpPhotoWoeid);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            _result.setCountryName(_tmpCountryName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _result.setDisplayName(_tmpDisplayName);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final Integer _tmpOffsetSecs;
            if (_cursor.isNull(_cursorIndexOfOffsetSecs)) {
              _tmpOffsetSecs = null;
            } else {
              _tmpOffsetSecs = _cursor.getInt(_cursorIndexOfOffsetSecs);
            }
            _result.setOffsetSecs(_tmpOffsetSecs);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _result.setCountry(_tmpCountry);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _result.setState(_tmpState);
            final String _tmpStatecode;
            _tmpStatecode = _cursor.getString(_cursorIndexOfStatecode);
            _result.setStatecode(_tmpStatecode);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            _result.setTimezone(_tmpTimezone);
            final String _tmpQualifiedName;
            _tmpQualifiedName = _cursor.getString(_cursorIndexOfQualifiedName);
            _result.setQualifiedName(_tmpQualifiedName);
            final String _tmpCanonical;
            _tmpCanonical = _cursor.getString(_cursorIndexOfCanonical);
            _result.setCanonical(_tmpCanonical);
            final String _tmpLon;
            _tmpLon = _cursor.getString(_cursorIndexOfLon);
            _result.setLon(_tmpLon);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            _result.setLat(_tmpLat);
            final String _tmpRadius;
            _tmpRadius = _cursor.getString(_cursorIndexOfRadius);
            _result.setRadius(_tmpRadius);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _result.setLastUpdated(_tmpLastUpdated);
          } else {
            // With no rows, null is what observers receive.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so a throw while mapping the row cannot leak the cursor.
          _cursor.close();
        }
      }

      // Releases the pooled query once this LiveData source is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
