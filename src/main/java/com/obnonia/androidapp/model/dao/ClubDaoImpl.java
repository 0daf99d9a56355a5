/*
 * Implements club storage on a Room database with SQLite statements against the club table. Writes
 * use prepared adapters built once in the constructor. Each write runs inside a transaction that
 * commits only if its statement finishes without throwing. Every query maps rows to IgClub the
 * same way: the key passes through GolfTypeConverter, a NULL distance becomes null, and inBag is
 * true for any nonzero integer. getClub returns null when no row matches, observeClub signals an
 * error instead, and observeClubs re-queries whenever the club table changes.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obnonia.androidapp.model.IgClub;

import app.cache.store.GolfTypeConverter;

import com.welratix.golf.domain.club.ClubKey;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClubDaoImpl extends ClubDao {
  private final RoomDatabase __db;

  /**
   * Prepared INSERT for whole club rows, compiled from createQuery and filled through bind for
   * each entity passed to insert.
   */
  private final EntityInsertionAdapter<IgClub> __insertionAdapterOfIgClub;

  /**
   * UPDATE that rewrites all three columns of the row matched by the entity's own key; handle
   * returns how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<IgClub> __updateAdapterOfIgClub;

  /**
   * Reusable DELETE statement: callers acquire it before binding and release it afterwards so the
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __deleteAdapterOfClub;

  private final SharedSQLiteStatement __deleteAdapterOfAllClubs;

  public ClubDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgClub = new EntityInsertionAdapter<IgClub>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a constraint violation aborts the statement and insert throws, so the
        // surrounding transaction is never marked successful.
        return "INSERT OR ABORT INTO `club` (`clubKey`,`distance`,`inBag`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgClub value) {
        // Parameters follow the column list: 1 key, 2 distance, 3 inBag; a null converted key or a
        // null distance is bound as SQL NULL.
        final String _tmp = GolfTypeConverter.clubToString(value.getClubKey());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getDistance() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getDistance());
        }
        // Booleans are stored as integers, true as 1 and false as 0.
        final int _tmp_1 = value.isInBag() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    this.__updateAdapterOfIgClub = new EntityDeletionOrUpdateAdapter<IgClub>(__db) {
      @Override
      public String createQuery() {
        // The key is bound both as the new value and in WHERE, so the key stays the same and only
        // distance and inBag change.
        return "UPDATE OR ABORT `club` SET `clubKey` = ?,`distance` = ?,`inBag` = ? WHERE `clubKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IgClub value) {
        final String _tmp = GolfTypeConverter.clubToString(value.getClubKey());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getDistance() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getDistance());
        }
        final int _tmp_1 = value.isInBag() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Parameter 4 feeds the WHERE clause; if no row has this key nothing changes and handle
        // reports 0.
        final String _tmp_2 = GolfTypeConverter.clubToString(value.getClubKey());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
      }
    };
    this.__deleteAdapterOfClub = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names case-insensitively, so clubkey here refers to the clubKey
        // column.
        final String _query = "DELETE FROM club WHERE clubkey = ?";
        return _query;
      }
    };
    this.__deleteAdapterOfAllClubs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM club";
        return _query;
      }
    };
  }

  @Override
  public void deleteClub(final String clubKey) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The finally block releases the acquired statement after the transaction ends, even if the
    // delete throws, so it can be reused.
    final SupportSQLiteStatement _stmt = __deleteAdapterOfClub.acquire();
    // A null key binds NULL, and since = NULL is never true in SQL, that deletes no rows.
    if (clubKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, clubKey);
    }
    // The delete commits only if executeUpdateDelete returns; an exception skips
    // setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAdapterOfClub.release(_stmt);
    }
  }

  @Override
  public void deleteAllClubs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAdapterOfAllClubs.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it affects no rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAdapterOfAllClubs.release(_stmt);
    }
  }

  @Override
  public void insertClub(final IgClub club) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIgClub.insert(club);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateClub(final IgClub club) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle gives the number of rows the UPDATE changed, for example 1 for a stored key and 0
      // for an unknown one, and that count is returned once the transaction ends.
      _total += __updateAdapterOfIgClub.handle(club);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IgClub getClub(final String clubKey) {
    final String _sql = "SELECT * FROM club WHERE clubkey = ?";
    // Pooled query with one argument slot, released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (clubKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clubKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws rather than reading the wrong field.
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfInBag = CursorUtil.getColumnIndexOrThrow(_cursor, "inBag");
      final IgClub _result;
      // Only the first matching row is read; with no match the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final ClubKey _tmpClubKey;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfClubKey);
        _tmpClubKey = GolfTypeConverter.clubFromString(_tmp);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final boolean _tmpInBag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInBag);
        // Any nonzero stored value reads as true, so 1 or 2 both give true and only 0 gives false.
        _tmpInBag = _tmp_1 != 0;
        _result = new IgClub(_tmpClubKey,_tmpDistance,_tmpInBag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<IgClub> observeClub(final String clubKey) {
    final String _sql = "SELECT * FROM club WHERE clubkey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (clubKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clubKey);
    }
    // The key is bound now, but the query runs only when the Single is subscribed, on the
    // subscriber's thread, and each subscription re-runs it with the same bound statement.
    return io.reactivex.Single.fromCallable(new Callable<IgClub>() {
      @Override
      public IgClub call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfInBag = CursorUtil.getColumnIndexOrThrow(_cursor, "inBag");
          final IgClub _result;
          if(_cursor.moveToFirst()) {
            final ClubKey _tmpClubKey;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfClubKey);
            _tmpClubKey = GolfTypeConverter.clubFromString(_tmp);
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            final boolean _tmpInBag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInBag);
            _tmpInBag = _tmp_1 != 0;
            _result = new IgClub(_tmpClubKey,_tmpDistance,_tmpInBag);
          } else {
            _result = null;
          }
          // Unlike getClub, a missing row raises EmptyResultSetException, which the Single
          // delivers as an error because a Single cannot succeed without a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement has to stay bound for every later subscription, so it is released
      // only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<IgClub>> observeClubs() {
    final String _sql = "SELECT * FROM club";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the callable and emits a fresh list whenever Room reports that the club table
    // changed.
    return RxRoom.createFlowable(__db, new String[]{"club"}, new Callable<List<IgClub>>() {
      @Override
      public List<IgClub> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfInBag = CursorUtil.getColumnIndexOrThrow(_cursor, "inBag");
          // The list is sized to the row count, and an empty table gives an empty list rather than
          // null.
          final List<IgClub> _result = new ArrayList<IgClub>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IgClub _item;
            final ClubKey _tmpClubKey;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfClubKey);
            _tmpClubKey = GolfTypeConverter.clubFromString(_tmp);
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            final boolean _tmpInBag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInBag);
            _tmpInBag = _tmp_1 != 0;
            _item = new IgClub(_tmpClubKey,_tmpDistance,_tmpInBag);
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
    });
  }
}
