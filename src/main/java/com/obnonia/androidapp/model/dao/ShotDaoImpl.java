/*
 * Stores and reads golf shots in a Room database, with one read that joins shots to their shot
 * trails and round players and fills in related lists. The constructor builds three reusable
 * statements for insert, update and delete, and each write runs inside its own transaction. Most
 * reads map rows of the shots table straight into Shot objects, and two reads return RxJava
 * Flowables that Room runs again when the listed tables change. findDrivesNear reads its joined
 * cursor twice. The first pass collects keys and the private batch loaders fill lists for those
 * keys, with the trail loader calling the shot loader. The second pass builds one Drive per row
 * and attaches those filled lists.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.cache.store.GolfTypeConverter;

import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.Shot.LatLng;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.ShotTrails2;
import com.obnonia.androidapp.model.Tee;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every member works through the single RoomDatabase given to the constructor, so all statements
 * and transactions here share that one connection pool.
 */
public final class ShotDaoImpl extends ShotDao {
    /**
     * All queries, transactions and statement adapters in this class go through this database.
     */
    private final androidx.room.RoomDatabase db;
    /**
     * Builds a ten-placeholder INSERT once and binds each Shot into it in the column order of its
     * query; the returned id comes from this adapter.
     */
    private final androidx.room.EntityInsertionAdapter<Shot> insertAdapter;
    /**
     * Holds an eleven-placeholder UPDATE: ten column values followed by the uuid used in the WHERE
     * clause.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<Shot> updateAdapter;
    /**
     * One-parameter DELETE statement that is shared across calls; each call must acquire it and
     * release it again when done.
     */
    private final androidx.room.SharedSQLiteStatement deleteAdapter;

