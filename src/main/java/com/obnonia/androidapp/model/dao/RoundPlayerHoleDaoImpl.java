/*
 * Implements RoundPlayerHoleDao with Room over the roundPlayerHole table, which holds one row per
 * HoleScore. The constructor builds reusable statements once: an insert adapter, an update adapter
 * keyed on id, and a delete-by-player statement. insert and update run their adapter inside a
 * transaction that is committed only when the adapter returns normally. findByHoleAndPlayer reads
 * the first matching row, column by column, into a new HoleScore. It uses GolfTypeConverter for
 * the date and fairway values and 0/1 integers for the bunker flag, the same encodings the bind
 * methods write.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.store.GolfTypeConverter;

import com.obnonia.androidapp.model.HoleScore;

public final class RoundPlayerHoleDaoImpl extends RoundPlayerHoleDao {
  /**
   * Database that every statement and query here runs against; it also owns the transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HoleScore> __insertionAdapterOfHoleScore;

  /**
   * Its UPDATE takes a 14th parameter that selects the row by id.
   */
  private final EntityDeletionOrUpdateAdapter<HoleScore> __updateAdapterOfHoleScore;

  /**
   * Reusable DELETE of every roundPlayerHole row with a given roundPlayerUUID.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRoundPlayer;

  public RoundPlayerHoleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHoleScore = new EntityInsertionAdapter<HoleScore>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a HoleScore whose id was never set is not
        // stored under key 0. OR ABORT makes a constraint conflict end the statement with an
        // exception.
        return "INSERT OR ABORT INTO `roundPlayerHole` (`id`,`roundPlayerUUID`,`holeNumber`,`par`,`hcp`,`normalHcp`,`handicapStrokes`,`scoreEditionDate`,`strokes`,`puttsNumber`,`penalties`,`fairwayHit`,`bunkerHit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HoleScore value) {
        // Parameter numbers follow the query's column list, from 1 for id to 13 for bunkerHit. id
        // is bound as a plain long, so it is never NULL, while each nullable Integer below binds
        // NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getRoundPlayerUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoundPlayerUUID());
        }
        if (value.getHoleNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHoleNumber());
        }
        if (value.getPar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPar());
        }
        if (value.getHcp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getHcp());
        }
        if (value.getNormalHcp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNormalHcp());
        }
        if (value.getHandicapStrokes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHandicapStrokes());
        }
        final Long _tmp;
        // The edition date is stored as the long that GolfTypeConverter.toTimestamp returns; a
        // null result binds NULL.
        _tmp = GolfTypeConverter.toTimestamp(value.getScoreEditionDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getStrokes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStrokes());
        }
        if (value.getPuttsNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPuttsNumber());
        }
        if (value.getPenalties() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPenalties());
        }
        final String _tmp_1;
        // fairwayHit is stored as the text from GolfTypeConverter.fromFairwayHit and is read back
        // with toFairwayHit.
        _tmp_1 = GolfTypeConverter.fromFairwayHit(value.getFairwayHit());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final Integer _tmp_2;
        // bunkerHit keeps three states: true is written as 1, false as 0 and null as NULL.
        final Boolean _tmp_3 = value.getBunkerHit();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfHoleScore = new EntityDeletionOrUpdateAdapter<HoleScore>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object, but SET id and WHERE id take the same value,
        // so the row keeps its id.
        return "UPDATE OR ABORT `roundPlayerHole` SET `id` = ?,`roundPlayerUUID` = ?,`holeNumber` = ?,`par` = ?,`hcp` = ?,`normalHcp` = ?,`handicapStrokes` = ?,`scoreEditionDate` = ?,`strokes` = ?,`puttsNumber` = ?,`penalties` = ?,`fairwayHit` = ?,`bunkerHit` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HoleScore value) {
        // Parameters 1 to 13 are bound exactly as in the insert adapter, so keep both bind methods
        // and both column lists in step when a column changes.
        stmt.bindLong(1, value.getId());
        if (value.getRoundPlayerUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoundPlayerUUID());
        }
        if (value.getHoleNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHoleNumber());
        }
        if (value.getPar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPar());
        }
        if (value.getHcp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getHcp());
        }
        if (value.getNormalHcp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNormalHcp());
        }
        if (value.getHandicapStrokes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHandicapStrokes());
        }
        final Long _tmp;
        _tmp = GolfTypeConverter.toTimestamp(value.getScoreEditionDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getStrokes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStrokes());
        }
        if (value.getPuttsNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPuttsNumber());
        }
        if (value.getPenalties() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPenalties());
        }
        final String _tmp_1;
        _tmp_1 = GolfTypeConverter.fromFairwayHit(value.getFairwayHit());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.getBunkerHit();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // Parameter 14 feeds WHERE id, so a HoleScore whose id matches no row updates nothing.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByRoundPlayer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM roundPlayerHole WHERE roundPlayerUUID = ?";
      }
    };
  }

  @Override
  public void insert(HoleScore holeScore) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns. If the insert throws,
    // endTransaction in finally rolls it back and the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHoleScore.insert(holeScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HoleScore findByHoleAndPlayer(int holeNumber, String roundPlayerUUID) {
    // Matches on both the hole number and the round player. There is no ORDER BY, so when several
    // rows match, only the first one the cursor yields is returned.
    final String _sql = "SELECT * FROM roundPlayerHole WHERE holeNumber = ? AND roundPlayerUUID = ?";
    // Takes a two-argument query object from Room's pool; release() in the finally block hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, holeNumber);
    _argIndex = 2;
    // A null UUID binds NULL, and roundPlayerUUID = NULL is never true in SQL, so such a call
    // finds no row and returns null.
    if (roundPlayerUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roundPlayerUUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and a missing column throws instead of reading a wrong
      // index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoundPlayerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayerUUID");
      final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "holeNumber");
      final int _cursorIndexOfPar = CursorUtil.getColumnIndexOrThrow(_cursor, "par");
      final int _cursorIndexOfHcp = CursorUtil.getColumnIndexOrThrow(_cursor, "hcp");
      final int _cursorIndexOfNormalHcp = CursorUtil.getColumnIndexOrThrow(_cursor, "normalHcp");
      final int _cursorIndexOfHandicapStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "handicapStrokes");
      final int _cursorIndexOfScoreEditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreEditionDate");
      final int _cursorIndexOfStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "strokes");
      final int _cursorIndexOfPuttsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "puttsNumber");
      final int _cursorIndexOfPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "penalties");
      final int _cursorIndexOfFairwayHit = CursorUtil.getColumnIndexOrThrow(_cursor, "fairwayHit");
      final int _cursorIndexOfBunkerHit = CursorUtil.getColumnIndexOrThrow(_cursor, "bunkerHit");
      final HoleScore _result;
      // Only the first row is read; with no row the method returns null, not an empty HoleScore.
      if(_cursor.moveToFirst()) {
        _result = new HoleScore();
        final long _tmpId;
        // id is read as a primitive long, so a NULL id would come back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpRoundPlayerUUID;
        _tmpRoundPlayerUUID = _cursor.getString(_cursorIndexOfRoundPlayerUUID);
        _result.setRoundPlayerUUID(_tmpRoundPlayerUUID);
        final Integer _tmpHoleNumber;
        // Each nullable Integer column is checked with isNull first, because getInt would turn
        // NULL into 0.
        if (_cursor.isNull(_cursorIndexOfHoleNumber)) {
          _tmpHoleNumber = null;
        } else {
          _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
        }
        _result.setHoleNumber(_tmpHoleNumber);
        final Integer _tmpPar;
        if (_cursor.isNull(_cursorIndexOfPar)) {
          _tmpPar = null;
        } else {
          _tmpPar = _cursor.getInt(_cursorIndexOfPar);
        }
        _result.setPar(_tmpPar);
        final Integer _tmpHcp;
        if (_cursor.isNull(_cursorIndexOfHcp)) {
          _tmpHcp = null;
        } else {
          _tmpHcp = _cursor.getInt(_cursorIndexOfHcp);
        }
        _result.setHcp(_tmpHcp);
        final Integer _tmpNormalHcp;
        if (_cursor.isNull(_cursorIndexOfNormalHcp)) {
          _tmpNormalHcp = null;
        } else {
          _tmpNormalHcp = _cursor.getInt(_cursorIndexOfNormalHcp);
        }
        _result.setNormalHcp(_tmpNormalHcp);
        final Integer _tmpHandicapStrokes;
        if (_cursor.isNull(_cursorIndexOfHandicapStrokes)) {
          _tmpHandicapStrokes = null;
        } else {
          _tmpHandicapStrokes = _cursor.getInt(_cursorIndexOfHandicapStrokes);
        }
        _result.setHandicapStrokes(_tmpHandicapStrokes);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfScoreEditionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfScoreEditionDate);
        }
        // A NULL timestamp is passed to fromTimestamp as null, and the converter decides the
        // resulting date.
        _result.setScoreEditionDate(GolfTypeConverter.fromTimestamp(_tmp));
        final Integer _tmpStrokes;
        if (_cursor.isNull(_cursorIndexOfStrokes)) {
          _tmpStrokes = null;
        } else {
          _tmpStrokes = _cursor.getInt(_cursorIndexOfStrokes);
        }
        _result.setStrokes(_tmpStrokes);
        final Integer _tmpPuttsNumber;
        if (_cursor.isNull(_cursorIndexOfPuttsNumber)) {
          _tmpPuttsNumber = null;
        } else {
          _tmpPuttsNumber = _cursor.getInt(_cursorIndexOfPuttsNumber);
        }
        _result.setPuttsNumber(_tmpPuttsNumber);
        final Integer _tmpPenalties;
        if (_cursor.isNull(_cursorIndexOfPenalties)) {
          _tmpPenalties = null;
        } else {
          _tmpPenalties = _cursor.getInt(_cursorIndexOfPenalties);
        }
        _result.setPenalties(_tmpPenalties);
        final String _tmpFairwayHit;
        _tmpFairwayHit = _cursor.getString(_cursorIndexOfFairwayHit);
        _result.setFairwayHit(GolfTypeConverter.toFairwayHit(_tmpFairwayHit));
        final Boolean _tmpBunkerHit;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBunkerHit)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfBunkerHit);
        }
        // Any nonzero value reads as true, so a stored 2 also becomes true; NULL stays null.
        _tmpBunkerHit = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setBunkerHit(_tmpBunkerHit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(HoleScore holeScore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the UPDATE changed: 1 when a row has this id, 0 when
      // none does.
      _total += __updateAdapterOfHoleScore.handle(holeScore);
      // An exception before this point leaves the transaction unmarked, so endTransaction rolls
      // the update back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
