/*
 * Stores and loads Round objects in the SQLite table `rounds` through Room, and implements the
 * abstract data-access methods of RoundDao. The constructor builds three write objects on the
 * shared RoomDatabase: an insert-or-replace adapter, an update-by-uuid adapter and a
 * delete-by-uuid statement. Both adapters map a Round to the same 29 columns in the same order.
 * The read methods run their SQL directly and rebuild each Round column by column, using the
 * GolfTypeConverter methods that are the reverse of the ones used when binding. Some reads return
 * plain values; the others return RxJava Single or Flowable values that run the query only when
 * subscribed.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.store.GolfTypeConverter;

import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundSyncWithRounds;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each abstract query of RoundDao is implemented here against the `rounds` table. All statements
 * run on the one RoomDatabase passed to the constructor. The column lists in the SQL strings, the
 * bind indices and the cursor column names must all stay in step when a column is added or
 * renamed.
 */
public final class RoundDaoImpl2 extends RoundDao {

    /**
     * Every statement and query uses this database. The write methods also use it to open and
     * close their transactions, and the Flowable methods use it to learn when the `rounds` table
     * changes.
     */
    private final RoomDatabase database;
    /**
     * Compiled once and reused for each insertRoundRow call. Its bind method fills all 29
     * placeholders of the INSERT from one Round.
     */
    private final EntityInsertionAdapter<Round> insertionAdapter;
    /**
     * Compiled once and reused for each updateRound call. It binds the same 29 values as the
     * insert adapter, then binds the uuid a second time for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Round> updateAdapter;
    /**
     * A single compiled DELETE that deleteRound borrows with acquire and returns with release, so
     * the SQL is not recompiled on every delete.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Only builds the three reusable statement holders; nothing is sent to the database until a
     * DAO method runs. The database must stay open for as long as this object is used.
     */
    public RoundDaoImpl2(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Round>(database) {
            // With INSERT OR REPLACE, SQLite deletes any existing row that clashes with the new
            // row on a primary-key or unique constraint, then inserts the new row. Inserting a
            // Round whose key already exists therefore overwrites the old row instead of failing.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `rounds` (`uuid`,`courseUpdatedDate`,`courseUUID`,`game`,`scoring`,`currentHoleNumber`,`eventName`,`handicapSystemIdentifier`,`isCompetitionMode`,`useForHandicap`,`pcc`,`simulatedIndexNumber`,`playedHolesCount`,`shotsCount`,`userInfoData`,`primaryPlayerHolesCount`,`primaryPlayerGrossScore`,`scoringSystemUpdate`,`eventNameUpdate`,`roundPlayersUpdate`,`competitionModeUpdate`,`clubIntlName`,`clubLocalName`,`courseIntlName`,`courseLocalName`,`started_at_date`,`started_at`,`finished_at_date`,`finished_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 29 in the column order of the INSERT string; SQLite counts
            // placeholders from 1. Each nullable value is checked first and bound as SQL NULL when
            // absent, because the typed bind calls take primitives or non-null strings.
            @Override
            public void bind(SupportSQLiteStatement statement, Round entity) {
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                // The Round's date goes into the column named courseUpdatedDate as the long
                // returned by dateToTimestamp. A null date, or a null result from the converter,
                // is stored as NULL.
                final Long tmp = GolfTypeConverter.dateToTimestamp(entity.getDate());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, tmp);
                }
                if (entity.getCourseUUID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCourseUUID());
                }
                // The game value is stored as the string that gameToString returns, and
                // stringToGame reverses it on read. Changing either converter changes how rows
                // already on disk are read back.
                final String tmpValue = GolfTypeConverter.gameToString(entity.getGame());
                if (tmpValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmpValue);
                }
                final String tmp_1 = GolfTypeConverter.scoringToString(entity.getScoring());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                if (entity.getCurrentHoleNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getCurrentHoleNumber());
                }
                if (entity.getEventName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getEventName());
                }
                final String tmp_2 = GolfTypeConverter.handicapSystemToString(entity.getHandicapSystem());
                if (tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp_2);
                }
                // A nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and
                // null stays NULL. For example, a competition mode of false is bound as 1? No: it
                // is bound as 0, and the reader maps 0 back to false because it tests for a value
                // other than 0.
                final Integer tmp_3 = entity.getCompetitionMode() == null ? null : (entity.getCompetitionMode() ? 1 : 0);
                if (tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, tmp_3);
                }
                final Integer tmp_4 = entity.getUseForHandicap() == null ? null : (entity.getUseForHandicap() ? 1 : 0);
                if (tmp_4 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, tmp_4);
                }
                if (entity.getPcc() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPcc());
                }
                if (entity.getSimulatedIndexNumber() == null) {
                    statement.bindNull(12);
                } else {
                    // The simulated index is the only floating-point column, so it is bound with
                    // bindDouble. The reader uses getDouble for it; every other number in the row
                    // is read as an int or a long.
                    statement.bindDouble(12, entity.getSimulatedIndexNumber());
                }
                if (entity.getPlayedHolesCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getPlayedHolesCount());
                }
                if (entity.getShotsCount() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getShotsCount());
                }
                if (entity.getUserInfoData() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getUserInfoData());
                }
                if (entity.getPrimaryPlayerHolesCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getPrimaryPlayerHolesCount());
                }
                if (entity.getPrimaryPlayerGrossScore() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getPrimaryPlayerGrossScore());
                }
                // The four values bound at indices 18 to 21 are nullable longs and are stored as
                // INTEGER or NULL without conversion.
                if (entity.getScoringSystemUpdate() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getScoringSystemUpdate());
                }
                if (entity.getEventNameUpdate() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getEventNameUpdate());
                }
                if (entity.getRoundPlayersUpdate() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getRoundPlayersUpdate());
                }
                if (entity.getCompetitionModeUpdate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getCompetitionModeUpdate());
                }
                // The CourseIdentity is spread over four plain columns, 22 to 25. When the whole
                // object is null, all four are bound NULL. Each name inside a present identity may
                // also be null on its own.
                final CourseIdentity tmp_5 = entity.getCourseIdentity();
                if (tmp_5 != null) {
                    if (tmp_5.getClubIntlName() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, tmp_5.getClubIntlName());
                    }
                    if (tmp_5.getClubLocalName() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, tmp_5.getClubLocalName());
                    }
                    if (tmp_5.getCourseIntlName() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, tmp_5.getCourseIntlName());
                    }
                    if (tmp_5.getCourseLocalName() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, tmp_5.getCourseLocalName());
                    }
                } else {
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
                // Both fields of the start value are bound with bindLong without a null check. The
                // two columns are NULL only when the whole object is absent, and the reader
                // returns null only when it finds both columns NULL.
                final RoundSyncWithRounds tmp_6 = entity.getStartedAt();
                if (tmp_6 != null) {
                    statement.bindLong(26, tmp_6.getDate());
                    statement.bindLong(27, tmp_6.getValue());
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // When a finish value is present, its date is always bound, but its value may be
                // null and is bound as NULL. Because of this, a finished round can have a non-null
                // finished_at_date while finished_at is NULL.
                final FinishedAt tmp_7 = entity.getFinishedAt();
                if (tmp_7 != null) {
                    statement.bindLong(28, tmp_7.getDate());
                    if (tmp_7.getValue() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, tmp_7.getValue());
                    }
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
            }
        };
        // Updates are matched by uuid. The adapter's handle method returns how many rows changed,
        // and updateRound passes that number back to the caller.
        updateAdapter = new EntityDeletionOrUpdateAdapter<Round>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and throw, leaving the
                // row unchanged. The query has 30 placeholders: 29 in SET, in the same order as
                // the insert, and the uuid in WHERE.
                return "UPDATE OR ABORT `rounds` SET `uuid` = ?,`courseUpdatedDate` = ?,`courseUUID` = ?,`game` = ?,`scoring` = ?,`currentHoleNumber` = ?,`eventName` = ?,`handicapSystemIdentifier` = ?,`isCompetitionMode` = ?,`useForHandicap` = ?,`pcc` = ?,`simulatedIndexNumber` = ?,`playedHolesCount` = ?,`shotsCount` = ?,`userInfoData` = ?,`primaryPlayerHolesCount` = ?,`primaryPlayerGrossScore` = ?,`scoringSystemUpdate` = ?,`eventNameUpdate` = ?,`roundPlayersUpdate` = ?,`competitionModeUpdate` = ?,`clubIntlName` = ?,`clubLocalName` = ?,`courseIntlName` = ?,`courseLocalName` = ?,`started_at_date` = ?,`started_at` = ?,`finished_at_date` = ?,`finished_at` = ? WHERE `uuid` = ?";
            }

            // Indices 1 to 29 are bound exactly as the insert adapter binds them, so both must be
            // changed together. Setting uuid to the same uuid used in WHERE leaves the key of the
            // row unchanged.
            @Override
            public void bind(SupportSQLiteStatement statement, Round entity) {
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                final Long tmp = GolfTypeConverter.dateToTimestamp(entity.getDate());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, tmp);
                }
                if (entity.getCourseUUID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCourseUUID());
                }
                final String tmpValue = GolfTypeConverter.gameToString(entity.getGame());
                if (tmpValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmpValue);
                }
                final String tmp_1 = GolfTypeConverter.scoringToString(entity.getScoring());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                if (entity.getCurrentHoleNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getCurrentHoleNumber());
                }
                if (entity.getEventName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getEventName());
                }
                final String tmp_2 = GolfTypeConverter.handicapSystemToString(entity.getHandicapSystem());
                if (tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp_2);
                }
                final Integer tmp_3 = entity.getCompetitionMode() == null ? null : (entity.getCompetitionMode() ? 1 : 0);
                if (tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, tmp_3);
                }
                final Integer tmp_4 = entity.getUseForHandicap() == null ? null : (entity.getUseForHandicap() ? 1 : 0);
                if (tmp_4 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, tmp_4);
                }
                if (entity.getPcc() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPcc());
                }
                if (entity.getSimulatedIndexNumber() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getSimulatedIndexNumber());
                }
                if (entity.getPlayedHolesCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getPlayedHolesCount());
                }
                if (entity.getShotsCount() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getShotsCount());
                }
                if (entity.getUserInfoData() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getUserInfoData());
                }
                if (entity.getPrimaryPlayerHolesCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getPrimaryPlayerHolesCount());
                }
                if (entity.getPrimaryPlayerGrossScore() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getPrimaryPlayerGrossScore());
                }
                if (entity.getScoringSystemUpdate() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getScoringSystemUpdate());
                }
                if (entity.getEventNameUpdate() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getEventNameUpdate());
                }
                if (entity.getRoundPlayersUpdate() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getRoundPlayersUpdate());
                }
                if (entity.getCompetitionModeUpdate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getCompetitionModeUpdate());
                }
                final CourseIdentity tmp_5 = entity.getCourseIdentity();
                if (tmp_5 != null) {
                    if (tmp_5.getClubIntlName() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, tmp_5.getClubIntlName());
                    }
                    if (tmp_5.getClubLocalName() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, tmp_5.getClubLocalName());
                    }
                    if (tmp_5.getCourseIntlName() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, tmp_5.getCourseIntlName());
                    }
                    if (tmp_5.getCourseLocalName() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, tmp_5.getCourseLocalName());
                    }
                } else {
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
                final RoundSyncWithRounds tmp_6 = entity.getStartedAt();
                if (tmp_6 != null) {
                    statement.bindLong(26, tmp_6.getDate());
                    statement.bindLong(27, tmp_6.getValue());
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                final FinishedAt tmp_7 = entity.getFinishedAt();
                if (tmp_7 != null) {
                    statement.bindLong(28, tmp_7.getDate());
                    if (tmp_7.getValue() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, tmp_7.getValue());
                    }
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                // Parameter of the WHERE clause
                if (entity.getUuid() == null) {
                    // A null uuid is bound as NULL. In SQL, uuid = NULL is never true, so the
                    // update matches no row and handle returns 0.
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getUuid());
                }
            }
        };
        // Shared by all deleteRound calls. Only one caller can hold the compiled statement at a
        // time; the holder creates a new statement if it is asked for one while the shared one is
        // in use.
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes at most the rows whose uuid equals the bound value. This statement
                // touches only `rounds`.
                return "DELETE FROM rounds WHERE uuid = ?";
            }
        };
    }

    /**
     * Writes one Round in its own transaction. Any exception from the insert skips
     * setTransactionSuccessful, so endTransaction in the finally block rolls the insert back.
     */
    @Override
    protected void insertRoundRow(final Round round) {
        // Room's guard that throws straight away if a suspending transaction is active, instead of
        // letting this blocking call wait on it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds the Round through the insert adapter's bind method and runs INSERT OR REPLACE.
            // When a row with the same key already exists, it is replaced.
            insertionAdapter.insert(round);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the number of rows updated. With the WHERE uuid clause this is 1 when a row with
     * that uuid exists and 0 when none does, or when the uuid is null.
     */
    @Override
    public int updateRound(final Round round) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the Round with the update adapter and runs the UPDATE. The count is
            // kept in a local variable so that the transaction can be marked successful before the
            // method returns.
            int result = updateAdapter.handle(round);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the round with the given uuid inside a transaction. Deleting a uuid that does not
     * exist is not an error; the DELETE just affects 0 rows.
     */
    @Override
    public void deleteRound(final String roundUuid) {
        database.assertNotSuspendingTransaction();
        // The shared statement is taken and bound before the transaction begins. From this point
        // it must be handed back in the finally block, or later deletes cannot reuse it.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        // As in the update, a null uuid is bound as NULL, and uuid = NULL matches nothing, so no
        // row is deleted.
        if (roundUuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, roundUuid);
        }
        // executeUpdateDelete returns an affected-row count, but the count is ignored here and the
        // method returns void.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction. It is released on both paths, after
            // a successful delete and after an exception.
            deleteStatement.release(stmt);
        }
    }

    // Unfinished rounds that have no hole with recorded strokes
    @Override
    public List<String> getAllRoundIds() {
        // The strokes test sits in the ON clause, not in WHERE. Because of this, a round with no
        // players, or whose holes all have NULL strokes, still yields one joined row with rph.id
        // NULL, and COUNT(rph.id) skips NULLs and gives 0. If the test were in WHERE, those rows
        // would be dropped and this HAVING COUNT = 0 could never match. Example: a round with two
        // players and only NULL strokes gives a count of 0 and is returned.
        final String _sql = "SELECT r.uuid FROM rounds r\n        LEFT JOIN roundPlayers rp ON rp.roundUuid = r.uuid\n        LEFT JOIN roundPlayerHole  rph ON (rph.roundPlayerUuid = rp.uuid)\n        AND (rph.strokes IS NOT NULL)\n        WHERE r.finished_at IS NULL\n        GROUP BY r.uuid\n        HAVING COUNT(rph.id) = 0";
        // The second argument is the number of bind parameters. This SQL has no placeholders, so
        // it is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The cursor is opened without cancellation support (null signal) and without copying its
        // rows first (false). It must be closed in the finally block.
        final Cursor _cursorIndices = DBUtil.query(database, _statement, false, null);
        try {
            // The list is sized from the cursor's row count, so each uuid can be added without the
            // list growing. An empty result gives an empty list, never null.
            final List<String> _result = new ArrayList<String>(_cursorIndices.getCount());
            while (_cursorIndices.moveToNext()) {
                final String _item;
                _item = _cursorIndices.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and then the pooled query object is released, on both the
            // normal and the exception path.
            _cursorIndices.close();
            _statement.release();
        }
    }

    // Unfinished rounds that have at least one hole with recorded strokes
    @Override
    public List<String> getPendingRoundIds() {
        // Uses the same joins and grouping as getAllRoundIds but keeps groups whose count is above
        // 0. For example, a round where one player has strokes on three holes gives COUNT(rph.id)
        // = 3 and is listed here. Every unfinished round therefore appears in exactly one of the
        // two lists.
        final String _sql = "SELECT r.uuid FROM rounds r\n        LEFT JOIN roundPlayers rp ON rp.roundUuid = r.uuid\n        LEFT JOIN roundPlayerHole  rph ON (rph.roundPlayerUuid = rp.uuid)\n        AND (rph.strokes IS NOT NULL)\n        WHERE r.finished_at IS NULL\n        GROUP BY r.uuid\n        HAVING COUNT(rph.id) > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursorIndices = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursorIndices.getCount());
            while (_cursorIndices.moveToNext()) {
                final String _item;
                _item = _cursorIndices.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursorIndices.close();
            _statement.release();
        }
    }

    /**
     * Looks a Round up by uuid lazily: the query runs each time the returned Single is subscribed,
     * so a later subscription sees the data as it is at that time. A missing row is reported
     * through the error path, not as a value.
     */
    @Override
    public Single<Round> getRoundObservable(final String uuid) {
        final String _sql = "SELECT * FROM rounds WHERE uuid = ?";
        // The uuid is bound now, when the method is called. Every subscription reuses this one
        // bound query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        // fromCallable defers the work to subscription time. The thread is chosen by the caller's
        // scheduler, so a subscriber on the main thread would query on the main thread.
        return io.reactivex.Single.fromCallable(new Callable<Round>() {
            @Override
            public Round call() throws Exception {
                // Unlike the blocking methods, this callable does not call
                // assertNotSuspendingTransaction before querying.
                final Cursor _cursorIndices = DBUtil.query(database, _statement, false, null);
                try {
                    // Each column position is looked up by name once, before rows are read. If a
                    // named column is missing from SELECT *, the lookup fails instead of returning
                    // a position.
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uuid");
                    final int _cursorIndexOfCourseUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseUpdatedDate");
                    final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseUUID");
                    final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "game");
                    final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "scoring");
                    final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "currentHoleNumber");
                    final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "eventName");
                    final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "handicapSystemIdentifier");
                    final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isCompetitionMode");
                    final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "useForHandicap");
                    final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "pcc");
                    final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "simulatedIndexNumber");
                    final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "playedHolesCount");
                    final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "shotsCount");
                    final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "userInfoData");
                    final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "primaryPlayerHolesCount");
                    final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "primaryPlayerGrossScore");
                    final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "scoringSystemUpdate");
                    final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "eventNameUpdate");
                    final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "roundPlayersUpdate");
                    final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "competitionModeUpdate");
                    final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clubIntlName");
                    final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clubLocalName");
                    final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseIntlName");
                    final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseLocalName");
                    final int _cursorIndexOfStartedAtDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "started_at_date");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "started_at");
                    final int _cursorIndexOfFinishedAtDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "finished_at_date");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "finished_at");
                    final Round _result;
                    // Only the first row is used. Since the WHERE clause tests uuid, more than one
                    // row could only occur if the table allowed duplicate uuids.
                    if (_cursorIndices.moveToFirst()) {
                        final CourseIdentity _tmpCourseIdentity;
                        final String _tmpClubIntlName;
                        _tmpClubIntlName = _cursorIndices.getString(_cursorIndexOfClubIntlName);
                        final String _tmpClubLocalName;
                        _tmpClubLocalName = _cursorIndices.getString(_cursorIndexOfClubLocalName);
                        final String _tmpCourseIntlName;
                        _tmpCourseIntlName = _cursorIndices.getString(_cursorIndexOfCourseIntlName);
                        final String _tmpCourseLocalName;
                        _tmpCourseLocalName = _cursorIndices.getString(_cursorIndexOfCourseLocalName);
                        // A CourseIdentity is always created here, even when all four name columns
                        // are NULL. So a Round saved with a null identity is read back with an
                        // identity whose four names are null.
                        _tmpCourseIdentity = new CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                        final RoundSyncWithRounds _tmpRoundSyncWithRounds;
                        // The start value becomes null only when both of its columns are NULL. If
                        // at least one is non-null, both are read as primitive longs.
                        if (((_cursorIndices.isNull(_cursorIndexOfStartedAtDate)) && (_cursorIndices.isNull(_cursorIndexOfStartedAt)))) {
                            _tmpRoundSyncWithRounds = null;
                        } else {
                            final long _tmpDate;
                            _tmpDate = _cursorIndices.getLong(_cursorIndexOfStartedAtDate);
                            final long _tmpApiRoundId;
                            _tmpApiRoundId = _cursorIndices.getLong(_cursorIndexOfStartedAt);
                            _tmpRoundSyncWithRounds = new RoundSyncWithRounds(_tmpDate, _tmpApiRoundId);
                        }
                        final FinishedAt _tmpFinishedAt;
                        // The same both-NULL rule applies to the finish value, but finished_at is
                        // read as a nullable Long. So a stored date with a NULL value gives a
                        // FinishedAt whose value is null.
                        if (((_cursorIndices.isNull(_cursorIndexOfFinishedAtDate)) && (_cursorIndices.isNull(_cursorIndexOfFinishedAt)))) {
                            _tmpFinishedAt = null;
                        } else {
                            final long _tmpDate_1;
                            _tmpDate_1 = _cursorIndices.getLong(_cursorIndexOfFinishedAtDate);
                            final Long _tmpApiRoundId_1;
                            if (_cursorIndices.isNull(_cursorIndexOfFinishedAt)) {
                                _tmpApiRoundId_1 = null;
                            } else {
                                _tmpApiRoundId_1 = _cursorIndices.getLong(_cursorIndexOfFinishedAt);
                            }
                            _tmpFinishedAt = new FinishedAt(_tmpDate_1, _tmpApiRoundId_1);
                        }
                        _result = new Round();
                        final String _tmpUuid;
                        _tmpUuid = _cursorIndices.getString(_cursorIndexOfUuid);
                        _result.setUuid(_tmpUuid);
                        final Long _tmp;
                        // The NULL check comes before getLong so that a missing date reaches
                        // timestampToDate as null instead of as a primitive number.
                        if (_cursorIndices.isNull(_cursorIndexOfCourseUpdatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursorIndices.getLong(_cursorIndexOfCourseUpdatedDate);
                        }
                        _result.setDate(GolfTypeConverter.timestampToDate(_tmp));
                        final String _tmpCourseUuid;
                        _tmpCourseUuid = _cursorIndices.getString(_cursorIndexOfCourseUuid);
                        _result.setCourseUUID(_tmpCourseUuid);
                        final String _tmp_1;
                        _tmp_1 = _cursorIndices.getString(_cursorIndexOfGame);
                        _result.setGame(GolfTypeConverter.stringToGame(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursorIndices.getString(_cursorIndexOfScoring);
                        _result.setScoring(GolfTypeConverter.stringToScoring(_tmp_2));
                        final Integer _tmpCurrentHoleNumber;
                        if (_cursorIndices.isNull(_cursorIndexOfCurrentHoleNumber)) {
                            _tmpCurrentHoleNumber = null;
                        } else {
                            _tmpCurrentHoleNumber = _cursorIndices.getInt(_cursorIndexOfCurrentHoleNumber);
                        }
                        _result.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                        final String _tmpEventName;
                        _tmpEventName = _cursorIndices.getString(_cursorIndexOfEventName);
                        _result.setEventName(_tmpEventName);
                        final String _tmp_3;
                        _tmp_3 = _cursorIndices.getString(_cursorIndexOfHandicapSystem);
                        _result.setHandicapSystem(GolfTypeConverter.stringToHandicapSystem(_tmp_3));
                        final Boolean _tmpIsCompetitionMode;
                        final Integer _tmp_4;
                        if (_cursorIndices.isNull(_cursorIndexOfIsCompetitionMode)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsCompetitionMode);
                        }
                        final Integer _tmp_5;
                        _tmp_5 = _tmp_4;
                        // The stored integer is turned back into a Boolean: NULL gives null, 0
                        // gives false, and any other value gives true. For example, a stored 1 or
                        // 2 both become true.
                        _tmpIsCompetitionMode = _tmp_5 == null ? null : _tmp_5 != 0;
                        _result.setCompetitionMode(_tmpIsCompetitionMode);
                        final Boolean _tmpUseForHandicap;
                        final Integer _tmp_6;
                        if (_cursorIndices.isNull(_cursorIndexOfUseForHandicap)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursorIndices.getInt(_cursorIndexOfUseForHandicap);
                        }
                        final Integer _tmp_7;
                        _tmp_7 = _tmp_6;
                        _tmpUseForHandicap = _tmp_7 == null ? null : _tmp_7 != 0;
                        _result.setUseForHandicap(_tmpUseForHandicap);
                        final Integer _tmpPcc;
                        if (_cursorIndices.isNull(_cursorIndexOfPcc)) {
                            _tmpPcc = null;
                        } else {
                            _tmpPcc = _cursorIndices.getInt(_cursorIndexOfPcc);
                        }
                        _result.setPcc(_tmpPcc);
                        final Double _tmpSimulatedIndexNumber;
                        if (_cursorIndices.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                            _tmpSimulatedIndexNumber = null;
                        } else {
                            _tmpSimulatedIndexNumber = _cursorIndices.getDouble(_cursorIndexOfSimulatedIndexNumber);
                        }
                        _result.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                        final Integer _tmpPlayedHolesCount;
                        if (_cursorIndices.isNull(_cursorIndexOfPlayedHolesCount)) {
                            _tmpPlayedHolesCount = null;
                        } else {
                            _tmpPlayedHolesCount = _cursorIndices.getInt(_cursorIndexOfPlayedHolesCount);
                        }
                        _result.setPlayedHolesCount(_tmpPlayedHolesCount);
                        final Integer _tmpShotsCount;
                        if (_cursorIndices.isNull(_cursorIndexOfShotsCount)) {
                            _tmpShotsCount = null;
                        } else {
                            _tmpShotsCount = _cursorIndices.getInt(_cursorIndexOfShotsCount);
                        }
                        _result.setShotsCount(_tmpShotsCount);
                        final String _tmpUserInfoData;
                        _tmpUserInfoData = _cursorIndices.getString(_cursorIndexOfUserInfoData);
                        _result.setUserInfoData(_tmpUserInfoData);
                        final Integer _tmpPrimaryPlayerHolesCount;
                        if (_cursorIndices.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                            _tmpPrimaryPlayerHolesCount = null;
                        } else {
                            _tmpPrimaryPlayerHolesCount = _cursorIndices.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                        }
                        _result.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                        final Integer _tmpPrimaryPlayerGrossScore;
                        if (_cursorIndices.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                            _tmpPrimaryPlayerGrossScore = null;
                        } else {
                            _tmpPrimaryPlayerGrossScore = _cursorIndices.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                        }
                        _result.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                        final Long _tmpScoringSystemUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfScoringSystemUpdate)) {
                            _tmpScoringSystemUpdate = null;
                        } else {
                            _tmpScoringSystemUpdate = _cursorIndices.getLong(_cursorIndexOfScoringSystemUpdate);
                        }
                        _result.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                        final Long _tmpEventNameUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfEventNameUpdate)) {
                            _tmpEventNameUpdate = null;
                        } else {
                            _tmpEventNameUpdate = _cursorIndices.getLong(_cursorIndexOfEventNameUpdate);
                        }
                        _result.setEventNameUpdate(_tmpEventNameUpdate);
                        final Long _tmpRoundPlayersUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                            _tmpRoundPlayersUpdate = null;
                        } else {
                            _tmpRoundPlayersUpdate = _cursorIndices.getLong(_cursorIndexOfRoundPlayersUpdate);
                        }
                        _result.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                        final Long _tmpCompetitionModeUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                            _tmpCompetitionModeUpdate = null;
                        } else {
                            _tmpCompetitionModeUpdate = _cursorIndices.getLong(_cursorIndexOfCompetitionModeUpdate);
                        }
                        _result.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                        _result.setCourseIdentity(_tmpCourseIdentity);
                        _result.setStartedAt(_tmpRoundSyncWithRounds);
                        _result.setFinishedAt(_tmpFinishedAt);
                    } else {
                        _result = null;
                    }
                    // This check turns "no row" into an EmptyResultSetException. The Single
                    // delivers it to onError, because an RxJava 2 Single cannot emit null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursorIndices.close();
                }
            }

            // The pooled query is released only when this callable is garbage-collected, because
            // each new subscription runs the same bound statement again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits at most one Round: the earliest unfinished round ordered by started_at. The value
     * comes as a list so that "none" can be emitted as an empty list, since RxJava 2 streams
     * cannot carry null.
     */
    @Override
    protected Flowable<List<Round>> observeRounds() {
        // Because of LIMIT 1, each emitted list has 0 or 1 element. SQLite sorts NULL before every
        // other value in ascending order, so an unfinished round with NULL started_at is picked
        // before any round with a start value.
        final String _sql = "SELECT * FROM rounds WHERE finished_at IS NULL ORDER BY started_at ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom runs the callable once on subscription, and again each time Room marks the listed
        // table `rounds` as changed. Writes to other tables, such as the player or hole tables,
        // trigger no new emission.
        return RxRoom.createFlowable(database, new String[]{"rounds"},new Callable<List<Round>>() {
            @Override
            public List<Round> call() throws Exception {
                final Cursor _cursorIndices = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uuid");
                    final int _cursorIndexOfCourseUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseUpdatedDate");
                    final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseUUID");
                    final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "game");
                    final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "scoring");
                    final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "currentHoleNumber");
                    final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "eventName");
                    final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "handicapSystemIdentifier");
                    final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isCompetitionMode");
                    final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "useForHandicap");
                    final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "pcc");
                    final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "simulatedIndexNumber");
                    final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "playedHolesCount");
                    final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "shotsCount");
                    final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "userInfoData");
                    final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "primaryPlayerHolesCount");
                    final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "primaryPlayerGrossScore");
                    final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "scoringSystemUpdate");
                    final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "eventNameUpdate");
                    final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "roundPlayersUpdate");
                    final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "competitionModeUpdate");
                    final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clubIntlName");
                    final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clubLocalName");
                    final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseIntlName");
                    final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseLocalName");
                    final int _cursorIndexOfStartedAtDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "started_at_date");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "started_at");
                    final int _cursorIndexOfFinishedAtDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "finished_at_date");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "finished_at");
                    // This loop builds the rows the same way getRoundObservable builds its single
                    // row. Each iteration creates a new Round, so emitted lists never share
                    // instances.
                    final List<Round> _result = new ArrayList<Round>(_cursorIndices.getCount());
                    while (_cursorIndices.moveToNext()) {
                        final Round _item;
                        final CourseIdentity _tmpCourseIdentity;
                        final String _tmpClubIntlName;
                        _tmpClubIntlName = _cursorIndices.getString(_cursorIndexOfClubIntlName);
                        final String _tmpClubLocalName;
                        _tmpClubLocalName = _cursorIndices.getString(_cursorIndexOfClubLocalName);
                        final String _tmpCourseIntlName;
                        _tmpCourseIntlName = _cursorIndices.getString(_cursorIndexOfCourseIntlName);
                        final String _tmpCourseLocalName;
                        _tmpCourseLocalName = _cursorIndices.getString(_cursorIndexOfCourseLocalName);
                        _tmpCourseIdentity = new CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                        final RoundSyncWithRounds _tmpRoundSyncWithRounds;
                        if (((_cursorIndices.isNull(_cursorIndexOfStartedAtDate)) && (_cursorIndices.isNull(_cursorIndexOfStartedAt)))) {
                            _tmpRoundSyncWithRounds = null;
                        } else {
                            final long _tmpDate;
                            _tmpDate = _cursorIndices.getLong(_cursorIndexOfStartedAtDate);
                            final long _tmpApiRoundId;
                            _tmpApiRoundId = _cursorIndices.getLong(_cursorIndexOfStartedAt);
                            _tmpRoundSyncWithRounds = new RoundSyncWithRounds(_tmpDate, _tmpApiRoundId);
                        }
                        final FinishedAt _tmpFinishedAt;
                        if (((_cursorIndices.isNull(_cursorIndexOfFinishedAtDate)) && (_cursorIndices.isNull(_cursorIndexOfFinishedAt)))) {
                            _tmpFinishedAt = null;
                        } else {
                            final long _tmpDate_1;
                            _tmpDate_1 = _cursorIndices.getLong(_cursorIndexOfFinishedAtDate);
                            final Long _tmpApiRoundId_1;
                            if (_cursorIndices.isNull(_cursorIndexOfFinishedAt)) {
                                _tmpApiRoundId_1 = null;
                            } else {
                                _tmpApiRoundId_1 = _cursorIndices.getLong(_cursorIndexOfFinishedAt);
                            }
                            _tmpFinishedAt = new FinishedAt(_tmpDate_1, _tmpApiRoundId_1);
                        }
                        _item = new Round();
                        final String _tmpUuid;
                        _tmpUuid = _cursorIndices.getString(_cursorIndexOfUuid);
                        _item.setUuid(_tmpUuid);
                        final Long _tmp;
                        if (_cursorIndices.isNull(_cursorIndexOfCourseUpdatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursorIndices.getLong(_cursorIndexOfCourseUpdatedDate);
                        }
                        _item.setDate(GolfTypeConverter.timestampToDate(_tmp));
                        final String _tmpCourseUuid;
                        _tmpCourseUuid = _cursorIndices.getString(_cursorIndexOfCourseUuid);
                        _item.setCourseUUID(_tmpCourseUuid);
                        final String _tmp_1;
                        _tmp_1 = _cursorIndices.getString(_cursorIndexOfGame);
                        _item.setGame(GolfTypeConverter.stringToGame(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursorIndices.getString(_cursorIndexOfScoring);
                        _item.setScoring(GolfTypeConverter.stringToScoring(_tmp_2));
                        final Integer _tmpCurrentHoleNumber;
                        if (_cursorIndices.isNull(_cursorIndexOfCurrentHoleNumber)) {
                            _tmpCurrentHoleNumber = null;
                        } else {
                            _tmpCurrentHoleNumber = _cursorIndices.getInt(_cursorIndexOfCurrentHoleNumber);
                        }
                        _item.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                        final String _tmpEventName;
                        _tmpEventName = _cursorIndices.getString(_cursorIndexOfEventName);
                        _item.setEventName(_tmpEventName);
                        final String _tmp_3;
                        _tmp_3 = _cursorIndices.getString(_cursorIndexOfHandicapSystem);
                        _item.setHandicapSystem(GolfTypeConverter.stringToHandicapSystem(_tmp_3));
                        final Boolean _tmpIsCompetitionMode;
                        final Integer _tmp_4;
                        if (_cursorIndices.isNull(_cursorIndexOfIsCompetitionMode)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsCompetitionMode);
                        }
                        final Integer _tmp_5;
                        _tmp_5 = _tmp_4;
                        _tmpIsCompetitionMode = _tmp_5 == null ? null : _tmp_5 != 0;
                        _item.setCompetitionMode(_tmpIsCompetitionMode);
                        final Boolean _tmpUseForHandicap;
                        final Integer _tmp_6;
                        if (_cursorIndices.isNull(_cursorIndexOfUseForHandicap)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursorIndices.getInt(_cursorIndexOfUseForHandicap);
                        }
                        final Integer _tmp_7;
                        _tmp_7 = _tmp_6;
                        _tmpUseForHandicap = _tmp_7 == null ? null : _tmp_7 != 0;
                        _item.setUseForHandicap(_tmpUseForHandicap);
                        final Integer _tmpPcc;
                        if (_cursorIndices.isNull(_cursorIndexOfPcc)) {
                            _tmpPcc = null;
                        } else {
                            _tmpPcc = _cursorIndices.getInt(_cursorIndexOfPcc);
                        }
                        _item.setPcc(_tmpPcc);
                        final Double _tmpSimulatedIndexNumber;
                        if (_cursorIndices.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                            _tmpSimulatedIndexNumber = null;
                        } else {
                            _tmpSimulatedIndexNumber = _cursorIndices.getDouble(_cursorIndexOfSimulatedIndexNumber);
                        }
                        _item.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                        final Integer _tmpPlayedHolesCount;
                        if (_cursorIndices.isNull(_cursorIndexOfPlayedHolesCount)) {
                            _tmpPlayedHolesCount = null;
                        } else {
                            _tmpPlayedHolesCount = _cursorIndices.getInt(_cursorIndexOfPlayedHolesCount);
                        }
                        _item.setPlayedHolesCount(_tmpPlayedHolesCount);
                        final Integer _tmpShotsCount;
                        if (_cursorIndices.isNull(_cursorIndexOfShotsCount)) {
                            _tmpShotsCount = null;
                        } else {
                            _tmpShotsCount = _cursorIndices.getInt(_cursorIndexOfShotsCount);
                        }
                        _item.setShotsCount(_tmpShotsCount);
                        final String _tmpUserInfoData;
                        _tmpUserInfoData = _cursorIndices.getString(_cursorIndexOfUserInfoData);
                        _item.setUserInfoData(_tmpUserInfoData);
                        final Integer _tmpPrimaryPlayerHolesCount;
                        if (_cursorIndices.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                            _tmpPrimaryPlayerHolesCount = null;
                        } else {
                            _tmpPrimaryPlayerHolesCount = _cursorIndices.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                        }
                        _item.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                        final Integer _tmpPrimaryPlayerGrossScore;
                        if (_cursorIndices.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                            _tmpPrimaryPlayerGrossScore = null;
                        } else {
                            _tmpPrimaryPlayerGrossScore = _cursorIndices.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                        }
                        _item.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                        final Long _tmpScoringSystemUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfScoringSystemUpdate)) {
                            _tmpScoringSystemUpdate = null;
                        } else {
                            _tmpScoringSystemUpdate = _cursorIndices.getLong(_cursorIndexOfScoringSystemUpdate);
                        }
                        _item.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                        final Long _tmpEventNameUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfEventNameUpdate)) {
                            _tmpEventNameUpdate = null;
                        } else {
                            _tmpEventNameUpdate = _cursorIndices.getLong(_cursorIndexOfEventNameUpdate);
                        }
                        _item.setEventNameUpdate(_tmpEventNameUpdate);
                        final Long _tmpRoundPlayersUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                            _tmpRoundPlayersUpdate = null;
                        } else {
                            _tmpRoundPlayersUpdate = _cursorIndices.getLong(_cursorIndexOfRoundPlayersUpdate);
                        }
                        _item.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                        final Long _tmpCompetitionModeUpdate;
                        if (_cursorIndices.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                            _tmpCompetitionModeUpdate = null;
                        } else {
                            _tmpCompetitionModeUpdate = _cursorIndices.getLong(_cursorIndexOfCompetitionModeUpdate);
                        }
                        _item.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                        _item.setCourseIdentity(_tmpCourseIdentity);
                        _item.setStartedAt(_tmpRoundSyncWithRounds);
                        _item.setFinishedAt(_tmpFinishedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursorIndices.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the number of rows with a non-null finished_at. The count is sent again after each
     * change to `rounds`, including changes that leave it the same.
     */
    @Override
    public Flowable<Integer> observeRoundCount() {
        // A finished round is any row whose finished_at column is non-null. A row with
        // finished_at_date set but finished_at NULL is not counted.
        final String _sql = "SELECT COUNT(*) FROM rounds WHERE finished_at IS NOT NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(database, new String[]{"rounds"},new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursorIndices = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always returns exactly one non-null row, so the value read here is
                    // a count of 0 or more; an empty table gives 0.
                    if (_cursorIndices.moveToFirst()) {
                        if (_cursorIndices.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursorIndices.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursorIndices.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup by uuid that returns null when no row matches. In the same case,
     * getRoundObservable signals an error instead.
     */
    @Override
    public Round getRoundById(final String uuid) {
        final String _sql = "SELECT * FROM rounds WHERE uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursorIndices = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uuid");
            final int _cursorIndexOfCourseUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseUpdatedDate");
            final int _cursorIndexOfCourseUuid = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseUUID");
            final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "game");
            final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "scoring");
            final int _cursorIndexOfCurrentHoleNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "currentHoleNumber");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "eventName");
            final int _cursorIndexOfHandicapSystem = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "handicapSystemIdentifier");
            final int _cursorIndexOfIsCompetitionMode = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isCompetitionMode");
            final int _cursorIndexOfUseForHandicap = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "useForHandicap");
            final int _cursorIndexOfPcc = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "pcc");
            final int _cursorIndexOfSimulatedIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "simulatedIndexNumber");
            final int _cursorIndexOfPlayedHolesCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "playedHolesCount");
            final int _cursorIndexOfShotsCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "shotsCount");
            final int _cursorIndexOfUserInfoData = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "userInfoData");
            final int _cursorIndexOfPrimaryPlayerHolesCount = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "primaryPlayerHolesCount");
            final int _cursorIndexOfPrimaryPlayerGrossScore = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "primaryPlayerGrossScore");
            final int _cursorIndexOfScoringSystemUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "scoringSystemUpdate");
            final int _cursorIndexOfEventNameUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "eventNameUpdate");
            final int _cursorIndexOfRoundPlayersUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "roundPlayersUpdate");
            final int _cursorIndexOfCompetitionModeUpdate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "competitionModeUpdate");
            final int _cursorIndexOfClubIntlName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clubIntlName");
            final int _cursorIndexOfClubLocalName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clubLocalName");
            final int _cursorIndexOfCourseIntlName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseIntlName");
            final int _cursorIndexOfCourseLocalName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "courseLocalName");
            final int _cursorIndexOfStartedAtDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "started_at_date");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "started_at");
            final int _cursorIndexOfFinishedAtDate = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "finished_at_date");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "finished_at");
            final Round _result;
            // No row means a null result and no exception. Callers must check for null before
            // using the Round.
            if (_cursorIndices.moveToFirst()) {
                final CourseIdentity _tmpCourseIdentity;
                final String _tmpClubIntlName;
                _tmpClubIntlName = _cursorIndices.getString(_cursorIndexOfClubIntlName);
                final String _tmpClubLocalName;
                _tmpClubLocalName = _cursorIndices.getString(_cursorIndexOfClubLocalName);
                final String _tmpCourseIntlName;
                _tmpCourseIntlName = _cursorIndices.getString(_cursorIndexOfCourseIntlName);
                final String _tmpCourseLocalName;
                _tmpCourseLocalName = _cursorIndices.getString(_cursorIndexOfCourseLocalName);
                _tmpCourseIdentity = new CourseIdentity(_tmpClubIntlName, _tmpClubLocalName, _tmpCourseIntlName, _tmpCourseLocalName);
                final RoundSyncWithRounds _tmpRoundSyncWithRounds;
                if (((_cursorIndices.isNull(_cursorIndexOfStartedAtDate)) && (_cursorIndices.isNull(_cursorIndexOfStartedAt)))) {
                    _tmpRoundSyncWithRounds = null;
                } else {
                    final long _tmpDate;
                    _tmpDate = _cursorIndices.getLong(_cursorIndexOfStartedAtDate);
                    final long _tmpApiRoundId;
                    _tmpApiRoundId = _cursorIndices.getLong(_cursorIndexOfStartedAt);
                    _tmpRoundSyncWithRounds = new RoundSyncWithRounds(_tmpDate, _tmpApiRoundId);
                }
                final FinishedAt _tmpFinishedAt;
                if (((_cursorIndices.isNull(_cursorIndexOfFinishedAtDate)) && (_cursorIndices.isNull(_cursorIndexOfFinishedAt)))) {
                    _tmpFinishedAt = null;
                } else {
                    final long _tmpDate_1;
                    _tmpDate_1 = _cursorIndices.getLong(_cursorIndexOfFinishedAtDate);
                    final Long _tmpApiRoundId_1;
                    if (_cursorIndices.isNull(_cursorIndexOfFinishedAt)) {
                        _tmpApiRoundId_1 = null;
                    } else {
                        _tmpApiRoundId_1 = _cursorIndices.getLong(_cursorIndexOfFinishedAt);
                    }
                    _tmpFinishedAt = new FinishedAt(_tmpDate_1, _tmpApiRoundId_1);
                }
                _result = new Round();
                final String _tmpUuid;
                _tmpUuid = _cursorIndices.getString(_cursorIndexOfUuid);
                _result.setUuid(_tmpUuid);
                final Long _tmp;
                if (_cursorIndices.isNull(_cursorIndexOfCourseUpdatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursorIndices.getLong(_cursorIndexOfCourseUpdatedDate);
                }
                _result.setDate(GolfTypeConverter.timestampToDate(_tmp));
                final String _tmpCourseUuid;
                _tmpCourseUuid = _cursorIndices.getString(_cursorIndexOfCourseUuid);
                _result.setCourseUUID(_tmpCourseUuid);
                final String _tmp_1;
                _tmp_1 = _cursorIndices.getString(_cursorIndexOfGame);
                _result.setGame(GolfTypeConverter.stringToGame(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursorIndices.getString(_cursorIndexOfScoring);
                _result.setScoring(GolfTypeConverter.stringToScoring(_tmp_2));
                final Integer _tmpCurrentHoleNumber;
                if (_cursorIndices.isNull(_cursorIndexOfCurrentHoleNumber)) {
                    _tmpCurrentHoleNumber = null;
                } else {
                    _tmpCurrentHoleNumber = _cursorIndices.getInt(_cursorIndexOfCurrentHoleNumber);
                }
                _result.setCurrentHoleNumber(_tmpCurrentHoleNumber);
                final String _tmpEventName;
                _tmpEventName = _cursorIndices.getString(_cursorIndexOfEventName);
                _result.setEventName(_tmpEventName);
                final String _tmp_3;
                _tmp_3 = _cursorIndices.getString(_cursorIndexOfHandicapSystem);
                _result.setHandicapSystem(GolfTypeConverter.stringToHandicapSystem(_tmp_3));
                final Boolean _tmpIsCompetitionMode;
                final Integer _tmp_4;
                if (_cursorIndices.isNull(_cursorIndexOfIsCompetitionMode)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsCompetitionMode);
                }
                final Integer _tmp_5;
                _tmp_5 = _tmp_4;
                _tmpIsCompetitionMode = _tmp_5 == null ? null : _tmp_5 != 0;
                _result.setCompetitionMode(_tmpIsCompetitionMode);
                final Boolean _tmpUseForHandicap;
                final Integer _tmp_6;
                if (_cursorIndices.isNull(_cursorIndexOfUseForHandicap)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursorIndices.getInt(_cursorIndexOfUseForHandicap);
                }
                final Integer _tmp_7;
                _tmp_7 = _tmp_6;
                _tmpUseForHandicap = _tmp_7 == null ? null : _tmp_7 != 0;
                _result.setUseForHandicap(_tmpUseForHandicap);
                final Integer _tmpPcc;
                if (_cursorIndices.isNull(_cursorIndexOfPcc)) {
                    _tmpPcc = null;
                } else {
                    _tmpPcc = _cursorIndices.getInt(_cursorIndexOfPcc);
                }
                _result.setPcc(_tmpPcc);
                final Double _tmpSimulatedIndexNumber;
                if (_cursorIndices.isNull(_cursorIndexOfSimulatedIndexNumber)) {
                    _tmpSimulatedIndexNumber = null;
                } else {
                    _tmpSimulatedIndexNumber = _cursorIndices.getDouble(_cursorIndexOfSimulatedIndexNumber);
                }
                _result.setSimulatedIndexNumber(_tmpSimulatedIndexNumber);
                final Integer _tmpPlayedHolesCount;
                if (_cursorIndices.isNull(_cursorIndexOfPlayedHolesCount)) {
                    _tmpPlayedHolesCount = null;
                } else {
                    _tmpPlayedHolesCount = _cursorIndices.getInt(_cursorIndexOfPlayedHolesCount);
                }
                _result.setPlayedHolesCount(_tmpPlayedHolesCount);
                final Integer _tmpShotsCount;
                if (_cursorIndices.isNull(_cursorIndexOfShotsCount)) {
                    _tmpShotsCount = null;
                } else {
                    _tmpShotsCount = _cursorIndices.getInt(_cursorIndexOfShotsCount);
                }
                _result.setShotsCount(_tmpShotsCount);
                final String _tmpUserInfoData;
                _tmpUserInfoData = _cursorIndices.getString(_cursorIndexOfUserInfoData);
                _result.setUserInfoData(_tmpUserInfoData);
                final Integer _tmpPrimaryPlayerHolesCount;
                if (_cursorIndices.isNull(_cursorIndexOfPrimaryPlayerHolesCount)) {
                    _tmpPrimaryPlayerHolesCount = null;
                } else {
                    _tmpPrimaryPlayerHolesCount = _cursorIndices.getInt(_cursorIndexOfPrimaryPlayerHolesCount);
                }
                _result.setPrimaryPlayerHolesCount(_tmpPrimaryPlayerHolesCount);
                final Integer _tmpPrimaryPlayerGrossScore;
                if (_cursorIndices.isNull(_cursorIndexOfPrimaryPlayerGrossScore)) {
                    _tmpPrimaryPlayerGrossScore = null;
                } else {
                    _tmpPrimaryPlayerGrossScore = _cursorIndices.getInt(_cursorIndexOfPrimaryPlayerGrossScore);
                }
                _result.setPrimaryPlayerGrossScore(_tmpPrimaryPlayerGrossScore);
                final Long _tmpScoringSystemUpdate;
                if (_cursorIndices.isNull(_cursorIndexOfScoringSystemUpdate)) {
                    _tmpScoringSystemUpdate = null;
                } else {
                    _tmpScoringSystemUpdate = _cursorIndices.getLong(_cursorIndexOfScoringSystemUpdate);
                }
                _result.setScoringSystemUpdate(_tmpScoringSystemUpdate);
                final Long _tmpEventNameUpdate;
                if (_cursorIndices.isNull(_cursorIndexOfEventNameUpdate)) {
                    _tmpEventNameUpdate = null;
                } else {
                    _tmpEventNameUpdate = _cursorIndices.getLong(_cursorIndexOfEventNameUpdate);
                }
                _result.setEventNameUpdate(_tmpEventNameUpdate);
                final Long _tmpRoundPlayersUpdate;
                if (_cursorIndices.isNull(_cursorIndexOfRoundPlayersUpdate)) {
                    _tmpRoundPlayersUpdate = null;
                } else {
                    _tmpRoundPlayersUpdate = _cursorIndices.getLong(_cursorIndexOfRoundPlayersUpdate);
                }
                _result.setRoundPlayersUpdate(_tmpRoundPlayersUpdate);
                final Long _tmpCompetitionModeUpdate;
                if (_cursorIndices.isNull(_cursorIndexOfCompetitionModeUpdate)) {
                    _tmpCompetitionModeUpdate = null;
                } else {
                    _tmpCompetitionModeUpdate = _cursorIndices.getLong(_cursorIndexOfCompetitionModeUpdate);
                }
                _result.setCompetitionModeUpdate(_tmpCompetitionModeUpdate);
                _result.setCourseIdentity(_tmpCourseIdentity);
                _result.setStartedAt(_tmpRoundSyncWithRounds);
                _result.setFinishedAt(_tmpFinishedAt);
            } else {
                // A null or unknown uuid ends here, because the bound uuid = ? matches no row.
                _result = null;
            }
            return _result;
        } finally {
            _cursorIndices.close();
            _statement.release();
        }
    }

    /**
     * Returns the uuid of the same round that observeRounds would emit, but as a one-off blocking
     * query. It returns null when every round is finished or the table is empty.
     */
    @Override
    public String getCurrentRoundId() {
        // Uses the same selection and order as observeRounds, including NULL started_at values
        // sorting first. If one of the two queries changes, the two methods can name different
        // current rounds.
        final String _sql = "SELECT uuid FROM rounds WHERE finished_at IS NULL ORDER BY started_at ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursorIndices = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursorIndices.moveToFirst()) {
                // Column 0 is the only selected column, uuid. A row whose uuid is NULL would also
                // produce null here.
                _result = _cursorIndices.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursorIndices.close();
            _statement.release();
        }
    }
}
