/*
 * Stores the player sync state row in Room and wraps the inherited sync logic in database
 * transactions. loadState and getStateFlow read one row of playerSyncState, and saveState writes
 * one with INSERT OR REPLACE. The overrides of createUploadPayload and applyServerPlayers run the
 * superclass work inside a transaction, so every database change it makes on this thread commits
 * together or not at all.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sync.data.PlayerSyncData;

import com.obnonia.androidapp.model.PlayerSyncState;
import com.obnonia.synckotlin.ServerPlayer;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

public final class PlayerSyncDaoImpl2 extends PlayerSyncManager {
  private final RoomDatabase __db;

  /**
   * Prepared upsert for the state row, built once and reused by every saveState call.
   */
  private final EntityInsertionAdapter<PlayerSyncState> __insertionAdapterOfPlayerSyncState;

  public PlayerSyncDaoImpl2(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerSyncState = new EntityInsertionAdapter<PlayerSyncState>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `playerSyncState` (`id`,`localSyncTimestamp`,`maxSyncTimestamp`,`serverSyncTimestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          PlayerSyncState value) {
        // All four values are bound as longs in column-list order; none of them can be NULL here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocalSyncTimestamp());
        stmt.bindLong(3, value.getMaxSyncTimestamp());
        stmt.bindLong(4, value.getServerSyncTimestamp());
      }
    };
  }

  @Override
  protected PlayerSyncState loadState() {
    // LIMIT 1 reads at most one row; there is no ORDER BY, so if several rows exist SQLite decides
    // which one comes back.
    final String _sql = "SELECT * from playerSyncState LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "localSyncTimestamp");
      final int _cursorIndexOfMaxSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSyncTimestamp");
      final int _cursorIndexOfServerSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serverSyncTimestamp");
      final PlayerSyncState _result;
      // An empty table yields null, so callers must handle the case where no state has been saved
      // yet.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpLocalSyncTimestamp;
        _tmpLocalSyncTimestamp = _cursor.getLong(_cursorIndexOfLocalSyncTimestamp);
        final long _tmpMaxSyncTimestamp;
        _tmpMaxSyncTimestamp = _cursor.getLong(_cursorIndexOfMaxSyncTimestamp);
        final long _tmpServerSyncTimestamp;
        _tmpServerSyncTimestamp = _cursor.getLong(_cursorIndexOfServerSyncTimestamp);
        _result = new PlayerSyncState(_tmpId,_tmpLocalSyncTimestamp,_tmpMaxSyncTimestamp,_tmpServerSyncTimestamp);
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
  public PlayerSyncData createUploadPayload() {
    // If the superclass calls saveState on this thread, that transaction nests inside this one,
    // and its insert is kept only when this outer transaction commits.
    __db.beginTransaction();
    try {
      // The inherited logic runs between beginTransaction() and endTransaction().
      // setTransactionSuccessful() is reached only if it returns without throwing, and
      // endTransaction() runs on every path.
      final PlayerSyncData _result = super.createUploadPayload();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<PlayerSyncState> getStateFlow() {
    final String _sql = "SELECT * from playerSyncState LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the query once at subscription and again whenever the playerSyncState table is
    // reported as changed.
    return RxRoom.createFlowable(__db, new String[]{"playerSyncState"}, new Callable<PlayerSyncState>() {
      @Override
      public PlayerSyncState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "localSyncTimestamp");
          final int _cursorIndexOfMaxSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSyncTimestamp");
          final int _cursorIndexOfServerSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serverSyncTimestamp");
          final PlayerSyncState _result;
          // Maps the row the same way as loadState; on an empty table the callable returns null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpLocalSyncTimestamp;
            _tmpLocalSyncTimestamp = _cursor.getLong(_cursorIndexOfLocalSyncTimestamp);
            final long _tmpMaxSyncTimestamp;
            _tmpMaxSyncTimestamp = _cursor.getLong(_cursorIndexOfMaxSyncTimestamp);
            final long _tmpServerSyncTimestamp;
            _tmpServerSyncTimestamp = _cursor.getLong(_cursorIndexOfServerSyncTimestamp);
            _result = new PlayerSyncState(_tmpId,_tmpLocalSyncTimestamp,_tmpMaxSyncTimestamp,_tmpServerSyncTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query stays bound for the life of the Flowable and is released only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void applyServerPlayers(final int counter, final int timestamp,
      final List<ServerPlayer> serverPlayers) {
    __db.beginTransaction();
    try {
      // The inherited logic runs inside the same
      // beginTransaction()/setTransactionSuccessful()/endTransaction() pairing as
      // createUploadPayload. An exception skips setTransactionSuccessful() but still reaches
      // endTransaction().
      super.applyServerPlayers(counter,timestamp,serverPlayers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void saveState(final PlayerSyncState state) {
    // assertNotSuspendingTransaction() is called before beginTransaction(), unlike the overrides
    // above that wrap a superclass call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, a clashing row is overwritten rather than causing a throw, so a
      // conflict alone does not roll back this transaction.
      __insertionAdapterOfPlayerSyncState.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
