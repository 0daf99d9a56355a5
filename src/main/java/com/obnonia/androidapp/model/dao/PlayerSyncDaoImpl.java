/*
 * Implements PlayerSyncDao on a Room database. The constructor builds three reusable statements
 * for insert, update and delete; each query method acquires its own RoomSQLiteQuery and closes the
 * cursor in a finally block. Every write runs inside its own transaction. findPlayersSince reads
 * the matching playerSync rows, gathers their uuids, fills per-uuid player lists through a batched
 * IN query, and then pairs each sync row with its list, all within a single transaction.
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

import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.PlayerSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PlayerSyncDaoImpl extends PlayerSyncDao {

    /**
     * Every adapter and query in this class runs against this one database, and each write opens
     * its transaction here.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PlayerSync> __insertionAdapterOfPlayerSync;

    private final EntityDeletionOrUpdateAdapter<PlayerSync> __updateAdapterOfPlayerSync;

    private final SharedSQLiteStatement __deleteAdapterOfPlayerSync;

    public PlayerSyncDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayerSync = new EntityInsertionAdapter<PlayerSync>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict raise an error for this statement; the
                // existing row is not replaced.
                return "INSERT OR ABORT INTO `playerSync` (`uuid`,`syncTimestamp`,`pictureSyncTimestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayerSync value) {
                // The bind positions follow the column list: 1 is uuid, 2 is syncTimestamp and 3
                // is pictureSyncTimestamp. A null uuid is bound as SQL NULL.
                if (value.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUuid());
                }
                statement.bindLong(2, value.getSyncTimestamp());
                statement.bindLong(3, value.getPictureSyncTimestamp());
            }
        };
        this.__updateAdapterOfPlayerSync = new EntityDeletionOrUpdateAdapter<PlayerSync>(__db) {
            @Override
            public String createQuery() {
                // The row is located by the object's own uuid. In SQL, WHERE uuid = NULL matches
                // nothing, so a PlayerSync with a null uuid updates no row.
                return "UPDATE OR ABORT `playerSync` SET `uuid` = ?,`syncTimestamp` = ?,`pictureSyncTimestamp` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayerSync value) {
                if (value.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUuid());
                }
                statement.bindLong(2, value.getSyncTimestamp());
                statement.bindLong(3, value.getPictureSyncTimestamp());
                // Parameter 4 is the WHERE key. It comes from the same getter as parameter 1, so
                // the uuid column is set back to the value it already has.
                if (value.getUuid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUuid());
                }
            }
        };
        this.__deleteAdapterOfPlayerSync = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One shared statement that deleteByUuid acquires and then releases on every call.
                return "DELETE FROM playerSync WHERE uuid = ?";
            }
        };
    }

    /**
     * Fills each list in _map with Player objects built from players rows whose uuid equals that
     * list's key. Keys with no matching row keep whatever list they came with, and rows whose uuid
     * is not a key are skipped. The lists are filled in place, so callers read the results
     * straight from _map.
     */
    private void __fetchRelationshipplayersAsAppMappingServerPlayer(ArrayMap<String, ArrayList<Player>> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Queries the keys in batches of at most 999 bound arguments.
        if (_map.size() > 999) {
            // Example: 2500 keys are copied into chunks of 999, 999 and 502. Each recursive call
            // gets at most 999 keys, so it takes the single-query path below. The chunks hold the
            // same list objects, so filling a chunk fills _map.
            ArrayMap<String, ArrayList<Player>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipplayersAsAppMappingServerPlayer(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk, which is 502 keys in the 2500-key example. Without
            // this check, the keys left after the last full chunk would never be queried.
            if (_tmpIndex > 0) {
                __fetchRelationshipplayersAsAppMappingServerPlayer(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`editionDate` FROM `players` WHERE `uuid` IN (");
        final int _inputSize = _keySet.size();
        // Adds one placeholder per key; for example, three keys produce IN (?,?,?). The bind loop
        // below fills the placeholders in key-set order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
            // Without a uuid column no row can be matched to a key, so the lists are left as they
            // are.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndex(_cursor, "pictureUUID");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfHandicap = CursorUtil.getColumnIndex(_cursor, "handicapIndex");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "hasCustomHandicapIndex");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "editionDate");
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
                // A row with a null uuid cannot match any key in the map, so no Player is built
                // for it.
                if (_tmpKey == null) {
                    continue;
                }
                final ArrayList<Player> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Player _item_1;
                    final String _tmp;
                    _item_1 = new Player();
                    // Each property is copied only when its column exists in the result (index
                    // other than -1); otherwise the Player keeps its default value for that
                    // property.
                    if (_cursorIndexOfFirstName != -1) {
                        _tmp = _cursor.getString(_cursorIndexOfFirstName);
                        _item_1.setFirstName(_tmp);
                    }
                    if (_cursorIndexOfLastName != -1) {
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfLastName);
                        _item_1.setLastName(_tmp_1);
                    }
                    if (_cursorIndexOfPictureUrl != -1) {
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPictureUrl);
                        _item_1.setPictureUrl(_tmp_2);
                    }
                    if (_cursorIndexOfNickname != -1) {
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfNickname);
                        _item_1.setNickname(_tmp_3);
                    }
                    if (_cursorIndexOfHandicap != -1) {
                        final float _tmp_4;
                        _tmp_4 = _cursor.getFloat(_cursorIndexOfHandicap);
                        _item_1.setHandicap(_tmp_4);
                    }
                    if (_cursorIndexOfActive != -1) {
                        final boolean _tmp_5;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
                        // The integer column becomes a boolean: any non-zero value, such as 1,
                        // gives true and 0 gives false.
                        _tmp_5 = _tmp_6 != 0;
                        _item_1.setActive(_tmp_5);
                    }
                    if (_cursorIndexOfUuid != -1) {
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfUuid);
                        _item_1.setUuid(_tmp_7);
                    }
                    if (_cursorIndexOfLocalId != -1) {
                        final Long _tmp_8;
                        // A NULL column value is passed on as a null Long instead of being read as
                        // 0.
                        if (_cursor.isNull(_cursorIndexOfLocalId)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfLocalId);
                        }
                        _item_1.setLocalId(_tmp_8);
                    }
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public long countSyncedAfter(long timestamp) {
        // Uses >= so a row whose syncTimestamp equals the argument is counted. findPlayersSince
        // uses a strict > instead.
        final String _sql = "SELECT count(*) FROM playerSync WHERE syncTimestamp >= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        // Room's guard against running this blocking query inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // count(*) always returns one row. The 0 fallback only applies if the cursor comes
            // back empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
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
    public void deleteByUuid(String uuid) {
        // The shared statement is released in finally, so it goes back to the adapter even if the
        // delete throws.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteAdapterOfPlayerSync.acquire();
        int _argIndex = 1;
        // A null uuid binds NULL, and uuid = NULL matches no row, so the call deletes nothing.
        if (uuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uuid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAdapterOfPlayerSync.release(_stmt);
        }
    }

    @Override
    public PlayerSync findByUuid(String uuid) {
        // Only the first matching row is read. If no row matches, the method returns null.
        final String _sql = "SELECT * from playerSync WHERE uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is missing, rather than returning -1 as the
            // relation helper's lookup does.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
            final int _cursorIndexOfPictureSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureSyncTimestamp");
            final PlayerSync _result;
            if (_cursor.moveToFirst()) {
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final long _tmpSyncTimestamp;
                _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                final long _tmpPictureSyncTimestamp;
                _tmpPictureSyncTimestamp = _cursor.getLong(_cursorIndexOfPictureSyncTimestamp);
                _result = new PlayerSync(_tmpUuid,_tmpSyncTimestamp,_tmpPictureSyncTimestamp);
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
    public List<CompletePlayerSync> findPlayersSince(long timestamp) {
        // The strict > leaves out rows synced exactly at the given timestamp.
        final String _sql = "SELECT * FROM playerSync WHERE syncTimestamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        __db.assertNotSuspendingTransaction();
        // Keeps the playerSync read and the players read that follows in one transaction, so both
        // see the same database state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
                final int _cursorIndexOfPictureSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureSyncTimestamp");
                // First pass: maps each non-null uuid to an empty list. If several rows share a
                // uuid, they share that one list.
                final ArrayMap<String, ArrayList<Player>> _collectionPlayers = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUuid)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                        ArrayList<Player> _tmpPlayersCollection = _collectionPlayers.get(_tmpKey);
                        if (_tmpPlayersCollection == null) {
                            _tmpPlayersCollection = new ArrayList<Player>();
                            _collectionPlayers.put(_tmpKey, _tmpPlayersCollection);
                        }
                    }
                }
                // Moves the cursor back before the first row so the second pass starts from the
                // beginning.
                _cursor.moveToPosition(-1);
                // Must run after the first pass and before the second pass, because the second
                // pass reads the lists this call fills.
                __fetchRelationshipplayersAsAppMappingServerPlayer(_collectionPlayers);
                final List<CompletePlayerSync> _result = new ArrayList<CompletePlayerSync>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final CompletePlayerSync _item;
                    final PlayerSync _tmpPlayerSync;
                    // The sync object is null only when all three columns are NULL. Otherwise it
                    // is built from the column values.
                    if (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfSyncTimestamp) && _cursor.isNull(_cursorIndexOfPictureSyncTimestamp)) {
                        _tmpPlayerSync = null;
                    } else {
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final long _tmpSyncTimestamp;
                        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                        final long _tmpPictureSyncTimestamp;
                        _tmpPictureSyncTimestamp = _cursor.getLong(_cursorIndexOfPictureSyncTimestamp);
                        _tmpPlayerSync = new PlayerSync(_tmpUuid,_tmpSyncTimestamp,_tmpPictureSyncTimestamp);
                    }
                    ArrayList<Player> _tmpPlayersCollection_1 = null;
                    if (!_cursor.isNull(_cursorIndexOfUuid)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
                        _tmpPlayersCollection_1 = _collectionPlayers.get(_tmpKey_1);
                    }
                    // Rows with a null uuid, or with no entry in the map, get a fresh empty list,
                    // so every CompletePlayerSync receives a non-null list.
                    if (_tmpPlayersCollection_1 == null) {
                        _tmpPlayersCollection_1 = new ArrayList<Player>();
                    }
                    _item = new CompletePlayerSync(_tmpPlayerSync,_tmpPlayersCollection_1);
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row has been mapped. If an
                // exception is thrown first, endTransaction closes it without marking it
                // successful.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(PlayerSync player) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An OR ABORT conflict throws out of insert before setTransactionSuccessful is
            // reached, so endTransaction rolls the transaction back.
            __insertionAdapterOfPlayerSync.insert(player);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PlayerSync playerSync) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE statement. If no row has this uuid, nothing changes and no
            // error is raised.
            __updateAdapterOfPlayerSync.handle(playerSync);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
