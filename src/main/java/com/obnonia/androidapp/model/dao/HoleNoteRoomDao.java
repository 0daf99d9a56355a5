/*
 * Stores and reads hole notes in a Room database. Two statement adapters map HoleNote fields to
 * hole_note columns for writes, and each query maps a cursor row back into a HoleNote. Each write
 * runs in its own transaction, which commits only if the adapter call returns without throwing.
 * findByUuid runs on the calling thread. observeByCourseAndGreen binds its arguments at once but
 * runs its query only when the returned Single is subscribed, and again on every later
 * subscription.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obnonia.androidapp.model.HoleNote;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class HoleNoteRoomDao extends HoleNoteDao {
  private final RoomDatabase database;

  /**
   * Binds uuid, courseUuid, notes, greenLat, greenLng and editionDate to placeholders 1 to 6 in
   * that order; the three strings bind NULL when absent, while the numeric fields always bind a
   * value.
   */
  private final EntityInsertionAdapter<HoleNote> insertionAdapter;

  /**
   * Binds the same six values as the insert and then the uuid again at placeholder 7 for the WHERE
   * clause, so an update finds the row by the note's current uuid and writes that same uuid back.
   */
  private final EntityDeletionOrUpdateAdapter<HoleNote> updateAdapter;

  public HoleNoteRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<HoleNote>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw, so insert() never
        // reaches setTransactionSuccessful and its transaction rolls back.
        return "INSERT OR ABORT INTO `hole_note` (`uuid`,`courseUuid`,`notes`,`greenLat`,`greenLng`,`editionDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement value, HoleNote entity) {
        if (entity.getUuid() == null) {
          value.bindNull(1);
        } else {
          value.bindString(1, entity.getUuid());
        }

        if (entity.getCourseUuid() == null) {
          value.bindNull(2);
        } else {
          value.bindString(2, entity.getCourseUuid());
        }

        if (entity.getNotes() == null) {
          value.bindNull(3);
        } else {
          value.bindString(3, entity.getNotes());
        }
        value.bindDouble(4, entity.getGreenLat());
        value.bindDouble(5, entity.getGreenLng());
        value.bindLong(6, entity.getEditionDate());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HoleNote>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `hole_note` SET `uuid` = ?,`courseUuid` = ?,`notes` = ?,`greenLat` = ?,`greenLng` = ?,`editionDate` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement value, HoleNote entity) {
        if (entity.getUuid() == null) {
          value.bindNull(1);
        } else {
          value.bindString(1, entity.getUuid());
        }

        if (entity.getCourseUuid() == null) {
          value.bindNull(2);
        } else {
          value.bindString(2, entity.getCourseUuid());
        }

        if (entity.getNotes() == null) {
          value.bindNull(3);
        } else {
          value.bindString(3, entity.getNotes());
        }
        value.bindDouble(4, entity.getGreenLat());
        value.bindDouble(5, entity.getGreenLng());
        value.bindLong(6, entity.getEditionDate());

        // Placeholder 7 is the WHERE key; a null uuid binds NULL, and because `uuid = NULL` is
        // never true in SQL, no row is updated.
        if (entity.getUuid() == null) {
          value.bindNull(7);
        } else {
          value.bindString(7, entity.getUuid());
        }
      }
    };
  }

  @Override
  public Single<HoleNote> observeByCourseAndGreen(String courseUuid, double greenLat,
      double greenLng) {
    // The coordinates are compared for exact equality, so a green stored as 48.85, 2.35 is found
    // only when those exact doubles are passed; a null courseUuid binds NULL and matches no row.
    final String _sql = "\n"
            + "        SELECT * FROM hole_note\n"
            + "        WHERE courseUuid = ?\n"
            + "        AND greenLat = ?\n"
            + "        AND greenLng = ?\n"
            + "        ";
    // The pooled statement is bound now and reused by every subscription; it goes back to the pool
    // only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (courseUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseUuid);
    }
    _argIndex = 2;
    _statement.bindDouble(_argIndex, greenLat);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, greenLng);
    return io.reactivex.Single.fromCallable(new Callable<HoleNote>() {
      @Override
      public HoleNote call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUuid");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfGreenLat = CursorUtil.getColumnIndexOrThrow(_cursor, "greenLat");
          final int _cursorIndexOfGreenLng = CursorUtil.getColumnIndexOrThrow(_cursor, "greenLng");
          final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
          final HoleNote _result;
          // Only the first matching row is read and any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpCourseUuid;
            _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final double _tmpGreenLat;
            _tmpGreenLat = _cursor.getDouble(_cursorIndexOfGreenLat);
            final double _tmpGreenLng;
            _tmpGreenLng = _cursor.getDouble(_cursorIndexOfGreenLng);
            final long _tmpEditionDate;
            _tmpEditionDate = _cursor.getLong(_cursorIndexOfEditionDate);
            _result = new HoleNote(_tmpUuid,_tmpCourseUuid,_tmpNotes,_tmpGreenLat,_tmpGreenLng,_tmpEditionDate);
          } else {
            _result = null;
          }
          // A Single must emit a value, so an empty result reaches the subscriber as an
          // EmptyResultSetException error instead of a null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public HoleNote findByUuid(String uuid) {
    final String _sql = "SELECT * FROM hole_note WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // This Room check fails fast when the current thread is inside a suspending transaction, where
    // this blocking query must not run.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUuid");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfGreenLat = CursorUtil.getColumnIndexOrThrow(_cursor, "greenLat");
      final int _cursorIndexOfGreenLng = CursorUtil.getColumnIndexOrThrow(_cursor, "greenLng");
      final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
      final HoleNote _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpCourseUuid;
        _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final double _tmpGreenLat;
        _tmpGreenLat = _cursor.getDouble(_cursorIndexOfGreenLat);
        final double _tmpGreenLng;
        _tmpGreenLng = _cursor.getDouble(_cursorIndexOfGreenLng);
        final long _tmpEditionDate;
        _tmpEditionDate = _cursor.getLong(_cursorIndexOfEditionDate);
        _result = new HoleNote(_tmpUuid,_tmpCourseUuid,_tmpNotes,_tmpGreenLat,_tmpGreenLng,_tmpEditionDate);
      } else {
        _result = null;
      }
      // The result is null when no note has this uuid, and callers must handle that case.
      return _result;
    } finally {
      _cursor.close();
      // The statement is released straight after use because the query has already run, unlike the
      // reactive query, which keeps its statement for later subscriptions.
      _statement.release();
    }
  }

  @Override
  public void insert(HoleNote hole) {
    // The adapter call and the commit share one transaction; if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(hole);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(HoleNote hole) {
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 tells the caller that no stored note had
      // this uuid.
      final int _tmp = updateAdapter.handle(hole);
      _total +=_tmp;
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}
