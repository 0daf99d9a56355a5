/*
 * Room data access for the holeNoteSync table, which pairs a note uuid with a sync timestamp. Each
 * single-row write runs in its own transaction. Reads either look up one row or, in
 * observeByRound, return every row newer than a timestamp together with the hole_note rows that
 * share its uuid. That relation is filled by loadHoleNotesByUuid between two passes over one
 * cursor, inside a transaction so both tables are read consistently.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.model.HoleNoteSync;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class HoleNoteSyncDaoImpl extends RoundDao2 {
  /**
   * Database that every adapter, shared statement and query here runs against; each transaction is
   * begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert for one HoleNoteSync, built once in the constructor and reused by every insert
   * call.
   */
  private final EntityInsertionAdapter<HoleNoteSync> __insertionAdapterOfHoleNoteSync;

  /**
   * Prepared update that rewrites the row keyed by the entity's own uuid.
   */
  private final EntityDeletionOrUpdateAdapter<HoleNoteSync> __updateAdapterOfHoleNoteSync;

  /**
   * Shared delete statement; each user must acquire it and release it afterwards so it can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  public HoleNoteSyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHoleNoteSync = new EntityInsertionAdapter<HoleNoteSync>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `holeNoteSync` (`uuid`,`syncTimestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, HoleNoteSync value) {
        // A null uuid is bound as SQL NULL rather than passed to bindString.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        stmt.bindLong(2, value.getSyncTimestamp());
      }
    };
    this.__updateAdapterOfHoleNoteSync = new EntityDeletionOrUpdateAdapter<HoleNoteSync>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 3 are both the entity's uuid, so a row is found by the same uuid it is
        // rewritten with and the uuid itself never changes through this adapter.
        return "UPDATE OR ABORT `holeNoteSync` SET `uuid` = ?,`syncTimestamp` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, HoleNoteSync value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        stmt.bindLong(2, value.getSyncTimestamp());
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holeNoteSync WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HoleNoteSync holeNoteSync) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // With INSERT OR ABORT a constraint conflict throws here, which skips
      // setTransactionSuccessful so endTransaction rolls the insert back.
      this.__insertionAdapterOfHoleNoteSync.insert(holeNoteSync);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final HoleNoteSync holeNoteSync) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // When no row has this uuid the UPDATE matches nothing and no error is raised.
      this.__updateAdapterOfHoleNoteSync.handle(holeNoteSync);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteByUuid(final String uuid) {
    this.__db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in the finally block only
    // after the transaction has ended.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUuid.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    this.__db.beginTransaction();
    try {
      // Removes only the holeNoteSync row; hole_note rows with the same uuid are left in place.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  @Override
  public HoleNoteSync findByUuid(final String uuid) {
    final String _sql = "SELECT * from holeNoteSync WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final HoleNoteSync _result;
      // Only the first matching row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final int _tmpSyncTimestamp;
        // syncTimestamp is read with getInt, so it comes back as a 32-bit value.
        _tmpSyncTimestamp = _cursor.getInt(_cursorIndexOfSyncTimestamp);
        _result = new HoleNoteSync(_tmpUuid,_tmpSyncTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is released only after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Appends to each list in the map the hole_note rows whose uuid equals that list's key, mutating
   * the lists in place and returning nothing; keys without a matching note keep their list
   * unchanged.
   */
  private void loadHoleNotesByUuid(final ArrayMap<String, ArrayList<HoleNote>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large maps are fetched in chunks of 999 keys to stay within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Example: 2500 keys give chunks of 999, 999 and 502, each handled by a recursive call. A
      // chunk map holds the same ArrayList objects as _map, so filling a chunk fills the caller's
      // lists.
      ArrayMap<String, ArrayList<HoleNote>> _tmpInnerMap = new ArrayMap<String, ArrayList<HoleNote>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadHoleNotesByUuid(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<HoleNote>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; with an exact multiple of 999 the counter is 0 here and
      // nothing is left over.
      if (_tmpIndex > 0) {
        loadHoleNotesByUuid(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uuid`,`courseUuid`,`notes`,`greenLat`,`greenLng`,`editionDate` FROM `hole_note` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so _argCount equals the key count and binding runs from index 1 up
    // to that count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      // Without a uuid column no row can be matched to a key, so nothing is added.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndex(_cursor, "courseUuid");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(_cursor, "notes");
      final int _cursorIndexOfGreenLat = CursorUtil.getColumnIndex(_cursor, "greenLat");
      final int _cursorIndexOfGreenLng = CursorUtil.getColumnIndex(_cursor, "greenLng");
      final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndex(_cursor, "editionDate");
      while (_cursor.moveToNext()) {
        // Rows with a NULL uuid can't match a key and are skipped.
        if(_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose uuid isn't a key in this map are ignored.
        final ArrayList<HoleNote> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpUuid;
          // Missing columns fall back to null for strings and 0 for numbers instead of throwing.
          if (_cursorIndexOfUuid == -1) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpCourseUuid;
          if (_cursorIndexOfCourseUuid == -1) {
            _tmpCourseUuid = null;
          } else {
            _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
          }
          final String _tmpNotes;
          if (_cursorIndexOfNotes == -1) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          final double _tmpGreenCoordsLat;
          if (_cursorIndexOfGreenLat == -1) {
            _tmpGreenCoordsLat = 0.0;
          } else {
            _tmpGreenCoordsLat = _cursor.getDouble(_cursorIndexOfGreenLat);
          }
          final double _tmpGreenCoordsLng;
          if (_cursorIndexOfGreenLng == -1) {
            _tmpGreenCoordsLng = 0.0;
          } else {
            _tmpGreenCoordsLng = _cursor.getDouble(_cursorIndexOfGreenLng);
          }
          final long _tmpEditionDate;
          if (_cursorIndexOfEditionDate == -1) {
            _tmpEditionDate = 0;
          } else {
            _tmpEditionDate = _cursor.getLong(_cursorIndexOfEditionDate);
          }
          final HoleNote _item_1 = new HoleNote(_tmpUuid,_tmpCourseUuid,_tmpNotes,_tmpGreenCoordsLat,_tmpGreenCoordsLng,_tmpEditionDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int countSince(final int lastSyncTimestamp) {
    final String _sql = "SELECT count(*) FROM holeNoteSync WHERE syncTimestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, lastSyncTimestamp);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public io.reactivex.Single<List<CompleteHoleNoteSync>> observeByRound(final int timeStamp) {
    final String _sql = "SELECT * FROM holeNoteSync WHERE syncTimestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, timeStamp);
    return io.reactivex.Single.fromCallable(new Callable<List<CompleteHoleNoteSync>>() {
      @Override
      public List<CompleteHoleNoteSync> call() {
        // The transaction keeps this holeNoteSync read and the hole_note reads in
        // loadHoleNotesByUuid consistent with each other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
            // First pass: one empty list per distinct non-null uuid, so duplicate uuids share a
            // single list.
            final ArrayMap<String, ArrayList<HoleNote>> _collectionHoleNotes = new ArrayMap<String, ArrayList<HoleNote>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfUuid)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                ArrayList<HoleNote> _tmpHoleNoteCollection = _collectionHoleNotes.get(_tmpKey);
                if (_tmpHoleNoteCollection == null) {
                  _tmpHoleNoteCollection = new ArrayList<HoleNote>();
                  _collectionHoleNotes.put(_tmpKey, _tmpHoleNoteCollection);
                }
              }
            }
            // Rewinds before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);
            loadHoleNotesByUuid(_collectionHoleNotes);
            final List<CompleteHoleNoteSync> _result = new ArrayList<CompleteHoleNoteSync>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HoleNoteSync _item;
              // The HoleNoteSync is null only when both the uuid and the timestamp are NULL.
              if (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfSyncTimestamp)) {
                _item = null;
              } else {
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final int _tmpSyncTimestamp;
                _tmpSyncTimestamp = _cursor.getInt(_cursorIndexOfSyncTimestamp);
                _item = new HoleNoteSync(_tmpUuid,_tmpSyncTimestamp);
              }
              ArrayList<HoleNote> _tmpHoleNotesCollection;
              if (! _cursor.isNull(_cursorIndexOfUuid)) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
                _tmpHoleNotesCollection = _collectionHoleNotes.get(_tmpKey_1);
              } else {
                _tmpHoleNotesCollection = null;
              }
              // Every result gets a non-null list, which is empty when the uuid is NULL or has no
              // notes.
              if (_tmpHoleNotesCollection == null) {
                _tmpHoleNotesCollection = new ArrayList<HoleNote>();
              }
              final CompleteHoleNoteSync _tmpComplete = new CompleteHoleNoteSync(_item,_tmpHoleNotesCollection);
              _result.add(_tmpComplete);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage-collected, because
        // every subscription runs the same statement again.
        _statement.release();
      }
    });
  }
}
