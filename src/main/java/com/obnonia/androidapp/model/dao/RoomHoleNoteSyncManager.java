/*
 * Room-backed HoleNoteSyncManager that keeps the sync state as a row in holeNoteSyncState and
 * wraps the inherited collect and apply steps in database transactions. readState and observeState
 * read the first row of that table, and saveState writes with INSERT OR REPLACE, so a state whose
 * id already exists overwrites that row. observeState re-runs its query when Room reports a change
 * to holeNoteSyncState, which is how SyncStateStore sees state written through saveState.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.sync.data.HoleNoteSyncData;

import com.obnonia.androidapp.model.HoleNoteSyncState;
import com.obnonia.synckotlin.ServerHoleNote;

import java.util.List;
import java.util.concurrent.Callable;

public final class RoomHoleNoteSyncManager  extends HoleNoteSyncManager {
  /**
   * Database holding the state table, on which the collect and apply transactions are opened.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HoleNoteSyncState> __insertionAdapterOfHoleNoteSyncState;

  public RoomHoleNoteSyncManager(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHoleNoteSyncState = new EntityInsertionAdapter<HoleNoteSyncState>(__db) {
      @Override
      public String createQuery() {
        // A state carrying an existing id replaces that row, so saving a copy of the current state
        // updates it in place.
        return "INSERT OR REPLACE INTO `holeNoteSyncState` (`id`,`localSyncTimestamp`,`maxSyncTimestamp`,`serverSyncTimestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, HoleNoteSyncState value) {
        stmt.bindLong(1, value.getId());
        // Columns are bound as id, local, max, server, the same order readState passes to the
        // constructor.
        stmt.bindLong(2, value.getLocalTimestamp());
        stmt.bindLong(3, value.getMaxTimestamp());
        stmt.bindLong(4, value.getServerTimestamp());
      }
    };
  }

  @Override
  protected void saveState(final HoleNoteSyncState state) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfHoleNoteSyncState.insert(state);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  protected HoleNoteSyncState readState() {
    // LIMIT 1 reads only the first row; an empty table yields null, which getCurrentState replaces
    // with defaults.
    final String _sql = "SELECT * from holeNoteSyncState LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // A missing column throws here rather than falling back to a default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "localSyncTimestamp");
      final int _cursorIndexOfMaxSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSyncTimestamp");
      final int _cursorIndexOfServerSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serverSyncTimestamp");
      final HoleNoteSyncState _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpLocalTimestamp;
        _tmpLocalTimestamp = _cursor.getLong(_cursorIndexOfLocalSyncTimestamp);
        final long _tmpMaxTimestamp;
        _tmpMaxTimestamp = _cursor.getLong(_cursorIndexOfMaxSyncTimestamp);
        final long _tmpServerTimestamp;
        _tmpServerTimestamp = _cursor.getLong(_cursorIndexOfServerSyncTimestamp);
        _result = new HoleNoteSyncState(_tmpId,_tmpLocalTimestamp,_tmpMaxTimestamp,_tmpServerTimestamp);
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
  public HoleNoteSyncData collectChangedNotes() {
    // The superclass reads the state and the changed sync rows inside this bracket. Because of the
    // finally block, endTransaction() runs even when the superclass throws.
    this.__db.beginTransaction();
    try {
      final HoleNoteSyncData _result = super.collectChangedNotes();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * A stale reply returns from the superclass without writing, so the bracket still commits, with
   * no changes.
   */
  @Override
  public void applyServerNotes(final int serverCounter, final int serverSyncTimestamp, final List<ServerHoleNote> holeNotes) {
    this.__db.beginTransaction();
    try {
      // Every delete, insert and update of one server reply, together with the timestamp update,
      // runs inside this bracket. An exception skips setTransactionSuccessful() but still reaches
      // endTransaction().
      super.applyServerNotes(serverCounter, serverSyncTimestamp, holeNotes);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Flowable<HoleNoteSyncState> observeState() {
    final String _sql = "SELECT * from holeNoteSyncState LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only holeNoteSyncState is observed, so writes to other tables don't trigger a new read.
    return RxRoom.createFlowable(this.__db, new String[] {"holeNoteSyncState"}, new Callable<HoleNoteSyncState>() {
      @Override
      public HoleNoteSyncState call() {
        // The same statement is queried again on each change, so it isn't released after this
        // read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "localSyncTimestamp");
          final int _cursorIndexOfMaxSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSyncTimestamp");
          final int _cursorIndexOfServerSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serverSyncTimestamp");
          final HoleNoteSyncState _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpLocalTimestamp;
            _tmpLocalTimestamp = _cursor.getLong(_cursorIndexOfLocalSyncTimestamp);
            final long _tmpMaxTimestamp;
            _tmpMaxTimestamp = _cursor.getLong(_cursorIndexOfMaxSyncTimestamp);
            final long _tmpServerTimestamp;
            _tmpServerTimestamp = _cursor.getLong(_cursorIndexOfServerSyncTimestamp);
            _result = new HoleNoteSyncState(_tmpId,_tmpLocalTimestamp,_tmpMaxTimestamp,_tmpServerTimestamp);
          } else {
            // An empty table yields null here.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
