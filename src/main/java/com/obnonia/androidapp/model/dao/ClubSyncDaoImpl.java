/*
 * Backs the club sync store with the Room database passed to the constructor, using prebuilt
 * insert and update statements and one-off queries against the clubSync table. Each write runs in
 * its own transaction, which commits only if the statement returns without throwing.
 * getClubSyncsSince reads the matching clubSync rows and gathers their keys. It then asks
 * attachClubs to load the matching club rows into per-key lists and pairs each sync row with its
 * list. attachClubs splits key sets larger than Room's bind parameter limit into batches and fills
 * lists the caller supplied, so its results reach the caller through shared list objects rather
 * than a return value.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.IgClub;

import com.welratix.golf.domain.club.ClubKey;

import app.cache.store.GolfTypeConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ClubSyncDaoImpl extends ClubSyncDao {
  /**
   * Database that every query and transaction runs against; the adapters below are bound to it
   * too.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement: a record whose row conflicts on a unique constraint
   * replaces the existing row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ClubSync> __insertionAdapterOfClubSync;

  /**
   * Update statement keyed on clubKey; it rewrites all three columns of the row whose key matches
   * the record's own key.
   */
  private final EntityDeletionOrUpdateAdapter<ClubSync> __updateAdapterOfClubSync;

  private final SharedSQLiteStatement __deleteAdapterOfClubSync;

  public ClubSyncDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClubSync = new EntityInsertionAdapter<ClubSync>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `clubSync` (`clubKey`,`syncTimestamp`,`editionDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubSync value) {
        if (value.getClubKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClubKey());
        }
        stmt.bindLong(2, value.getSyncTimestamp());
        final Long _tmp;
        // editionDate is stored as the number produced by GolfTypeConverter.dateToMillis; the read
        // side turns it back with longToDate.
        _tmp = GolfTypeConverter.dateToMillis(value.getEditionDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfClubSync = new EntityDeletionOrUpdateAdapter<ClubSync>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `clubSync` SET `clubKey` = ?,`syncTimestamp` = ?,`editionDate` = ? WHERE `clubKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClubSync value) {
        if (value.getClubKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClubKey());
        }
        stmt.bindLong(2, value.getSyncTimestamp());
        final Long _tmp;
        _tmp = GolfTypeConverter.dateToMillis(value.getEditionDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getClubKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClubKey());
        }
      }
    };
    this.__deleteAdapterOfClubSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM clubSync WHERE clubKey = ?";
        return _query;
      }
    };
  }

  /**
   * Fills each list in _map with the club rows whose clubKey equals that list's key; lists for
   * keys with no club rows stay empty. It returns nothing, so the caller must keep references to
   * the same list objects it put into the map.
   */
  private void attachClubs(final ArrayMap<String, ArrayList<IgClub>> _map) {
    // An empty map needs no query and leaves nothing to fill.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: with a limit of 999 and 2,500 keys, the loop hands batches of 999 and 999 to
      // recursive calls, and the check after the loop sends the remaining 502. Each batch holds
      // the original list objects, so the rows land in the caller's lists.
      ArrayMap<String, ArrayList<IgClub>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          attachClubs(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the key count is an exact multiple of the limit, this
      // count is zero and nothing more is queried.
      if (_tmpIndex > 0) {
        attachClubs(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clubKey`,`distance`,`inBag` FROM `club` WHERE `clubKey` IN (");
    final int _inputSize = _map.size();
    // One ? per key, e.g. three keys give IN (?,?,?); the loop below binds them in keySet
    // iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "clubKey");
      // Without a clubKey column, no row can be matched to a list, so the method returns with
      // every list left empty; the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndex(_cursor, "clubKey");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
      final int _cursorIndexOfInBag = CursorUtil.getColumnIndex(_cursor, "inBag");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A row whose key is not in the map is ignored, and several matching rows for one key
          // each add their own IgClub.
          final ArrayList<IgClub> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
          if (_tmpRelation != null) {
            final ClubKey _tmpClubKey;
            if (_cursorIndexOfClubKey == -1) {
              _tmpClubKey = null;
            } else {
              // The key column is read twice: as a plain string to find the list above, and here
              // converted into a ClubKey for the IgClub itself.
              _tmpClubKey = GolfTypeConverter.clubFromString(_cursor.getString(_cursorIndexOfClubKey));
            }
            final Double _tmpDistance;
            // distance stays null for a SQL NULL or a missing column; inBag is true only for a
            // non-zero integer and false when the column is absent.
            if (_cursorIndexOfDistance == -1 || _cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            final boolean _tmpInBag;
            final int _tmp;
            if (_cursorIndexOfInBag != -1) {
              _tmp = _cursor.getInt(_cursorIndexOfInBag);
              _tmpInBag = _tmp != 0;
            } else {
              _tmpInBag = false;
            }
            _tmpRelation.add(new IgClub(_tmpClubKey, _tmpDistance, _tmpInBag));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Counts rows whose syncTimestamp is at or above the threshold. Unlike getClubSyncsSince, which
   * uses a strict >, a row exactly at the threshold is counted here. count(*) always yields one
   * row, so the 0 fallback only covers an empty cursor.
   */
  @Override
  public long countSyncsSince(final long modificationTimestampThreshold) {
    final String _sql = "SELECT count(*) FROM clubSync WHERE syncTimestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, modificationTimestampThreshold);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even
      // when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one record by key and returns null when no row matches; if several rows match, only
   * the first is read. A missing column makes getColumnIndexOrThrow throw instead of returning -1.
   */
  @Override
  public ClubSync getClubSync(final String clubKey) {
    final String _sql = "SELECT * from clubSync WHERE clubKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (clubKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clubKey);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");

      final ClubSync _result;
      if(_cursor.moveToFirst()) {
        final String _tmpClubKey;
        if (_cursor.isNull(_cursorIndexOfClubKey)) {
          _tmpClubKey = null;
        } else {
          _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
        }
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        final Date _tmpEditionDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfEditionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
        }
        // A NULL editionDate reaches longToDate as null rather than as 0.
        _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
        _result = new ClubSync(_tmpClubKey,_tmpSyncTimestamp,_tmpEditionDate);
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
   * Returns one CompleteClubSync for each clubSync row whose syncTimestamp is strictly above the
   * threshold, each holding the club rows that share its key. It makes two passes over one cursor,
   * with the club query in between.
   */
  @Override
  public List<CompleteClubSync> getClubSyncsSince(final long modificationTimestampThreshold) {
    final String _sql = "SELECT * FROM clubSync WHERE syncTimestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, modificationTimestampThreshold);
    this.__db.assertNotSuspendingTransaction();
    // The true flag lets Room copy a large windowed cursor into memory before the cursor is walked
    // twice below.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
      // The first pass creates one empty list per distinct non-null key. Rows sharing a key share
      // a list, and the map's keys become the IN parameters of attachClubs.
      final ArrayMap<String, ArrayList<IgClub>> _collectionChubs = new ArrayMap<String, ArrayList<IgClub>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfClubKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfClubKey);
        }
        if (_tmpKey != null) {
          ArrayList<IgClub> _tmpChubsRelation = _collectionChubs.get(_tmpKey);
          if (_tmpChubsRelation == null) {
            _tmpChubsRelation = new ArrayList<IgClub>();
            _collectionChubs.put(_tmpKey, _tmpChubsRelation);
          }
        }
      }
      // Rewinds to before the first row so the second pass sees every row again; without it,
      // moveToNext would return false at once and the result would be empty.
      _cursor.moveToPosition(-1);
      // Must run after the first pass and before the second, because the second pass hands out the
      // very lists this call fills.
      attachClubs(_collectionChubs);
      final List<CompleteClubSync> _result = new ArrayList<CompleteClubSync>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompleteClubSync _item;
        final ClubSync _tmpClubSync;
        // The sync part is null only when all three columns are NULL; a row with any non-NULL
        // column becomes a ClubSync.
        if (!(_cursor.isNull(_cursorIndexOfClubKey) && _cursor.isNull(_cursorIndexOfSyncTimestamp) && _cursor.isNull(_cursorIndexOfEditionDate))) {
          final String _tmpClubKey;
          if (_cursor.isNull(_cursorIndexOfClubKey)) {
            _tmpClubKey = null;
          } else {
            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
          }
          final long _tmpSyncTimestamp;
          _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
          final Date _tmpEditionDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfEditionDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
          }
          _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
          _tmpClubSync = new ClubSync(_tmpClubKey,_tmpSyncTimestamp,_tmpEditionDate);
        } else {
          _tmpClubSync = null;
        }
        final ArrayList<IgClub> _tmpClubsCollection;
        // A row with a NULL key gets a fresh empty list, so every result item has a non-null club
        // list.
        if (!_cursor.isNull(_cursorIndexOfClubKey)) {
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfClubKey);
          _tmpClubsCollection = _collectionChubs.get(_tmpKey_1);
        } else {
          _tmpClubsCollection = null;
        }
        final ArrayList<IgClub> _tmpClubsCollection_1;
        if (_tmpClubsCollection != null) {
          _tmpClubsCollection_1 = _tmpClubsCollection;
        } else {
          _tmpClubsCollection_1 = new ArrayList<IgClub>();
        }
        _item = new CompleteClubSync(_tmpClubSync,_tmpClubsCollection_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the insert-or-replace in its own transaction; if insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the transaction back.
   */
  @Override
  public void insertClubSync(final ClubSync clubSync) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfClubSync.insert(clubSync);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the record's key. Under UPDATE
   * OR ABORT a constraint violation throws, which skips setTransactionSuccessful, so
   * endTransaction rolls the transaction back.
   */
  @Override
  public int updateClubSync(final ClubSync clubSync) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      int _total = 0;
      _total +=this.__updateAdapterOfClubSync.handle(clubSync);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }
}
