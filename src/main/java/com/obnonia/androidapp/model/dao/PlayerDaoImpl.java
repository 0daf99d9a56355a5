/*
 * Stores and reads players in the Room players table: blocking insert, update, delete and single
 * lookup, plus RxJava queries that either run on each subscription or re-run whenever the table
 * changes. Every reader maps the same eight columns the same way, and every write binds them in
 * the same order. A column change therefore has to be made in both adapters and in all four
 * readers together. Each write opens its own transaction and commits only when the statement
 * returns without throwing. The reactive methods bind their query once, when called, and release
 * the pooled statement only when the callable that holds it is finalized.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obnonia.androidapp.model.Player;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayerDaoImpl extends PlayerDao {
  /**
   * Database that all statements, cursors and transactions use; RxRoom also watches it for changes
   * to the players table.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT statement: a player whose row breaks a unique constraint makes insert throw
   * instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<Player> __insertionAdapterOfPlayer;

  /**
   * Update statement that finds its row by uuid.
   */
  private final EntityDeletionOrUpdateAdapter<Player> __updateAdapterOfPlayer;

  /**
   * DELETE statement shared across deleteById calls, which take it with acquire and give it back
   * with release.
   */
  private final SharedSQLiteStatement __deleteAdapterOfPlayer;

  public PlayerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayer = new EntityInsertionAdapter<Player>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `players` (`firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`editionDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binds columns from getters as follows: pictureUUID from getPictureUrl, email from
      // getNickname, handicapIndex from getHandicap, hasCustomHandicapIndex from isActive and
      // editionDate from getLocalId. Strings and the Long are bound as SQL NULL when null;
      // handicap and the flag are primitives and always have a value.
      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        if (value.getFirstName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastName());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPictureUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        stmt.bindDouble(5, value.getHandicap());
        final int _tmp;
        // The boolean is stored as 1 or 0, and every reader turns any non-zero value back into
        // true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfPlayer = new EntityDeletionOrUpdateAdapter<Player>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `players` SET `firstName` = ?,`lastName` = ?,`pictureUUID` = ?,`email` = ?,`handicapIndex` = ?,`hasCustomHandicapIndex` = ?,`uuid` = ?,`editionDate` = ? WHERE `uuid` = ?";
      }

      // Parameters 1 to 8 carry the same values as the insert, and parameter 9 repeats getUuid for
      // the WHERE clause. The row is therefore found by the player's current uuid, and uuid is
      // rewritten to itself. A null uuid matches no row, because uuid = NULL is never true.
      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        if (value.getFirstName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastName());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPictureUrl());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        stmt.bindDouble(5, value.getHandicap());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLocalId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuid());
        }
      }
    };
    this.__deleteAdapterOfPlayer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM players WHERE uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes the players row with this uuid and raises no error when nothing matches; a null uuid
   * deletes nothing, since a comparison with NULL never holds.
   */
  @Override
  public void deleteById(final String uuid) {
    this.__db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and handed back in finally, so it is
    // released even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__deleteAdapterOfPlayer.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__deleteAdapterOfPlayer.release(_stmt);
    }
  }

  /**
   * Inserts in its own transaction; a conflict throws out of insert, which skips
   * setTransactionSuccessful, so endTransaction rolls the transaction back.
   */
  @Override
  public void insertPlayer(final Player player) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPlayer.insert(player);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Blocking single lookup that returns null when no row has the uuid, and the first row when
   * several do.
   */
  @Override
  public Player getPlayerByUuid(final String uuid) {
    final String _sql = "SELECT * FROM players WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, so a schema mismatch
      // surfaces here instead of as a silent default.
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfPictureUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapIndex");
      final int _cursorIndexOfCustomHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCustomHandicapIndex");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // In every reader, the editionDate column feeds localId, mirroring how the adapters bind
      // getLocalId.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpFirstName;
        // String columns are read without a NULL check, and a SQLite cursor returns Java null for
        // a NULL text value.
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final String _tmpPictureUuid;
        _tmpPictureUuid = _cursor.getString(_cursorIndexOfPictureUuid);
        _result.setPictureUrl(_tmpPictureUuid);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setNickname(_tmpEmail);
        final float _tmpHandicapIndex;
        // handicapIndex is written with bindDouble but read with getFloat, so the value that comes
        // back is narrowed to float precision; for example, a stored 12.34 returns as the nearest
        // float.
        _tmpHandicapIndex = _cursor.getFloat(_cursorIndexOfHandicapIndex);
        _result.setHandicap(_tmpHandicapIndex);
        final boolean _tmpCustomHandicapIndex;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustomHandicapIndex);
        _tmpCustomHandicapIndex = _tmp != 0;
        _result.setActive(_tmpCustomHandicapIndex);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final Long _tmpLocalId;
        // This is the only column checked for NULL, because localId is a nullable Long; a NULL
        // here gives null rather than 0.
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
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
   * The SQL and its bindings are built at once on the calling thread, but the read runs inside the
   * Single's callable. It therefore happens on each subscription, and again on every
   * resubscription with the same bound values. The list must not be null, since its size is read
   * straight away.
   */
  @Override
  public Single<List<Player>> findPlayersByUuids(final List<String> uuid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM players WHERE uuid IN (");
    final int _inputSize = uuid.size();
    // One placeholder per list entry, e.g. three uuids give IN (?,?,?); the loop below binds them
    // from 1 upward in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uuid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return io.reactivex.Single.fromCallable(new Callable<List<Player>>() {
      @Override
      public List<Player> call() throws Exception {
        // Rows come back in whatever order SQLite returns them, not in the order of the input
        // list. A uuid listed twice still yields its row only once, and unknown uuids are simply
        // absent.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfPictureUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUUID");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapIndex");
          final int _cursorIndexOfCustomHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCustomHandicapIndex");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
          // Sized to the row count; an empty result gives an empty list rather than an error.
          final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Player _item_1;
            _item_1 = new Player();
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item_1.setLastName(_tmpLastName);
            final String _tmpPictureUuid;
            _tmpPictureUuid = _cursor.getString(_cursorIndexOfPictureUuid);
            _item_1.setPictureUrl(_tmpPictureUuid);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item_1.setNickname(_tmpEmail);
            final float _tmpHandicapIndex;
            _tmpHandicapIndex = _cursor.getFloat(_cursorIndexOfHandicapIndex);
            _item_1.setHandicap(_tmpHandicapIndex);
            final boolean _tmpCustomHandicapIndex;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustomHandicapIndex);
            _tmpCustomHandicapIndex = _tmp != 0;
            _item_1.setActive(_tmpCustomHandicapIndex);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item_1.setUuid(_tmpUuid);
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _item_1.setLocalId(_tmpLocalId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement stays bound for as long as this callable is reachable, so every
      // subscription reuses the same query. It is released only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the full players list on subscription and again each time RxRoom sees the players table
   * invalidated, running the callable anew each time.
   */
  @Override
  protected Flowable<List<Player>> queryPlayers() {
    final String _sql = "SELECT * FROM players";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes trigger a new query; writes to other tables do
    // not.
    return RxRoom.createFlowable(__db, new String[]{"players"}, new Callable<List<Player>>() {
      @Override
      public List<Player> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfPictureUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUUID");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapIndex");
          final int _cursorIndexOfCustomHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCustomHandicapIndex");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
          // Each emission is a fresh list of fresh Player objects, so nothing is shared between
          // emissions.
          final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Player _item;
            _item = new Player();
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpPictureUuid;
            _tmpPictureUuid = _cursor.getString(_cursorIndexOfPictureUuid);
            _item.setPictureUrl(_tmpPictureUuid);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setNickname(_tmpEmail);
            final float _tmpHandicapIndex;
            _tmpHandicapIndex = _cursor.getFloat(_cursorIndexOfHandicapIndex);
            _item.setHandicap(_tmpHandicapIndex);
            final boolean _tmpCustomHandicapIndex;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustomHandicapIndex);
            _tmpCustomHandicapIndex = _tmp != 0;
            _item.setActive(_tmpCustomHandicapIndex);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _item.setLocalId(_tmpLocalId);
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

  /**
   * Watches one player by uuid and reads it again after any change to the players table, including
   * changes to other rows.
   */
  @Override
  public Flowable<Player> observePlayer(final String uuid) {
    final String _sql = "SELECT * FROM players WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    return RxRoom.createFlowable(__db, new String[]{"players"}, new Callable<Player>() {
      @Override
      public Player call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfPictureUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUUID");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapIndex");
          final int _cursorIndexOfCustomHandicapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCustomHandicapIndex");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
          final Player _result;
          // With no matching row, the callable returns null. RxRoom emits nothing for a null
          // result, since RxJava streams cannot carry null, so subscribers see nothing until the
          // row exists.
          if(_cursor.moveToFirst()) {
            _result = new Player();
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _result.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _result.setLastName(_tmpLastName);
            final String _tmpPictureUuid;
            _tmpPictureUuid = _cursor.getString(_cursorIndexOfPictureUuid);
            _result.setPictureUrl(_tmpPictureUuid);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setNickname(_tmpEmail);
            final float _tmpHandicapIndex;
            _tmpHandicapIndex = _cursor.getFloat(_cursorIndexOfHandicapIndex);
            _result.setHandicap(_tmpHandicapIndex);
            final boolean _tmpCustomHandicapIndex;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustomHandicapIndex);
            _tmpCustomHandicapIndex = _tmp != 0;
            _result.setActive(_tmpCustomHandicapIndex);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _result.setUuid(_tmpUuid);
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            _result.setLocalId(_tmpLocalId);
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
    });
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the player's uuid. A constraint
   * violation under UPDATE OR ABORT throws, and the transaction is rolled back.
   */
  @Override
  public int updatePlayer(final Player player) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      int _total = 0;
      _total +=this.__updateAdapterOfPlayer.handle(player);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }
}