    /**
     * Only builds the three statement objects; no SQL runs until one of the public methods is
     * called.
     */
    public ShotDaoImpl(androidx.room.RoomDatabase __db) {
        this.db = __db;
        insertAdapter = new androidx.room.EntityInsertionAdapter<Shot>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate key, fail the
                // statement with an exception instead of replacing the row. The order of the ten
                // columns here fixes bind indexes 1 to 10 in bind() below.
                return "INSERT OR ABORT INTO `shots` (`uuid`,`shotTrailsId`,`position`,`editionDate`,`clubKey`,`lie`,`initial_location_lat`,`initial_location_lng`,`final_location_lat`,`final_location_lng`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Shot entity) {
                // A null uuid is written as SQL NULL rather than as an empty string.
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                // shotTrailsId and position are primitives, so they are always bound as integers;
                // a value of 0 is stored as 0, never as NULL.
                statement.bindLong(2, entity.getShotTrailsId());
                statement.bindLong(3, entity.getPosition());
                // The edition date goes through the shared converter; when the converter returns
                // null, column 4 is written as NULL.
                final Long _tmp = GolfTypeConverter.dateToMillis(entity.getEditionDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (entity.getClubKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getClubKey());
                }
                // lie is a boxed Integer, so a missing lie is stored as NULL instead of 0.
                if (entity.getLie() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getLie());
                }
                // A location is stored as two columns. A null LatLng writes NULL into both, and a
                // present one writes both doubles, so this adapter never writes only half of a
                // pair. For example, (48.85, 2.35) binds 48.85 to index 7 and 2.35 to index 8.
                final Shot.LatLng _tmpInitialLocation = entity.getInitialLocation();
                if (_tmpInitialLocation != null) {
                    statement.bindDouble(7, _tmpInitialLocation.getLat());
                    statement.bindDouble(8, _tmpInitialLocation.getLng());
                } else {
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                // The final location follows the same pair rule at indexes 9 and 10; a shot saved
                // with no final location is the kind that getAll later selects.
                final Shot.LatLng _tmpFinalLocation = entity.getFinalLocation();
                if (_tmpFinalLocation != null) {
                    statement.bindDouble(9, _tmpFinalLocation.getLat());
                    statement.bindDouble(10, _tmpFinalLocation.getLng());
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
            }
        };
        updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Shot>(__db) {
            @Override
            public String createQuery() {
                // Every one of the ten columns is rewritten from the entity, and the row is
                // matched by uuid. Index 11 receives the same uuid as index 1, so this statement
                // cannot change a row's uuid. A null uuid matches no row, because uuid = NULL is
                // never true in SQL.
                return "UPDATE OR ABORT `shots` SET `uuid` = ?,`shotTrailsId` = ?,`position` = ?,`editionDate` = ?,`clubKey` = ?,`lie` = ?,`initial_location_lat` = ?,`initial_location_lng` = ?,`final_location_lat` = ?,`final_location_lng` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Shot entity) {
                // Indexes 1 to 10 repeat the insert adapter's bindings exactly, and both must stay
                // in step with the column lists in their own queries.
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                statement.bindLong(2, entity.getShotTrailsId());
                statement.bindLong(3, entity.getPosition());
                final Long _tmp = GolfTypeConverter.dateToMillis(entity.getEditionDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (entity.getClubKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getClubKey());
                }
                if (entity.getLie() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getLie());
                }
                final Shot.LatLng _tmpInitialLocation = entity.getInitialLocation();
                if (_tmpInitialLocation != null) {
                    statement.bindDouble(7, _tmpInitialLocation.getLat());
                    statement.bindDouble(8, _tmpInitialLocation.getLng());
                } else {
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                final Shot.LatLng _tmpFinalLocation = entity.getFinalLocation();
                if (_tmpFinalLocation != null) {
                    statement.bindDouble(9, _tmpFinalLocation.getLat());
                    statement.bindDouble(10, _tmpFinalLocation.getLng());
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
                // Fills the WHERE placeholder; it reads getUuid() a second time, so the value used
                // in the match is the entity's current uuid.
                if (entity.getUuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUuid());
                }
            }
        };
        deleteAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on shots.uuid, so only rows whose uuid equals the bound value are
                // removed.
                return "DELETE FROM shots WHERE uuid = ?";
            }
        };
    }

    /**
     * Fills each list in the map with the players whose players.uuid equals that list's key. The
     * caller creates the empty lists and reads them afterwards, so the results come back by
     * mutating those lists, not through a return value. A key with no matching row keeps an empty
     * list.
     */
    private void loadPlayers(ArrayMap<String, ArrayList<Player>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, and this return also avoids building an IN
        // clause with zero placeholders.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999
        if (_map.size() > 999) {
            // The batch map holds the same list objects as _map, so players added during a
            // recursive call land in the caller's lists. For example, 2500 keys are loaded in
            // three calls of 999, 999 and 502 keys.
            final ArrayMap<String, ArrayList<Player>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Each full batch of 999 stays within SQLite's usual limit on bound parameters, so
                // the recursive call takes the single-query path below.
                if (_tmpIndex == 999) {
                    loadPlayers(_tmpInnerMap);
                    // The map can be cleared and reused because the recursive call has already
                    // finished, and the results live in the shared lists, not in this map.
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch, for example the 502 keys left over from 2500; when the
            // count is an exact multiple of 999, nothing is left to send.
            if (_tmpIndex > 0) {
                loadPlayers(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`editionDate` FROM `players` WHERE `uuid` IN (");
        final int _inputSize = _mapKeySet.size();
        // Writes one comma-separated ? per key, so three keys give "IN (?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count passed to acquire must equal the number of placeholders, which is the
        // size of the key set.
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        // Keys are bound in the iteration order of the key set; IN does not depend on order, so
        // any order finds the same rows.
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is read in a single pass, so false is passed and no copy of the cursor is
        // asked for.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
            // Without the key column no row can be matched to a list, so the method stops; the
            // finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each index may be -1 when its column is missing, and then that setter is skipped and
            // the Player keeps its default value for that field.
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndex(_cursor, "pictureUUID");
            // The pairing of column to setter is set by these index variables: email feeds
            // setNickname, pictureUUID feeds setPictureUrl, hasCustomHandicapIndex feeds
            // setActive, and editionDate feeds setLocalId.
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfHandicap = CursorUtil.getColumnIndex(_cursor, "handicapIndex");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "hasCustomHandicapIndex");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "editionDate");
            while (_cursor.moveToNext()) {
                // Rows with a NULL key are skipped, as are rows whose key has no list in the map.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // When several rows share a key, each one adds its own Player to the same
                    // list, in cursor order.
                    final ArrayList<Player> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final com.obnonia.androidapp.model.Player _item_1 = new com.obnonia.androidapp.model.Player();
                        if (_cursorIndexOfFirstName != -1) {
                            _item_1.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                        }
                        if (_cursorIndexOfLastName != -1) {
                            _item_1.setLastName(_cursor.getString(_cursorIndexOfLastName));
                        }
                        if (_cursorIndexOfPictureUrl != -1) {
                            _item_1.setPictureUrl(_cursor.getString(_cursorIndexOfPictureUrl));
                        }
                        if (_cursorIndexOfNickname != -1) {
                            _item_1.setNickname(_cursor.getString(_cursorIndexOfNickname));
                        }
                        if (_cursorIndexOfHandicap != -1) {
                            _item_1.setHandicap(_cursor.getFloat(_cursorIndexOfHandicap));
                        }
                        if (_cursorIndexOfActive != -1) {
                            // Any non-zero integer counts as true, so 1 or 2 gives true and 0
                            // gives false.
                            _item_1.setActive(_cursor.getInt(_cursorIndexOfActive) != 0);
                        }
                        if (_cursorIndexOfUuid != -1) {
                            _item_1.setUuid(_cursor.getString(_cursorIndexOfUuid));
                        }
                        if (_cursorIndexOfLocalId != -1) {
                            // A NULL editionDate gives a null local id instead of 0.
                            if (_cursor.isNull(_cursorIndexOfLocalId)) {
                                _item_1.setLocalId(null);
                            } else {
                                _item_1.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
                            }
                        }
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed in finally, so it is also closed on the early return and on any
            // exception.
            _cursor.close();
        }
    }

    /**
     * Fills each list with the HoleScore rows of roundPlayerHole whose roundPlayerUUID equals its
     * key. It uses the same empty-check, batch-of-999 and fill-by-mutation scheme as loadPlayers.
     * One key may receive several rows.
     */
    private void loadRoundPlayerHoles(ArrayMap<String, ArrayList<HoleScore>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999
        if (_map.size() > 999) {
            // The inner map shares list objects with _map, so rows loaded for one batch land in
            // the caller's lists before the map is cleared.
            final ArrayMap<String, ArrayList<HoleScore>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadRoundPlayerHoles(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadRoundPlayerHoles(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // There is no ORDER BY, so the HoleScore objects in each list follow the order in which
        // SQLite returns the rows.
        _stringBuilder.append("SELECT `id`,`roundPlayerUUID`,`holeNumber`,`par`,`hcp`,`normalHcp`,`handicapStrokes`,`scoreEditionDate`,`strokes`,`puttsNumber`,`penalties`,`fairwayHit`,`bunkerHit` FROM `roundPlayerHole` WHERE `roundPlayerUUID` IN (");
        final int _inputSize = _mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        // Each index below may be -1, and then its field is left at the HoleScore default.
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The column-to-setter pairing is set by these variables: id feeds setTimestamp,
            // puttsNumber feeds setPutts, penalties feeds setTeeShots, hcp feeds setBonusStrokes,
            // normalHcp feeds setSandShots, holeNumber feeds setNetScore, and bunkerHit feeds
            // setGreenHit.
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfPlayerRoundUuid = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
            final int _cursorIndexOfPutts = CursorUtil.getColumnIndex(_cursor, "puttsNumber");
            final int _cursorIndexOfTeeShots = CursorUtil.getColumnIndex(_cursor, "penalties");
            final int _cursorIndexOfBonusStrokes = CursorUtil.getColumnIndex(_cursor, "hcp");
            final int _cursorIndexOfSandShots = CursorUtil.getColumnIndex(_cursor, "normalHcp");
            final int _cursorIndexOfHandicapStrokes = CursorUtil.getColumnIndex(_cursor, "handicapStrokes");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "scoreEditionDate");
            final int _cursorIndexOfPar = CursorUtil.getColumnIndex(_cursor, "par");
            final int _cursorIndexOfNetScore = CursorUtil.getColumnIndex(_cursor, "holeNumber");
            final int _cursorIndexOfStrokes = CursorUtil.getColumnIndex(_cursor, "strokes");
            final int _cursorIndexOfFairwayHit = CursorUtil.getColumnIndex(_cursor, "fairwayHit");
            final int _cursorIndexOfGreenHit = CursorUtil.getColumnIndex(_cursor, "bunkerHit");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<HoleScore> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final HoleScore _item_1 = new HoleScore();
                        if (_cursorIndexOfTimestamp != -1) {
                            // id is read with getLong and no NULL check, unlike the boxed columns
                            // that follow.
                            _item_1.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        }
                        if (_cursorIndexOfPlayerRoundUuid != -1) {
                            _item_1.setPlayerRoundUuid(_cursor.getString(_cursorIndexOfPlayerRoundUuid));
                        }
                        if (_cursorIndexOfPutts != -1) {
                            // Nullable integer columns stay null when the column is SQL NULL, so a
                            // missing putt count is null rather than 0.
                            if (_cursor.isNull(_cursorIndexOfPutts)) {
                                _item_1.setPutts(null);
                            } else {
                                _item_1.setPutts(_cursor.getInt(_cursorIndexOfPutts));
                            }
                        }
                        if (_cursorIndexOfTeeShots != -1) {
                            if (_cursor.isNull(_cursorIndexOfTeeShots)) {
                                _item_1.setTeeShots(null);
                            } else {
                                _item_1.setTeeShots(_cursor.getInt(_cursorIndexOfTeeShots));
                            }
                        }
                        if (_cursorIndexOfBonusStrokes != -1) {
                            if (_cursor.isNull(_cursorIndexOfBonusStrokes)) {
                                _item_1.setBonusStrokes(null);
                            } else {
                                _item_1.setBonusStrokes(_cursor.getInt(_cursorIndexOfBonusStrokes));
                            }
                        }
                        if (_cursorIndexOfSandShots != -1) {
                            if (_cursor.isNull(_cursorIndexOfSandShots)) {
                                _item_1.setSandShots(null);
                            } else {
                                _item_1.setSandShots(_cursor.getInt(_cursorIndexOfSandShots));
                            }
                        }
                        if (_cursorIndexOfHandicapStrokes != -1) {
                            if (_cursor.isNull(_cursorIndexOfHandicapStrokes)) {
                                _item_1.setHandicapStrokes(null);
                            } else {
                                _item_1.setHandicapStrokes(_cursor.getInt(_cursorIndexOfHandicapStrokes));
                            }
                        }
                        // scoreEditionDate is read as a nullable Long and then converted to a
                        // Date, so NULL reaches the converter as null.
                        if (_cursorIndexOfDate != -1) {
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                            }
                            _item_1.setDate(GolfTypeConverter.longToDate(_tmp));
                        }
                        if (_cursorIndexOfPar != -1) {
                            if (_cursor.isNull(_cursorIndexOfPar)) {
                                _item_1.setPar(null);
                            } else {
                                _item_1.setPar(_cursor.getInt(_cursorIndexOfPar));
                            }
                        }
                        if (_cursorIndexOfNetScore != -1) {
                            if (_cursor.isNull(_cursorIndexOfNetScore)) {
                                _item_1.setNetScore(null);
                            } else {
                                _item_1.setNetScore(_cursor.getInt(_cursorIndexOfNetScore));
                            }
                        }
                        if (_cursorIndexOfStrokes != -1) {
                            if (_cursor.isNull(_cursorIndexOfStrokes)) {
                                _item_1.setStrokes(null);
                            } else {
                                _item_1.setStrokes(_cursor.getInt(_cursorIndexOfStrokes));
                            }
                        }
                        if (_cursorIndexOfFairwayHit != -1) {
                            // fairwayHit is stored as text and turned back into a value by the
                            // converter's name lookup.
                            _item_1.setFairwayHit(GolfTypeConverter.fairwayHitFromName(_cursor.getString(_cursorIndexOfFairwayHit)));
                        }
                        if (_cursorIndexOfGreenHit != -1) {
                            // bunkerHit gives a three-state Boolean: NULL gives null, 0 gives
                            // false, and any other integer, such as 2, gives true.
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfGreenHit)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfGreenHit);
                            }
                            _item_1.setGreenHit(_tmp_1 == null ? null : _tmp_1 != 0);
                        }
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list, keyed by roundPlayerUUID, with ShotTrails objects that each pair one
     * shotTrails row with that trail's shots. The shots are loaded by loadShots from inside this
     * method, so one call fills two levels of relation. A key with no trail rows keeps an empty
     * list.
     */
    private void loadShotTrails(ArrayMap<String, ArrayList<ShotTrails>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999
        if (_map.size() > 999) {
            // The inner map shares list objects with _map, so trails added for a batch appear in
            // the caller's lists.
            final ArrayMap<String, ArrayList<ShotTrails>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadShotTrails(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadShotTrails(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // There is no ORDER BY, so the trails in each list come in whatever order SQLite returns
        // them.
        _stringBuilder.append("SELECT `id`,`roundPlayerUUID`,`holeNumber`,`date` FROM `shotTrails` WHERE `roundPlayerUUID` IN (");
        final int _inputSize = _mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // true is passed here because this cursor is walked twice: once to collect trail ids and
        // once more after rewinding to build the objects.
        final Cursor _cursor = DBUtil.query(db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfRoundPlayerUUID = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
            final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndex(_cursor, "holeNumber");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            // First pass collects the trail ids so their shots can be loaded in one go
            final androidx.collection.LongSparseArray<ArrayList<Shot>> _collectionShots = new androidx.collection.LongSparseArray<ArrayList<Shot>>();
            // The trail id is the key into a LongSparseArray, so two rows with the same id share a
            // single shot list.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<Shot> _tmpShotsCollection = _collectionShots.get(_tmpKey);
                    if (_tmpShotsCollection == null) {
                        _tmpShotsCollection = new ArrayList<Shot>();
                        _collectionShots.put(_tmpKey, _tmpShotsCollection);
                    }
                }
            }
            // Rewinding to -1 places the cursor before the first row, so the next moveToNext
            // starts again at row 0. Without this step the second loop would see no rows.
            _cursor.moveToPosition(-1);
            // Shots must be loaded before the second pass, because that pass hands these
            // now-filled lists to the ShotTrails objects.
            loadShots(_collectionShots);
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<ShotTrails> _tmpRelation = _map.get(_tmpKey_1);
                    if (_tmpRelation != null) {
                        final com.obnonia.androidapp.model.ShotTrails2 _tmpTrails;
                        // A ShotTrails2 is built when at least one of its four columns is
                        // non-null, and missing columns fall back to 0 or null. When all four are
                        // NULL the trail part is null, but a shot list is still attached.
                        if ((_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId))
                                || (_cursorIndexOfRoundPlayerUUID != -1 && !_cursor.isNull(_cursorIndexOfRoundPlayerUUID))
                                || (_cursorIndexOfHoleNumber != -1 && !_cursor.isNull(_cursorIndexOfHoleNumber))
                                || (_cursorIndexOfDate != -1 && !_cursor.isNull(_cursorIndexOfDate))) {
                            final long _tmpId;
                            if (_cursorIndexOfId == -1) {
                                _tmpId = 0;
                            } else {
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                            }
                            final String _tmpRoundPlayerUUID;
                            if (_cursorIndexOfRoundPlayerUUID == -1) {
                                _tmpRoundPlayerUUID = null;
                            } else {
                                _tmpRoundPlayerUUID = _cursor.getString(_cursorIndexOfRoundPlayerUUID);
                            }
                            final int _tmpHoleNumber;
                            if (_cursorIndexOfHoleNumber == -1) {
                                _tmpHoleNumber = 0;
                            } else {
                                _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
                            }
                            final Date _tmpDate;
                            if (_cursorIndexOfDate == -1) {
                                _tmpDate = null;
                            } else {
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _tmpDate = GolfTypeConverter.longToDate(_tmp);
                            }
                            // Constructor order is id, roundPlayerUUID, holeNumber, date, which
                            // differs from the column order in the SELECT.
                            _tmpTrails = new ShotTrails2(_tmpId,_tmpRoundPlayerUUID,_tmpHoleNumber,_tmpDate);
                        } else {
                            _tmpTrails = null;
                        }
                        ArrayList<Shot> _tmpShotsCollection_1 = null;
                        // The lookup uses the same trail id as the first pass, so a trail with no
                        // shots receives the empty list created there.
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _tmpShotsCollection_1 = _collectionShots.get(_tmpKey_2);
                        }
                        // A new empty list is created here when the row's id is NULL, since no
                        // list exists for it in the first pass.
                        if (_tmpShotsCollection_1 == null) {
                            _tmpShotsCollection_1 = new ArrayList<Shot>();
                        }
                        final ShotTrails _item_1 = new com.obnonia.androidapp.model.ShotTrails(_tmpTrails,_tmpShotsCollection_1);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list, keyed by trail id, with the Shot rows whose shotTrailsId equals that key.
     * It uses the same batching scheme as the other loaders, but with long keys held in a
     * LongSparseArray.
     */
    private void loadShots(androidx.collection.LongSparseArray<ArrayList<Shot>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in batches of 999
        if (_map.size() > 999) {
            // The batch array shares list objects with _map, so shots loaded for a batch land in
            // the caller's lists.
            androidx.collection.LongSparseArray<ArrayList<Shot>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Shot>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadShots(_tmpInnerMap);
                    // A fresh array is made after each full batch instead of clearing; either way
                    // the results stay in the shared lists.
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Shot>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadShots(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // There is no ORDER BY, so unlike findByRound the shots in each list are not sorted by
        // position.
        _stringBuilder.append("SELECT `uuid`,`shotTrailsId`,`position`,`editionDate`,`clubKey`,`lie`,`initial_location_lat`,`initial_location_lng`,`final_location_lat`,`final_location_lng` FROM `shots` WHERE `shotTrailsId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        // Keys are read by index from the sparse array and bound as longs, so no key can be null.
        for (int _index = 0; _index < _map.size(); _index++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_index));
            _argIndex++;
        }
        // The cursor is read in a single pass, so false is passed and no copy of the cursor is
        // asked for.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
            // Without the shotTrailsId column no row can be routed to a list, so the method stops;
            // the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
            final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndex(_cursor, "editionDate");
            final int _cursorIndexOfClubKey = CursorUtil.getColumnIndex(_cursor, "clubKey");
            final int _cursorIndexOfLie = CursorUtil.getColumnIndex(_cursor, "lie");
            final int _cursorIndexOfInitialLocationLat = CursorUtil.getColumnIndex(_cursor, "initial_location_lat");
            final int _cursorIndexOfInitialLocationLng = CursorUtil.getColumnIndex(_cursor, "initial_location_lng");
            final int _cursorIndexOfFinalLocationLat = CursorUtil.getColumnIndex(_cursor, "final_location_lat");
            final int _cursorIndexOfFinalLocationLng = CursorUtil.getColumnIndex(_cursor, "final_location_lng");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<Shot> _tmpRelation = _map.get(_tmpKey);
                    // Rows whose trail id has no list in the map are skipped.
                    if (_tmpRelation != null) {
                        // A missing column gives a fallback value: null for uuid, clubKey, date
                        // and lie, and 0 for the trail id and position.
                        final String _tmpUuid;
                        if (_cursorIndexOfUuid == -1) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final long _tmpShotTrailsId;
                        if (_cursorIndexOfShotTrailsId == -1) {
                            _tmpShotTrailsId = 0;
                        } else {
                            _tmpShotTrailsId = _cursor.getLong(_cursorIndexOfShotTrailsId);
                        }
                        final int _tmpPosition;
                        if (_cursorIndexOfPosition == -1) {
                            _tmpPosition = 0;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        final Date _tmpEditionDate;
                        if (_cursorIndexOfEditionDate == -1) {
                            _tmpEditionDate = null;
                        } else {
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfEditionDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
                            }
                            _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
                        }
                        final String _tmpClubKey;
                        if (_cursorIndexOfClubKey == -1) {
                            _tmpClubKey = null;
                        } else {
                            _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
                        }
                        final Integer _tmpLie;
                        if (_cursorIndexOfLie == -1) {
                            _tmpLie = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfLie)) {
                                _tmpLie = null;
                            } else {
                                _tmpLie = _cursor.getInt(_cursorIndexOfLie);
                            }
                        }
                        final LatLng _tmpInitialLocation;
                        // A location is built when at least one of its two columns is present and
                        // non-null, and an absent column reads as 0. For example, with the lng
                        // column missing and lat 48.1, the location becomes (48.1, 0).
                        if ((_cursorIndexOfInitialLocationLat != -1 && !_cursor.isNull(_cursorIndexOfInitialLocationLat))
                                || (_cursorIndexOfInitialLocationLng != -1 && !_cursor.isNull(_cursorIndexOfInitialLocationLng))) {
                            final double _tmpLat;
                            if (_cursorIndexOfInitialLocationLat == -1) {
                                _tmpLat = 0;
                            } else {
                                _tmpLat = _cursor.getDouble(_cursorIndexOfInitialLocationLat);
                            }
                            final double _tmpLng;
                            if (_cursorIndexOfInitialLocationLng == -1) {
                                _tmpLng = 0;
                            } else {
                                _tmpLng = _cursor.getDouble(_cursorIndexOfInitialLocationLng);
                            }
                            _tmpInitialLocation = new Shot.LatLng(_tmpLat,_tmpLng);
                        } else {
                            _tmpInitialLocation = null;
                        }
                        final LatLng _tmpFinalLocation;
                        if ((_cursorIndexOfFinalLocationLat != -1 && !_cursor.isNull(_cursorIndexOfFinalLocationLat))
                                || (_cursorIndexOfFinalLocationLng != -1 && !_cursor.isNull(_cursorIndexOfFinalLocationLng))) {
                            final double _tmpLat_1;
                            if (_cursorIndexOfFinalLocationLat == -1) {
                                _tmpLat_1 = 0;
                            } else {
                                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLat);
                            }
                            final double _tmpLng_1;
                            if (_cursorIndexOfFinalLocationLng == -1) {
                                _tmpLng_1 = 0;
                            } else {
                                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLng);
                            }
                            _tmpFinalLocation = new Shot.LatLng(_tmpLat_1,_tmpLng_1);
                        } else {
                            _tmpFinalLocation = null;
                        }
                        // Constructor order is uuid, trail id, initial location, final location,
                        // position, edition date, club key, lie; this differs from the column
                        // order, and the same order is used in every other Shot construction in
                        // this class.
                        final Shot _item_1 = new Shot(_tmpUuid,_tmpShotTrailsId,_tmpInitialLocation,_tmpFinalLocation,_tmpPosition,_tmpEditionDate,_tmpClubKey,_tmpLie);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void deleteByRoundPlayer(String playerRoundUuid) {
        // Room's guard is run before doing blocking database work on the calling thread.
        db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        if (playerRoundUuid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, playerRoundUuid);
        }
        // The transaction opens only after binding. If executeUpdateDelete throws, success is
        // never marked and endTransaction rolls the change back.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The shared statement goes back to the adapter in finally, so the next call can
            // acquire it even after a failure.
            deleteAdapter.release(_stmt);
        }
    }

    @Override
    protected long _insert(Shot shot) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long _result = insertAdapter.insertAndReturnId(shot);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Shot> getAll() {
        // Despite the method's name, only shots whose final latitude and longitude are both NULL
        // are returned, which means shots with no final location. Any shot with either final
        // column set is excluded.
        final String _sql = "SELECT * FROM shots WHERE final_location_lat IS NULL AND final_location_lng IS NULL";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // These lookups throw instead of returning -1, so a missing column fails loudly rather
            // than leaving fields at defaults.
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "shotTrailsId");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
            int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
            int _cursorIndexOfLie = CursorUtil.getColumnIndexOrThrow(_cursor, "lie");
            int _cursorIndexOfInitialLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lat");
            int _cursorIndexOfInitialLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lng");
            int _cursorIndexOfFinalLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lat");
            int _cursorIndexOfFinalLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lng");
            // The list is sized from the row count, so it is not grown while rows are added.
            List<Shot> _result = new ArrayList<Shot>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.obnonia.androidapp.model.Shot _item;
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final long _tmpShotTrailsId;
                _tmpShotTrailsId = _cursor.getLong(_cursorIndexOfShotTrailsId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final Date _tmpEditionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfEditionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
                }
                _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
                final String _tmpClubKey;
                _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
                final Integer _tmpLie;
                if (_cursor.isNull(_cursorIndexOfLie)) {
                    _tmpLie = null;
                } else {
                    _tmpLie = _cursor.getInt(_cursorIndexOfLie);
                }
                final LatLng _tmpInitialLocation;
                // A location is null only when both of its columns are NULL; otherwise both
                // doubles are read.
                if (_cursor.isNull(_cursorIndexOfInitialLocationLat) && _cursor.isNull(_cursorIndexOfInitialLocationLng)) {
                    _tmpInitialLocation = null;
                } else {
                    final double _tmpLat;
                    _tmpLat = _cursor.getDouble(_cursorIndexOfInitialLocationLat);
                    final double _tmpLng;
                    _tmpLng = _cursor.getDouble(_cursorIndexOfInitialLocationLng);
                    _tmpInitialLocation = new LatLng(_tmpLat,_tmpLng);
                }
                final LatLng _tmpFinalLocation;
                if (_cursor.isNull(_cursorIndexOfFinalLocationLat) && _cursor.isNull(_cursorIndexOfFinalLocationLng)) {
                    _tmpFinalLocation = null;
                } else {
                    final double _tmpLat_1;
                    _tmpLat_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLat);
                    final double _tmpLng_1;
                    _tmpLng_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLng);
                    _tmpFinalLocation = new LatLng(_tmpLat_1,_tmpLng_1);
                }
                _item = new Shot(_tmpUuid,_tmpShotTrailsId,_tmpInitialLocation,_tmpFinalLocation,_tmpPosition,_tmpEditionDate,_tmpClubKey,_tmpLie);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the query statement released in finally, so both happen on
            // success and on any exception.
            _statement.release();
        }
    }

    @Override
    public List<Drive> findDrivesNear(double lat, double lng, double radiusKm) {
        // The inner joins keep only shots that have both a trail and a round player. The box takes
        // lat ± radiusKm and lng ± radiusKm, using the radius as given on both axes. For example,
        // lat 48.0, lng 2.0 and radius 0.01 give latitudes 47.99 to 48.01 and longitudes 1.99 to
        // 2.01, with both ends included by BETWEEN.
        final String _sql = "\n" +
                "        SELECT \n" +
                "        shots.uuid as shot_uuid,\n" +
                "        shots.shotTrailsId as shot_shotTrailsId,\n" +
                "        shots.initial_location_lat as shot_initial_location_lat, \n" +
                "        shots.initial_location_lng as shot_initial_location_lng, \n" +
                "        shots.final_location_lat as shot_final_location_lat, \n" +
                "        shots.final_location_lng as shot_final_location_lng, \n" +
                "        shots.position as shot_position, \n" +
                "        shots.clubKey as shot_clubKey, \n" +
                "        shots.lie as shot_lie, \n" +
                "        shots.editionDate as shot_editionDate, \n" +
                "        \n" +
                "        shotTrails.id as trails_id,\n" +
                "        shotTrails.roundPlayerUUID as trails_roundPlayerUUID, \n" +
                "        shotTrails.date as trails_date, \n" +
                "        shotTrails.holeNumber as trails_holeNumber,\n" +
                "        \n" +
                "        roundPlayers.uuid, roundPlayers.playerUUID, roundPlayers.roundUUID, roundPlayers.date, roundPlayers.position, \n" +
                "        roundPlayers.scoringInfoEditionDate, roundPlayers.tee_name, roundPlayers.tee_hexColor, roundPlayers.tee_ladiesTee, \n" +
                "        roundPlayers.tee_slope, roundPlayers.tee_sss, roundPlayers.handicapIndex, roundPlayers.hasCustomHandicapIndex, \n" +
                "        roundPlayers.pictureUUID, roundPlayers.firstName, roundPlayers.lastName, roundPlayers.email\n" +
                "        \n" +
                "        FROM shots\n" +
                "        JOIN shotTrails ON shots.shotTrailsId = shotTrails.id\n" +
                "        JOIN roundPlayers ON shotTrails.roundPlayerUUID = roundPlayers.uuid\n" +
                "        WHERE initial_location_lat BETWEEN ?-? AND ?+? \n" +
                "        AND initial_location_lng BETWEEN ?-? AND ?+?\n" +
                "        AND shot_position = 0\n" +
                "        ";
        // There are eight parameters, bound in the order lat, radius, lat, radius, lng, radius,
        // lng, radius, to fill the ?-? and ?+? pairs from left to right.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        _statement.bindDouble(_argIndex, lat);
        _argIndex++;
        _statement.bindDouble(_argIndex, radiusKm);
        _argIndex++;
        _statement.bindDouble(_argIndex, lat);
        _argIndex++;
        _statement.bindDouble(_argIndex, radiusKm);
        _argIndex++;
        _statement.bindDouble(_argIndex, lng);
        _argIndex++;
        _statement.bindDouble(_argIndex, radiusKm);
        _argIndex++;
        _statement.bindDouble(_argIndex, lng);
        _argIndex++;
        _statement.bindDouble(_argIndex, radiusKm);
        _argIndex++;
        db.assertNotSuspendingTransaction();
        // The main read and the three relation loads run in one transaction, so they all see the
        // same state of the database.
        db.beginTransaction();
        try {
            // true is passed because the cursor is walked twice, with a rewind in between.
            final Cursor _cursor = DBUtil.query(db, _statement, true, null);
            try {
                final List<Drive> _result;
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_uuid");
                final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_shotTrailsId");
                final int _cursorIndexOfInitialLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_initial_location_lat");
                final int _cursorIndexOfInitialLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_initial_location_lng");
                final int _cursorIndexOfFinalLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_final_location_lat");
                final int _cursorIndexOfFinalLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_final_location_lng");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_position");
                final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_clubKey");
                final int _cursorIndexOfLie = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_lie");
                final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shot_editionDate");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "trails_id");
                final int _cursorIndexOfRoundPlayerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "trails_roundPlayerUUID");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trails_date");
                final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trails_holeNumber");
                // The shots and trail columns carry aliases, so the bare names uuid, date and
                // position found here refer to the roundPlayers columns.
                final int _cursorIndexOfUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfPlayerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "playerUUID");
                final int _cursorIndexOfRoundUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roundUUID");
                final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfPosition_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                final int _cursorIndexOfScoringInfoEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringInfoEditionDate");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_name");
                final int _cursorIndexOfHexColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_hexColor");
                // The tee_ladiesTee column is read through this index and later becomes the Tee's
                // boolean flag.
                final int _cursorIndexOfFemale = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_ladiesTee");
                final int _cursorIndexOfSlope = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_slope");
                final int _cursorIndexOfSss = CursorUtil.getColumnIndexOrThrow(_cursor, "tee_sss");
                final int _cursorIndexOfHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapIndex");
                final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCustomHandicapIndex");
                final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUUID");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                // Hole scores and trails are both keyed by the round player's uuid, and players
                // are keyed by playerUUID; each list starts empty and is filled by its loader.
                final ArrayMap<String, ArrayList<HoleScore>> _collectionHoleScores = new ArrayMap<String, ArrayList<HoleScore>>();
                final ArrayMap<String, ArrayList<ShotTrails>> _collectionTrails = new ArrayMap<String, ArrayList<ShotTrails>>();
                final ArrayMap<String, ArrayList<Player>> _collectionPlayers = new ArrayMap<String, ArrayList<Player>>();
                // First pass collects the keys of the related rows, which are then loaded in bulk
                while (_cursor.moveToNext()) {
                    // When a key is seen more than once, its first list is kept, so each key is
                    // queried only once even when many drives share a round player.
                    if (!_cursor.isNull(_cursorIndexOfUuid_1)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUuid_1);
                        if (_collectionHoleScores.get(_tmpKey) == null) {
                            _collectionHoleScores.put(_tmpKey, new ArrayList<com.obnonia.androidapp.model.HoleScore>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUuid_1)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid_1);
                        if (_collectionTrails.get(_tmpKey_1) == null) {
                            _collectionTrails.put(_tmpKey_1, new ArrayList<com.obnonia.androidapp.model.ShotTrails>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfPlayerUUID)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfPlayerUUID);
                        if (_collectionPlayers.get(_tmpKey_2) == null) {
                            _collectionPlayers.put(_tmpKey_2, new ArrayList<com.obnonia.androidapp.model.Player>());
                        }
                    }
                }
                // The cursor is rewound to before the first row so the second pass starts again at
                // row 0.
                _cursor.moveToPosition(-1);
                // All three loaders must finish before the second pass reads their lists.
                // loadShotTrails also loads each trail's shots.
                loadRoundPlayerHoles(_collectionHoleScores);
                loadShotTrails(_collectionTrails);
                loadPlayers(_collectionPlayers);
                // One Drive is added for each joined row, so the capacity is the row count.
                _result = new ArrayList<Drive>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Drive _item;
                    final Shot _tmpFirstShot;

                    // The shot is null only when all ten of its columns are NULL; otherwise it is
                    // built with the same location pair rule as the other reads.
                    if (_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfShotTrailsId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfClubKey) && _cursor.isNull(_cursorIndexOfLie) && _cursor.isNull(_cursorIndexOfEditionDate) && _cursor.isNull(_cursorIndexOfInitialLocationLat) && _cursor.isNull(_cursorIndexOfInitialLocationLng) && _cursor.isNull(_cursorIndexOfFinalLocationLat) && _cursor.isNull(_cursorIndexOfFinalLocationLng)) {
                        _tmpFirstShot = null;
                    } else {
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final long _tmpShotTrailsId;
                        _tmpShotTrailsId = _cursor.getLong(_cursorIndexOfShotTrailsId);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final String _tmpClubKey;
                        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
                        final Integer _tmpLie;
                        if (_cursor.isNull(_cursorIndexOfLie)) {
                            _tmpLie = null;
                        } else {
                            _tmpLie = _cursor.getInt(_cursorIndexOfLie);
                        }
                        final Date _tmpEditionDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfEditionDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
                        }
                        _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
                        final LatLng _tmpInitialLocation;
                        if (_cursor.isNull(_cursorIndexOfInitialLocationLat) && _cursor.isNull(_cursorIndexOfInitialLocationLng)) {
                            _tmpInitialLocation = null;
                        } else {
                            final double _tmpLat;
                            _tmpLat = _cursor.getDouble(_cursorIndexOfInitialLocationLat);
                            final double _tmpLng;
                            _tmpLng = _cursor.getDouble(_cursorIndexOfInitialLocationLng);
                            _tmpInitialLocation = new LatLng(_tmpLat,_tmpLng);
                        }
                        final LatLng _tmpFinalLocation;
                        if (_cursor.isNull(_cursorIndexOfFinalLocationLat) && _cursor.isNull(_cursorIndexOfFinalLocationLng)) {
                            _tmpFinalLocation = null;
                        } else {
                            final double _tmpLat_1;
                            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLat);
                            final double _tmpLng_1;
                            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLng);
                            _tmpFinalLocation = new LatLng(_tmpLat_1,_tmpLng_1);
                        }
                        _tmpFirstShot = new Shot(_tmpUuid,_tmpShotTrailsId,_tmpInitialLocation,_tmpFinalLocation,_tmpPosition,_tmpEditionDate,_tmpClubKey,_tmpLie);
                    }
                    final ShotTrails2 _tmpFirstShotTrail;
                    // The trail is null only when all four of its columns are NULL.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRoundPlayerUUID) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfHoleNumber)) {
                        _tmpFirstShotTrail = null;
                    } else {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpRoundPlayerUUID;
                        _tmpRoundPlayerUUID = _cursor.getString(_cursorIndexOfRoundPlayerUUID);
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = GolfTypeConverter.longToDate(_tmp_1);
                        final int _tmpHoleNumber;
                        _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
                        _tmpFirstShotTrail = new ShotTrails2(_tmpId,_tmpRoundPlayerUUID,_tmpHoleNumber,_tmpDate);
                    }
                    final CompleteRoundPlayer _tmpRelation;
                    // The round player is null only when all seventeen of its columns are NULL.
                    if (_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfPlayerUUID) && _cursor.isNull(_cursorIndexOfRoundUUID) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfPosition_1) && _cursor.isNull(_cursorIndexOfScoringInfoEditionDate) && _cursor.isNull(_cursorIndexOfHandicap) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfPictureUrl) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfNickname) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfHexColor) && _cursor.isNull(_cursorIndexOfFemale) && _cursor.isNull(_cursorIndexOfSlope) && _cursor.isNull(_cursorIndexOfSss)) {
                        _tmpRelation = null;
                    } else {
                        final RoundPlayer _tmpEntity;
                        if (_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfPlayerUUID) && _cursor.isNull(_cursorIndexOfRoundUUID) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfPosition_1) && _cursor.isNull(_cursorIndexOfScoringInfoEditionDate) && _cursor.isNull(_cursorIndexOfHandicap) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfPictureUrl) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfNickname) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfHexColor) && _cursor.isNull(_cursorIndexOfFemale) && _cursor.isNull(_cursorIndexOfSlope) && _cursor.isNull(_cursorIndexOfSss)) {
                            _tmpEntity = null;
                        } else {
                            final String _tmpUuid_1;
                            _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid_1);
                            final String _tmpPlayerUUID;
                            _tmpPlayerUUID = _cursor.getString(_cursorIndexOfPlayerUUID);
                            final String _tmpRoundUUID;
                            _tmpRoundUUID = _cursor.getString(_cursorIndexOfRoundUUID);
                            final long _tmpDate_1;
                            // date and scoringInfoEditionDate are read as raw longs and not passed
                            // through the converter, unlike the shot and trail dates.
                            _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                            final int _tmpPosition_1;
                            _tmpPosition_1 = _cursor.getInt(_cursorIndexOfPosition_1);
                            final long _tmpScoringInfoEditionDate;
                            _tmpScoringInfoEditionDate = _cursor.getLong(_cursorIndexOfScoringInfoEditionDate);
                            final float _tmpHandicap;
                            _tmpHandicap = _cursor.getFloat(_cursorIndexOfHandicap);
                            final boolean _tmpActive;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
                            // Any non-zero value counts as true; the same rule is applied to
                            // tee_ladiesTee just below.
                            _tmpActive = _tmp_2 != 0;
                            final String _tmpPictureUrl;
                            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                            final String _tmpFirstName;
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpLastName;
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            final String _tmpNickname;
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpHexColor;
                            _tmpHexColor = _cursor.getString(_cursorIndexOfHexColor);
                            final boolean _tmpFemale;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfFemale);
                            _tmpFemale = _tmp_3 != 0;
                            final double _tmpSlope;
                            _tmpSlope = _cursor.getDouble(_cursorIndexOfSlope);
                            final double _tmpSss;
                            _tmpSss = _cursor.getDouble(_cursorIndexOfSss);
                            // The Tee takes its arguments in the order name, sss, slope, hexColor,
                            // ladiesTee.
                            final Tee _tmpStartingHole = new Tee(_tmpName,_tmpSss,_tmpSlope,_tmpHexColor,_tmpFemale);
                            // Argument order is uuid, roundUUID, playerUUID, position, date,
                            // scoringInfoEditionDate, email, firstName, lastName, pictureUUID,
                            // handicap, active flag, tee.
                            _tmpEntity = new RoundPlayer(_tmpUuid_1,_tmpRoundUUID,_tmpPlayerUUID,_tmpPosition_1,_tmpDate_1,_tmpScoringInfoEditionDate,_tmpNickname,_tmpFirstName,_tmpLastName,_tmpPictureUrl,_tmpHandicap,_tmpActive,_tmpStartingHole);
                        }
                        ArrayList<HoleScore> _tmpHolesCollection = null;
                        // The lists are shared, not copied, so two drives with the same round
                        // player hold the very same hole, trail and player list objects.
                        if (!_cursor.isNull(_cursorIndexOfUuid_1)) {
                            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid_1);
                            _tmpHolesCollection = _collectionHoleScores.get(_tmpKey_3);
                        }
                        // A fresh empty list is used only when the key is NULL, because the first
                        // pass made a list for every non-null key.
                        if (_tmpHolesCollection == null) {
                            _tmpHolesCollection = new ArrayList<com.obnonia.androidapp.model.HoleScore>();
                        }
                        ArrayList<ShotTrails> _tmpTrailsCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfUuid_1)) {
                            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUuid_1);
                            _tmpTrailsCollection = _collectionTrails.get(_tmpKey_4);
                        }
                        if (_tmpTrailsCollection == null) {
                            _tmpTrailsCollection = new ArrayList<com.obnonia.androidapp.model.ShotTrails>();
                        }
                        ArrayList<Player> _tmpPlayersCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfPlayerUUID)) {
                            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfPlayerUUID);
                            _tmpPlayersCollection = _collectionPlayers.get(_tmpKey_5);
                        }
                        if (_tmpPlayersCollection == null) {
                            _tmpPlayersCollection = new ArrayList<com.obnonia.androidapp.model.Player>();
                        }
                        // The round player is bundled with its hole scores, its trails (each
                        // carrying its shots) and the player rows found for its playerUUID.
                        _tmpRelation = new CompleteRoundPlayer(_tmpEntity,_tmpHolesCollection,_tmpTrailsCollection,_tmpPlayersCollection);
                    }
                    _item = new Drive(_tmpFirstShot,_tmpFirstShotTrail,_tmpRelation);
                    _result.add(_item);
                }
                // Success is marked only after every row is built. Any exception skips this step,
                // the inner finally closes the cursor, and the outer finally ends the transaction.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Shot> findByRound(final long shotTrailsId) {
        final String _sql = "\n        SELECT * FROM shots\n" +
                "        WHERE shotTrailsId = ?\n" +
                "        ORDER BY position ASC\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shotTrailsId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "shotTrailsId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
            final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
            final int _cursorIndexOfLie = CursorUtil.getColumnIndexOrThrow(_cursor, "lie");
            final int _cursorIndexOfInitialLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lat");
            final int _cursorIndexOfInitialLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lng");
            final int _cursorIndexOfFinalLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lat");
            final int _cursorIndexOfFinalLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lng");
            // The list is sized from the row count, so it is not grown while rows are added.
            final List<Shot> _result = new ArrayList<Shot>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.obnonia.androidapp.model.Shot _item;
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final long _tmpShotTrailsId;
                _tmpShotTrailsId = _cursor.getLong(_cursorIndexOfShotTrailsId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final Date _tmpEditionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfEditionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
                }
                _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
                final String _tmpClubKey;
                _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
                final Integer _tmpLie;
                if (_cursor.isNull(_cursorIndexOfLie)) {
                    _tmpLie = null;
                } else {
                    _tmpLie = _cursor.getInt(_cursorIndexOfLie);
                }
                final LatLng _tmpInitialLocation;
                // A location is null only when both of its columns are NULL.
                if (_cursor.isNull(_cursorIndexOfInitialLocationLat) && _cursor.isNull(_cursorIndexOfInitialLocationLng)) {
                    _tmpInitialLocation = null;
                } else {
                    final double _tmpLat;
                    _tmpLat = _cursor.getDouble(_cursorIndexOfInitialLocationLat);
                    final double _tmpLng;
                    _tmpLng = _cursor.getDouble(_cursorIndexOfInitialLocationLng);
                    _tmpInitialLocation = new LatLng(_tmpLat,_tmpLng);
                }
                final LatLng _tmpFinalLocation;
                if (_cursor.isNull(_cursorIndexOfFinalLocationLat) && _cursor.isNull(_cursorIndexOfFinalLocationLng)) {
                    _tmpFinalLocation = null;
                } else {
                    final double _tmpLat_1;
                    _tmpLat_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLat);
                    final double _tmpLng_1;
                    _tmpLng_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLng);
                    _tmpFinalLocation = new LatLng(_tmpLat_1,_tmpLng_1);
                }
                _item = new Shot(_tmpUuid,_tmpShotTrailsId,_tmpInitialLocation,_tmpFinalLocation,_tmpPosition,_tmpEditionDate,_tmpClubKey,_tmpLie);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Shot findByUuid(final String uuid) {
        final String _sql = "SELECT * FROM shots WHERE uuid = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "shotTrailsId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
            final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
            final int _cursorIndexOfLie = CursorUtil.getColumnIndexOrThrow(_cursor, "lie");
            final int _cursorIndexOfInitialLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lat");
            final int _cursorIndexOfInitialLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lng");
            final int _cursorIndexOfFinalLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lat");
            final int _cursorIndexOfFinalLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lng");
            final Shot _result;
            // moveToFirst returns false for an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final long _tmpShotTrailsId;
                _tmpShotTrailsId = _cursor.getLong(_cursorIndexOfShotTrailsId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final Date _tmpEditionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfEditionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
                }
                _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
                final String _tmpClubKey;
                _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
                final Integer _tmpLie;
                if (_cursor.isNull(_cursorIndexOfLie)) {
                    _tmpLie = null;
                } else {
                    _tmpLie = _cursor.getInt(_cursorIndexOfLie);
                }
                final LatLng _tmpInitialLocation;
                if (_cursor.isNull(_cursorIndexOfInitialLocationLat) && _cursor.isNull(_cursorIndexOfInitialLocationLng)) {
                    _tmpInitialLocation = null;
                } else {
                    final double _tmpLat;
                    _tmpLat = _cursor.getDouble(_cursorIndexOfInitialLocationLat);
                    final double _tmpLng;
                    _tmpLng = _cursor.getDouble(_cursorIndexOfInitialLocationLng);
                    _tmpInitialLocation = new LatLng(_tmpLat,_tmpLng);
                }
                final LatLng _tmpFinalLocation;
                if (_cursor.isNull(_cursorIndexOfFinalLocationLat) && _cursor.isNull(_cursorIndexOfFinalLocationLng)) {
                    _tmpFinalLocation = null;
                } else {
                    final double _tmpLat_1;
                    _tmpLat_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLat);
                    final double _tmpLng_1;
                    _tmpLng_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLng);
                    _tmpFinalLocation = new LatLng(_tmpLat_1,_tmpLng_1);
                }
                _result = new Shot(_tmpUuid,_tmpShotTrailsId,_tmpInitialLocation,_tmpFinalLocation,_tmpPosition,_tmpEditionDate,_tmpClubKey,_tmpLie);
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
    public io.reactivex.Flowable<Shot> observeByUuid(String uuid) {
        final String _sql = "SELECT * FROM shots WHERE uuid = ?";
        // This statement is reused by every re-run of the callable, so it is not released after
        // each query.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // The table list decides which changes trigger a new query; only shots is listed here.
        return androidx.room.RxRoom.createFlowable(db, new String[]{"shots"}, new Callable<Shot>() {
            @Override
            public Shot call() {
                Shot _result = null;
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "shotTrailsId");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editionDate");
                    final int _cursorIndexOfClubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clubKey");
                    final int _cursorIndexOfLie = CursorUtil.getColumnIndexOrThrow(_cursor, "lie");
                    final int _cursorIndexOfInitialLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lat");
                    final int _cursorIndexOfInitialLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_location_lng");
                    final int _cursorIndexOfFinalLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lat");
                    final int _cursorIndexOfFinalLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "final_location_lng");
                    // When no row matches, the result stays null for that run.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        final long _tmpShotTrailsId;
                        _tmpShotTrailsId = _cursor.getLong(_cursorIndexOfShotTrailsId);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final Date _tmpEditionDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfEditionDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfEditionDate);
                        }
                        _tmpEditionDate = GolfTypeConverter.longToDate(_tmp);
                        final String _tmpClubKey;
                        _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
                        final Integer _tmpLie;
                        if (_cursor.isNull(_cursorIndexOfLie)) {
                            _tmpLie = null;
                        } else {
                            _tmpLie = _cursor.getInt(_cursorIndexOfLie);
                        }
                        final LatLng _tmpInitialLocation;
                        if (_cursor.isNull(_cursorIndexOfInitialLocationLat) && _cursor.isNull(_cursorIndexOfInitialLocationLng)) {
                            _tmpInitialLocation = null;
                        } else {
                            final double _tmpLat;
                            _tmpLat = _cursor.getDouble(_cursorIndexOfInitialLocationLat);
                            final double _tmpLng;
                            _tmpLng = _cursor.getDouble(_cursorIndexOfInitialLocationLng);
                            _tmpInitialLocation = new LatLng(_tmpLat,_tmpLng);
                        }
                        final LatLng _tmpFinalLocation;
                        if (_cursor.isNull(_cursorIndexOfFinalLocationLat) && _cursor.isNull(_cursorIndexOfFinalLocationLng)) {
                            _tmpFinalLocation = null;
                        } else {
                            final double _tmpLat_1;
                            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLat);
                            final double _tmpLng_1;
                            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLng);
                            _tmpFinalLocation = new LatLng(_tmpLat_1,_tmpLng_1);
                        }
                        _result = new Shot(_tmpUuid,_tmpShotTrailsId,_tmpInitialLocation,_tmpFinalLocation,_tmpPosition,_tmpEditionDate,_tmpClubKey,_tmpLie);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement is released only when the callable object is
                // garbage-collected, because every re-query needs it until then.
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Flowable<Long> countShots(String roundPlayerUUID, int holeNumber) {
        // The inner join restricts the count to shots whose shotTrailsId matches a trail; both
        // filters apply to shotTrails columns.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM shots INNER JOIN shotTrails ON shots.shotTrailsId = shotTrails.id WHERE shotTrails.roundPlayerUUID = ? AND shotTrails.holeNumber = ?", 2);
        _statement.bindString(1, roundPlayerUUID);
        _statement.bindLong(2, holeNumber);
        // Both joined tables are observed, so a new trail row or a new shot row causes a fresh
        // count.
        return androidx.room.RxRoom.createFlowable(db, new String[]{"shots", "shotTrails"}, () -> {
            try (Cursor _cursor = DBUtil.query(db, _statement, false, null)) {
                // COUNT(*) returns a single row, and the 0L branch covers a cursor that has no
                // rows at all.
                return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
            }
        });
    }

    @Override
    public int countByRound(final long shotTrailsId) {
        final String _sql = "\n" +
                "        SELECT COUNT(*) FROM shots\n" +
                "        WHERE shotTrailsId = ?\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shotTrailsId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The count is read from column 0 as an int.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the query statement released in finally, so both happen on
            // success and on any exception.
            _statement.release();
        }
    }

    @Override
    public void update(Shot shot) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The number of rows changed, which handle returns, is not used here; an exception
            // skips marking success, and the transaction is rolled back.
            updateAdapter.handle(shot);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
