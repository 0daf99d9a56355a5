/*
 * Reads and writes rows of the roundSync table and assembles each row into a tree of rounds, round
 * players, hole scores, shot trails, shots and players. A read method first collects keys from its
 * own cursor and calls loadRounds. loadRounds calls loadRoundPlayers, which calls
 * loadRoundPlayerHoles, loadShotTrails (and through it loadShots) and loadPlayers. Each loader
 * appends into lists its caller placed in a key map, so a parent object is built only after its
 * child lists are complete. All methods share the one database handle given to the constructor,
 * and both write methods wrap their single statement in a transaction.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import app.cache.store.GolfTypeConverter;

import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.RoundSync;
import com.obnonia.androidapp.model.RoundSyncWithRounds;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.ShotTrails2;
import com.obnonia.androidapp.model.Tee;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implements the abstract RoundSyncDao methods against the RoomDatabase handed to the constructor.
 * Apart from that handle and three statement helpers created once in the constructor, the class
 * holds no fields, so every result is built fresh from cursors on each call and nothing is cached
 * between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoundSyncDaoImpl extends RoundSyncDao {
  // Database handle used by every query, adapter and transaction below; the public read methods
  // call assertNotSuspendingTransaction on it before they query.
  private final RoomDatabase __db;

  // Insert helper for one RoundSync row; its SQL and binding are defined once in the constructor
  // and reused by insertRoundSync on each call.
  private final EntityInsertionAdapter<RoundSync> __insertionAdapterOfRoundSync;

  // Update helper keyed on uuid, used by countRoundSync; its handle call returns how many rows the
  // UPDATE changed.
  private final EntityDeletionOrUpdateAdapter<RoundSync> __updateAdapterOfRoundSync;

  // Reusable statement that removes every roundSync row, since its DELETE has no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the two entity adapters and the delete statement up front; each keeps the database
  // reference, so later calls only bind values and run the prepared SQL.
  public RoundSyncDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoundSync = new EntityInsertionAdapter<RoundSync>(__db) {
      @Override
      public String createQuery() {
        // The column order in this statement fixes the parameter numbers used by bind below: uuid
        // is parameter 1 and syncTimestamp is parameter 2.
        return "INSERT OR ABORT INTO `roundSync` (`uuid`,`syncTimestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final RoundSync entity) {
        // A null uuid is bound with bindNull because Android's bindString rejects a null value; a
        // non-null uuid is bound as text.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        // The timestamp is bound with bindLong, so from this path it always reaches the table as
        // an integer and never as NULL.
        statement.bindLong(2, entity.getSyncTimestamp());
      }
    };
    this.__updateAdapterOfRoundSync = new EntityDeletionOrUpdateAdapter<RoundSync>(__db) {
      @Override
      public String createQuery() {
        // The uuid appears twice: parameter 1 writes the column and parameter 3 selects the row,
        // so the update keeps the key as it was and in effect only replaces syncTimestamp on the
        // matching row.
        return "UPDATE OR ABORT `roundSync` SET `uuid` = ?,`syncTimestamp` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final RoundSync entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        statement.bindLong(2, entity.getSyncTimestamp());
        // The same uuid fills the WHERE parameter; when it is null the clause becomes uuid = NULL,
        // which SQL never evaluates as true, so no row is changed and handle reports 0.
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
      }
    };
    // The delete takes no arguments, so the shared statement can be run repeatedly without any
    // binding step.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roundSync";
        return _query;
      }
    };
  }

  // Appends to each list in the map the players whose uuid equals that list's key;
  // loadRoundPlayers builds the map from its playerUUID values. Rows whose uuid has no list are
  // skipped, and nothing is returned because all results go into the caller's own lists.
  private void loadPlayers(final ArrayMap<String, ArrayList<Player>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so the method returns before any SQL is built or
    // run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Example: 2500 keys are split into inner maps of 999, 999 and 502, each handled by a
      // recursive call. The inner maps hold the very list objects of the outer map, so the
      // recursive calls append straight into the caller's lists and nothing needs merging
      // afterwards.
      ArrayMap<String, ArrayList<Player>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch of 999 is sent immediately and replaced by a fresh map, so every key is
        // sent exactly once across the batches.
        if (_tmpIndex == 999) {
          loadPlayers(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the partial last batch; when the key count is an exact multiple of 999, such as
      // 1998, this index is back at 0 and no extra query runs.
      if(_tmpIndex > 0) {
        loadPlayers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`editionDate` FROM `players` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one question mark per key, comma separated, so the number of placeholders always
    // equals the number of arguments bound in the loop below.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order starting at index 1, the first parameter
    // number SQLite uses; a null key is bound as NULL, which an IN test never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This cursor is read in a single forward pass; only the methods that rewind their cursor and
    // read it twice pass true as the third argument.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      // Without the key column no row could be matched to a list, so the method stops early; the
      // finally block still closes the cursor on this path.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each index may be -1 when that column is absent from the cursor, and the matching setter
      // below is then skipped, leaving that Player field as the no-argument constructor set it.
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndex(_cursor, "pictureUUID");
      // The email column is read into setNickname, and further down hasCustomHandicapIndex goes
      // into setActive and editionDate into setLocalId, so the column and setter names differ
      // here.
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfHandicap = CursorUtil.getColumnIndex(_cursor, "handicapIndex");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "hasCustomHandicapIndex");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(_cursor, "editionDate");
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null list means this row's uuid was not one of the keys in this batch, so the row is
          // dropped instead of creating a new entry.
          final ArrayList<Player> _tmpPlayersCollection = _map.get(_tmpKey);
          if (_tmpPlayersCollection != null) {
            final Player _item_1;
            _item_1 = new Player();
            if (_cursorIndexOfFirstName != -1) {
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _item_1.setFirstName(_tmpFirstName);
            }
            if (_cursorIndexOfLastName != -1) {
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _item_1.setLastName(_tmpLastName);
            }
            if (_cursorIndexOfPictureUrl != -1) {
              final String _tmpPictureUrl;
              _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
              _item_1.setPictureUrl(_tmpPictureUrl);
            }
            if (_cursorIndexOfNickname != -1) {
              final String _tmpNickname;
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
              _item_1.setNickname(_tmpNickname);
            }
            if (_cursorIndexOfHandicap != -1) {
              final float _tmpHandicap;
              _tmpHandicap = _cursor.getFloat(_cursorIndexOfHandicap);
              _item_1.setHandicap(_tmpHandicap);
            }
            if (_cursorIndexOfActive != -1) {
              final boolean _tmpActive;
              final int _tmp;
              // The integer column becomes a boolean by comparing with zero: 0 gives false and any
              // other value, such as 1 or -1, gives true.
              _tmp = _cursor.getInt(_cursorIndexOfActive);
              _tmpActive = _tmp != 0;
              _item_1.setActive(_tmpActive);
            }
            if (_cursorIndexOfUuid != -1) {
              final String _tmpUuid;
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              _item_1.setUuid(_tmpUuid);
            }
            if (_cursorIndexOfLocalId != -1) {
              final Long _tmpLocalId;
              // editionDate is checked with isNull first, so a NULL column yields a null Long
              // rather than a number.
              if (_cursor.isNull(_cursorIndexOfLocalId)) {
                _tmpLocalId = null;
              } else {
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              }
              _item_1.setLocalId(_tmpLocalId);
            }
            // Players are appended in cursor order; the query has no ORDER BY, so the list follows
            // whatever order SQLite returns the rows in.
            _tmpPlayersCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list the roundPlayerHole rows whose roundPlayerUUID equals its key;
  // loadRoundPlayers supplies the map keyed by each round player's uuid. It starts no further
  // loads, so it is one of the leaves of the nested read.
  private void loadRoundPlayerHoles(final ArrayMap<String, ArrayList<HoleScore>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Same split as in loadPlayers: for example 1000 keys become one recursive call with 999
      // keys and one with a single key, both writing into the caller's lists.
      ArrayMap<String, ArrayList<HoleScore>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadRoundPlayerHoles(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadRoundPlayerHoles(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Hole rows are matched on roundPlayerUUID rather than on their own id, so one key can gather
    // many holes, one per stored row.
    _stringBuilder.append("SELECT `id`,`roundPlayerUUID`,`holeNumber`,`par`,`hcp`,`normalHcp`,`handicapStrokes`,`scoreEditionDate`,`strokes`,`puttsNumber`,`penalties`,`fairwayHit`,`bunkerHit` FROM `roundPlayerHole` WHERE `roundPlayerUUID` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
      // Without a roundPlayerUUID column no hole can be assigned to a list, so the method returns
      // and the finally block closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Several columns land in setters with other names: id goes to setTimestamp, penalties to
      // setTeeShots, hcp to setBonusStrokes, normalHcp to setSandShots, holeNumber to setNetScore
      // and bunkerHit to setGreenHit.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRoundPlayerUuid = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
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
        if (! _cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<HoleScore> _tmpHolesCollection = _map.get(_tmpKey);
          if (_tmpHolesCollection != null) {
            final HoleScore _item_1;
            _item_1 = new HoleScore();
            if (_cursorIndexOfId != -1) {
              final long _tmpId;
              // id is read as a primitive long with no isNull check, unlike the Integer columns
              // below that keep NULL as null.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _item_1.setTimestamp(_tmpId);
            }
            if (_cursorIndexOfRoundPlayerUuid != -1) {
              final String _tmpRoundPlayerUuid;
              _tmpRoundPlayerUuid = _cursor.getString(_cursorIndexOfRoundPlayerUuid);
              _item_1.setPlayerRoundUuid(_tmpRoundPlayerUuid);
            }
            if (_cursorIndexOfPutts != -1) {
              final Integer _tmpPutts;
              // Each nullable integer column is tested with isNull before reading, so a missing
              // value stays null in the HoleScore instead of being turned into a number.
              if (_cursor.isNull(_cursorIndexOfPutts)) {
                _tmpPutts = null;
              } else {
                _tmpPutts = _cursor.getInt(_cursorIndexOfPutts);
              }
              _item_1.setPutts(_tmpPutts);
            }
            if (_cursorIndexOfTeeShots != -1) {
              final Integer _tmpTeeShots;
              if (_cursor.isNull(_cursorIndexOfTeeShots)) {
                _tmpTeeShots = null;
              } else {
                _tmpTeeShots = _cursor.getInt(_cursorIndexOfTeeShots);
              }
              _item_1.setTeeShots(_tmpTeeShots);
            }
            if (_cursorIndexOfBonusStrokes != -1) {
              final Integer _tmpBonusStrokes;
              if (_cursor.isNull(_cursorIndexOfBonusStrokes)) {
                _tmpBonusStrokes = null;
              } else {
                _tmpBonusStrokes = _cursor.getInt(_cursorIndexOfBonusStrokes);
              }
              _item_1.setBonusStrokes(_tmpBonusStrokes);
            }
            if (_cursorIndexOfSandShots != -1) {
              final Integer _tmpSandShots;
              if (_cursor.isNull(_cursorIndexOfSandShots)) {
                _tmpSandShots = null;
              } else {
                _tmpSandShots = _cursor.getInt(_cursorIndexOfSandShots);
              }
              _item_1.setSandShots(_tmpSandShots);
            }
            if (_cursorIndexOfHandicapStrokes != -1) {
              final Integer _tmpHandicapStrokes;
              if (_cursor.isNull(_cursorIndexOfHandicapStrokes)) {
                _tmpHandicapStrokes = null;
              } else {
                _tmpHandicapStrokes = _cursor.getInt(_cursorIndexOfHandicapStrokes);
              }
              _item_1.setHandicapStrokes(_tmpHandicapStrokes);
            }
            if (_cursorIndexOfDate != -1) {
              final Date _tmpDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              // scoreEditionDate is stored as a long and turned into a Date by
              // GolfTypeConverter.longToDate; a NULL column passes null into that converter.
              _tmpDate = GolfTypeConverter.longToDate(_tmp);
              _item_1.setDate(_tmpDate);
            }
            if (_cursorIndexOfPar != -1) {
              final Integer _tmpPar;
              if (_cursor.isNull(_cursorIndexOfPar)) {
                _tmpPar = null;
              } else {
                _tmpPar = _cursor.getInt(_cursorIndexOfPar);
              }
              _item_1.setPar(_tmpPar);
            }
            if (_cursorIndexOfNetScore != -1) {
              final Integer _tmpNetScore;
              if (_cursor.isNull(_cursorIndexOfNetScore)) {
                _tmpNetScore = null;
              } else {
                _tmpNetScore = _cursor.getInt(_cursorIndexOfNetScore);
              }
              _item_1.setNetScore(_tmpNetScore);
            }
            if (_cursorIndexOfStrokes != -1) {
              final Integer _tmpStrokes;
              if (_cursor.isNull(_cursorIndexOfStrokes)) {
                _tmpStrokes = null;
              } else {
                _tmpStrokes = _cursor.getInt(_cursorIndexOfStrokes);
              }
              _item_1.setStrokes(_tmpStrokes);
            }
            if (_cursorIndexOfFairwayHit != -1) {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfFairwayHit);
              // fairwayHit is stored as text and mapped back through
              // GolfTypeConverter.fairwayHitFromName; the raw string is passed exactly as read,
              // including null.
              _item_1.setFairwayHit(GolfTypeConverter.fairwayHitFromName(_tmp_1));
            }
            if (_cursorIndexOfGreenHit != -1) {
              final Boolean _tmpGreenHit;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfGreenHit)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfGreenHit);
              }
              // Three-way mapping for the nullable flag: NULL gives null, 0 gives false and any
              // other integer gives true.
              _tmpGreenHit = _tmp_2 == null ? null : _tmp_2 != 0;
              _item_1.setGreenHit(_tmpGreenHit);
            }
            // The new HoleScore goes into a list shared with loadRoundPlayers, which later hands
            // that same list to the matching CompleteRoundPlayer.
            _tmpHolesCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list one CompleteRoundPlayer per roundPlayers row whose roundUUID equals its
  // key, the map coming from loadRounds. It reads its cursor twice: the first pass gathers child
  // keys, then holes, shot trails and players are loaded, and the second pass builds each round
  // player and attaches those children.
  private void loadRoundPlayers(final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Batching works as in the other loaders; 1500 round keys, for example, give batches of 999
      // and 501, and each batch runs its own child loads.
      ArrayMap<String, ArrayList<CompleteRoundPlayer>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadRoundPlayers(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadRoundPlayers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Player details such as firstName and handicapIndex are read from columns of roundPlayers
    // itself; the separate players table is queried only through loadPlayers.
    _stringBuilder.append("SELECT `firstName`,`lastName`,`pictureUUID`,`email`,`handicapIndex`,`hasCustomHandicapIndex`,`uuid`,`roundUUID`,`playerUUID`,`position`,`date`,`scoringInfoEditionDate`,`tee_name`,`tee_hexColor`,`tee_ladiesTee`,`tee_sss`,`tee_slope` FROM `roundPlayers` WHERE `roundUUID` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    // true is passed here because this cursor is rewound and read a second time after the child
    // loads.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The caller's map is keyed by roundUUID, while the child maps below use this row's uuid and
      // playerUUID instead.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundUUID");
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
      final int _cursorIndexOfRoundUuid = CursorUtil.getColumnIndex(_cursor, "roundUUID");
      final int _cursorIndexOfPlayerUuid = CursorUtil.getColumnIndex(_cursor, "playerUUID");
      final int _cursorIndexOfPlayingPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfTeeInfoDate = CursorUtil.getColumnIndex(_cursor, "scoringInfoEditionDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "tee_name");
      final int _cursorIndexOfDisplayColor = CursorUtil.getColumnIndex(_cursor, "tee_hexColor");
      final int _cursorIndexOfIsForLadies = CursorUtil.getColumnIndex(_cursor, "tee_ladiesTee");
      final int _cursorIndexOfSss = CursorUtil.getColumnIndex(_cursor, "tee_sss");
      final int _cursorIndexOfSlope = CursorUtil.getColumnIndex(_cursor, "tee_slope");
      // Child maps: holes and shot trails are keyed by the round player's uuid, players by
      // playerUUID. ArrayMap keeps one entry per key, so rows sharing a key share one list.
      final ArrayMap<String, ArrayList<HoleScore>> _collectionHoles = new ArrayMap<>();
      final ArrayMap<String, ArrayList<ShotTrails>> _collectionShots = new ArrayMap<>();
      final ArrayMap<String, ArrayList<Player>> _collectionPlayer = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        // The first pass only registers keys with empty lists; a row with a NULL uuid gets no
        // holes or shot trails, and one with a NULL playerUUID gets no player.
        if (! _cursor.isNull(_cursorIndexOfUuid)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<HoleScore> _tmpHolesCollection = _collectionHoles.get(_tmpKey);
          if (_tmpHolesCollection == null) {
            _tmpHolesCollection = new ArrayList<HoleScore>();
            _collectionHoles.put(_tmpKey, _tmpHolesCollection);
          }
        }
        if (! _cursor.isNull(_cursorIndexOfUuid)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<ShotTrails> _tmpShotsCollection = _collectionShots.get(_tmpKey_1);
          if (_tmpShotsCollection == null) {
            _tmpShotsCollection = new ArrayList<ShotTrails>();
            _collectionShots.put(_tmpKey_1, _tmpShotsCollection);
          }
        }
        if (! _cursor.isNull(_cursorIndexOfPlayerUuid)) {
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfPlayerUuid);
          ArrayList<Player> _tmpPlayerCollection = _collectionPlayer.get(_tmpKey_2);
          if (_tmpPlayerCollection == null) {
            _tmpPlayerCollection = new ArrayList<Player>();
            _collectionPlayer.put(_tmpKey_2, _tmpPlayerCollection);
          }
        }
      }
      // Rewinding to -1 makes the next moveToNext land on the first row again; the three loads run
      // between the passes so every list is filled before any CompleteRoundPlayer is built.
      _cursor.moveToPosition(-1);
      // The three loaders fill separate maps and do not read each other's results, so their order
      // among themselves does not change the output.
      loadRoundPlayerHoles(_collectionHoles);
      loadShotTrails(_collectionShots);
      loadPlayers(_collectionPlayer);
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
          final ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _map.get(_tmpKey_3);
          if (_tmpRoundPlayersCollection != null) {
            final RoundPlayer _tmpRoundPlayer;
            // A RoundPlayer is built unless every listed column is absent or NULL; a row with at
            // least one value, even just position, yields an object, otherwise the
            // CompleteRoundPlayer carries a null RoundPlayer.
            if (!((_cursorIndexOfFirstName == -1 || _cursor.isNull(_cursorIndexOfFirstName))
                && (_cursorIndexOfLastName == -1 || _cursor.isNull(_cursorIndexOfLastName))
                && (_cursorIndexOfPictureUrl == -1 || _cursor.isNull(_cursorIndexOfPictureUrl))
                && (_cursorIndexOfNickname == -1 || _cursor.isNull(_cursorIndexOfNickname))
                && (_cursorIndexOfHandicap == -1 || _cursor.isNull(_cursorIndexOfHandicap))
                && (_cursorIndexOfActive == -1 || _cursor.isNull(_cursorIndexOfActive))
                && (_cursorIndexOfUuid == -1 || _cursor.isNull(_cursorIndexOfUuid))
                && (_cursorIndexOfRoundUuid == -1 || _cursor.isNull(_cursorIndexOfRoundUuid))
                && (_cursorIndexOfPlayerUuid == -1 || _cursor.isNull(_cursorIndexOfPlayerUuid))
                && (_cursorIndexOfPlayingPosition == -1 || _cursor.isNull(_cursorIndexOfPlayingPosition))
                && (_cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate))
                && (_cursorIndexOfTeeInfoDate == -1 || _cursor.isNull(_cursorIndexOfTeeInfoDate))
                && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
                && (_cursorIndexOfDisplayColor == -1 || _cursor.isNull(_cursorIndexOfDisplayColor))
                && (_cursorIndexOfIsForLadies == -1 || _cursor.isNull(_cursorIndexOfIsForLadies))
                && (_cursorIndexOfSss == -1 || _cursor.isNull(_cursorIndexOfSss))
                && (_cursorIndexOfSlope == -1 || _cursor.isNull(_cursorIndexOfSlope)))) {
              final String _tmpFirstName;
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
              // Primitive fields fall back to 0f, false, 0, 0L or 0.0 only when the column is
              // missing from the cursor; a present column is read directly with the typed getter.
              final float _tmpHandicap;
              if (_cursorIndexOfHandicap == -1) {
                _tmpHandicap = 0f;
              } else {
                _tmpHandicap = _cursor.getFloat(_cursorIndexOfHandicap);
              }
              final boolean _tmpActive;
              if (_cursorIndexOfActive == -1) {
                _tmpActive = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
              }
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
              final int _tmpPlayingPosition;
              if (_cursorIndexOfPlayingPosition == -1) {
                _tmpPlayingPosition = 0;
              } else {
                _tmpPlayingPosition = _cursor.getInt(_cursorIndexOfPlayingPosition);
              }
              final long _tmpDate;
              if (_cursorIndexOfDate == -1) {
                _tmpDate = 0L;
              } else {
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              }
              final long _tmpTeeInfoDate;
              if (_cursorIndexOfTeeInfoDate == -1) {
                _tmpTeeInfoDate = 0L;
              } else {
                _tmpTeeInfoDate = _cursor.getLong(_cursorIndexOfTeeInfoDate);
              }
              final String _tmpName;
              if (_cursorIndexOfName == -1) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDisplayColor;
              if (_cursorIndexOfDisplayColor == -1) {
                _tmpDisplayColor = null;
              } else {
                _tmpDisplayColor = _cursor.getString(_cursorIndexOfDisplayColor);
              }
              final boolean _tmpIsForLadies;
              if (_cursorIndexOfIsForLadies == -1) {
                _tmpIsForLadies = false;
              } else {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsForLadies);
                _tmpIsForLadies = _tmp_1 != 0;
              }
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
              // The tee_ prefixed columns form the Tee, passed to its constructor in the order
              // tee_name, tee_sss, tee_slope, tee_hexColor, tee_ladiesTee.
              final Tee _tmpTeeInfo;
              _tmpTeeInfo = new Tee(_tmpName,_tmpSss,_tmpSlope,_tmpDisplayColor,_tmpIsForLadies);
              // The RoundPlayer constructor takes the email value before firstName, lastName and
              // pictureUUID, so its argument order differs from the column order in the SELECT.
              _tmpRoundPlayer = new RoundPlayer(_tmpUuid,_tmpRoundUuid,_tmpPlayerUuid,_tmpPlayingPosition,_tmpDate,_tmpTeeInfoDate,_tmpNickname,_tmpFirstName,_tmpLastName,_tmpPictureUrl,_tmpHandicap,_tmpActive,_tmpTeeInfo);
            } else  {
              _tmpRoundPlayer = null;
            }
            // These lookups repeat the first pass's keys; a key never registered, such as a NULL
            // uuid, falls back to a new empty list so the holder never receives a null list.
            ArrayList<HoleScore> _tmpHolesCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfUuid)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
              _tmpHolesCollection_1 = _collectionHoles.get(_tmpKey_1);
            }
            if (_tmpHolesCollection_1 == null) {
              _tmpHolesCollection_1 = new ArrayList<HoleScore>();
            }
            ArrayList<ShotTrails> _tmpShotsCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfUuid)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
              _tmpShotsCollection_1 = _collectionShots.get(_tmpKey_2);
            }
            if (_tmpShotsCollection_1 == null) {
              _tmpShotsCollection_1 = new ArrayList<ShotTrails>();
            }
            ArrayList<Player> _tmpPlayerCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfPlayerUuid)) {
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfPlayerUuid);
              _tmpPlayerCollection_1 = _collectionPlayer.get(_tmpKey_4);
            }
            if (_tmpPlayerCollection_1 == null) {
              _tmpPlayerCollection_1 = new ArrayList<Player>();
            }
            // The holder receives the same list objects the child loaders filled, not copies of
            // them.
            final CompleteRoundPlayer _item_1 = new CompleteRoundPlayer(_tmpRoundPlayer,_tmpHolesCollection_1,_tmpShotsCollection_1,_tmpPlayerCollection_1);
            _tmpRoundPlayersCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list one CompleteRound per rounds row whose uuid equals its key; the three
  // public read methods call it with roundSync uuids. Like loadRoundPlayers it reads its cursor
  // twice, loading every round's players between the passes.
  private void loadRounds(final ArrayMap<String, ArrayList<CompleteRound>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Batching as in the other loaders; for example 999 keys fit one query, while 1000 keys give
      // a recursive call of 999 and another of 1.
      ArrayMap<String, ArrayList<CompleteRound>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadRounds(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadRounds(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The four course name columns, the started_at pair and the finished_at pair are selected here
    // but become nested objects below rather than plain Round fields.
    _stringBuilder.append("SELECT `uuid`,`courseUpdatedDate`,`courseUUID`,`game`,`scoring`,`currentHoleNumber`,`eventName`,`handicapSystemIdentifier`,`isCompetitionMode`,`useForHandicap`,`pcc`,`simulatedIndexNumber`,`playedHolesCount`,`shotsCount`,`userInfoData`,`primaryPlayerHolesCount`,`primaryPlayerGrossScore`,`scoringSystemUpdate`,`eventNameUpdate`,`roundPlayersUpdate`,`competitionModeUpdate`,`clubIntlName`,`clubLocalName`,`courseIntlName`,`courseLocalName`,`started_at_date`,`started_at`,`finished_at_date`,`finished_at` FROM `rounds` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // uuid serves both as the caller's key and as the key for this round's players, so one
      // round's players are collected under its own uuid.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "courseUpdatedDate");
      final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndex(_cursor, "courseUUID");
      final int _cursorIndexOfGame = CursorUtil.getColumnIndex(_cursor, "game");
      final int _cursorIndexOfScoring = CursorUtil.getColumnIndex(_cursor, "scoring");
      final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndex(_cursor, "currentHoleNumber");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndex(_cursor, "eventName");
      final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndex(_cursor, "handicapSystemIdentifier");
      final int _cursorIndexOfCompetitionMode = CursorUtil.getColumnIndex(_cursor, "isCompetitionMode");
      final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndex(_cursor, "useForHandicap");
      final int _cursorIndexOfPcc = CursorUtil.getColumnIndex(_cursor, "pcc");
      final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndex(_cursor, "simulatedIndexNumber");
      final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndex(_cursor, "playedHolesCount");
      final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndex(_cursor, "shotsCount");
      final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndex(_cursor, "userInfoData");
      final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndex(_cursor, "primaryPlayerHolesCount");
      final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndex(_cursor, "primaryPlayerGrossScore");
      final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndex(_cursor, "scoringSystemUpdate");
      final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndex(_cursor, "eventNameUpdate");
      final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndex(_cursor, "roundPlayersUpdate");
      final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndex(_cursor, "competitionModeUpdate");
      final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndex(_cursor, "clubIntlName");
      final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndex(_cursor, "clubLocalName");
      final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndex(_cursor, "courseIntlName");
      final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndex(_cursor, "courseLocalName");
      // started_at_date and started_at feed the started-at object, and finished_at_date and
      // finished_at feed the FinishedAt object built further down.
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndex(_cursor, "started_at_date");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndex(_cursor, "started_at");
      final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndex(_cursor, "finished_at_date");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "finished_at");
      // Round players are keyed by the round's uuid; loadRoundPlayers then matches those keys
      // against its roundUUID column.
      final ArrayMap<String, ArrayList<CompleteRoundPlayer>> _collectionRoundPlayers = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_cursorIndexOfUuid)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection = _collectionRoundPlayers.get(_tmpKey);
          if (_tmpRoundPlayersCollection == null) {
            _tmpRoundPlayersCollection = new ArrayList<CompleteRoundPlayer>();
            _collectionRoundPlayers.put(_tmpKey, _tmpRoundPlayersCollection);
          }
        }
      }
      // Rewind after registering keys; loadRoundPlayers must finish before the second pass so
      // every CompleteRound receives a filled player list.
      _cursor.moveToPosition(-1);
      loadRoundPlayers(_collectionRoundPlayers);
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
          final ArrayList<CompleteRound> _tmpRoundsCollection = _map.get(_tmpKey_1);
          if (_tmpRoundsCollection != null) {
            final Round _tmpRound;
            // Written as the positive all-absent-or-NULL test over all 29 selected columns, so the
            // Round is null only when that whole test holds; any single value present leads to a
            // built Round.
            if (((_cursorIndexOfUuid == -1 || _cursor.isNull(_cursorIndexOfUuid))
                && (_cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate))
                && (_cursorIndexOfCourseUuid == -1 || _cursor.isNull(_cursorIndexOfCourseUuid))
                && (_cursorIndexOfGame == -1 || _cursor.isNull(_cursorIndexOfGame))
                && (_cursorIndexOfScoring == -1 || _cursor.isNull(_cursorIndexOfScoring))
                && (_cursorIndexOfCurrentHoleNumber == -1 || _cursor.isNull(_cursorIndexOfCurrentHoleNumber))
                && (_cursorIndexOfEventName == -1 || _cursor.isNull(_cursorIndexOfEventName))
                && (_cursorIndexOfHandicapSystem == -1 || _cursor.isNull(_cursorIndexOfHandicapSystem))
                && (_cursorIndexOfCompetitionMode == -1 || _cursor.isNull(_cursorIndexOfCompetitionMode))
                && (_cursorIndexOfUseForHandicap == -1 || _cursor.isNull(_cursorIndexOfUseForHandicap))
                && (_cursorIndexOfPcc == -1 || _cursor.isNull(_cursorIndexOfPcc))
                && (_cursorIndexOfSimulatedIndexNumber == -1 || _cursor.isNull(_cursorIndexOfSimulatedIndexNumber))
                && (_cursorIndexOfPlayedHolesCount == -1 || _cursor.isNull(_cursorIndexOfPlayedHolesCount))
                && (_cursorIndexOfShotsCount == -1 || _cursor.isNull(_cursorIndexOfShotsCount))
                && (_cursorIndexOfUserInfoData == -1 || _cursor.isNull(_cursorIndexOfUserInfoData))
                && (_cursorIndexOfPrimaryPlayerHolesCount == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount))
                && (_cursorIndexOfPrimaryPlayerGrossScore == -1 || _cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore))
                && (_cursorIndexOfScoringSystemUpdate == -1 || _cursor.isNull(_cursorIndexOfScoringSystemUpdate))
                && (_cursorIndexOfEventNameUpdate == -1 || _cursor.isNull(_cursorIndexOfEventNameUpdate))
                && (_cursorIndexOfRoundPlayersUpdate == -1 || _cursor.isNull(_cursorIndexOfRoundPlayersUpdate))
                && (_cursorIndexOfCompetitionModeUpdate == -1 || _cursor.isNull(_cursorIndexOfCompetitionModeUpdate))
                && (_cursorIndexOfClubIntlName == -1 || _cursor.isNull(_cursorIndexOfClubIntlName))
                && (_cursorIndexOfClubLocalName == -1 || _cursor.isNull(_cursorIndexOfClubLocalName))
                && (_cursorIndexOfCourseIntlName == -1 || _cursor.isNull(_cursorIndexOfCourseIntlName))
                && (_cursorIndexOfCourseLocalName == -1 || _cursor.isNull(_cursorIndexOfCourseLocalName))
                && (_cursorIndexOfSyncTimestamp == -1 || _cursor.isNull(_cursorIndexOfSyncTimestamp))
                && (_cursorIndexOfAppVersion == -1 || _cursor.isNull(_cursorIndexOfAppVersion))
                && (_cursorIndexOfDate_1 == -1 || _cursor.isNull(_cursorIndexOfDate_1))
                && (_cursorIndexOfTimestamp == -1 || _cursor.isNull(_cursorIndexOfTimestamp)))) {
              _tmpRound = null;
            } else {
              final String _tmpClubIntlName;
              if (_cursorIndexOfClubIntlName == -1) {
                _tmpClubIntlName = null;
              } else {
                _tmpClubIntlName = _cursor.getString(_cursorIndexOfClubIntlName);
              }
              final String _tmpClubLocalName;
              if (_cursorIndexOfClubLocalName == -1) {
                _tmpClubLocalName = null;
              } else {
                _tmpClubLocalName = _cursor.getString(_cursorIndexOfClubLocalName);
              }
              final String _tmpCourseIntlName;
              if (_cursorIndexOfCourseIntlName == -1) {
                _tmpCourseIntlName = null;
              } else {
                _tmpCourseIntlName = _cursor.getString(_cursorIndexOfCourseIntlName);
              }
              final String _tmpCourseLocalName;
              if (_cursorIndexOfCourseLocalName == -1) {
                _tmpCourseLocalName = null;
              } else {
                _tmpCourseLocalName = _cursor.getString(_cursorIndexOfCourseLocalName);
              }
              final CourseIdentity _tmpCourseIdentity;
              // CourseIdentity is always created once the Round is being built, even when all four
              // name columns are NULL, so setCourseIdentity below never receives null.
              _tmpCourseIdentity = new CourseIdentity(_tmpClubIntlName,_tmpClubLocalName,_tmpCourseIntlName,_tmpCourseLocalName);
              final RoundSyncWithRounds _tmpStartedAt;
              // The started-at object is built when at least one of its two columns is present and
              // non-NULL; a partner column missing from the cursor becomes 0L, while a present one
              // is read with getLong.
              if (((_cursorIndexOfSyncTimestamp != -1 && !_cursor.isNull(_cursorIndexOfSyncTimestamp))
                  || (_cursorIndexOfAppVersion != -1 && !_cursor.isNull(_cursorIndexOfAppVersion)))) {
                final long _tmpSyncTimestamp;
                if (_cursorIndexOfSyncTimestamp == -1) {
                  _tmpSyncTimestamp = 0L;
                } else {
                  _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                }
                final long _tmpAppVersion;
                if (_cursorIndexOfAppVersion == -1) {
                  _tmpAppVersion = 0L;
                } else {
                  _tmpAppVersion = _cursor.getLong(_cursorIndexOfAppVersion);
                }
                _tmpStartedAt = new RoundSyncWithRounds(_tmpSyncTimestamp,_tmpAppVersion);
              }  else  {
                _tmpStartedAt = null;
              }
              final FinishedAt _tmpFinishedAt;
              // Same rule for FinishedAt, except finished_at is kept as a nullable Long, so a
              // FinishedAt can hold a finished_at_date value with a null finished_at.
              if (((_cursorIndexOfDate_1 != -1 && !_cursor.isNull(_cursorIndexOfDate_1))
                  || (_cursorIndexOfTimestamp != -1 && !_cursor.isNull(_cursorIndexOfTimestamp)))) {
                final long _tmpDate_1;
                if (_cursorIndexOfDate_1 == -1) {
                  _tmpDate_1 = 0L;
                } else {
                  _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate_1);
                }
                final Long _tmpTimestamp;
                if (_cursorIndexOfTimestamp == -1) {
                  _tmpTimestamp = null;
                } else {
                  if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                  } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  }
                }
                _tmpFinishedAt = new FinishedAt(_tmpDate_1,_tmpTimestamp);
              }  else  {
                _tmpFinishedAt = null;
              }
              // Round uses a no-argument constructor and setters, each guarded by the column's
              // presence, so an absent column leaves that field as the constructor set it.
              _tmpRound = new Round();
              if (_cursorIndexOfUuid != -1) {
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _tmpRound.setUuid(_tmpUuid);
              }
              if (_cursorIndexOfDate != -1) {
                final Date _tmpDate_2;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate_2 = GolfTypeConverter.longToDate(_tmp);
                _tmpRound.setDate(_tmpDate_2);
              }
              if (_cursorIndexOfCourseUuid != -1) {
                final String _tmpCourseUUID;
                _tmpCourseUUID = _cursor.getString(_cursorIndexOfCourseUuid);
                _tmpRound.setCourseUUID(_tmpCourseUUID);
              }
              if (_cursorIndexOfGame != -1) {
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfGame);
                // game, scoring and handicapSystemIdentifier are stored as text names and turned
                // back into values by the matching GolfTypeConverter lookups, receiving the raw
                // string as read.
                _tmpRound.setGame(GolfTypeConverter.roundGameFromName(_tmp_1));
              }
              if (_cursorIndexOfScoring != -1) {
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfScoring);
                _tmpRound.setScoring(GolfTypeConverter.roundScoringFromName(_tmp_2));
              }
              if (_cursorIndexOfCurrentHoleNumber != -1) {
                final Integer _tmpCurrentHoleNumber;
                if (_cursor.isNull(_cursorIndexOfCurrentHoleNumber)) {
                  _tmpCurrentHoleNumber = null;
                } else {
                  _tmpCurrentHoleNumber = _cursor.getInt(_cursorIndexOfCurrentHoleNumber);
                }
                _tmpRound.setCurrentHoleNumber(_tmpCurrentHoleNumber);
              }
              if (_cursorIndexOfEventName != -1) {
                final String _tmpEventName;
                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                _tmpRound.setEventName(_tmpEventName);
              }
              if (_cursorIndexOfHandicapSystem != -1) {
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfHandicapSystem);
                _tmpRound.setHandicapSystem(GolfTypeConverter.handicapSystemFromName(_tmp_3));
              }
              if (_cursorIndexOfCompetitionMode != -1) {
                final Boolean _tmpCompetitionMode;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCompetitionMode)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfCompetitionMode);
                }
                // NULL keeps the flag null, 0 gives false and any other integer gives true;
                // useForHandicap below uses the same mapping.
                _tmpCompetitionMode = _tmp_4 == null ? null : _tmp_4 != 0;
                _tmpRound.setCompetitionMode(_tmpCompetitionMode);
              }
              if (_cursorIndexOfUseForHandicap != -1) {
                final Boolean _tmpUseForHandicap;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfUseForHandicap)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfUseForHandicap);
                }
                _tmpUseForHandicap = _tmp_5 == null ? null : _tmp_5 != 0;
                _tmpRound.setUseForHandicap(_tmpUseForHandicap);
              }
              if (_cursorIndexOfPcc != -1) {
                final Integer _tmpPcc;
                if (_cursor.isNull(_cursorIndexOfPcc)) {
                  _tmpPcc = null;
                } else {
                  _tmpPcc = _cursor.getInt(_cursorIndexOfPcc);
                }
                _tmpRound.setPcc(_tmpPcc);
              }
              if (_cursorIndexOfSimulatedIndexNumber != -1) {
                final Double _tmpSimulatedIndexNumber;
                if (_cursor.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                  _tmpSimulatedIndexNumber = null;
                } else {
                  // simulatedIndexNumber is the one column here read as a nullable Double instead
                  // of an Integer or Long.
                  _tmpSimulatedIndexNumber = _cursor.getDouble(_cursorIndexOfSimulatedIndexNumber);
                }
                _tmpRound.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
              }
              if (_cursorIndexOfPlayedHolesCount != -1) {
                final Integer _tmpPlayedHolesCount;
                if (_cursor.isNull(_cursorIndexOfPlayedHolesCount)) {
                  _tmpPlayedHolesCount = null;
                } else {
                  _tmpPlayedHolesCount = _cursor.getInt(_cursorIndexOfPlayedHolesCount);
                }
                _tmpRound.setPlayedHolesCount(_tmpPlayedHolesCount);
              }
              if (_cursorIndexOfShotsCount != -1) {
                final Integer _tmpShotsCount;
                if (_cursor.isNull(_cursorIndexOfShotsCount)) {
                  _tmpShotsCount = null;
                } else {
                  _tmpShotsCount = _cursor.getInt(_cursorIndexOfShotsCount);
                }
                _tmpRound.setShotsCount(_tmpShotsCount);
              }
              if (_cursorIndexOfUserInfoData != -1) {
                final String _tmpUserInfoData;
                _tmpUserInfoData = _cursor.getString(_cursorIndexOfUserInfoData);
                _tmpRound.setUserInfoData(_tmpUserInfoData);
              }
              if (_cursorIndexOfPrimaryPlayerHolesCount != -1) {
                final Integer _tmpPrimaryPlayerHolesCount;
                if (_cursor.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                  _tmpPrimaryPlayerHolesCount = null;
                } else {
                  _tmpPrimaryPlayerHolesCount = _cursor.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                }
                _tmpRound.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
              }
              if (_cursorIndexOfPrimaryPlayerGrossScore != -1) {
                final Integer _tmpPrimaryPlayerGrossScore;
                if (_cursor.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                  _tmpPrimaryPlayerGrossScore = null;
                } else {
                  _tmpPrimaryPlayerGrossScore = _cursor.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                }
                _tmpRound.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
              }
              if (_cursorIndexOfScoringSystemUpdate != -1) {
                // The four update columns are read as nullable Longs, so a NULL stays null instead
                // of turning into a number.
                final Long _tmpScoringSystemUpdate;
                if (_cursor.isNull(_cursorIndexOfScoringSystemUpdate)) {
                  _tmpScoringSystemUpdate = null;
                } else {
                  _tmpScoringSystemUpdate = _cursor.getLong(_cursorIndexOfScoringSystemUpdate);
                }
                _tmpRound.setScoringSystemUpdate(_tmpScoringSystemUpdate);
              }
              if (_cursorIndexOfEventNameUpdate != -1) {
                final Long _tmpEventNameUpdate;
                if (_cursor.isNull(_cursorIndexOfEventNameUpdate)) {
                  _tmpEventNameUpdate = null;
                } else {
                  _tmpEventNameUpdate = _cursor.getLong(_cursorIndexOfEventNameUpdate);
                }
                _tmpRound.setEventNameUpdate(_tmpEventNameUpdate);
              }
              if (_cursorIndexOfRoundPlayersUpdate != -1) {
                final Long _tmpRoundPlayersUpdate;
                if (_cursor.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                  _tmpRoundPlayersUpdate = null;
                } else {
                  _tmpRoundPlayersUpdate = _cursor.getLong(_cursorIndexOfRoundPlayersUpdate);
                }
                _tmpRound.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
              }
              if (_cursorIndexOfCompetitionModeUpdate != -1) {
                final Long _tmpCompetitionModeUpdate;
                if (_cursor.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                  _tmpCompetitionModeUpdate = null;
                } else {
                  _tmpCompetitionModeUpdate = _cursor.getLong(_cursorIndexOfCompetitionModeUpdate);
                }
                _tmpRound.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
              }
              // The three nested values are set last; CourseIdentity is never null here, while the
              // started and finished objects may be null when both of their columns were empty.
              _tmpRound.setCourseIdentity(_tmpCourseIdentity);
              _tmpRound.setStartedAt(_tmpStartedAt);
              _tmpRound.setFinishedAt(_tmpFinishedAt);
            }
            // Falling back to an empty list keeps CompleteRound's player list non-null even for a
            // round that has no roundPlayers rows.
            ArrayList<CompleteRoundPlayer> _tmpRoundPlayersCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfUuid)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
              _tmpRoundPlayersCollection_1 = _collectionRoundPlayers.get(_tmpKey_2);
            }
            if (_tmpRoundPlayersCollection_1 == null) {
              _tmpRoundPlayersCollection_1 = new ArrayList<CompleteRoundPlayer>();
            }
            final CompleteRound _item_1 = new CompleteRound(_tmpRound,_tmpRoundPlayersCollection_1);
            _tmpRoundsCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list a ShotTrails for every shotTrails row whose roundPlayerUUID equals its
  // key, the map coming from loadRoundPlayers. Between two cursor passes it loads every trail's
  // shots keyed by the trail's numeric id.
  private void loadShotTrails(final ArrayMap<String, ArrayList<ShotTrails>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Batching as in the other loaders; 2000 round player keys, for example, give calls of 999,
      // 999 and 2.
      ArrayMap<String, ArrayList<ShotTrails>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadShotTrails(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadShotTrails(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`roundPlayerUUID`,`holeNumber`,`date` FROM `shotTrails` WHERE `roundPlayerUUID` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    // true is passed because the cursor is rewound after loadShots and read again.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRoundPlayerUuid = CursorUtil.getColumnIndex(_cursor, "roundPlayerUUID");
      final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndex(_cursor, "holeNumber");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      // Shots are grouped in a LongSparseArray keyed by the trail's long id, which loadShots
      // receives directly and binds as numbers.
      final LongSparseArray<ArrayList<Shot>> _collectionShots = new LongSparseArray<>();
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Shot> _tmpShotsCollection = _collectionShots.get(_tmpKey);
          if (_tmpShotsCollection == null) {
            _tmpShotsCollection = new ArrayList<Shot>();
            _collectionShots.put(_tmpKey, _tmpShotsCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      // Shots must be loaded before the second pass so each ShotTrails below receives its filled
      // shot list.
      loadShots(_collectionShots);
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
          final ArrayList<ShotTrails> _tmpShotTrailsCollection = _map.get(_tmpKey_1);
          if (_tmpShotTrailsCollection != null) {
            final ShotTrails2 _tmpTrail;
            // Here the trail object is built when any of its four columns is present and non-NULL,
            // and it is null otherwise.
            if (((_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId))
                || (_cursorIndexOfRoundPlayerUuid != -1 && !_cursor.isNull(_cursorIndexOfRoundPlayerUuid))
                || (_cursorIndexOfHoleNumber != -1 && !_cursor.isNull(_cursorIndexOfHoleNumber))
                || (_cursorIndexOfDate != -1 && !_cursor.isNull(_cursorIndexOfDate)))) {
              final long _tmpId;
              // A missing id column defaults to 0L and a missing holeNumber column to 0; a missing
              // date column leaves the Date null.
              if (_cursorIndexOfId == -1) {
                _tmpId = 0L;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              final String _tmpRoundPlayerUuid;
              if (_cursorIndexOfRoundPlayerUuid == -1) {
                _tmpRoundPlayerUuid = null;
              } else {
                _tmpRoundPlayerUuid = _cursor.getString(_cursorIndexOfRoundPlayerUuid);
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
              _tmpTrail = new ShotTrails2(_tmpId,_tmpRoundPlayerUuid,_tmpHoleNumber,_tmpDate);
            } else  {
              _tmpTrail = null;
            }
            ArrayList<Shot> _tmpShotsCollection_1 = null;
            // The key is assigned only inside the branch, so a shot lookup happens solely when the
            // id is non-NULL; otherwise the empty-list fallback below applies.
            final long _tmpKey_2;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpShotsCollection_1 = _collectionShots.get(_tmpKey_2);
            }
            if (_tmpShotsCollection_1 == null) {
              _tmpShotsCollection_1 = new ArrayList<Shot>();
            }
            // The holder receives the same shot list that loadShots filled, or a new empty list
            // when the trail id was NULL or had no shots.
            final ShotTrails _item_1 = new ShotTrails(_tmpTrail,_tmpShotsCollection_1);
            _tmpShotTrailsCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list the shots rows whose shotTrailsId equals its long key; loadShotTrails
  // calls it and it loads nothing further, making it the deepest level of the nested read.
  private void loadShots(final LongSparseArray<ArrayList<Shot>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 999) {
      // keyAt and valueAt walk the sparse array by index from 0 to size minus 1; since
      // LongSparseArray keeps keys sorted, batches follow ascending trail id.
      LongSparseArray<ArrayList<Shot>> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadShots(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadShots(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uuid`,`shotTrailsId`,`position`,`editionDate`,`clubKey`,`lie`,`initial_location_lat`,`initial_location_lng`,`final_location_lat`,`final_location_lng` FROM `shots` WHERE `shotTrailsId` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are primitive longs, so each one is bound with bindLong and no null branch is needed,
    // unlike the string-keyed loaders.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // A single forward pass reads this cursor, so the third argument is false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "editionDate");
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndex(_cursor, "clubKey");
      final int _cursorIndexOfLie = CursorUtil.getColumnIndex(_cursor, "lie");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "initial_location_lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "initial_location_lng");
      final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndex(_cursor, "final_location_lat");
      final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndex(_cursor, "final_location_lng");
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Shot> _tmpShotsCollection = _map.get(_tmpKey);
          if (_tmpShotsCollection != null) {
            // Shot is built through one constructor with all values gathered first, so each column
            // falls back to null or a zero default when it is absent from the cursor.
            final Shot _item_1;
            final String _tmpUuid;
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
            final String _tmpClubKey;
            if (_cursorIndexOfClubKey == -1) {
              _tmpClubKey = null;
            } else {
              _tmpClubKey = _cursor.getString(_cursorIndexOfClubKey);
            }
            // lie is nullable: an absent column or a NULL value both give null rather than 0.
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
            final Shot.LatLng _tmpInitialLocation;
            // A location is created when at least one of its two coordinates is present and
            // non-NULL; for example, an absent initial_location_lat with initial_location_lng 4.5
            // gives a LatLng with latitude 0.0 and longitude 4.5.
            if (((_cursorIndexOfLatitude != -1 && !_cursor.isNull(_cursorIndexOfLatitude))
                || (_cursorIndexOfLongitude != -1 && !_cursor.isNull(_cursorIndexOfLongitude)))) {
              final double _tmpLatitude;
              if (_cursorIndexOfLatitude == -1) {
                _tmpLatitude = 0.0;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              final double _tmpLongitude;
              if (_cursorIndexOfLongitude == -1) {
                _tmpLongitude = 0.0;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpInitialLocation = new Shot.LatLng(_tmpLatitude, _tmpLongitude);
            }  else  {
              _tmpInitialLocation = null;
            }
            final Shot.LatLng _tmpFinalLocation;
            // Same rule for the final location, so a shot with both final coordinates NULL gets a
            // null final location.
            if (((_cursorIndexOfLatitude_1 != -1 && !_cursor.isNull(_cursorIndexOfLatitude_1))
                || (_cursorIndexOfLongitude_1 != -1 && !_cursor.isNull(_cursorIndexOfLongitude_1)))) {
              final double _tmpLatitude_1;
              if (_cursorIndexOfLatitude_1 == -1) {
                _tmpLatitude_1 = 0.0;
              } else {
                _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
              }
              final double _tmpLongitude_1;
              if (_cursorIndexOfLongitude_1 == -1) {
                _tmpLongitude_1 = 0.0;
              } else {
                _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
              }
              _tmpFinalLocation = new Shot.LatLng(_tmpLatitude_1, _tmpLongitude_1);
            }  else  {
              _tmpFinalLocation = null;
            }
            // The constructor order is uuid, trail id, initial location, final location, position,
            // date, clubKey, lie, which differs from the column order in the SELECT.
            _item_1 = new Shot(_tmpUuid, _tmpShotTrailsId, _tmpInitialLocation, _tmpFinalLocation, _tmpPosition, _tmpDate, _tmpClubKey, _tmpLie);
            _tmpShotsCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns a row count: the number of roundSync rows whose syncTimestamp is at or above the
  // argument. Example: rows at 100, 200 and 300 with argument 200 give 2, and argument 400 gives
  // 0.
  @Override
  public long getLatestTimestamp(final long syncTimestamp) {
    final String _sql = "SELECT count(*) FROM roundSync WHERE syncTimestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count(*) yields exactly one row, so the 0 branch runs only if the cursor unexpectedly has
      // no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // release() runs after the cursor closes, on both the normal and the exception path.
      _statement.release();
    }
  }

  // Returns one CompleteRoundSync for every roundSync row, each carrying the rounds whose uuid
  // equals the sync row's uuid. It opens no explicit transaction, unlike getRoundPlayersSince, so
  // the nested queries run as separate reads.
  @Override
  public List<CompleteRoundSync> getAllRoundPlayers() {
    final String _sql = "SELECT * from roundSync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // getColumnIndexOrThrow throws when the column is missing, whereas the loaders use
      // getColumnIndex and accept -1 for an absent column.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      // Keys are roundSync uuids, and loadRounds matches them against rounds.uuid, so a sync row
      // links to the round that has the same uuid.
      final ArrayMap<String, ArrayList<CompleteRound>> _collectionRounds = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_cursorIndexOfUuid)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<CompleteRound> _tmpRoundsCollection = _collectionRounds.get(_tmpKey);
          if (_tmpRoundsCollection == null) {
            _tmpRoundsCollection = new ArrayList<CompleteRound>();
            _collectionRounds.put(_tmpKey, _tmpRoundsCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      loadRounds(_collectionRounds);
      // The cursor's row count sizes the list; every row adds one entry, even one whose RoundSync
      // ends up null.
      final List<CompleteRoundSync> _result = new ArrayList<CompleteRoundSync>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoundSync _tmpRoundSync;
        // RoundSync is null only when both columns are NULL; with only uuid NULL the object is
        // still built, and its round list is then the empty fallback.
        if ((_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfSyncTimestamp))) {
          _tmpRoundSync = null;
        } else {
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          final long _tmpSyncTimestamp;
          _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
          _tmpRoundSync = new RoundSync(_tmpUuid,_tmpSyncTimestamp);
        }
        ArrayList<CompleteRound> _tmpRoundsCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfUuid)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
          _tmpRoundsCollection_1 = _collectionRounds.get(_tmpKey_1);
        }
        if (_tmpRoundsCollection_1 == null) {
          _tmpRoundsCollection_1 = new ArrayList<CompleteRound>();
        }
        final CompleteRoundSync _item = new CompleteRoundSync(_tmpRoundSync,_tmpRoundsCollection_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first roundSync row with this uuid, or null when none matches; a null uuid is
  // bound as NULL, and uuid = NULL matches no row, so the result is then null.
  @Override
  public RoundSync getRoundSync(final String uuid) {
    final String _sql = "SELECT * from roundSync WHERE uuid = ?";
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
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final RoundSync _result;
      // Only the first row is read; if several rows shared a uuid, the others would be ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        _result = new RoundSync(_tmpUuid,_tmpSyncTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as getRoundSync but returns a CompleteRoundSync with its rounds loaded through
  // loadRounds, or null when no row matches or uuid is null.
  @Override
  public CompleteRoundSync getRoundPlayer(final String uuid) {
    final String _sql = "SELECT * from roundSync WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final ArrayMap<String, ArrayList<CompleteRound>> _collectionRounds = new ArrayMap<>();
      // Every matching row registers its key and has its rounds loaded, although only the first
      // row becomes the result.
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_cursorIndexOfUuid)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<CompleteRound> _tmpRoundsCollection = _collectionRounds.get(_tmpKey);
          if (_tmpRoundsCollection == null) {
            _tmpRoundsCollection = new ArrayList<CompleteRound>();
            _collectionRounds.put(_tmpKey, _tmpRoundsCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      loadRounds(_collectionRounds);
      final CompleteRoundSync _result;
      // After the rewind, moveToFirst lands on the first row and returns false when the query
      // found nothing, which yields null.
      if (_cursor.moveToFirst()) {
        final RoundSync _tmpRoundSync;
        if ((_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfSyncTimestamp))) {
          _tmpRoundSync = null;
        } else {
          final String _tmpUuid_1;
          _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid);
          final long _tmpSyncTimestamp_1;
          _tmpSyncTimestamp_1 = _cursor.getLong(_cursorIndexOfSyncTimestamp);
          _tmpRoundSync = new RoundSync(_tmpUuid_1,_tmpSyncTimestamp_1);
        }
        ArrayList<CompleteRound> _tmpRoundsCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfUuid)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
          _tmpRoundsCollection_1 = _collectionRounds.get(_tmpKey_1);
        }
        if (_tmpRoundsCollection_1 == null) {
          _tmpRoundsCollection_1 = new ArrayList<CompleteRound>();
        }
        _result = new CompleteRoundSync(_tmpRoundSync,_tmpRoundsCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a CompleteRoundSync for each row whose syncTimestamp is strictly greater than the
  // argument. With rows at 100, 200 and 300 and argument 200, only the 300 row comes back, while
  // getLatestTimestamp(200) counts 2 because it uses at-or-above.
  @Override
  public List<CompleteRoundSync> getRoundPlayersSince(final long timestamp) {
    final String _sql = "SELECT * FROM roundSync WHERE syncTimestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    // The reads and all nested loads below run between this call and endTransaction().
    // setTransactionSuccessful() is reached only when the list completes without an exception.
    __db.beginTransaction();
    try {
      // The inner finally closes the cursor and releases the statement before the outer finally
      // ends the transaction, so the cursor is never read after the transaction ends.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
        final ArrayMap<String, ArrayList<CompleteRound>> _collectionRounds = new ArrayMap<>();
        while (_cursor.moveToNext()) {
          if (! _cursor.isNull(_cursorIndexOfUuid)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
            ArrayList<CompleteRound> _tmpRoundsCollection = _collectionRounds.get(_tmpKey);
            if (_tmpRoundsCollection == null) {
              _tmpRoundsCollection = new ArrayList<CompleteRound>();
              _collectionRounds.put(_tmpKey, _tmpRoundsCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        loadRounds(_collectionRounds);
        final List<CompleteRoundSync> _result = new ArrayList<CompleteRoundSync>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RoundSync _tmpRoundSync;
          if ((_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfSyncTimestamp))) {
            _tmpRoundSync = null;
          } else {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpSyncTimestamp;
            _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            _tmpRoundSync = new RoundSync(_tmpUuid,_tmpSyncTimestamp);
          }
          ArrayList<CompleteRound> _tmpRoundsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUuid)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
            _tmpRoundsCollection_1 = _collectionRounds.get(_tmpKey_1);
          }
          if (_tmpRoundsCollection_1 == null) {
            _tmpRoundsCollection_1 = new ArrayList<CompleteRound>();
          }
          final CompleteRoundSync _item = new CompleteRoundSync(_tmpRoundSync,_tmpRoundsCollection_1);
          _result.add(_item);
        }
        // This call is reached only after the whole result list is built. If a loader or cursor
        // read throws, control skips it and the outer finally still runs endTransaction().
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs on every exit path, including exceptions, and always pairs with the
      // beginTransaction() call made before the try.
      __db.endTransaction();
    }
  }

  // Inserts one row through the OR ABORT statement. A row that breaks a constraint makes the call
  // throw instead of replacing the existing row. setTransactionSuccessful() is skipped in that case
  // while endTransaction() still runs.
  @Override
  public void insertRoundSync(final RoundSync roundSync) {
    // The insert and its commit are confined to this transaction; a thrown exception skips
    // setTransactionSuccessful, so the insert is rolled back by endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert binds the entity through the adapter's bind method, so a null uuid reaches the
      // table as NULL.
      __insertionAdapterOfRoundSync.insert(roundSync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose uuid matches the given entity's uuid, writing its syncTimestamp, and
  // returns the number of rows changed; a uuid with no row gives 0, and so does a null uuid,
  // because uuid = NULL never matches.
  @Override
  public int countRoundSync(final RoundSync roundSync) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0 and adds the single handle result; a constraint error raised through OR
      // ABORT skips setTransactionSuccessful, so endTransaction rolls the update back.
      _total += __updateAdapterOfRoundSync.handle(roundSync);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
