/*
 * Room-backed SyncStateManager that keeps the round sync state in the roundSyncState table. Reads
 * use only the first row; a one-off read returns null when the table is empty, and the observed
 * stream re-reads whenever the table changes. Writes use INSERT OR REPLACE inside a transaction.
 * saveServerRounds runs the superclass's work inside one database transaction.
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

import com.obnonia.androidapp.model.RoundSyncState;
import com.obnonia.synckotlin.ServerRound;

import java.util.List;
import java.util.concurrent.Callable;

public final class RoundSyncStateDaoImpl extends SyncStateManager {
    private final RoomDatabase database;
    /**
     * Binds the four RoundSyncState fields to the four placeholders in column order: id, local,
     * max, then server timestamp.
     */
    private final EntityInsertionAdapter<RoundSyncState> insertionAdapter;

    public RoundSyncStateDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RoundSyncState>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a conflicting row be replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `roundSyncState` (`id`,`localSyncTimestamp`,`maxSyncTimestamp`,`serverSyncTimestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RoundSyncState value) {
                // SQLite placeholders are 1-based, so index 1 is the first "?", the id.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLocalSyncTimestamp());
                statement.bindLong(3, value.getMaxSyncTimestamp());
                statement.bindLong(4, value.getServerSyncTimestamp());
            }
        };
    }

    @Override
    protected RoundSyncState loadCurrentState() {
        // LIMIT 1 reads at most one row, so any later rows are ignored.
        final String _sql = "SELECT * from roundSyncState LIMIT 1";

        // The pooled statement takes 0 bind arguments and is released in the finally block once
        // the read is done.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();

        RoundSyncState roundSyncState = null;

        // The cursor is not copied and no cancellation signal is given.
        final Cursor cursor = DBUtil.query(database, statement, false, null);

        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the result.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfLocalSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "localSyncTimestamp");
            int _cursorIndexOfMaxSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "maxSyncTimestamp");
            int _cursorIndexOfServerSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "serverSyncTimestamp");

            // An empty table leaves the result null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(_cursorIndexOfId);
                long localSyncTimestamp = cursor.getLong(_cursorIndexOfLocalSyncTimestamp);
                long maxSyncTimestamp = cursor.getLong(_cursorIndexOfMaxSyncTimestamp);
                long serverSyncTimestamp = cursor.getLong(_cursorIndexOfServerSyncTimestamp);
                roundSyncState = new RoundSyncState(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return roundSyncState;
    }

    @Override
    public io.reactivex.Flowable<RoundSyncState> observeCurrentState() {
        // This statement is acquired once and reused on every re-run of the callable, so it is
        // released in finalize rather than after each query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from roundSyncState LIMIT 1", 0);

        // RxRoom re-runs the callable each time the roundSyncState table is invalidated; a null
        // result produces no emission.
        return RxRoom.createFlowable(database, new String[]{"roundSyncState"}, new Callable<RoundSyncState>() {
            @Override
            public RoundSyncState call() {
                RoundSyncState roundSyncState = null;
                final Cursor cursor = DBUtil.query(database, statement, false, null);

                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfLocalSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "localSyncTimestamp");
                    int _cursorIndexOfMaxSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "maxSyncTimestamp");
                    int _cursorIndexOfServerSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "serverSyncTimestamp");

                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(_cursorIndexOfId);
                        long localSyncTimestamp = cursor.getLong(_cursorIndexOfLocalSyncTimestamp);
                        long maxSyncTimestamp = cursor.getLong(_cursorIndexOfMaxSyncTimestamp);
                        long serverSyncTimestamp = cursor.getLong(_cursorIndexOfServerSyncTimestamp);
                        roundSyncState = new RoundSyncState(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
                    }
                } finally {
                    // Only the cursor is closed here; the statement must survive for later
                    // re-runs.
                    cursor.close();
                }
                return roundSyncState;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void saveServerRounds(long newMaxSyncTimestamp, long newServerSyncTimestamp, List<ServerRound> rounds, boolean forceStateSave) {
        // The super call runs between beginTransaction() and endTransaction().
        // setTransactionSuccessful() is reached only when the call returns without throwing, and
        // endTransaction() runs in every case.
        database.beginTransaction();
        try {
            super.saveServerRounds(newMaxSyncTimestamp, newServerSyncTimestamp, rounds, forceStateSave);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void onStateChanged(RoundSyncState newState) {
        // Inserting newState in a transaction makes the replace commit only when insert returns
        // normally; endTransaction always runs.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(newState);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
