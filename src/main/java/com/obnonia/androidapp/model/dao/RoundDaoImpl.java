package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.cache.store.GolfTypeConverter;

import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.ShotTrails2;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads rounds together with everything that hangs off them. Round players are found by roundUUID.
 * For each round player, hole scores and shot trails are found by roundPlayerUUID and player rows
 * by playerUUID. For each shot trail, shots are found by shotTrailsId. Every public reader runs
 * its rounds query first and passes the collected round uuids down this chain, so a whole tree
 * takes one query per table per batch of keys instead of one query per row.
 */
public final class RoundDaoImpl extends CompleteRoundRepository {

    /**
     * Every query and every c/w/h bracket in this class goes through this one handle. The private
     * loaders use it as well, so they run inside whatever bracket their caller opened.
     */
    private final androidx.room.RoomDatabase database;

    /**
     * Keeps the handle as given; nothing is queried until a reader method is called.
     */
    public RoundDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;

    }

    /**
     * Fills the lists in map with rows from players whose uuid equals the list's key. Called from
     * loadRoundPlayers with playerUUID values as keys. Lists are only appended to, never replaced.
     * A key with no matching row keeps the list it came with, normally empty.
     */
    private void loadPlayers(ArrayMap<String, ArrayList<Player>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // Returning here means no query is built for an empty map, and the SQL below never gets an
        // empty IN list.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<Player>> __mapTmp = new ArrayMap<>(999);
            final int __mapKeySetSize = map.size();
            int __mapIndex = 0;
            int __tmpIndex = 0;
            while (__mapIndex < __mapKeySetSize) {
                // Entries are copied by position, from 0 up to the size minus 1, so every key
                // lands in exactly one batch and the map's order is kept.
                __mapTmp.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __tmpIndex++;
                __mapIndex++;
                // A full batch is loaded at once and replaced with a new, empty one. The counter
                // restarts at 0 so the next batch also stops at 999.
                if (__tmpIndex == 999) {
                    loadPlayers(__mapTmp);
                    __mapTmp = new ArrayMap<>(999);
                    __tmpIndex = 0;
                }
            }
            // Only a partial batch can be left here. When the key count is an exact multiple of
            // 999, say 1,998, the counter is already 0 and no empty batch is sent.
            if (__tmpIndex > 0) {
                loadPlayers(__mapTmp);
            }
            // The batches have done all the work. Falling through would run the query once more
            // with more than 999 parameters.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are found by name below, so their order in this list does not matter. Every name
        // read below must still appear here, or that field takes the -1 path.
        _stringBuilder.append("SELECT `firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`editionDate` FROM `players` WHERE `uuid` IN (");
        // This count is used three times: to build the SQL, as the second argument to RoomSQLiteQuery.acquire, and as
        // the bound of the loop that follows. All three must stay equal, or the SQL and its
        // arguments disagree.
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        // SQL argument indices start at 1, not 0.
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key goes to T instead of C. A null never satisfies an IN test in SQL, so it
            // brings back no rows and its list stays as it was.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The third argument is false here, as in the other loaders that walk their cursor once.
        // The loaders that rewind and walk twice pass true.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        // The finally closes the cursor on every path, including the early return for a missing
        // key column.
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
            // Without the key column no row can be routed to a list, so every list is left
            // untouched.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndex(_cursor, "pictureUUID");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfHandicap = CursorUtil.getColumnIndex(_cursor, "handicapIndex");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "hasCustomHandicapIndex");
            // The same uuid column is looked up a second time: once above as the routing key, and
            // once here as the field copied into the Player.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "editionDate");
            while (_cursor.moveToNext()) {
                // A row with a null uuid cannot belong to any key and is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<Player> _tmpRelation = map.get(_tmpKey);
                    // Rows whose uuid is not a key of this map are dropped rather than given a new
                    // list.
                    if (_tmpRelation != null) {
                        final Player _item_1;
                        _item_1 = new Player();
                        // Each setter runs only when its column exists in the result. Otherwise
                        // the Player keeps whatever its no-argument constructor gave it.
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
                        if (_cursorIndexOfIsActive != -1) {
                            // Any nonzero value means true: 1 and 2 both give true, and only 0
                            // gives false.
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                            _item_1.setActive(_tmp != 0);
                        }
                        if (_cursorIndexOfUuid != -1) {
                            _item_1.setUuid(_cursor.getString(_cursorIndexOfUuid));
                        }
                        if (_cursorIndexOfLocalId != -1) {
                            // A null column becomes a null Long rather than 0, so a missing value
                            // stays distinguishable from a real zero.
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfLocalId)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfLocalId);
                            }
                            _item_1.setLocalId(_tmp_1);
                        }
                        // Rows are appended in cursor order. Two rows with the same uuid both end
                        // up in the list, so one key can carry more than one Player.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in map with rows from roundPlayerHole whose roundPlayerUUID equals the key.
     * Called from loadRoundPlayers with round-player uuids. Lists are appended to in cursor order,
     * and a key with no rows keeps its list as given.
     */
    private void loadRoundPlayerHoles(ArrayMap<String, ArrayList<HoleScore>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // An empty map returns before any SQL is built, so no query with an empty IN list is ever
        // run.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<HoleScore>> __mapTmp = new ArrayMap<>(999);
            final int __mapKeySetSize = map.size();
            int __mapIndex = 0;
            int __tmpIndex = 0;
            while (__mapIndex < __mapKeySetSize) {
                // Copied by position, so each key goes to exactly one batch.
                __mapTmp.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __tmpIndex++;
                __mapIndex++;
                // A full batch is loaded and replaced, and the counter starts again at 0.
                if (__tmpIndex == 999) {
                    loadRoundPlayerHoles(__mapTmp);
                    __mapTmp = new ArrayMap<>(999);
                    __tmpIndex = 0;
                }
            }
            // Only the remainder is left here. An exact multiple of 999 leaves nothing and sends
            // no empty batch.
            if (__tmpIndex > 0) {
                loadRoundPlayerHoles(__mapTmp);
            }
            // Returning stops the full key set from also being sent in one oversized statement.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The query has no ORDER BY, so the order of hole rows within a list is whatever SQLite
        // returns.
        _stringBuilder.append("SELECT `id`,`roundPlayerUUID`,`holeNumber`,`par`,`hcp`,`normalHcp`,`handicapStrokes`,`scoreEditionDate`,`strokes`,`puttsNumber`,`penalties`,`fairwayHit`,`bunkerHit` FROM `roundPlayerHole` WHERE `roundPlayerUUID` IN (");
        // Keep this count, the second argument to RoomSQLiteQuery.acquire and the bind loop bound equal; each key is
        // exactly one parameter.
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key matches nothing under IN, so its list gets no rows.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is walked once with no rewind, so false is passed, as in the other
        // single-pass loaders.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
            // With no routing column no row can be assigned. Every list stays as given, and the
            // finally still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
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
                // Rows with a null roundPlayerUUID belong to no key and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<HoleScore> _tmpRelation = map.get(_tmpKey);
                    // Rows for keys outside this batch are ignored.
                    if (_tmpRelation != null) {
                        final HoleScore _item_1;
                        _item_1 = new HoleScore();
                        // id is read as a primitive long with no isNull check, unlike the Integer
                        // fields that follow.
                        if (_cursorIndexOfTimestamp != -1) {
                            final long _tmp;
                            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
                            _item_1.setTimestamp(_tmp);
                        }
                        if (_cursorIndexOfPlayerRoundUuid != -1) {
                            _item_1.setPlayerRoundUuid(_cursor.getString(_cursorIndexOfPlayerRoundUuid));
                        }
                        // From here on, each numeric column goes through an isNull check into an
                        // Integer. A null in the table stays null on the HoleScore instead of
                        // turning into 0.
                        if (_cursorIndexOfPutts != -1) {
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfPutts)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfPutts);
                            }
                            _item_1.setPutts(_tmp_1);
                        }
                        if (_cursorIndexOfTeeShots != -1) {
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTeeShots)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfTeeShots);
                            }
                            _item_1.setTeeShots(_tmp_2);
                        }
                        if (_cursorIndexOfBonusStrokes != -1) {
                            final Integer _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfBonusStrokes)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfBonusStrokes);
                            }
                            _item_1.setBonusStrokes(_tmp_3);
                        }
                        if (_cursorIndexOfSandShots != -1) {
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSandShots)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfSandShots);
                            }
                            _item_1.setSandShots(_tmp_4);
                        }
                        if (_cursorIndexOfHandicapStrokes != -1) {
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfHandicapStrokes)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfHandicapStrokes);
                            }
                            _item_1.setHandicapStrokes(_tmp_5);
                        }
                        // A null date column is passed on as a null Long; longToDate decides which
                        // Date comes back.
                        if (_cursorIndexOfDate != -1) {
                            final Long _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getLong(_cursorIndexOfDate);
                            }
                            final Date _tmp_7;
                            _tmp_7 = GolfTypeConverter.longToDate(_tmp_6);
                            _item_1.setDate(_tmp_7);
                        }
                        if (_cursorIndexOfPar != -1) {
                            final Integer _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfPar)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getInt(_cursorIndexOfPar);
                            }
                            _item_1.setPar(_tmp_8);
                        }
                        if (_cursorIndexOfNetScore != -1) {
                            final Integer _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfNetScore)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getInt(_cursorIndexOfNetScore);
                            }
                            _item_1.setNetScore(_tmp_9);
                        }
                        if (_cursorIndexOfStrokes != -1) {
                            final Integer _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfStrokes)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getInt(_cursorIndexOfStrokes);
                            }
                            _item_1.setStrokes(_tmp_10);
                        }
                        // The stored text is turned back into a value by fairwayHitFromName. A
                        // null column is handed over as null.
                        if (_cursorIndexOfFairwayHit != -1) {
                            final String _tmp_12;
                            _tmp_12 = _cursor.getString(_cursorIndexOfFairwayHit);
                            _item_1.setFairwayHit(GolfTypeConverter.fairwayHitFromName(_tmp_12));
                        }
                        if (_cursorIndexOfGreenHit != -1) {
                            final Boolean _tmp_13;
                            final Integer _tmp_14;
                            // Three states survive here: null stays null, 0 gives false, and any
                            // other integer gives true.
                            if (_cursor.isNull(_cursorIndexOfGreenHit)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getInt(_cursorIndexOfGreenHit);
                            }
                            _tmp_13 = _tmp_14 == null ? null : _tmp_14 != 0;
                            _item_1.setGreenHit(_tmp_13);
                        }
                        // One HoleScore per row, appended in cursor order.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in map, keyed by round uuid, with one CompleteRoundPlayer per roundPlayers
     * row whose roundUUID matches. Each entry carries its hole scores, its shot trails and its
     * player rows. These are loaded here, between two passes over the cursor, before the entries
     * are built. Every round reader calls this after collecting its round uuids.
     */
    private void loadRoundPlayers(ArrayMap<String, ArrayList<CompleteRoundPlayer>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // An empty map returns at once, so none of the child loads run either.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<CompleteRoundPlayer>> __mapTmp = new ArrayMap<>(999);
            final int __mapKeySetSize = map.size();
            int __mapIndex = 0;
            int __tmpIndex = 0;
            while (__mapIndex < __mapKeySetSize) {
                __mapTmp.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __tmpIndex++;
                __mapIndex++;
                // A full batch is loaded together with all its nested relations, then a new batch
                // is started.
                if (__tmpIndex == 999) {
                    loadRoundPlayers(__mapTmp);
                    __mapTmp = new ArrayMap<>(999);
                    __tmpIndex = 0;
                }
            }
            // Only the remainder is left; nothing is sent when the count is an exact multiple of
            // 999.
            if (__tmpIndex > 0) {
                loadRoundPlayers(__mapTmp);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The tee_ columns are read together below to build one Tee per row.
        _stringBuilder.append("SELECT `firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`roundUUID`,`playerUUID`,`position`,`date`,`scoringInfoEditionDate`,`tee_name`,`tee_hexColor`,`tee_ladiesTee`,`tee_sss`,`tee_slope` FROM `roundPlayers` WHERE `roundUUID` IN (");
        // Must equal the number of parameters given in the loop below.
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null round uuid matches nothing under IN.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The third argument is true here. This cursor is walked twice, with a rewind between the
        // passes.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundUUID");
            // Without a roundUUID column no row can be routed. Every list stays as given, and none
            // of the child loads run.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndex(_cursor, "pictureUUID");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfHandicap = CursorUtil.getColumnIndex(_cursor, "handicapIndex");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "hasCustomHandicapIndex");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfRoundUuid = CursorUtil.getColumnIndex(_cursor, "roundUUID");
            final int _cursorIndexOfPlayerUuid = CursorUtil.getColumnIndex(_cursor, "playerUUID");
            final int _cursorIndexOfPositionInRound = CursorUtil.getColumnIndex(_cursor, "position");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndex(_cursor, "scoringInfoEditionDate");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "tee_name");
            final int _cursorIndexOfHexColor = CursorUtil.getColumnIndex(_cursor, "tee_hexColor");
            final int _cursorIndexOfLadiesTee = CursorUtil.getColumnIndex(_cursor, "tee_ladiesTee");
            final int _cursorIndexOfSss = CursorUtil.getColumnIndex(_cursor, "tee_sss");
            final int _cursorIndexOfSlope = CursorUtil.getColumnIndex(_cursor, "tee_slope");
            // These three maps gather keys for the child loads. Holes and shot trails are keyed by
            // the round player's own uuid; players are keyed by playerUUID.
            final ArrayMap<String, ArrayList<HoleScore>> _collectionholes = new ArrayMap<>();
            final ArrayMap<String, ArrayList<ShotTrails>> _collectionshotTrails = new ArrayMap<>();
            final ArrayMap<String, ArrayList<Player>> _collectionplayer = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                // The first pass only collects keys, so each child table is queried once per batch
                // of keys rather than once per row.
                if (!_cursor.isNull(_cursorIndexOfUuid)) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                    ArrayList<HoleScore> _tmpHoleScoresCollection = _collectionholes.get(_tmpKey);
                    // A key seen before keeps its first list, so each key is queried only once.
                    if (_tmpHoleScoresCollection == null) {
                        _tmpHoleScoresCollection = new ArrayList<HoleScore>();
                        _collectionholes.put(_tmpKey, _tmpHoleScoresCollection);
                    }
                }
                // Shot trails use the same round-player uuid as holes. The null check is repeated
                // because each relation is collected on its own.
                if (!_cursor.isNull(_cursorIndexOfUuid)) {
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
                    ArrayList<ShotTrails> _tmpShotTrailsCollection = _collectionshotTrails.get(_tmpKey_1);
                    if (_tmpShotTrailsCollection == null) {
                        _tmpShotTrailsCollection = new ArrayList<ShotTrails>();
                        _collectionshotTrails.put(_tmpKey_1, _tmpShotTrailsCollection);
                    }
                }
                // Several round players that point at the same player share one key and so one
                // list. Every CompleteRoundPlayer built for them in the second pass gets that same
                // list from _collectionplayer.
                if (!_cursor.isNull(_cursorIndexOfPlayerUuid)) {
                    final String _tmpKey_2;
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfPlayerUuid);
                    ArrayList<Player> _tmpPlayerCollection = _collectionplayer.get(_tmpKey_2);
                    // The first round player to name a player creates the list; later ones reuse
                    // it.
                    if (_tmpPlayerCollection == null) {
                        _tmpPlayerCollection = new ArrayList<Player>();
                        _collectionplayer.put(_tmpKey_2, _tmpPlayerCollection);
                    }
                }
            }
            // Rewinds to before the first row so the second pass starts from the top. Without it,
            // moveToNext would return false at once and no entry would be built.
            _cursor.moveToPosition(-1);
            // The three child loads must run between the two passes. They fill the lists held in
            // these maps, and the second pass reads the lists back from the same maps.
            loadRoundPlayerHoles(_collectionholes);
            // Shot trails run their own two-pass load with shots nested inside, so this call
            // queries both shotTrails and shots.
            loadShotTrails(_collectionshotTrails);
            loadPlayers(_collectionplayer);
            // Second pass: one entry per row whose roundUUID is a requested key.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_3;
                    _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<CompleteRoundPlayer> _tmpRelation = map.get(_tmpKey_3);
                    if (_tmpRelation != null) {
                        final RoundPlayer _tmpRoundPlayerRelation;
                        // A column counts as null here when it is absent from the result or holds
                        // NULL.
                        final boolean _cursorIndexOfFirstNameIsNull = _cursorIndexOfFirstName == -1 || _cursor.isNull(_cursorIndexOfFirstName);
                        final boolean _cursorIndexOfLastNameIsNull = _cursorIndexOfLastName == -1 || _cursor.isNull(_cursorIndexOfLastName);
                        final boolean _cursorIndexOfPictureUrlIsNull = _cursorIndexOfPictureUrl == -1 || _cursor.isNull(_cursorIndexOfPictureUrl);
                        final boolean _cursorIndexOfNicknameIsNull = _cursorIndexOfNickname == -1 || _cursor.isNull(_cursorIndexOfNickname);
                        final boolean _cursorIndexOfHandicapIsNull = _cursorIndexOfHandicap == -1 || _cursor.isNull(_cursorIndexOfHandicap);
                        final boolean _cursorIndexOfIsActiveIsNull = _cursorIndexOfIsActive == -1 || _cursor.isNull(_cursorIndexOfIsActive);
                        final boolean _cursorIndexOfUuidIsNull = _cursorIndexOfUuid == -1 || _cursor.isNull(_cursorIndexOfUuid);
                        final boolean _cursorIndexOfRoundUuidIsNull = _cursorIndexOfRoundUuid == -1 || _cursor.isNull(_cursorIndexOfRoundUuid);
                        final boolean _cursorIndexOfPlayerUuidIsNull = _cursorIndexOfPlayerUuid == -1 || _cursor.isNull(_cursorIndexOfPlayerUuid);
                        final boolean _cursorIndexOfPositionInRoundIsNull = _cursorIndexOfPositionInRound == -1 || _cursor.isNull(_cursorIndexOfPositionInRound);
                        final boolean _cursorIndexOfDateIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                        final boolean _cursorIndexOfEditionDateIsNull = _cursorIndexOfEditionDate == -1 || _cursor.isNull(_cursorIndexOfEditionDate);
                        final boolean _cursorIndexOfNameIsNull = _cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName);
                        final boolean _cursorIndexOfHexColorIsNull = _cursorIndexOfHexColor == -1 || _cursor.isNull(_cursorIndexOfHexColor);
                        final boolean _cursorIndexOfLadiesTeeIsNull = _cursorIndexOfLadiesTee == -1 || _cursor.isNull(_cursorIndexOfLadiesTee);
                        final boolean _cursorIndexOfSssIsNull = _cursorIndexOfSss == -1 || _cursor.isNull(_cursorIndexOfSss);
                        final boolean _cursorIndexOfSlopeIsNull = _cursorIndexOfSlope == -1 || _cursor.isNull(_cursorIndexOfSlope);
                        // Only when all seventeen columns are absent or null is the RoundPlayer
                        // left null. A CompleteRoundPlayer is still created, holding a null
                        // RoundPlayer and whatever lists were found.
                        if (_cursorIndexOfFirstNameIsNull && _cursorIndexOfLastNameIsNull && _cursorIndexOfPictureUrlIsNull && _cursorIndexOfNicknameIsNull && _cursorIndexOfHandicapIsNull && _cursorIndexOfIsActiveIsNull && _cursorIndexOfUuidIsNull && _cursorIndexOfRoundUuidIsNull && _cursorIndexOfPlayerUuidIsNull && _cursorIndexOfPositionInRoundIsNull && _cursorIndexOfDateIsNull && _cursorIndexOfEditionDateIsNull && _cursorIndexOfNameIsNull && _cursorIndexOfHexColorIsNull && _cursorIndexOfLadiesTeeIsNull && _cursorIndexOfSssIsNull && _cursorIndexOfSlopeIsNull) {
                            _tmpRoundPlayerRelation = null;
                        } else {
                            final String _tmpFirstName;
                            // Within a row that has some data, an absent column falls back to null
                            // for text, 0 for numbers and false for flags. A present column is
                            // read as it is.
                            if (_cursorIndexOfFirstName == -1) {
                                _tmpFirstName = null;
                            } else {
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            }
                            final String _tmpLastName;
                            if (_cursorIndexOfLastName == -1) {
                                _tmpLastName = null;
                            } else {
                                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            }
                            final String _tmpPictureUrl;
                            if (_cursorIndexOfPictureUrl == -1) {
                                _tmpPictureUrl = null;
                            } else {
                                _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
                            }
                            final String _tmpNickname;
                            if (_cursorIndexOfNickname == -1) {
                                _tmpNickname = null;
                            } else {
                                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                            }
                            // An absent handicap column gives 0f.
                            final float _tmpHandicap;
                            if (_cursorIndexOfHandicap == -1) {
                                _tmpHandicap = 0f;
                            } else {
                                _tmpHandicap = _cursor.getFloat(_cursorIndexOfHandicap);
                            }
                            final boolean _tmpIsActive;
                            final int _tmp;
                            if (_cursorIndexOfIsActive == -1) {
                                _tmp = 0;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                            }
                            // 0 gives false and any other integer gives true; an absent column
                            // gives false.
                            _tmpIsActive = _tmp != 0;
                            final String _tmpUuid;
                            if (_cursorIndexOfUuid == -1) {
                                _tmpUuid = null;
                            } else {
                                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            }
                            final String _tmpRoundUuid;
                            if (_cursorIndexOfRoundUuid == -1) {
                                _tmpRoundUuid = null;
                            } else {
                                _tmpRoundUuid = _cursor.getString(_cursorIndexOfRoundUuid);
                            }
                            final String _tmpPlayerUuid;
                            if (_cursorIndexOfPlayerUuid == -1) {
                                _tmpPlayerUuid = null;
                            } else {
                                _tmpPlayerUuid = _cursor.getString(_cursorIndexOfPlayerUuid);
                            }
                            // Position and both dates are primitives here, so an absent column
                            // gives 0 or 0L, never null.
                            final int _tmpPosition;
                            if (_cursorIndexOfPositionInRound == -1) {
                                _tmpPosition = 0;
                            } else {
                                _tmpPosition = _cursor.getInt(_cursorIndexOfPositionInRound);
                            }
                            final long _tmpDate;
                            if (_cursorIndexOfDate == -1) {
                                _tmpDate = 0L;
                            } else {
                                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                            }
                            final long _tmpEditionDate;
                            if (_cursorIndexOfEditionDate == -1) {
                                _tmpEditionDate = 0L;
                            } else {
                                _tmpEditionDate = _cursor.getLong(_cursorIndexOfEditionDate);
                            }
                            final String _tmpName;
                            if (_cursorIndexOfName == -1) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpHexColor;
                            if (_cursorIndexOfHexColor == -1) {
                                _tmpHexColor = null;
                            } else {
                                _tmpHexColor = _cursor.getString(_cursorIndexOfHexColor);
                            }
                            final boolean _tmpLadiesTee;
                            final int _tmp_1;
                            if (_cursorIndexOfLadiesTee == -1) {
                                _tmp_1 = 0;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfLadiesTee);
                            }
                            // Same rule as for isActive: only 0 is false.
                            _tmpLadiesTee = _tmp_1 != 0;
                            // sss and slope fall back to 0.0 when their columns are absent.
                            final double _tmpSss;
                            if (_cursorIndexOfSss == -1) {
                                _tmpSss = 0.0;
                            } else {
                                _tmpSss = _cursor.getDouble(_cursorIndexOfSss);
                            }
                            final double _tmpSlope;
                            if (_cursorIndexOfSlope == -1) {
                                _tmpSlope = 0.0;
                            } else {
                                _tmpSlope = _cursor.getDouble(_cursorIndexOfSlope);
                            }
                            final com.obnonia.androidapp.model.Tee _tmpTee;
                            // A Tee is always built from the five tee_ columns. If all of them are
                            // absent it holds a null name and colour, 0.0 values and false.
                            _tmpTee = new com.obnonia.androidapp.model.Tee(_tmpName, _tmpSss, _tmpSlope, _tmpHexColor, _tmpLadiesTee);
                            _tmpRoundPlayerRelation = new RoundPlayer(_tmpUuid, _tmpRoundUuid, _tmpPlayerUuid, _tmpPosition, _tmpDate, _tmpEditionDate, _tmpNickname, _tmpFirstName, _tmpLastName, _tmpPictureUrl, _tmpHandicap, _tmpIsActive, _tmpTee);
                        }
                        final ArrayList<HoleScore> _tmpHolesCollection;
                        // Holes are looked up by the round player's uuid, the same key used in the
                        // first pass.
                        if (!_cursor.isNull(_cursorIndexOfUuid)) {
                            final String _tmpKey_4;
                            _tmpKey_4 = _cursor.getString(_cursorIndexOfUuid);
                            _tmpHolesCollection = _collectionholes.get(_tmpKey_4);
                        } else {
                            _tmpHolesCollection = null;
                        }
                        final ArrayList<HoleScore> _tmpHoles;
                        // A null uuid, or a key the map lacks, gives a fresh empty list, so the
                        // holes list is never null.
                        if (_tmpHolesCollection != null) {
                            _tmpHoles = _tmpHolesCollection;
                        } else {
                            _tmpHoles = new ArrayList<HoleScore>();
                        }
                        final ArrayList<ShotTrails> _tmpShotTrailsCollection;
                        // Shot trails are looked up by the same round-player uuid as holes.
                        if (!_cursor.isNull(_cursorIndexOfUuid)) {
                            final String _tmpKey_5;
                            _tmpKey_5 = _cursor.getString(_cursorIndexOfUuid);
                            _tmpShotTrailsCollection = _collectionshotTrails.get(_tmpKey_5);
                        } else {
                            _tmpShotTrailsCollection = null;
                        }
                        final ArrayList<ShotTrails> _tmpShotTrails;
                        // Same fallback for shot trails: never null, possibly empty.
                        if (_tmpShotTrailsCollection != null) {
                            _tmpShotTrails = _tmpShotTrailsCollection;
                        } else {
                            _tmpShotTrails = new ArrayList<ShotTrails>();
                        }
                        final ArrayList<Player> _tmpPlayerCollection;
                        // Players are looked up by playerUUID. Round players that share a player
                        // receive the same list.
                        if (!_cursor.isNull(_cursorIndexOfPlayerUuid)) {
                            final String _tmpKey_6;
                            _tmpKey_6 = _cursor.getString(_cursorIndexOfPlayerUuid);
                            _tmpPlayerCollection = _collectionplayer.get(_tmpKey_6);
                        } else {
                            _tmpPlayerCollection = null;
                        }
                        final ArrayList<Player> _tmpPlayer;
                        // Never null; the list is empty when playerUUID is null or no player row
                        // matched.
                        if (_tmpPlayerCollection != null) {
                            _tmpPlayer = _tmpPlayerCollection;
                        } else {
                            _tmpPlayer = new ArrayList<Player>();
                        }
                        // Appended in cursor order to the list of the round this row belongs to.
                        final CompleteRoundPlayer _item_1 = new CompleteRoundPlayer(_tmpRoundPlayerRelation, _tmpHoles, _tmpShotTrails, _tmpPlayer);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in map, keyed by round-player uuid, with one ShotTrails per shotTrails row
     * whose roundPlayerUUID matches. Each entry carries its shots, which are loaded by the trail's
     * numeric id before the entries are built.
     */
    private void loadShotTrails(ArrayMap<String, ArrayList<ShotTrails>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // An empty map returns before any query, so loadShots is not reached either.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys
        if (map.size() > 999) {
            ArrayMap<String, ArrayList<ShotTrails>> __mapTmp = new ArrayMap<>(999);
            final int __mapKeySetSize = map.size();
            int __mapIndex = 0;
            int __tmpIndex = 0;
            while (__mapIndex < __mapKeySetSize) {
                __mapTmp.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __tmpIndex++;
                __mapIndex++;
                // A full batch is loaded, shots included, and the count starts again at 0.
                if (__tmpIndex == 999) {
                    loadShotTrails(__mapTmp);
                    __mapTmp = new ArrayMap<>(999);
                    __tmpIndex = 0;
                }
            }
            // Only the remainder is left; an exact multiple of 999 leaves nothing here.
            if (__tmpIndex > 0) {
                loadShotTrails(__mapTmp);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`roundPlayerUUID`,`holeNumber`,`date` FROM `shotTrails` WHERE `roundPlayerUUID` IN (");
        // Must equal the number of parameters given below.
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key matches nothing under IN.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // true here, as in the other loader that rewinds its cursor for a second pass.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
            // Without a routing column no trail can be assigned. Lists stay as given, and shots
            // are never loaded.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfPlayerRoundUuid = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
            final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndex(_cursor, "holeNumber");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            // Shot lists are keyed by the trail's long id rather than a string, so a long-keyed
            // collection is used.
            final LongSparseArray<ArrayList<Shot>> _collectionshots = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                // First pass: gather trail ids only. A trail with a null id contributes no key.
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<Shot> _tmpShotsCollection = _collectionshots.get(_tmpKey);
                    // An id seen before keeps its first list.
                    if (_tmpShotsCollection == null) {
                        _tmpShotsCollection = new ArrayList<Shot>();
                        _collectionshots.put(_tmpKey, _tmpShotsCollection);
                    }
                }
            }
            // Rewinds so the second pass starts at the first row.
            _cursor.moveToPosition(-1);
            // Shots must be loaded between the passes, because the second pass takes the lists
            // from _collectionshots.
            loadShots(_collectionshots);
            // Second pass: one ShotTrails per row whose roundPlayerUUID is a requested key.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<ShotTrails> _tmpRelation = map.get(_tmpKey_1);
                    if (_tmpRelation != null) {
                        final ShotTrails2 _tmpShotTrailsRelation;
                        // A column counts as null when it is absent from the result or holds NULL.
                        final boolean _cursorIndexOfIdIsNull = _cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId);
                        final boolean _cursorIndexOfPlayerRoundUuidIsNull = _cursorIndexOfPlayerRoundUuid == -1 || _cursor.isNull(_cursorIndexOfPlayerRoundUuid);
                        final boolean _cursorIndexOfHoleNumberIsNull = _cursorIndexOfHoleNumber == -1 || _cursor.isNull(_cursorIndexOfHoleNumber);
                        final boolean _cursorIndexOfDateIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                        // Only when all four columns are absent or null is the ShotTrails2 left
                        // null. The ShotTrails itself is still built.
                        if (_cursorIndexOfIdIsNull && _cursorIndexOfPlayerRoundUuidIsNull && _cursorIndexOfHoleNumberIsNull && _cursorIndexOfDateIsNull) {
                            _tmpShotTrailsRelation = null;
                        } else {
                            final long _tmpId;
                            if (_cursorIndexOfId == -1) {
                                // An absent id column gives 0L, an absent roundPlayerUUID gives
                                // null, and an absent holeNumber gives 0.
                                _tmpId = 0L;
                            } else {
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                            }
                            final String _tmpPlayerRoundUuid;
                            if (_cursorIndexOfPlayerRoundUuid == -1) {
                                _tmpPlayerRoundUuid = null;
                            } else {
                                _tmpPlayerRoundUuid = _cursor.getString(_cursorIndexOfPlayerRoundUuid);
                            }
                            final int _tmpHoleNumber;
                            if (_cursorIndexOfHoleNumber == -1) {
                                _tmpHoleNumber = 0;
                            } else {
                                _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
                            }
                            // An absent date column gives a null Date without calling the
                            // converter. A null value is passed to longToDate as a null Long.
                            final java.util.Date _tmpDate;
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
                            _tmpShotTrailsRelation = new ShotTrails2(_tmpId, _tmpPlayerRoundUuid, _tmpHoleNumber, _tmpDate);
                        }
                        final ArrayList<Shot> _tmpShotsCollection_1;
                        // Shots are found by the same id used in the first pass; a null id finds
                        // none.
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _tmpShotsCollection_1 = _collectionshots.get(_tmpKey_2);
                        } else {
                            _tmpShotsCollection_1 = null;
                        }
                        final ArrayList<Shot> _tmpShotsCollection_2;
                        // Never null: a trail with no shots, or with a null id, gets an empty
                        // list.
                        if (_tmpShotsCollection_1 != null) {
                            _tmpShotsCollection_2 = _tmpShotsCollection_1;
                        } else {
                            _tmpShotsCollection_2 = new ArrayList<Shot>();
                        }
                        final ShotTrails _item_1 = new ShotTrails(_tmpShotTrailsRelation, _tmpShotsCollection_2);
                        // Appended in cursor order to the round player's list.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in map, keyed by shot trail id, with the Shot rows whose shotTrailsId
     * matches. Only loadShotTrails calls this. Lists are appended to in cursor order, and a trail
     * with no shots keeps the list it came with.
     */
    private void loadShots(LongSparseArray<ArrayList<Shot>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys
        if (map.size() > 999) {
            LongSparseArray<ArrayList<Shot>> __mapTmp = new LongSparseArray<>(999);
            final int __mapKeySetSize = map.size();
            int __mapIndex = 0;
            int __tmpIndex = 0;
            while (__mapIndex < __mapKeySetSize) {
                __mapTmp.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __tmpIndex++;
                __mapIndex++;
                // A full batch is loaded, and a new one starts at 0.
                if (__tmpIndex == 999) {
                    loadShots(__mapTmp);
                    __mapTmp = new LongSparseArray<>(999);
                    __tmpIndex = 0;
                }
            }
            // Only the remainder is left.
            if (__tmpIndex > 0) {
                loadShots(__mapTmp);
            }
            // Returning stops the full set of ids from also going into one oversized statement.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The query has no ORDER BY, so shots come back in whatever order SQLite returns; the
        // position column is copied but not used for sorting here.
        _stringBuilder.append("SELECT `uuid`,`shotTrailsId`,`position`,`editionDate`,`clubKey`,`lie`,`initial_location_lat`,`initial_location_lng`,`final_location_lat`,`final_location_lng` FROM `shots` WHERE `shotTrailsId` IN (");
        // size() serves as the key count in three places here: the SQL size, the second argument to
        // RoomSQLiteQuery.acquire and the bound of the bind loop. They agree because all three come from the same
        // call.
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        // Keys are primitive longs, so there is no null branch as in the string loaders. Every key
        // goes to bindLong with its 1-based index.
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The cursor is walked once, so false is passed.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
            // Without shotTrailsId no shot can be routed, and every list stays as given.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "editionDate");
            final int _cursorIndexOfClubKey = CursorUtil.getColumnIndex(_cursor, "clubKey");
            final int _cursorIndexOfLie = CursorUtil.getColumnIndex(_cursor, "lie");
            final int _cursorIndexOfInitialLocationLat = CursorUtil.getColumnIndex(_cursor, "initial_location_lat");
            final int _cursorIndexOfInitialLocationLng = CursorUtil.getColumnIndex(_cursor, "initial_location_lng");
            final int _cursorIndexOfFinalLocationLat = CursorUtil.getColumnIndex(_cursor, "final_location_lat");
            final int _cursorIndexOfFinalLocationLng = CursorUtil.getColumnIndex(_cursor, "final_location_lng");
            while (_cursor.moveToNext()) {
                // Rows with a null shotTrailsId are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<Shot> _tmpRelation = map.get(_tmpKey);
                    // Rows for ids outside this batch are ignored.
                    if (_tmpRelation != null) {
                        final Shot _item_1;
                        final String _tmpUuid;
                        // An absent uuid column gives null; an absent shotTrailsId gives 0L and an
                        // absent position gives 0.
                        if (_cursorIndexOfUuid == -1) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final long _tmpShotTrailsId;
                        if (_cursorIndexOfShotTrailsId == -1) {
                            _tmpShotTrailsId = 0L;
                        } else {
                            _tmpShotTrailsId = _cursor.getLong(_cursorIndexOfShotTrailsId);
                        }
                        final int _tmpPosition;
                        if (_cursorIndexOfPosition == -1) {
                            _tmpPosition = 0;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        final java.util.Date _tmpEditionDate;
                        // An absent editionDate column gives a null Date without calling the
                        // converter. A null value goes to longToDate as a null Long.
                        if (_cursorIndexOfDate == -1) {
                            _tmpEditionDate = null;
                        } else {
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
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
                        // lie stays null when its column is absent or null, so it is never
                        // mistaken for 0.
                        if (_cursorIndexOfLie == -1) {
                            _tmpLie = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfLie)) {
                                _tmpLie = null;
                            } else {
                                _tmpLie = _cursor.getInt(_cursorIndexOfLie);
                            }
                        }
                        final Shot.LatLng _tmpInitialLocation;
                        // A location is built when at least one of its two columns is present and
                        // non-null. Only both absent or null gives a null location. Inside a built
                        // location an absent column contributes 0.0: a lat of 48.5 with the lng
                        // column absent gives LatLng(48.5, 0.0).
                        if (!(_cursorIndexOfInitialLocationLat == -1 || _cursor.isNull(_cursorIndexOfInitialLocationLat)) || !(_cursorIndexOfInitialLocationLng == -1 || _cursor.isNull(_cursorIndexOfInitialLocationLng))) {
                            final double _tmpLat;
                            if (_cursorIndexOfInitialLocationLat == -1) {
                                _tmpLat = 0.0;
                            } else {
                                _tmpLat = _cursor.getDouble(_cursorIndexOfInitialLocationLat);
                            }
                            final double _tmpLng;
                            if (_cursorIndexOfInitialLocationLng == -1) {
                                _tmpLng = 0.0;
                            } else {
                                _tmpLng = _cursor.getDouble(_cursorIndexOfInitialLocationLng);
                            }
                            _tmpInitialLocation = new Shot.LatLng(_tmpLat, _tmpLng);
                        } else {
                            _tmpInitialLocation = null;
                        }
                        final Shot.LatLng _tmpFinalLocation;
                        // Same rule for the final location, decided independently of the initial
                        // one.
                        if (!(_cursorIndexOfFinalLocationLat == -1 || _cursor.isNull(_cursorIndexOfFinalLocationLat)) || !(_cursorIndexOfFinalLocationLng == -1 || _cursor.isNull(_cursorIndexOfFinalLocationLng))) {
                            final double _tmpLat_1;
                            if (_cursorIndexOfFinalLocationLat == -1) {
                                _tmpLat_1 = 0.0;
                            } else {
                                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLat);
                            }
                            final double _tmpLng_1;
                            if (_cursorIndexOfFinalLocationLng == -1) {
                                _tmpLng_1 = 0.0;
                            } else {
                                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfFinalLocationLng);
                            }
                            _tmpFinalLocation = new Shot.LatLng(_tmpLat_1, _tmpLng_1);
                        } else {
                            _tmpFinalLocation = null;
                        }
                        // Appended in cursor order.
                        _item_1 = new Shot(_tmpUuid, _tmpShotTrailsId, _tmpInitialLocation, _tmpFinalLocation, _tmpPosition, _tmpEditionDate, _tmpClubKey, _tmpLie);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns every round stored with useForHandicap = 1, each with its round players and their
     * holes, shot trails, shots and players. Everything runs on the calling thread between
     * beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when the
     * whole list has been built.
     */
    @Override
    public List<CompleteRound> getCompleteRounds() {
        // The test is for the stored value 1 exactly. A row holding 2 is left out here, even
        // though the mapping below would read that value as true.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE useForHandicap = 1", 0);

        // assertNotSuspendingTransaction() and beginTransaction() run before the try, so if either
        // throws, endTransaction() is not called. Once inside the try, endTransaction() always
        // runs.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // Every nested loader runs inside this bracket, so all the tables are read between the
        // same beginTransaction() and endTransaction().
        try {

            // true, because this cursor is walked twice with a rewind between the passes.
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {

                final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                // First pass: gather round uuids only, so round players are loaded with one query
                // per 999 rounds.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        final String _tmpKey = _cursor.getString(_itemKeyIndex);
                        ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                        // A uuid seen before keeps its first list.
                        if (_tmpRoundPlayersCollection == null) {
                            _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                            _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                        }
                    }
                }
                // Rewinds so the second pass starts from the first row.
                _cursor.moveToPosition(-1);
                // Must come between the passes, because the second pass reads the lists from
                // _collectionroundPlayers.
                loadRoundPlayers(_collectionroundPlayers);

                // Sized from the row count, since each row yields exactly one CompleteRound.
                final ArrayList<CompleteRound> _result = new ArrayList<CompleteRound>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Round _item;
                    // Each flag covers the column whose index it reads, whatever its name: this
                    // one covers uuid, the next courseUpdatedDate, then courseUUID.
                    final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                    final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                    final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                    final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                    final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                    final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                    final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                    final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                    final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                    final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                    final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                    final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                    final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                    final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                    final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                    final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                    final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                    final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                    final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                    final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                    final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                    final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                    final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                    final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                    final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                    final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                    final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                    final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                    final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                    // The Round is null only when all twenty-nine columns are absent or null.
                    // Under this query that cannot happen: the WHERE clause keeps only rows whose
                    // useForHandicap is 1, so that column is never null and a Round is always
                    // built.
                    if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                        _item = null;
                    } else {
                        final String _tmpClubIntlName;
                        _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                        final String _tmpClubLocalName;
                        _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                        final String _tmpCourseIntlName;
                        _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                        final String _tmpCourseLocalName;
                        _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                        final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                        // The four name columns always produce a CourseIdentity, even when all
                        // four are null.
                        _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                        final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                        // startedAt is null only when both started_at_date and started_at are
                        // absent or null. Otherwise both are read as primitive longs.
                        if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                            _tmpStartedAt = null;
                        } else {
                            final long _tmpDate_1;
                            _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                            _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                        }
                        final FinishedAt _tmpFinishedAt;
                        // finishedAt is null only when both finished columns are absent or null.
                        // Unlike startedAt, its id is a Long: finished_at_date set with
                        // finished_at null gives FinishedAt(date, null).
                        if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                            _tmpFinishedAt = null;
                        } else {
                            final long _tmpDate_2;
                            _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                            final Long _tmpId_1;
                            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                _tmpId_1 = null;
                            } else {
                                _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                            }
                            _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                        }
                        _item = new Round();
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_itemKeyIndex);
                        _item.setUuid(_tmpUuid);
                        final java.util.Date _tmpDate_3;
                        final Long _tmp;
                        // An absent or null courseUpdatedDate goes to longToDate as a null Long.
                        if (_cursorIndexOfDate == -1) {
                            _tmp = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                            }
                        }
                        _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                        _item.setDate(_tmpDate_3);
                        final String _tmpCourseUuid;
                        _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                        _item.setCourseUUID(_tmpCourseUuid);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                        // game, scoring and handicapSystemIdentifier are stored as text and turned
                        // back into values by the converter.
                        _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                        _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                        // Nullable numbers keep null for an absent or null column rather than
                        // becoming 0.
                        final Integer _tmpCurrentHoleNumber;
                        if (_cursorIndexOfCurrentHoleNumber == -1) {
                            _tmpCurrentHoleNumber = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                _tmpCurrentHoleNumber = null;
                            } else {
                                _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                            }
                        }
                        _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                        final String _tmpEventName;
                        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                        _item.setEventName(_tmpEventName);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                        _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                        final Boolean _tmpIsCompetitionMode;
                        // Three states: absent or null gives null, 0 gives false, and anything
                        // else gives true.
                        if (_cursorIndexOfIsCompetitionMode == -1) {
                            _tmpIsCompetitionMode = null;
                        } else {
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                            }
                            _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                        }
                        _item.setCompetitionMode(_tmpIsCompetitionMode);
                        final Boolean _tmpUseForHandicap;
                        // Same three states, but under this query's WHERE clause the value is
                        // always true.
                        if (_cursorIndexOfUseForHandicap == -1) {
                            _tmpUseForHandicap = null;
                        } else {
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                            }
                            _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                        }
                        _item.setUseForHandicap(_tmpUseForHandicap);
                        final Integer _tmpPcc;
                        if (_cursorIndexOfPcc == -1) {
                            _tmpPcc = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPcc)) {
                                _tmpPcc = null;
                            } else {
                                _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                            }
                        }
                        _item.setPcc(_tmpPcc);
                        // A Double rather than a double, so a missing value stays null.
                        final Double _tmpSimulatedIndexNumber;
                        if (_cursorIndexOfSimulatedIndexNumber == -1) {
                            _tmpSimulatedIndexNumber = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                _tmpSimulatedIndexNumber = null;
                            } else {
                                _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                            }
                        }
                        _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                        final Integer _tmpPlayedHolesCount;
                        if (_cursorIndexOfPlayedHolesCount == -1) {
                            _tmpPlayedHolesCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                _tmpPlayedHolesCount = null;
                            } else {
                                _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                            }
                        }
                        _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                        final Integer _tmpShotsCount;
                        if (_cursorIndexOfShotsCount == -1) {
                            _tmpShotsCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                _tmpShotsCount = null;
                            } else {
                                _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                            }
                        }
                        _item.setShotsCount(_tmpShotsCount);
                        final String _tmpUserInfoData;
                        _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                        _item.setUserInfoData(_tmpUserInfoData);
                        final Integer _tmpPrimaryPlayerHolesCount;
                        if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                            _tmpPrimaryPlayerHolesCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                _tmpPrimaryPlayerHolesCount = null;
                            } else {
                                _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                            }
                        }
                        _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                        final Integer _tmpPrimaryPlayerGrossScore;
                        if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                            _tmpPrimaryPlayerGrossScore = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                _tmpPrimaryPlayerGrossScore = null;
                            } else {
                                _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                            }
                        }
                        _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                        // The four update stamps are Longs and stay null when their column is
                        // absent or null.
                        final Long _tmpScoringSystemUpdate;
                        if (_cursorIndexOfScoringSystemUpdate == -1) {
                            _tmpScoringSystemUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                _tmpScoringSystemUpdate = null;
                            } else {
                                _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                            }
                        }
                        _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                        final Long _tmpEventNameUpdate;
                        if (_cursorIndexOfEventNameUpdate == -1) {
                            _tmpEventNameUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                _tmpEventNameUpdate = null;
                            } else {
                                _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                            }
                        }
                        _item.setEventNameUpdate(_tmpEventNameUpdate);
                        final Long _tmpRoundPlayersUpdate;
                        if (_cursorIndexOfRoundPlayersUpdate == -1) {
                            _tmpRoundPlayersUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                _tmpRoundPlayersUpdate = null;
                            } else {
                                _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                            }
                        }
                        _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                        final Long _tmpCompetitionModeUpdate;
                        if (_cursorIndexOfCompetitionModeUpdate == -1) {
                            _tmpCompetitionModeUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                _tmpCompetitionModeUpdate = null;
                            } else {
                                _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                            }
                        }
                        _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                        _item.setCourseIdentity(_tmpCourse);
                        _item.setStartedAt(_tmpStartedAt);
                        _item.setFinishedAt(_tmpFinishedAt);
                    }
                    // Looked up by the same uuid used in the first pass.
                    final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                        _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                    } else {
                        _tmpRoundPlayersCollection_1 = null;
                    }
                    final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                    // Never null: a round without players gets an empty list.
                    if (_tmpRoundPlayersCollection_1 != null) {
                        _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                    } else {
                        _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                    }
                    final CompleteRound _item_1;
                    // A CompleteRound is created for every row.
                    _item_1 = new CompleteRound(_item, _tmpRoundPlayers);
                    _result.add(_item_1);
                }
                // Reached only when every row was built. An exception skips it, and the finally
                // still calls endTransaction().
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before release() runs on the statement, and both happen
                // before endTransaction() in the outer finally.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the round with this uuid and its whole tree, or null when no row matches. Only the
     * first row is turned into the result.
     */
    @Override
    public CompleteRound findRound(java.lang.String uuid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE uuid = ?", 1);
        int _argIndex = 1;
        // A null uuid goes to T. uuid = NULL is never true in SQL, so the result is then null.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // Same bracket as getCompleteRounds: assertNotSuspendingTransaction() and
        // beginTransaction() before the try, and endTransaction() in the outer finally whatever
        // happens inside.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {

            // true, because this cursor is walked for keys and then read again.
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {

                final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                // Every row is scanned for keys, although only the first one is returned below.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        final String _tmpKey = _cursor.getString(_itemKeyIndex);
                        ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                        if (_tmpRoundPlayersCollection == null) {
                            _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                            _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                // Round players must be loaded before the result is built, since the result takes
                // its list from _collectionroundPlayers.
                loadRoundPlayers(_collectionroundPlayers);

                final CompleteRound _result;
                // moveToFirst returning false means no row matched, and the method returns null.
                if (_cursor.moveToFirst()) {
                    final Round _item;
                    // Each flag covers the column its index reads: first uuid, then
                    // courseUpdatedDate, then courseUUID.
                    final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                    final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                    final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                    final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                    final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                    final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                    final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                    final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                    final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                    final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                    final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                    final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                    final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                    final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                    final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                    final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                    final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                    final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                    final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                    final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                    final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                    final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                    final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                    final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                    final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                    final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                    final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                    final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                    final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                    // The row matched uuid = ?, so its uuid is not null and this branch is never
                    // taken here.
                    if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                        _item = null;
                    } else {
                        final String _tmpClubIntlName;
                        _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                        final String _tmpClubLocalName;
                        _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                        final String _tmpCourseIntlName;
                        _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                        final String _tmpCourseLocalName;
                        _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                        final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                        _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                        final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                        // startedAt is null only when both of its columns are absent or null.
                        // Otherwise both are read as primitive longs.
                        if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                            _tmpStartedAt = null;
                        } else {
                            final long _tmpDate_1;
                            _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                            _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                        }
                        final FinishedAt _tmpFinishedAt;
                        // finishedAt is null only when both of its columns are absent or null. A
                        // null finished_at with a date present gives a FinishedAt with a null id.
                        if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                            _tmpFinishedAt = null;
                        } else {
                            final long _tmpDate_2;
                            _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                            final Long _tmpId_1;
                            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                _tmpId_1 = null;
                            } else {
                                _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                            }
                            _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                        }
                        _item = new Round();
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_itemKeyIndex);
                        _item.setUuid(_tmpUuid);
                        final java.util.Date _tmpDate_3;
                        final Long _tmp;
                        // An absent or null courseUpdatedDate reaches longToDate as a null Long.
                        if (_cursorIndexOfDate == -1) {
                            _tmp = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                            }
                        }
                        _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                        _item.setDate(_tmpDate_3);
                        final String _tmpCourseUuid;
                        _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                        _item.setCourseUUID(_tmpCourseUuid);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                        _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                        _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                        final Integer _tmpCurrentHoleNumber;
                        if (_cursorIndexOfCurrentHoleNumber == -1) {
                            _tmpCurrentHoleNumber = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                _tmpCurrentHoleNumber = null;
                            } else {
                                _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                            }
                        }
                        _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                        final String _tmpEventName;
                        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                        _item.setEventName(_tmpEventName);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                        _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                        final Boolean _tmpIsCompetitionMode;
                        if (_cursorIndexOfIsCompetitionMode == -1) {
                            _tmpIsCompetitionMode = null;
                        } else {
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                            }
                            _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                        }
                        _item.setCompetitionMode(_tmpIsCompetitionMode);
                        final Boolean _tmpUseForHandicap;
                        if (_cursorIndexOfUseForHandicap == -1) {
                            _tmpUseForHandicap = null;
                        } else {
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                            }
                            _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                        }
                        _item.setUseForHandicap(_tmpUseForHandicap);
                        final Integer _tmpPcc;
                        if (_cursorIndexOfPcc == -1) {
                            _tmpPcc = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPcc)) {
                                _tmpPcc = null;
                            } else {
                                _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                            }
                        }
                        _item.setPcc(_tmpPcc);
                        final Double _tmpSimulatedIndexNumber;
                        if (_cursorIndexOfSimulatedIndexNumber == -1) {
                            _tmpSimulatedIndexNumber = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                _tmpSimulatedIndexNumber = null;
                            } else {
                                _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                            }
                        }
                        _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                        final Integer _tmpPlayedHolesCount;
                        if (_cursorIndexOfPlayedHolesCount == -1) {
                            _tmpPlayedHolesCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                _tmpPlayedHolesCount = null;
                            } else {
                                _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                            }
                        }
                        _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                        final Integer _tmpShotsCount;
                        if (_cursorIndexOfShotsCount == -1) {
                            _tmpShotsCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                _tmpShotsCount = null;
                            } else {
                                _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                            }
                        }
                        _item.setShotsCount(_tmpShotsCount);
                        final String _tmpUserInfoData;
                        _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                        _item.setUserInfoData(_tmpUserInfoData);
                        final Integer _tmpPrimaryPlayerHolesCount;
                        if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                            _tmpPrimaryPlayerHolesCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                _tmpPrimaryPlayerHolesCount = null;
                            } else {
                                _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                            }
                        }
                        _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                        final Integer _tmpPrimaryPlayerGrossScore;
                        if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                            _tmpPrimaryPlayerGrossScore = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                _tmpPrimaryPlayerGrossScore = null;
                            } else {
                                _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                            }
                        }
                        _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                        final Long _tmpScoringSystemUpdate;
                        if (_cursorIndexOfScoringSystemUpdate == -1) {
                            _tmpScoringSystemUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                _tmpScoringSystemUpdate = null;
                            } else {
                                _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                            }
                        }
                        _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                        final Long _tmpEventNameUpdate;
                        if (_cursorIndexOfEventNameUpdate == -1) {
                            _tmpEventNameUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                _tmpEventNameUpdate = null;
                            } else {
                                _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                            }
                        }
                        _item.setEventNameUpdate(_tmpEventNameUpdate);
                        final Long _tmpRoundPlayersUpdate;
                        if (_cursorIndexOfRoundPlayersUpdate == -1) {
                            _tmpRoundPlayersUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                _tmpRoundPlayersUpdate = null;
                            } else {
                                _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                            }
                        }
                        _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                        final Long _tmpCompetitionModeUpdate;
                        if (_cursorIndexOfCompetitionModeUpdate == -1) {
                            _tmpCompetitionModeUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                _tmpCompetitionModeUpdate = null;
                            } else {
                                _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                            }
                        }
                        _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                        _item.setCourseIdentity(_tmpCourse);
                        _item.setStartedAt(_tmpStartedAt);
                        _item.setFinishedAt(_tmpFinishedAt);
                    }
                    final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                        _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                    } else {
                        _tmpRoundPlayersCollection_1 = null;
                    }
                    final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                    // Never null: a round without players gets an empty list.
                    if (_tmpRoundPlayersCollection_1 != null) {
                        _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                    } else {
                        _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                    }
                    _result = new CompleteRound(_item, _tmpRoundPlayers);
                } else {
                    _result = null;
                }
                // Reached only on success. An exception skips it, and the finally still calls
                // endTransaction().
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before release() runs on the statement.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the same lookup as findRound in a Callable passed to io.reactivex.Maybe.fromCallable. Nothing is queried
     * until call() runs, and each call() runs the query again.
     */
    @Override
    public io.reactivex.Maybe<CompleteRound> observeRound(java.lang.String uuid) {
        // The statement is set up once, outside the Callable, and every call() reuses it with the
        // same uuid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE uuid = ?", 1);
        int _argIndex = 1;
        // A null uuid matches no row, so call() returns null.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        return io.reactivex.Maybe.fromCallable(new Callable<CompleteRound>() {
            // release() on the statement is left to finalize, so it runs when this Callable is
            // collected, not after each call(). call() leaves the statement alone so that a later
            // call() can use it again.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public CompleteRound call() {

                // beginTransaction() before the try and endTransaction() in the finally bracket
                // each call(), with the loaders inside.
                database.beginTransaction();
                try {

                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {

                        final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                        final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                        final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                        final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                        final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                        final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                        final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                        final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                        final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                        final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                        final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                        final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                        final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                        final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                        final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                        final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                        final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                        final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                        final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                        final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                        final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                        final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                        final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                        final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                        final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                        // First pass over every row, collecting keys only.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                                ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                                if (_tmpRoundPlayersCollection == null) {
                                    _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                                    _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Must run before the result is built, because the result takes its list
                        // from _collectionroundPlayers.
                        loadRoundPlayers(_collectionroundPlayers);

                        final CompleteRound _result;
                        // No row gives a null result.
                        if (_cursor.moveToFirst()) {
                            final Round _item;
                            final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                            final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                            final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                            final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                            final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                            final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                            final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                            final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                            final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                            final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                            final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                            final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                            final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                            final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                            final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                            final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                            final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                            final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                            final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                            final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                            final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                            final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                            final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                            final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                            final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                            final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                            final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                            final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                            final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                            // uuid matched the given value, so it is not null and a null Round
                            // cannot come out here.
                            if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                                _item = null;
                            } else {
                                final String _tmpClubIntlName;
                                _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                                final String _tmpClubLocalName;
                                _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                                final String _tmpCourseIntlName;
                                _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                                final String _tmpCourseLocalName;
                                _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                                final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                                _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                                final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                                // startedAt is null only when both of its columns are absent or
                                // null.
                                if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                                    _tmpStartedAt = null;
                                } else {
                                    final long _tmpDate_1;
                                    _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                                    _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                                }
                                final FinishedAt _tmpFinishedAt;
                                // finishedAt may hold a null id when only finished_at_date is set.
                                if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                                    _tmpFinishedAt = null;
                                } else {
                                    final long _tmpDate_2;
                                    _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                                    final Long _tmpId_1;
                                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                        _tmpId_1 = null;
                                    } else {
                                        _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                                    }
                                    _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                                }
                                _item = new Round();
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_itemKeyIndex);
                                _item.setUuid(_tmpUuid);
                                final java.util.Date _tmpDate_3;
                                final Long _tmp;
                                if (_cursorIndexOfDate == -1) {
                                    _tmp = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                }
                                _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                                _item.setDate(_tmpDate_3);
                                final String _tmpCourseUuid;
                                _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                                _item.setCourseUUID(_tmpCourseUuid);
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                                _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                                _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                                final Integer _tmpCurrentHoleNumber;
                                if (_cursorIndexOfCurrentHoleNumber == -1) {
                                    _tmpCurrentHoleNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                        _tmpCurrentHoleNumber = null;
                                    } else {
                                        _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                                    }
                                }
                                _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                                final String _tmpEventName;
                                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                                _item.setEventName(_tmpEventName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                                _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                                final Boolean _tmpIsCompetitionMode;
                                if (_cursorIndexOfIsCompetitionMode == -1) {
                                    _tmpIsCompetitionMode = null;
                                } else {
                                    final Integer _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                                    }
                                    _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                                }
                                _item.setCompetitionMode(_tmpIsCompetitionMode);
                                final Boolean _tmpUseForHandicap;
                                if (_cursorIndexOfUseForHandicap == -1) {
                                    _tmpUseForHandicap = null;
                                } else {
                                    final Integer _tmp_5;
                                    if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                        _tmp_5 = null;
                                    } else {
                                        _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                                    }
                                    _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                                }
                                _item.setUseForHandicap(_tmpUseForHandicap);
                                final Integer _tmpPcc;
                                if (_cursorIndexOfPcc == -1) {
                                    _tmpPcc = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPcc)) {
                                        _tmpPcc = null;
                                    } else {
                                        _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                                    }
                                }
                                _item.setPcc(_tmpPcc);
                                final Double _tmpSimulatedIndexNumber;
                                if (_cursorIndexOfSimulatedIndexNumber == -1) {
                                    _tmpSimulatedIndexNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                        _tmpSimulatedIndexNumber = null;
                                    } else {
                                        _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                                    }
                                }
                                _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                                final Integer _tmpPlayedHolesCount;
                                if (_cursorIndexOfPlayedHolesCount == -1) {
                                    _tmpPlayedHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                        _tmpPlayedHolesCount = null;
                                    } else {
                                        _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                                    }
                                }
                                _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                                final Integer _tmpShotsCount;
                                if (_cursorIndexOfShotsCount == -1) {
                                    _tmpShotsCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                        _tmpShotsCount = null;
                                    } else {
                                        _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                                    }
                                }
                                _item.setShotsCount(_tmpShotsCount);
                                final String _tmpUserInfoData;
                                _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                                _item.setUserInfoData(_tmpUserInfoData);
                                final Integer _tmpPrimaryPlayerHolesCount;
                                if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                                    _tmpPrimaryPlayerHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                        _tmpPrimaryPlayerHolesCount = null;
                                    } else {
                                        _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                                    }
                                }
                                _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                                final Integer _tmpPrimaryPlayerGrossScore;
                                if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                                    _tmpPrimaryPlayerGrossScore = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                        _tmpPrimaryPlayerGrossScore = null;
                                    } else {
                                        _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                                    }
                                }
                                _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                                final Long _tmpScoringSystemUpdate;
                                if (_cursorIndexOfScoringSystemUpdate == -1) {
                                    _tmpScoringSystemUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                        _tmpScoringSystemUpdate = null;
                                    } else {
                                        _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                                    }
                                }
                                _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                                final Long _tmpEventNameUpdate;
                                if (_cursorIndexOfEventNameUpdate == -1) {
                                    _tmpEventNameUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                        _tmpEventNameUpdate = null;
                                    } else {
                                        _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                                    }
                                }
                                _item.setEventNameUpdate(_tmpEventNameUpdate);
                                final Long _tmpRoundPlayersUpdate;
                                if (_cursorIndexOfRoundPlayersUpdate == -1) {
                                    _tmpRoundPlayersUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                        _tmpRoundPlayersUpdate = null;
                                    } else {
                                        _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                                    }
                                }
                                _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                                final Long _tmpCompetitionModeUpdate;
                                if (_cursorIndexOfCompetitionModeUpdate == -1) {
                                    _tmpCompetitionModeUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                        _tmpCompetitionModeUpdate = null;
                                    } else {
                                        _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                                    }
                                }
                                _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                                _item.setCourseIdentity(_tmpCourse);
                                _item.setStartedAt(_tmpStartedAt);
                                _item.setFinishedAt(_tmpFinishedAt);
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                                _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                            } else {
                                _tmpRoundPlayersCollection_1 = null;
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                            // Never null: a round without players gets an empty list.
                            if (_tmpRoundPlayersCollection_1 != null) {
                                _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                            } else {
                                _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                            }
                            _result = new CompleteRound(_item, _tmpRoundPlayers);
                        } else {
                            _result = null;
                        }
                        // Reached only when the round was built. On an exception, endTransaction()
                        // runs without it.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Runs the superclass insert between beginTransaction() and endTransaction().
     * setTransactionSuccessful() follows only a normal return from the superclass call. If that
     * call throws, endTransaction() runs without setTransactionSuccessful() and the exception
     * propagates to the caller.
     */
    @Override
    public void insertEverythingInDatabase(final CompleteRound completeRound,
            final boolean probablyUpdating) {
        // beginTransaction() comes before the try, so if it throws, endTransaction() is not
        // reached.
        this.database.beginTransaction();
        try {
            super.insertEverythingInDatabase(completeRound, probablyUpdating);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the round with the greatest started_at, together with its whole tree, or null when
     * the table is empty.
     */
    @Override
    public CompleteRound getCurrentRound() {
        // SQLite ranks NULL below every other value, so under DESC a round with a null started_at
        // comes last and is returned only when no round has a value there. LIMIT 1 means the first
        // pass below sees at most one uuid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds ORDER BY started_at DESC LIMIT 1", 0);
        // assertNotSuspendingTransaction() and beginTransaction() come before the try; after that,
        // endTransaction() runs on every path.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {

            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {

                final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                // With LIMIT 1 this pass gathers at most one round uuid.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        final String _tmpKey = _cursor.getString(_itemKeyIndex);
                        ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                        if (_tmpRoundPlayersCollection == null) {
                            _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                            _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                // Must run before the result is built.
                loadRoundPlayers(_collectionroundPlayers);

                final CompleteRound _result;
                // An empty table gives null.
                if (_cursor.moveToFirst()) {
                    final Round _item;
                    final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                    final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                    final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                    final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                    final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                    final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                    final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                    final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                    final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                    final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                    final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                    final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                    final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                    final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                    final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                    final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                    final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                    final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                    final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                    final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                    final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                    final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                    final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                    final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                    final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                    final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                    final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                    final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                    final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                    // A null Round comes out only if every column of the row is absent or null. A
                    // CompleteRound holding that null Round is still returned.
                    if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                        _item = null;
                    } else {
                        final String _tmpClubIntlName;
                        _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                        final String _tmpClubLocalName;
                        _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                        final String _tmpCourseIntlName;
                        _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                        final String _tmpCourseLocalName;
                        _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                        final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                        _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                        final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                        // startedAt is null only when both of its columns are absent or null.
                        if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                            _tmpStartedAt = null;
                        } else {
                            final long _tmpDate_1;
                            _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                            _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                        }
                        final FinishedAt _tmpFinishedAt;
                        // finishedAt is null for a round still in play with neither finished
                        // column set.
                        if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                            _tmpFinishedAt = null;
                        } else {
                            final long _tmpDate_2;
                            _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                            final Long _tmpId_1;
                            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                _tmpId_1 = null;
                            } else {
                                _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                            }
                            _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                        }
                        _item = new Round();
                        final String _tmpUuid;
                        _tmpUuid = _cursor.getString(_itemKeyIndex);
                        _item.setUuid(_tmpUuid);
                        final java.util.Date _tmpDate_3;
                        final Long _tmp;
                        if (_cursorIndexOfDate == -1) {
                            _tmp = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfDate);
                            }
                        }
                        _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                        _item.setDate(_tmpDate_3);
                        final String _tmpCourseUuid;
                        _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                        _item.setCourseUUID(_tmpCourseUuid);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                        _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                        _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                        final Integer _tmpCurrentHoleNumber;
                        if (_cursorIndexOfCurrentHoleNumber == -1) {
                            _tmpCurrentHoleNumber = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                _tmpCurrentHoleNumber = null;
                            } else {
                                _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                            }
                        }
                        _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                        final String _tmpEventName;
                        _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                        _item.setEventName(_tmpEventName);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                        _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                        final Boolean _tmpIsCompetitionMode;
                        if (_cursorIndexOfIsCompetitionMode == -1) {
                            _tmpIsCompetitionMode = null;
                        } else {
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                            }
                            _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                        }
                        _item.setCompetitionMode(_tmpIsCompetitionMode);
                        final Boolean _tmpUseForHandicap;
                        if (_cursorIndexOfUseForHandicap == -1) {
                            _tmpUseForHandicap = null;
                        } else {
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                            }
                            _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                        }
                        _item.setUseForHandicap(_tmpUseForHandicap);
                        final Integer _tmpPcc;
                        if (_cursorIndexOfPcc == -1) {
                            _tmpPcc = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPcc)) {
                                _tmpPcc = null;
                            } else {
                                _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                            }
                        }
                        _item.setPcc(_tmpPcc);
                        final Double _tmpSimulatedIndexNumber;
                        if (_cursorIndexOfSimulatedIndexNumber == -1) {
                            _tmpSimulatedIndexNumber = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                _tmpSimulatedIndexNumber = null;
                            } else {
                                _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                            }
                        }
                        _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                        final Integer _tmpPlayedHolesCount;
                        if (_cursorIndexOfPlayedHolesCount == -1) {
                            _tmpPlayedHolesCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                _tmpPlayedHolesCount = null;
                            } else {
                                _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                            }
                        }
                        _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                        final Integer _tmpShotsCount;
                        if (_cursorIndexOfShotsCount == -1) {
                            _tmpShotsCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                _tmpShotsCount = null;
                            } else {
                                _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                            }
                        }
                        _item.setShotsCount(_tmpShotsCount);
                        final String _tmpUserInfoData;
                        _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                        _item.setUserInfoData(_tmpUserInfoData);
                        final Integer _tmpPrimaryPlayerHolesCount;
                        if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                            _tmpPrimaryPlayerHolesCount = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                _tmpPrimaryPlayerHolesCount = null;
                            } else {
                                _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                            }
                        }
                        _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                        final Integer _tmpPrimaryPlayerGrossScore;
                        if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                            _tmpPrimaryPlayerGrossScore = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                _tmpPrimaryPlayerGrossScore = null;
                            } else {
                                _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                            }
                        }
                        _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                        final Long _tmpScoringSystemUpdate;
                        if (_cursorIndexOfScoringSystemUpdate == -1) {
                            _tmpScoringSystemUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                _tmpScoringSystemUpdate = null;
                            } else {
                                _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                            }
                        }
                        _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                        final Long _tmpEventNameUpdate;
                        if (_cursorIndexOfEventNameUpdate == -1) {
                            _tmpEventNameUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                _tmpEventNameUpdate = null;
                            } else {
                                _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                            }
                        }
                        _item.setEventNameUpdate(_tmpEventNameUpdate);
                        final Long _tmpRoundPlayersUpdate;
                        if (_cursorIndexOfRoundPlayersUpdate == -1) {
                            _tmpRoundPlayersUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                _tmpRoundPlayersUpdate = null;
                            } else {
                                _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                            }
                        }
                        _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                        final Long _tmpCompetitionModeUpdate;
                        if (_cursorIndexOfCompetitionModeUpdate == -1) {
                            _tmpCompetitionModeUpdate = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                _tmpCompetitionModeUpdate = null;
                            } else {
                                _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                            }
                        }
                        _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                        _item.setCourseIdentity(_tmpCourse);
                        _item.setStartedAt(_tmpStartedAt);
                        _item.setFinishedAt(_tmpFinishedAt);
                    }
                    final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                        _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                    } else {
                        _tmpRoundPlayersCollection_1 = null;
                    }
                    final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                    // Never null: a round without players gets an empty list.
                    if (_tmpRoundPlayersCollection_1 != null) {
                        _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                    } else {
                        _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                    }
                    _result = new CompleteRound(_item, _tmpRoundPlayers);
                } else {
                    _result = null;
                }
                // Reached only on success. On an exception, endTransaction() runs without it.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same lookup as findRound, packaged in a Callable for RxRoom.createFlowable. The query runs each time call()
     * runs, not here.
     */
    @Override
    protected io.reactivex.Flowable<CompleteRound> queryCompleteRound(java.lang.String roundUuid) {
        // Set up once; every call() reuses it with the same roundUuid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE uuid = ?", 1);
        int _argIndex = 1;
        // A null roundUuid matches no row, so call() returns null.
        if (roundUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roundUuid);
        }
        // The array names every table the Callable reads: rounds directly, and roundPlayers,
        // players, roundPlayerHole, shotTrails and shots through the loaders. Keep it in step with
        // the loaders when they start or stop reading a table.
        return RxRoom.createFlowable(this.database, new String[]{"roundPlayerHole","shots","shotTrails","players","roundPlayers","rounds"}, new Callable<CompleteRound>() {
            // release() is left to finalize, so it runs when the Callable is collected, not after
            // any one call().
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public CompleteRound call() {

                // Each call() is bracketed by beginTransaction() and endTransaction(), with the
                // loaders inside.
                database.beginTransaction();
                try {

                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {

                        final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                        final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                        final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                        final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                        final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                        final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                        final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                        final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                        final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                        final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                        final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                        final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                        final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                        final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                        final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                        final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                        final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                        final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                        final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                        final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                        final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                        final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                        final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                        final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                        final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                        // First pass: collect the round uuid for the round-player load.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                                ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                                if (_tmpRoundPlayersCollection == null) {
                                    _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                                    _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Must run before the result is built.
                        loadRoundPlayers(_collectionroundPlayers);

                        final CompleteRound _result;
                        // No row gives a null result.
                        if (_cursor.moveToFirst()) {
                            final Round _item;
                            final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                            final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                            final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                            final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                            final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                            final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                            final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                            final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                            final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                            final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                            final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                            final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                            final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                            final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                            final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                            final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                            final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                            final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                            final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                            final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                            final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                            final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                            final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                            final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                            final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                            final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                            final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                            final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                            final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                            // The row matched on uuid, so its uuid is not null and this branch is
                            // not taken.
                            if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                                _item = null;
                            } else {
                                final String _tmpClubIntlName;
                                _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                                final String _tmpClubLocalName;
                                _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                                final String _tmpCourseIntlName;
                                _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                                final String _tmpCourseLocalName;
                                _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                                final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                                _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                                final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                                // startedAt is null only when both of its columns are absent or
                                // null.
                                if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                                    _tmpStartedAt = null;
                                } else {
                                    final long _tmpDate_1;
                                    _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                                    _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                                }
                                final FinishedAt _tmpFinishedAt;
                                // finishedAt carries a null id when only finished_at_date is set.
                                if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                                    _tmpFinishedAt = null;
                                } else {
                                    final long _tmpDate_2;
                                    _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                                    final Long _tmpId_1;
                                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                        _tmpId_1 = null;
                                    } else {
                                        _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                                    }
                                    _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                                }
                                _item = new Round();
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_itemKeyIndex);
                                _item.setUuid(_tmpUuid);
                                final java.util.Date _tmpDate_3;
                                final Long _tmp;
                                if (_cursorIndexOfDate == -1) {
                                    _tmp = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                }
                                _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                                _item.setDate(_tmpDate_3);
                                final String _tmpCourseUuid;
                                _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                                _item.setCourseUUID(_tmpCourseUuid);
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                                _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                                _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                                final Integer _tmpCurrentHoleNumber;
                                if (_cursorIndexOfCurrentHoleNumber == -1) {
                                    _tmpCurrentHoleNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                        _tmpCurrentHoleNumber = null;
                                    } else {
                                        _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                                    }
                                }
                                _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                                final String _tmpEventName;
                                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                                _item.setEventName(_tmpEventName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                                _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                                final Boolean _tmpIsCompetitionMode;
                                if (_cursorIndexOfIsCompetitionMode == -1) {
                                    _tmpIsCompetitionMode = null;
                                } else {
                                    final Integer _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                                    }
                                    _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                                }
                                _item.setCompetitionMode(_tmpIsCompetitionMode);
                                final Boolean _tmpUseForHandicap;
                                if (_cursorIndexOfUseForHandicap == -1) {
                                    _tmpUseForHandicap = null;
                                } else {
                                    final Integer _tmp_5;
                                    if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                        _tmp_5 = null;
                                    } else {
                                        _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                                    }
                                    _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                                }
                                _item.setUseForHandicap(_tmpUseForHandicap);
                                final Integer _tmpPcc;
                                if (_cursorIndexOfPcc == -1) {
                                    _tmpPcc = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPcc)) {
                                        _tmpPcc = null;
                                    } else {
                                        _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                                    }
                                }
                                _item.setPcc(_tmpPcc);
                                final Double _tmpSimulatedIndexNumber;
                                if (_cursorIndexOfSimulatedIndexNumber == -1) {
                                    _tmpSimulatedIndexNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                        _tmpSimulatedIndexNumber = null;
                                    } else {
                                        _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                                    }
                                }
                                _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                                final Integer _tmpPlayedHolesCount;
                                if (_cursorIndexOfPlayedHolesCount == -1) {
                                    _tmpPlayedHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                        _tmpPlayedHolesCount = null;
                                    } else {
                                        _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                                    }
                                }
                                _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                                final Integer _tmpShotsCount;
                                if (_cursorIndexOfShotsCount == -1) {
                                    _tmpShotsCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                        _tmpShotsCount = null;
                                    } else {
                                        _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                                    }
                                }
                                _item.setShotsCount(_tmpShotsCount);
                                final String _tmpUserInfoData;
                                _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                                _item.setUserInfoData(_tmpUserInfoData);
                                final Integer _tmpPrimaryPlayerHolesCount;
                                if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                                    _tmpPrimaryPlayerHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                        _tmpPrimaryPlayerHolesCount = null;
                                    } else {
                                        _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                                    }
                                }
                                _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                                final Integer _tmpPrimaryPlayerGrossScore;
                                if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                                    _tmpPrimaryPlayerGrossScore = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                        _tmpPrimaryPlayerGrossScore = null;
                                    } else {
                                        _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                                    }
                                }
                                _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                                final Long _tmpScoringSystemUpdate;
                                if (_cursorIndexOfScoringSystemUpdate == -1) {
                                    _tmpScoringSystemUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                        _tmpScoringSystemUpdate = null;
                                    } else {
                                        _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                                    }
                                }
                                _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                                final Long _tmpEventNameUpdate;
                                if (_cursorIndexOfEventNameUpdate == -1) {
                                    _tmpEventNameUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                        _tmpEventNameUpdate = null;
                                    } else {
                                        _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                                    }
                                }
                                _item.setEventNameUpdate(_tmpEventNameUpdate);
                                final Long _tmpRoundPlayersUpdate;
                                if (_cursorIndexOfRoundPlayersUpdate == -1) {
                                    _tmpRoundPlayersUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                        _tmpRoundPlayersUpdate = null;
                                    } else {
                                        _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                                    }
                                }
                                _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                                final Long _tmpCompetitionModeUpdate;
                                if (_cursorIndexOfCompetitionModeUpdate == -1) {
                                    _tmpCompetitionModeUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                        _tmpCompetitionModeUpdate = null;
                                    } else {
                                        _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                                    }
                                }
                                _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                                _item.setCourseIdentity(_tmpCourse);
                                _item.setStartedAt(_tmpStartedAt);
                                _item.setFinishedAt(_tmpFinishedAt);
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                                _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                            } else {
                                _tmpRoundPlayersCollection_1 = null;
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                            // Never null: a round without players gets an empty list.
                            if (_tmpRoundPlayersCollection_1 != null) {
                                _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                            } else {
                                _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                            }
                            _result = new CompleteRound(_item, _tmpRoundPlayers);
                        } else {
                            _result = null;
                        }
                        // Reached only on success; endTransaction() runs either way.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Every finished round, latest start first, each with its whole tree, in a Callable for
     * RxRoom.createFlowable.
     */
    @Override
    protected io.reactivex.Flowable<List<CompleteRound>> queryAllCompleteRounds() {
        // There are no parameters, so nothing is given to the statement. finished_at IS NOT NULL
        // means every result carries a FinishedAt with a non-null id. Rounds with a null
        // started_at sort last under DESC.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE finished_at IS NOT NULL ORDER BY started_at DESC", 0);
        // The array names every table read here, directly or through the loaders.
        return RxRoom.createFlowable(this.database, new String[]{"roundPlayerHole","shots","shotTrails","players","roundPlayers","rounds"}, new Callable<List<CompleteRound>>() {
            // release() is left to finalize, so the statement stays usable for every call().
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CompleteRound> call() {

                // Each call() is bracketed by beginTransaction() and endTransaction().
                database.beginTransaction();
                try {

                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {

                        final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                        final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                        final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                        final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                        final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                        final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                        final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                        final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                        final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                        final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                        final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                        final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                        final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                        final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                        final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                        final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                        final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                        final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                        final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                        final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                        final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                        final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                        final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                        final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                        final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                        // First pass: gather every finished round's uuid for one batched
                        // round-player load.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                                ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                                if (_tmpRoundPlayersCollection == null) {
                                    _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                                    _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Must run between the passes, because the second pass reads the lists
                        // from _collectionroundPlayers.
                        loadRoundPlayers(_collectionroundPlayers);

                        // Sized from the row count; an empty result gives an empty list, never
                        // null.
                        final List<CompleteRound> _result = new ArrayList<CompleteRound>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Round _item;
                            final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                            final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                            final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                            final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                            final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                            final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                            final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                            final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                            final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                            final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                            final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                            final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                            final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                            final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                            final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                            final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                            final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                            final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                            final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                            final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                            final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                            final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                            final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                            final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                            final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                            final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                            final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                            final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                            final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                            // Never taken: finished_at is non-null in every row, so a Round is
                            // always built.
                            if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                                _item = null;
                            } else {
                                final String _tmpClubIntlName;
                                _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                                final String _tmpClubLocalName;
                                _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                                final String _tmpCourseIntlName;
                                _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                                final String _tmpCourseLocalName;
                                _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                                final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                                _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                                final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                                if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                                    _tmpStartedAt = null;
                                } else {
                                    final long _tmpDate_1;
                                    _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                                    _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                                }
                                final FinishedAt _tmpFinishedAt;
                                // This branch is never taken under this query. finished_at is
                                // non-null in every row, so a FinishedAt is always built and its
                                // id is never null.
                                if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                                    _tmpFinishedAt = null;
                                } else {
                                    final long _tmpDate_2;
                                    _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                                    final Long _tmpId_1;
                                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                        _tmpId_1 = null;
                                    } else {
                                        _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                                    }
                                    _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                                }
                                _item = new Round();
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_itemKeyIndex);
                                _item.setUuid(_tmpUuid);
                                final java.util.Date _tmpDate_3;
                                final Long _tmp;
                                if (_cursorIndexOfDate == -1) {
                                    _tmp = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                }
                                _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                                _item.setDate(_tmpDate_3);
                                final String _tmpCourseUuid;
                                _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                                _item.setCourseUUID(_tmpCourseUuid);
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                                _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                                _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                                final Integer _tmpCurrentHoleNumber;
                                if (_cursorIndexOfCurrentHoleNumber == -1) {
                                    _tmpCurrentHoleNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                        _tmpCurrentHoleNumber = null;
                                    } else {
                                        _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                                    }
                                }
                                _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                                final String _tmpEventName;
                                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                                _item.setEventName(_tmpEventName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                                _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                                final Boolean _tmpIsCompetitionMode;
                                if (_cursorIndexOfIsCompetitionMode == -1) {
                                    _tmpIsCompetitionMode = null;
                                } else {
                                    final Integer _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                                    }
                                    _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                                }
                                _item.setCompetitionMode(_tmpIsCompetitionMode);
                                final Boolean _tmpUseForHandicap;
                                if (_cursorIndexOfUseForHandicap == -1) {
                                    _tmpUseForHandicap = null;
                                } else {
                                    final Integer _tmp_5;
                                    if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                        _tmp_5 = null;
                                    } else {
                                        _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                                    }
                                    _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                                }
                                _item.setUseForHandicap(_tmpUseForHandicap);
                                final Integer _tmpPcc;
                                if (_cursorIndexOfPcc == -1) {
                                    _tmpPcc = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPcc)) {
                                        _tmpPcc = null;
                                    } else {
                                        _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                                    }
                                }
                                _item.setPcc(_tmpPcc);
                                final Double _tmpSimulatedIndexNumber;
                                if (_cursorIndexOfSimulatedIndexNumber == -1) {
                                    _tmpSimulatedIndexNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                        _tmpSimulatedIndexNumber = null;
                                    } else {
                                        _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                                    }
                                }
                                _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                                final Integer _tmpPlayedHolesCount;
                                if (_cursorIndexOfPlayedHolesCount == -1) {
                                    _tmpPlayedHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                        _tmpPlayedHolesCount = null;
                                    } else {
                                        _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                                    }
                                }
                                _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                                final Integer _tmpShotsCount;
                                if (_cursorIndexOfShotsCount == -1) {
                                    _tmpShotsCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                        _tmpShotsCount = null;
                                    } else {
                                        _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                                    }
                                }
                                _item.setShotsCount(_tmpShotsCount);
                                final String _tmpUserInfoData;
                                _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                                _item.setUserInfoData(_tmpUserInfoData);
                                final Integer _tmpPrimaryPlayerHolesCount;
                                if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                                    _tmpPrimaryPlayerHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                        _tmpPrimaryPlayerHolesCount = null;
                                    } else {
                                        _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                                    }
                                }
                                _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                                final Integer _tmpPrimaryPlayerGrossScore;
                                if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                                    _tmpPrimaryPlayerGrossScore = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                        _tmpPrimaryPlayerGrossScore = null;
                                    } else {
                                        _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                                    }
                                }
                                _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                                final Long _tmpScoringSystemUpdate;
                                if (_cursorIndexOfScoringSystemUpdate == -1) {
                                    _tmpScoringSystemUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                        _tmpScoringSystemUpdate = null;
                                    } else {
                                        _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                                    }
                                }
                                _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                                final Long _tmpEventNameUpdate;
                                if (_cursorIndexOfEventNameUpdate == -1) {
                                    _tmpEventNameUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                        _tmpEventNameUpdate = null;
                                    } else {
                                        _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                                    }
                                }
                                _item.setEventNameUpdate(_tmpEventNameUpdate);
                                final Long _tmpRoundPlayersUpdate;
                                if (_cursorIndexOfRoundPlayersUpdate == -1) {
                                    _tmpRoundPlayersUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                        _tmpRoundPlayersUpdate = null;
                                    } else {
                                        _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                                    }
                                }
                                _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                                final Long _tmpCompetitionModeUpdate;
                                if (_cursorIndexOfCompetitionModeUpdate == -1) {
                                    _tmpCompetitionModeUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                        _tmpCompetitionModeUpdate = null;
                                    } else {
                                        _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                                    }
                                }
                                _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                                _item.setCourseIdentity(_tmpCourse);
                                _item.setStartedAt(_tmpStartedAt);
                                _item.setFinishedAt(_tmpFinishedAt);
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                                _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                            } else {
                                _tmpRoundPlayersCollection_1 = null;
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                            // Never null: a round without players gets an empty list.
                            if (_tmpRoundPlayersCollection_1 != null) {
                                _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                            } else {
                                _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                            }
                            final CompleteRound _item_1;
                            _item_1 = new CompleteRound(_item, _tmpRoundPlayers);
                            _result.add(_item_1);
                        }
                        // Reached only when every row was built; endTransaction() runs either way.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Like queryAllCompleteRounds, but keeps only the first limit rows. A limit of 0 gives an
     * empty list. SQLite treats a negative LIMIT as no limit, so -1 returns every finished round.
     */
    @Override
    protected io.reactivex.Flowable<List<CompleteRound>> queryFinishedCompleteRounds(int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE finished_at IS NOT NULL ORDER BY started_at DESC LIMIT ? ", 1);
        int _argIndex = 1;
        // Set up once, so every call() uses this limit.
        _statement.bindLong(_argIndex, limit);
        // The array names every table read here, directly or through the loaders.
        return RxRoom.createFlowable(this.database, new String[]{"roundPlayerHole","shots","shotTrails","players","roundPlayers","rounds"}, new Callable<List<CompleteRound>>() {
            // release() is left to finalize, so the statement stays usable for every call().
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CompleteRound> call() {

                // Each call() is bracketed by beginTransaction() and endTransaction().
                database.beginTransaction();
                try {

                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {

                        final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                        final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                        final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                        final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                        final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                        final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                        final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                        final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                        final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                        final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                        final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                        final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                        final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                        final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                        final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                        final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                        final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                        final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                        final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                        final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                        final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                        final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                        final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                        final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                        final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                        // At most limit uuids are gathered, so round players are loaded only for
                        // the rounds returned.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                                ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                                if (_tmpRoundPlayersCollection == null) {
                                    _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                                    _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Must run between the passes.
                        loadRoundPlayers(_collectionroundPlayers);

                        // Sized from the row count, which is at most limit.
                        final List<CompleteRound> _result = new ArrayList<CompleteRound>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Round _item;
                            final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                            final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                            final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                            final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                            final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                            final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                            final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                            final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                            final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                            final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                            final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                            final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                            final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                            final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                            final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                            final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                            final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                            final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                            final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                            final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                            final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                            final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                            final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                            final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                            final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                            final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                            final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                            final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                            final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                            // Never taken: finished_at is non-null in every row.
                            if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                                _item = null;
                            } else {
                                final String _tmpClubIntlName;
                                _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                                final String _tmpClubLocalName;
                                _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                                final String _tmpCourseIntlName;
                                _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                                final String _tmpCourseLocalName;
                                _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                                final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                                _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                                final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                                if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                                    _tmpStartedAt = null;
                                } else {
                                    final long _tmpDate_1;
                                    _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                                    _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                                }
                                final FinishedAt _tmpFinishedAt;
                                // Never taken either, for the same reason; the FinishedAt id is
                                // never null here.
                                if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                                    _tmpFinishedAt = null;
                                } else {
                                    final long _tmpDate_2;
                                    _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                                    final Long _tmpId_1;
                                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                        _tmpId_1 = null;
                                    } else {
                                        _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                                    }
                                    _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                                }
                                _item = new Round();
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_itemKeyIndex);
                                _item.setUuid(_tmpUuid);
                                final java.util.Date _tmpDate_3;
                                final Long _tmp;
                                if (_cursorIndexOfDate == -1) {
                                    _tmp = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                }
                                _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                                _item.setDate(_tmpDate_3);
                                final String _tmpCourseUuid;
                                _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                                _item.setCourseUUID(_tmpCourseUuid);
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                                _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                                _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                                final Integer _tmpCurrentHoleNumber;
                                if (_cursorIndexOfCurrentHoleNumber == -1) {
                                    _tmpCurrentHoleNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                        _tmpCurrentHoleNumber = null;
                                    } else {
                                        _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                                    }
                                }
                                _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                                final String _tmpEventName;
                                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                                _item.setEventName(_tmpEventName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                                _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                                final Boolean _tmpIsCompetitionMode;
                                if (_cursorIndexOfIsCompetitionMode == -1) {
                                    _tmpIsCompetitionMode = null;
                                } else {
                                    final Integer _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                                    }
                                    _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                                }
                                _item.setCompetitionMode(_tmpIsCompetitionMode);
                                final Boolean _tmpUseForHandicap;
                                if (_cursorIndexOfUseForHandicap == -1) {
                                    _tmpUseForHandicap = null;
                                } else {
                                    final Integer _tmp_5;
                                    if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                        _tmp_5 = null;
                                    } else {
                                        _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                                    }
                                    _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                                }
                                _item.setUseForHandicap(_tmpUseForHandicap);
                                final Integer _tmpPcc;
                                if (_cursorIndexOfPcc == -1) {
                                    _tmpPcc = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPcc)) {
                                        _tmpPcc = null;
                                    } else {
                                        _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                                    }
                                }
                                _item.setPcc(_tmpPcc);
                                final Double _tmpSimulatedIndexNumber;
                                if (_cursorIndexOfSimulatedIndexNumber == -1) {
                                    _tmpSimulatedIndexNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                        _tmpSimulatedIndexNumber = null;
                                    } else {
                                        _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                                    }
                                }
                                _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                                final Integer _tmpPlayedHolesCount;
                                if (_cursorIndexOfPlayedHolesCount == -1) {
                                    _tmpPlayedHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                        _tmpPlayedHolesCount = null;
                                    } else {
                                        _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                                    }
                                }
                                _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                                final Integer _tmpShotsCount;
                                if (_cursorIndexOfShotsCount == -1) {
                                    _tmpShotsCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                        _tmpShotsCount = null;
                                    } else {
                                        _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                                    }
                                }
                                _item.setShotsCount(_tmpShotsCount);
                                final String _tmpUserInfoData;
                                _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                                _item.setUserInfoData(_tmpUserInfoData);
                                final Integer _tmpPrimaryPlayerHolesCount;
                                if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                                    _tmpPrimaryPlayerHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                        _tmpPrimaryPlayerHolesCount = null;
                                    } else {
                                        _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                                    }
                                }
                                _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                                final Integer _tmpPrimaryPlayerGrossScore;
                                if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                                    _tmpPrimaryPlayerGrossScore = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                        _tmpPrimaryPlayerGrossScore = null;
                                    } else {
                                        _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                                    }
                                }
                                _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                                final Long _tmpScoringSystemUpdate;
                                if (_cursorIndexOfScoringSystemUpdate == -1) {
                                    _tmpScoringSystemUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                        _tmpScoringSystemUpdate = null;
                                    } else {
                                        _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                                    }
                                }
                                _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                                final Long _tmpEventNameUpdate;
                                if (_cursorIndexOfEventNameUpdate == -1) {
                                    _tmpEventNameUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                        _tmpEventNameUpdate = null;
                                    } else {
                                        _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                                    }
                                }
                                _item.setEventNameUpdate(_tmpEventNameUpdate);
                                final Long _tmpRoundPlayersUpdate;
                                if (_cursorIndexOfRoundPlayersUpdate == -1) {
                                    _tmpRoundPlayersUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                        _tmpRoundPlayersUpdate = null;
                                    } else {
                                        _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                                    }
                                }
                                _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                                final Long _tmpCompetitionModeUpdate;
                                if (_cursorIndexOfCompetitionModeUpdate == -1) {
                                    _tmpCompetitionModeUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                        _tmpCompetitionModeUpdate = null;
                                    } else {
                                        _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                                    }
                                }
                                _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                                _item.setCourseIdentity(_tmpCourse);
                                _item.setStartedAt(_tmpStartedAt);
                                _item.setFinishedAt(_tmpFinishedAt);
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                                _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                            } else {
                                _tmpRoundPlayersCollection_1 = null;
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                            if (_tmpRoundPlayersCollection_1 != null) {
                                _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                            } else {
                                _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                            }
                            final CompleteRound _item_1;
                            _item_1 = new CompleteRound(_item, _tmpRoundPlayers);
                            _result.add(_item_1);
                        }
                        // Reached only on success; endTransaction() runs either way.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Returns, through a Callable for RxRoom.createFlowable, the rows that match the given value and have no
     * finished_at, each with its whole tree.
     */
    @Override
    public io.reactivex.Flowable<List<CompleteRound>> observeRoundsByCourse(java.lang.String courseUuid) {
        // finished_at IS NULL keeps only unfinished rows. For these, FinishedAt is null unless
        // finished_at_date alone is set, in which case it carries a null id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE courseUUID = ? AND finished_at IS NULL", 1);
        int _argIndex = 1;
        // A null argument matches no row, so call() returns an empty list.
        if (courseUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseUuid);
        }
        // The array names every table read here, directly or through the loaders.
        return RxRoom.createFlowable(this.database, new String[]{"roundPlayerHole","shots","shotTrails","players","roundPlayers","rounds"}, new Callable<List<CompleteRound>>() {
            // release() is left to finalize, so the statement stays usable for every call().
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CompleteRound> call() {

                // Each call() is bracketed by beginTransaction() and endTransaction().
                database.beginTransaction();
                try {

                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {

                        final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                        final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                        final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                        final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                        final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                        final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                        final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                        final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                        final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                        final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                        final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                        final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                        final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                        final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                        final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                        final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                        final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                        final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                        final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                        final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                        final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                        final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                        final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                        final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                        final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                        // First pass: gather round uuids for one batched round-player load.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                                ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                                if (_tmpRoundPlayersCollection == null) {
                                    _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                                    _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Must run between the passes.
                        loadRoundPlayers(_collectionroundPlayers);

                        // Sized from the row count; an empty result gives an empty list, never
                        // null.
                        final List<CompleteRound> _result = new ArrayList<CompleteRound>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Round _item;
                            final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                            final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                            final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                            final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                            final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                            final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                            final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                            final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                            final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                            final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                            final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                            final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                            final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                            final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                            final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                            final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                            final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                            final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                            final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                            final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                            final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                            final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                            final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                            final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                            final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                            final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                            final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                            final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                            final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                            if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                                _item = null;
                            } else {
                                final String _tmpClubIntlName;
                                _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                                final String _tmpClubLocalName;
                                _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                                final String _tmpCourseIntlName;
                                _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                                final String _tmpCourseLocalName;
                                _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                                final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                                _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                                final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                                if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                                    _tmpStartedAt = null;
                                } else {
                                    final long _tmpDate_1;
                                    _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                                    _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                                }
                                final FinishedAt _tmpFinishedAt;
                                // finished_at is null in every row here, so whether a FinishedAt
                                // is built depends on finished_at_date alone.
                                if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                                    _tmpFinishedAt = null;
                                } else {
                                    final long _tmpDate_2;
                                    _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                                    final Long _tmpId_1;
                                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                        _tmpId_1 = null;
                                    } else {
                                        _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                                    }
                                    _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                                }
                                _item = new Round();
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_itemKeyIndex);
                                _item.setUuid(_tmpUuid);
                                final java.util.Date _tmpDate_3;
                                final Long _tmp;
                                if (_cursorIndexOfDate == -1) {
                                    _tmp = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                }
                                _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                                _item.setDate(_tmpDate_3);
                                final String _tmpCourseUuid;
                                _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                                _item.setCourseUUID(_tmpCourseUuid);
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                                _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                                _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                                final Integer _tmpCurrentHoleNumber;
                                if (_cursorIndexOfCurrentHoleNumber == -1) {
                                    _tmpCurrentHoleNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                        _tmpCurrentHoleNumber = null;
                                    } else {
                                        _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                                    }
                                }
                                _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                                final String _tmpEventName;
                                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                                _item.setEventName(_tmpEventName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                                _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                                final Boolean _tmpIsCompetitionMode;
                                if (_cursorIndexOfIsCompetitionMode == -1) {
                                    _tmpIsCompetitionMode = null;
                                } else {
                                    final Integer _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                                    }
                                    _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                                }
                                _item.setCompetitionMode(_tmpIsCompetitionMode);
                                final Boolean _tmpUseForHandicap;
                                if (_cursorIndexOfUseForHandicap == -1) {
                                    _tmpUseForHandicap = null;
                                } else {
                                    final Integer _tmp_5;
                                    if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                        _tmp_5 = null;
                                    } else {
                                        _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                                    }
                                    _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                                }
                                _item.setUseForHandicap(_tmpUseForHandicap);
                                final Integer _tmpPcc;
                                if (_cursorIndexOfPcc == -1) {
                                    _tmpPcc = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPcc)) {
                                        _tmpPcc = null;
                                    } else {
                                        _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                                    }
                                }
                                _item.setPcc(_tmpPcc);
                                final Double _tmpSimulatedIndexNumber;
                                if (_cursorIndexOfSimulatedIndexNumber == -1) {
                                    _tmpSimulatedIndexNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                        _tmpSimulatedIndexNumber = null;
                                    } else {
                                        _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                                    }
                                }
                                _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                                final Integer _tmpPlayedHolesCount;
                                if (_cursorIndexOfPlayedHolesCount == -1) {
                                    _tmpPlayedHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                        _tmpPlayedHolesCount = null;
                                    } else {
                                        _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                                    }
                                }
                                _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                                final Integer _tmpShotsCount;
                                if (_cursorIndexOfShotsCount == -1) {
                                    _tmpShotsCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                        _tmpShotsCount = null;
                                    } else {
                                        _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                                    }
                                }
                                _item.setShotsCount(_tmpShotsCount);
                                final String _tmpUserInfoData;
                                _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                                _item.setUserInfoData(_tmpUserInfoData);
                                final Integer _tmpPrimaryPlayerHolesCount;
                                if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                                    _tmpPrimaryPlayerHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                        _tmpPrimaryPlayerHolesCount = null;
                                    } else {
                                        _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                                    }
                                }
                                _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                                final Integer _tmpPrimaryPlayerGrossScore;
                                if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                                    _tmpPrimaryPlayerGrossScore = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                        _tmpPrimaryPlayerGrossScore = null;
                                    } else {
                                        _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                                    }
                                }
                                _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                                final Long _tmpScoringSystemUpdate;
                                if (_cursorIndexOfScoringSystemUpdate == -1) {
                                    _tmpScoringSystemUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                        _tmpScoringSystemUpdate = null;
                                    } else {
                                        _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                                    }
                                }
                                _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                                final Long _tmpEventNameUpdate;
                                if (_cursorIndexOfEventNameUpdate == -1) {
                                    _tmpEventNameUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                        _tmpEventNameUpdate = null;
                                    } else {
                                        _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                                    }
                                }
                                _item.setEventNameUpdate(_tmpEventNameUpdate);
                                final Long _tmpRoundPlayersUpdate;
                                if (_cursorIndexOfRoundPlayersUpdate == -1) {
                                    _tmpRoundPlayersUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                        _tmpRoundPlayersUpdate = null;
                                    } else {
                                        _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                                    }
                                }
                                _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                                final Long _tmpCompetitionModeUpdate;
                                if (_cursorIndexOfCompetitionModeUpdate == -1) {
                                    _tmpCompetitionModeUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                        _tmpCompetitionModeUpdate = null;
                                    } else {
                                        _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                                    }
                                }
                                _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                                _item.setCourseIdentity(_tmpCourse);
                                _item.setStartedAt(_tmpStartedAt);
                                _item.setFinishedAt(_tmpFinishedAt);
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                                _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                            } else {
                                _tmpRoundPlayersCollection_1 = null;
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                            // Never null: a round without players gets an empty list.
                            if (_tmpRoundPlayersCollection_1 != null) {
                                _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                            } else {
                                _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                            }
                            final CompleteRound _item_1;
                            _item_1 = new CompleteRound(_item, _tmpRoundPlayers);
                            _result.add(_item_1);
                        }
                        // Reached only on success; endTransaction() runs either way.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Same lookup as queryCompleteRound, exposed publicly. It returns the round with this uuid and
     * its whole tree, or null when none matches, each time call() runs.
     */
    @Override
    public io.reactivex.Flowable<CompleteRound> observeRoundByUuid(java.lang.String roundUuid) {
        // Set up once, outside the Callable, and reused by every call() with the same roundUuid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rounds WHERE uuid = ?", 1);
        int _argIndex = 1;
        // A null roundUuid matches no row, so call() returns null.
        if (roundUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roundUuid);
        }
        // The array names every table read here, directly or through the loaders.
        return RxRoom.createFlowable(this.database, new String[]{"roundPlayerHole","shots","shotTrails","players","roundPlayers","rounds"}, new Callable<CompleteRound>() {
            // release() is left to finalize, so it runs when the Callable is collected, not after
            // each call().
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public CompleteRound call() {

                // Each call() is bracketed by beginTransaction() and endTransaction(), with the
                // loaders inside.
                database.beginTransaction();
                try {

                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {

                        final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUpdatedDate");
                        final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "courseUUID");
                        final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
                        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "scoring");
                        final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHoleNumber");
                        final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                        final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapSystemIdentifier");
                        final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompetitionMode");
                        final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursor, "useForHandicap");
                        final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc");
                        final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatedIndexNumber");
                        final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playedHolesCount");
                        final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shotsCount");
                        final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoData");
                        final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerHolesCount");
                        final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPlayerGrossScore");
                        final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoringSystemUpdate");
                        final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNameUpdate");
                        final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayersUpdate");
                        final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionModeUpdate");
                        final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubIntlName");
                        final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubLocalName");
                        final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseIntlName");
                        final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseLocalName");
                        final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_date");
                        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
                        final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at_date");
                        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
                        final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionroundPlayers = new ArrayMap<>();
                        // First pass: collect the round uuid for the round-player load.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                                ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionroundPlayers.get(_tmpKey);
                                if (_tmpRoundPlayersCollection == null) {
                                    _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
                                    _collectionroundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Must run before the result is built.
                        loadRoundPlayers(_collectionroundPlayers);

                        final CompleteRound _result;
                        // No row gives a null result.
                        if (_cursor.moveToFirst()) {
                            final Round _item;
                            final boolean _cursorIndexOfDateIsNull = _itemKeyIndex == -1 || _cursor.isNull(_itemKeyIndex);
                            final boolean _cursorIndexOfCourseUuidIsNull = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate);
                            final boolean _cursorIndexOfDateIsNull_1 = _cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid);
                            final boolean _cursorIndexOfGameIsNull = _cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame);
                            final boolean _cursorIndexOfScoringIsNull = _cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring);
                            final boolean _cursorIndexOfCurrentHoleNumberIsNull = _cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber);
                            final boolean _cursorIndexOfEventNameIsNull = _cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName);
                            final boolean _cursorIndexOfHandicapSystemIsNull = _cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem);
                            final boolean _cursorIndexOfIsCompetitionModeIsNull = _cursorIndexOfIsCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfIsCompetitionMode);
                            final boolean _cursorIndexOfUseForHandicapIsNull = _cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap);
                            final boolean _cursorIndexOfPccIsNull = _cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc);
                            final boolean _cursorIndexOfSimulatedIndexNumberIsNull = _cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber);
                            final boolean _cursorIndexOfPlayedHolesCountIsNull = _cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount);
                            final boolean _cursorIndexOfShotsCountIsNull = _cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount);
                            final boolean _cursorIndexOfUserInfoDataIsNull = _cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData);
                            final boolean _cursorIndexOfPrimaryPlayerHolesCountIsNull = _cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount);
                            final boolean _cursorIndexOfPrimaryPlayerGrossScoreIsNull = _cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore);
                            final boolean _cursorIndexOfScoringSystemUpdateIsNull = _cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate);
                            final boolean _cursorIndexOfEventNameUpdateIsNull = _cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate);
                            final boolean _cursorIndexOfRoundPlayersUpdateIsNull = _cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate);
                            final boolean _cursorIndexOfCompetitionModeUpdateIsNull = _cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate);
                            final boolean _cursorIndexOfClubIntlNameIsNull = _cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName);
                            final boolean _cursorIndexOfClubLocalNameIsNull = _cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName);
                            final boolean _cursorIndexOfCourseIntlNameIsNull = _cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName);
                            final boolean _cursorIndexOfCourseLocalNameIsNull = _cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName);
                            final boolean _cursorIndexOfDate_1IsNull = _cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1);
                            final boolean _cursorIndexOfStartedAtIsNull = _cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt);
                            final boolean _cursorIndexOfDate_2IsNull = _cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2);
                            final boolean _cursorIndexOfFinishedAtIsNull = _cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt);
                            // The row matched on uuid, so its uuid is not null and this branch is
                            // not taken.
                            if (_cursorIndexOfDateIsNull && _cursorIndexOfCourseUuidIsNull && _cursorIndexOfDateIsNull_1 && _cursorIndexOfGameIsNull && _cursorIndexOfScoringIsNull && _cursorIndexOfCurrentHoleNumberIsNull && _cursorIndexOfEventNameIsNull && _cursorIndexOfHandicapSystemIsNull && _cursorIndexOfIsCompetitionModeIsNull && _cursorIndexOfUseForHandicapIsNull && _cursorIndexOfPccIsNull && _cursorIndexOfSimulatedIndexNumberIsNull && _cursorIndexOfPlayedHolesCountIsNull && _cursorIndexOfShotsCountIsNull && _cursorIndexOfUserInfoDataIsNull && _cursorIndexOfPrimaryPlayerHolesCountIsNull && _cursorIndexOfPrimaryPlayerGrossScoreIsNull && _cursorIndexOfScoringSystemUpdateIsNull && _cursorIndexOfEventNameUpdateIsNull && _cursorIndexOfRoundPlayersUpdateIsNull && _cursorIndexOfCompetitionModeUpdateIsNull && _cursorIndexOfClubIntlNameIsNull && _cursorIndexOfClubLocalNameIsNull && _cursorIndexOfCourseIntlNameIsNull && _cursorIndexOfCourseLocalNameIsNull && _cursorIndexOfDate_1IsNull && _cursorIndexOfStartedAtIsNull && _cursorIndexOfDate_2IsNull && _cursorIndexOfFinishedAtIsNull) {
                                _item = null;
                            } else {
                                final String _tmpClubIntlName;
                                _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
                                final String _tmpClubLocalName;
                                _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
                                final String _tmpCourseIntlName;
                                _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
                                final String _tmpCourseLocalName;
                                _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
                                final com.obnonia.androidapp.model.CourseIdentity _tmpCourse;
                                _tmpCourse = new com.obnonia.androidapp.model.CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                                final com.obnonia.androidapp.model.RoundSyncWithRounds _tmpStartedAt;
                                // startedAt is null only when both of its columns are absent or
                                // null.
                                if ((_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1)) && (_cursorIndexOfStartedAt == -1 || _cursor.isNull(_cursorIndexOfStartedAt))) {
                                    _tmpStartedAt = null;
                                } else {
                                    final long _tmpDate_1;
                                    _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfStartedAt);
                                    _tmpStartedAt = new com.obnonia.androidapp.model.RoundSyncWithRounds(_tmpDate_1, _tmpId);
                                }
                                final FinishedAt _tmpFinishedAt;
                                // finishedAt carries a null id when only finished_at_date is set.
                                if ((_cursorIndexOfDate_2 == -1 || _cursor.isNull(_cursorIndexOfDate_2)) && (_cursorIndexOfFinishedAt == -1 || _cursor.isNull(_cursorIndexOfFinishedAt))) {
                                    _tmpFinishedAt = null;
                                } else {
                                    final long _tmpDate_2;
                                    _tmpDate_2 = _cursor.getLong(_cursorIndexOfDate_2);
                                    final Long _tmpId_1;
                                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                                        _tmpId_1 = null;
                                    } else {
                                        _tmpId_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
                                    }
                                    _tmpFinishedAt = new FinishedAt(_tmpDate_2, _tmpId_1);
                                }
                                _item = new Round();
                                final String _tmpUuid;
                                _tmpUuid = _cursor.getString(_itemKeyIndex);
                                _item.setUuid(_tmpUuid);
                                final java.util.Date _tmpDate_3;
                                final Long _tmp;
                                if (_cursorIndexOfDate == -1) {
                                    _tmp = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfDate)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                                    }
                                }
                                _tmpDate_3 = GolfTypeConverter.longToDate(_tmp);
                                _item.setDate(_tmpDate_3);
                                final String _tmpCourseUuid;
                                _tmpCourseUuid = _cursor.getString(_cursorIndexOfCourseUuid);
                                _item.setCourseUUID(_tmpCourseUuid);
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                                _item.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                                _item.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
                                final Integer _tmpCurrentHoleNumber;
                                if (_cursorIndexOfCurrentHoleNumber == -1) {
                                    _tmpCurrentHoleNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                                        _tmpCurrentHoleNumber = null;
                                    } else {
                                        _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                                    }
                                }
                                _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                                final String _tmpEventName;
                                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                                _item.setEventName(_tmpEventName);
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                                _item.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
                                final Boolean _tmpIsCompetitionMode;
                                if (_cursorIndexOfIsCompetitionMode == -1) {
                                    _tmpIsCompetitionMode = null;
                                } else {
                                    final Integer _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfIsCompetitionMode)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompetitionMode);
                                    }
                                    _tmpIsCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                                }
                                _item.setCompetitionMode(_tmpIsCompetitionMode);
                                final Boolean _tmpUseForHandicap;
                                if (_cursorIndexOfUseForHandicap == -1) {
                                    _tmpUseForHandicap = null;
                                } else {
                                    final Integer _tmp_5;
                                    if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                                        _tmp_5 = null;
                                    } else {
                                        _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                                    }
                                    _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                                }
                                _item.setUseForHandicap(_tmpUseForHandicap);
                                final Integer _tmpPcc;
                                if (_cursorIndexOfPcc == -1) {
                                    _tmpPcc = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPcc)) {
                                        _tmpPcc = null;
                                    } else {
                                        _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                                    }
                                }
                                _item.setPcc(_tmpPcc);
                                final Double _tmpSimulatedIndexNumber;
                                if (_cursorIndexOfSimulatedIndexNumber == -1) {
                                    _tmpSimulatedIndexNumber = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                                        _tmpSimulatedIndexNumber = null;
                                    } else {
                                        _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                                    }
                                }
                                _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                                final Integer _tmpPlayedHolesCount;
                                if (_cursorIndexOfPlayedHolesCount == -1) {
                                    _tmpPlayedHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                                        _tmpPlayedHolesCount = null;
                                    } else {
                                        _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                                    }
                                }
                                _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                                final Integer _tmpShotsCount;
                                if (_cursorIndexOfShotsCount == -1) {
                                    _tmpShotsCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                                        _tmpShotsCount = null;
                                    } else {
                                        _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                                    }
                                }
                                _item.setShotsCount(_tmpShotsCount);
                                final String _tmpUserInfoData;
                                _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                                _item.setUserInfoData(_tmpUserInfoData);
                                final Integer _tmpPrimaryPlayerHolesCount;
                                if (_cursorIndexOfPrimaryPlayerHolesCount == -1) {
                                    _tmpPrimaryPlayerHolesCount = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                                        _tmpPrimaryPlayerHolesCount = null;
                                    } else {
                                        _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                                    }
                                }
                                _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                                final Integer _tmpPrimaryPlayerGrossScore;
                                if (_cursorIndexOfPrimaryPlayerGrossScore == -1) {
                                    _tmpPrimaryPlayerGrossScore = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                                        _tmpPrimaryPlayerGrossScore = null;
                                    } else {
                                        _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                                    }
                                }
                                _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                                final Long _tmpScoringSystemUpdate;
                                if (_cursorIndexOfScoringSystemUpdate == -1) {
                                    _tmpScoringSystemUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                                        _tmpScoringSystemUpdate = null;
                                    } else {
                                        _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                                    }
                                }
                                _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                                final Long _tmpEventNameUpdate;
                                if (_cursorIndexOfEventNameUpdate == -1) {
                                    _tmpEventNameUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                                        _tmpEventNameUpdate = null;
                                    } else {
                                        _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                                    }
                                }
                                _item.setEventNameUpdate(_tmpEventNameUpdate);
                                final Long _tmpRoundPlayersUpdate;
                                if (_cursorIndexOfRoundPlayersUpdate == -1) {
                                    _tmpRoundPlayersUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                                        _tmpRoundPlayersUpdate = null;
                                    } else {
                                        _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                                    }
                                }
                                _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                                final Long _tmpCompetitionModeUpdate;
                                if (_cursorIndexOfCompetitionModeUpdate == -1) {
                                    _tmpCompetitionModeUpdate = null;
                                } else {
                                    if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                                        _tmpCompetitionModeUpdate = null;
                                    } else {
                                        _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                                    }
                                }
                                _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                                _item.setCourseIdentity(_tmpCourse);
                                _item.setStartedAt(_tmpStartedAt);
                                _item.setFinishedAt(_tmpFinishedAt);
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1;
                            if (!_cursor.isNull(_itemKeyIndex)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                                _tmpRoundPlayersCollection_1 = _collectionroundPlayers.get(_tmpKey_1);
                            } else {
                                _tmpRoundPlayersCollection_1 = null;
                            }
                            final ArrayList<CompleteRoundPlayer> _tmpRoundPlayers;
                            // Never null: a round without players gets an empty list.
                            if (_tmpRoundPlayersCollection_1 != null) {
                                _tmpRoundPlayers = _tmpRoundPlayersCollection_1;
                            } else {
                                _tmpRoundPlayers = new ArrayList<CompleteRoundPlayer>();
                            }
                            _result = new CompleteRound(_item, _tmpRoundPlayers);
                        } else {
                            _result = null;
                        }
                        // Reached only on success; endTransaction() runs either way.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }
}
