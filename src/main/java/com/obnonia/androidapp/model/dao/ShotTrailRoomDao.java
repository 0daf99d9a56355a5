/*
 * Reads and writes shot trails in a Room database and attaches their shots. insert, update and
 * findById block the calling thread. observeTrails returns a Maybe that queries a trail on each
 * subscription, and queryHoles returns a Flowable that reruns its query whenever the shots or
 * shotTrails tables change. queryHoles reads the trail rows, collects their ids, calls fillShots
 * to load the shots for those ids with batched IN queries, and then builds its result from the
 * first trail row. Dates pass through GolfTypeConverter in both directions, and each write commits
 * in its own transaction only if the adapter call does not throw.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.store.GolfTypeConverter;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.ShotTrails2;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ShotTrailRoomDao extends TrailDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ShotTrails2> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ShotTrails2> updateAdapter;

  public ShotTrailRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ShotTrails2>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a trail that has no id yet does not insert a
        // literal 0 as its id.
        return "INSERT OR ABORT INTO `shotTrails` (`id`,`roundPlayerUUID`,`holeNumber`,`date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement value, ShotTrails2 entity) {
        // The id is bound as it stands; together with nullif in the SQL, an id of 0 means no id
        // has been assigned yet.
        value.bindLong(1, entity.getId());

        if (entity.getRoundPlayerUUID() == null) {
          value.bindNull(2);
        } else {
          value.bindString(2, entity.getRoundPlayerUUID());
        }

        value.bindLong(3, entity.getHoleNumber());

        final Long _tmp;
        // The date is stored as the millisecond Long from the converter, and the column gets NULL
        // whenever the converter returns null.
        _tmp = GolfTypeConverter.dateToMillis(entity.getDate());
        if (_tmp == null) {
          value.bindNull(4);
        } else {
          value.bindLong(4, _tmp);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ShotTrails2>(database) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on id, and the same entity's id also fills the SET list, so the
        // id column is rewritten with its own value.
        return "UPDATE OR ABORT `shotTrails` SET `id` = ?,`roundPlayerUUID` = ?,`holeNumber` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement value, ShotTrails2 entity) {
        value.bindLong(1, entity.getId());

        if (entity.getRoundPlayerUUID() == null) {
          value.bindNull(2);
        } else {
          value.bindString(2, entity.getRoundPlayerUUID());
        }

        value.bindLong(3, entity.getHoleNumber());

        final Long _tmp;
        _tmp = GolfTypeConverter.dateToMillis(entity.getDate());
        if (_tmp == null) {
          value.bindNull(4);
        } else {
          value.bindLong(4, _tmp);
        }

        // Placeholder 5 is the WHERE key and gets the same id as placeholder 1, so an update never
        // changes a trail's id, and an entity whose id matches no row updates nothing.
        value.bindLong(5, entity.getId());
      }
    };
  }

  /**
   * Adds to the lists already held in _map, keyed by trail id, every shot whose shotTrailsId is
   * one of the keys. It works in place and returns nothing, and an empty map returns at once
   * without running a query.
   */
  private void fillShots(LongSparseArray<ArrayList<Shot>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large maps are queried in chunks
    if (_map.size() >  999) {
      // Copies the keys into sub-maps of at most 999 entries and recurses on each one; 2500 keys
      // give batches of 999, 999 and 502. The lists are shared, so the shots land in the caller's
      // map.
      LongSparseArray<ArrayList<Shot>> _tmpInnerMap = new LongSparseArray<ArrayList<Shot>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillShots(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Shot>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch; nothing is left to flush when the size is an exact
      // multiple of 999, because the loop already did it.
      if (_tmpIndex > 0) {
        fillShots(_tmpInnerMap);
      }
      return;
    }
    // Builds `... IN (?,?,?)` with one placeholder per key: three keys give three placeholders,
    // bound below to the keys in map order.
    StringBuilder stringBuilder = StringUtil.newStringBuilder();
    stringBuilder.append("SELECT `uuid`,`shotTrailsId`,`position`,`editionDate`,`clubKey`,`lie`,`initial_location_lat`,`initial_location_lng`,`final_location_lat`,`final_location_lng` FROM `shots` WHERE `shotTrailsId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column; without the key column no shot can be
      // matched to a list, so the method returns and leaves the lists unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfShotTrailsId = CursorUtil.getColumnIndex(_cursor, "shotTrailsId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfEditionDate = CursorUtil.getColumnIndex(_cursor, "editionDate");
      final int _cursorIndexOfClubKey = CursorUtil.getColumnIndex(_cursor, "clubKey");
      final int _cursorIndexOfLie = CursorUtil.getColumnIndex(_cursor, "lie");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "initial_location_lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "initial_location_lng");
      final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndex(_cursor, "final_location_lat");
      final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndex(_cursor, "final_location_lng");
      while (_cursor.moveToNext()) {
        // Rows with a NULL trail id, or with an id that is not a key in this map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Shot> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpUuid;
            // A missing column falls back to a default: null for object fields and 0 for numeric
            // fields.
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
              // A NULL edition date is checked first so that it reaches the converter as null
              // instead of being read as 0.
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
              // lie is an Integer so that a NULL value stays null instead of becoming 0.
              if (_cursor.isNull(_cursorIndexOfLie)) {
                _tmpLie = null;
              } else {
                _tmpLie = _cursor.getInt(_cursorIndexOfLie);
              }
            }
            final Shot.LatLng _tmpShotLocation;
            // A location is built when at least one of its two coordinates is non-NULL, and a
            // missing column gives 0.0 for that coordinate. The shot gets no location only when
            // both coordinates are NULL or absent; the final location below follows the same rule.
            if (((_cursorIndexOfLatitude != -1 && !_cursor.isNull(_cursorIndexOfLatitude)) || (_cursorIndexOfLongitude != -1 && !_cursor.isNull(_cursorIndexOfLongitude)))) {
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
              _tmpShotLocation = new Shot.LatLng(_tmpLatitude, _tmpLongitude);
            } else {
              _tmpShotLocation = null;
            }
            final Shot.LatLng _tmpNewLocation;
            if (((_cursorIndexOfLatitude_1 != -1 && !_cursor.isNull(_cursorIndexOfLatitude_1)) || (_cursorIndexOfLongitude_1 != -1 && !_cursor.isNull(_cursorIndexOfLongitude_1)))) {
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
              _tmpNewLocation = new Shot.LatLng(_tmpLatitude_1, _tmpLongitude_1);
            } else {
              _tmpNewLocation = null;
            }
            final Shot _item = new Shot(_tmpUuid, _tmpShotTrailsId, _tmpShotLocation, _tmpNewLocation, _tmpPosition, _tmpEditionDate, _tmpClubKey, _tmpLie);
            // The shot is added to the list shared with the caller's map, which is how the results
            // reach the caller.
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public ShotTrails2 findById(long shotTrailsId) {
    // LIMIT 1 keeps a single row, and null is returned when no trail has this id.
    final String _sql = "SELECT * FROM shotTrails WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shotTrailsId);
    // This Room check fails fast if the thread is inside a suspending transaction, where this
    // blocking query must not run.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoundPlayerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayerUUID");
      final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "holeNumber");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final ShotTrails2 _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRoundPlayerUUID;
        _tmpRoundPlayerUUID = _cursor.getString(_cursorIndexOfRoundPlayerUUID);
        final int _tmpHoleNumber;
        _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
        final Date _tmpDate;
        final Long _tmp;
        // The date is checked for NULL so that an absent date reaches the converter as null
        // instead of 0.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = GolfTypeConverter.longToDate(_tmp);
        _result = new ShotTrails2(_tmpId,_tmpRoundPlayerUUID,_tmpHoleNumber,_tmpDate);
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
  public long insert(ShotTrails2 shotTrail) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row, which the caller can keep as the
      // trail's id.
      long _result = insertionAdapter.insertAndReturnId(shotTrail);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Maybe<ShotTrails2> observeTrails(String roundPlayerUUID, int holeNumber) {
    final String _sql = "SELECT * FROM shotTrails WHERE roundPlayerUUID = ? AND holeNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roundPlayerUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roundPlayerUUID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, holeNumber);
    // Maybe.fromCallable completes without a value when the callable returns null, so a missing
    // trail gives an empty Maybe rather than an error; only the first matching row is used.
    return Maybe.fromCallable(new Callable<ShotTrails2>() {
      @Override
      public ShotTrails2 call() throws Exception {
        // The query runs again on each subscription, using the arguments bound when observeTrails
        // was called.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRoundPlayerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayerUUID");
          final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "holeNumber");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final ShotTrails2 _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRoundPlayerUUID;
            _tmpRoundPlayerUUID = _cursor.getString(_cursorIndexOfRoundPlayerUUID);
            final int _tmpHoleNumber;
            _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = GolfTypeConverter.longToDate(_tmp);
            _result = new ShotTrails2(_tmpId,_tmpRoundPlayerUUID,_tmpHoleNumber,_tmpDate);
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
        // The pooled statement is released only when this callable is garbage collected, because
        // every subscription needs it.
        _statement.release();
      }
    });
  }

  @Override
  protected Flowable<ShotTrails> queryHoles(String roundPlayerUUID, int holeNumber) {
    final String _sql = "SELECT * FROM shotTrails WHERE roundPlayerUUID = ? AND holeNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roundPlayerUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roundPlayerUUID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, holeNumber);
    // The callable reruns whenever Room reports a change to shots or shotTrails, so adding a shot
    // re-emits the trail with its updated shot list.
    return RxRoom.createFlowable(database, new String[]{"shots","shotTrails"}, new Callable<ShotTrails>() {
      @Override
      public ShotTrails call() throws Exception {
        // The trail rows and their shots are read in one transaction so that both queries see the
        // same data.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRoundPlayerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "roundPlayerUUID");
            final int _cursorIndexOfHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "holeNumber");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final LongSparseArray<ArrayList<Shot>> _collectionShots = new LongSparseArray<ArrayList<Shot>>();
            // The first pass registers an empty list for each non-NULL trail id, and a repeated id
            // reuses the list it already has.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<Shot> _tmpShotsCollection = _collectionShots.get(_tmpKey);
                if (_tmpShotsCollection == null) {
                  _tmpShotsCollection = new ArrayList<Shot>();
                  _collectionShots.put(_tmpKey, _tmpShotsCollection);
                }
              }
            }
            // Rewinds the cursor to before the first row so it can be read again after fillShots.
            _cursor.moveToPosition(-1);
            // Fills the lists in place, which is why every id must be collected in the first pass
            // before this call.
            fillShots(_collectionShots);
            final ShotTrails _result;
            // Only the first trail row becomes the result, although shots were loaded for the id
            // of every row.
            if (_cursor.moveToFirst()) {
              final ShotTrails2 _tmp;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpRoundPlayerUUID;
              _tmpRoundPlayerUUID = _cursor.getString(_cursorIndexOfRoundPlayerUUID);
              final int _tmpHoleNumber;
              _tmpHoleNumber = _cursor.getInt(_cursorIndexOfHoleNumber);
              final Date _tmpDate;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
              }
              _tmpDate = GolfTypeConverter.longToDate(_tmp_1);
              // The trail object is null only when all four of its columns are NULL; a shot list
              // is attached to the result even then.
              if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRoundPlayerUUID) && _cursor.isNull(_cursorIndexOfHoleNumber) && _cursor.isNull(_cursorIndexOfDate))) {
                _tmp = null;
              } else {
                _tmp = new ShotTrails2(_tmpId,_tmpRoundPlayerUUID,_tmpHoleNumber,_tmpDate);
              }
              ArrayList<Shot> _tmpShotsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpShotsCollection_1 = _collectionShots.get(_tmpKey_1);
              }
              // A trail with a NULL id or with no shots gets an empty list rather than null.
              if (_tmpShotsCollection_1 == null) {
                _tmpShotsCollection_1 = new ArrayList<Shot>();
              }
              _result = new ShotTrails(_tmp,_tmpShotsCollection_1);
            } else {
              _result = null;
            }
            // The transaction is marked successful before returning so that endTransaction commits
            // instead of rolling back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int update(ShotTrails2 shotTrail) {
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 tells the caller that no stored trail had
      // this id.
      final int _tmp = updateAdapter.handle(shotTrail);
      _total +=_tmp;
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}
