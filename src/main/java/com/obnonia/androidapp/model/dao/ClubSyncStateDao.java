/*
 * Stores the club sync state in the clubSyncState table through Room. It implements the base
 * class's read, save and observe hooks, with read and observe running the same one-row SELECT and
 * save using INSERT OR REPLACE. It also wraps the inherited syncClubs so that a whole batch
 * commits or rolls back together.
 */
package com.obnonia.androidapp.model.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obnonia.androidapp.model.ClubSyncState;
import com.obnonia.synckotlin.ServerClub;

import java.util.List;
import java.util.concurrent.Callable;

public final class ClubSyncStateDao extends ClubSyncHelper {
    private final androidx.room.RoomDatabase database;
    /**
     * Binds id, localSyncTimestamp, maxSyncTimestamp and serverSyncTimestamp to placeholders 1 to
     * 4, in the query's column order. OR REPLACE overwrites a row that conflicts on a unique key
     * instead of failing.
     */
    private final androidx.room.EntityInsertionAdapter<ClubSyncState> insertState;

    public ClubSyncStateDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertState = new androidx.room.EntityInsertionAdapter<ClubSyncState>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `clubSyncState` (`id`,`localSyncTimestamp`,`maxSyncTimestamp`,`serverSyncTimestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ClubSyncState clubSyncState) {
                statement.bindLong(1, clubSyncState.getId());
                statement.bindLong(2, clubSyncState.getLocalSyncTimestamp());
                statement.bindLong(3, clubSyncState.getMaxSyncTimestamp());
                statement.bindLong(4, clubSyncState.getServerSyncTimestamp());
            }
        };
    }

    @Override
    protected ClubSyncState readCurrentState() {
        ClubSyncState clubSyncState;
        // LIMIT 1 reads at most one row. An empty table returns null, which getCurrentState turns
        // into the default state.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from clubSyncState LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws when the table lacks one of these columns, so a schema
            // mismatch fails here before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int localSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localSyncTimestamp");
            int maxSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxSyncTimestamp");
            int serverSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverSyncTimestamp");
            if (cursor.moveToFirst()) {
                clubSyncState = new ClubSyncState(cursor.getLong(idIndex), cursor.getLong(localSyncTimestampIndex), cursor.getLong(maxSyncTimestampIndex), cursor.getLong(serverSyncTimestampIndex));
            } else {
                clubSyncState = null;
            }
            return clubSyncState;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public io.reactivex.Flowable<ClubSyncState> observeState() {
        // The query is acquired once for the flow's lifetime and reused on every re-run, so it is
        // released in finalize rather than after each read.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from clubSyncState LIMIT 1", 0);
        // Room re-runs the callable each time a write invalidates the clubSyncState table.
        return androidx.room.RxRoom.createFlowable(this.database, new String[]{"clubSyncState"}, new Callable<ClubSyncState>() {
            @Override
            public ClubSyncState call() {
                ClubSyncState clubSyncState;
                Cursor cursor = DBUtil.query(ClubSyncStateDao.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int localSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localSyncTimestamp");
                    int maxSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxSyncTimestamp");
                    int serverSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverSyncTimestamp");
                    if (cursor.moveToFirst()) {
                        clubSyncState = new ClubSyncState(cursor.getLong(idIndex), cursor.getLong(localSyncTimestampIndex), cursor.getLong(maxSyncTimestampIndex), cursor.getLong(serverSyncTimestampIndex));
                    } else {
                        clubSyncState = null;
                    }
                    return clubSyncState;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void syncClubs(long requestCounter, long syncTimestamp, List<ServerClub> clubs, boolean complete) {
        // The whole batch from super.syncClubs runs between beginTransaction() and
        // endTransaction(). setTransactionSuccessful() is reached only when super returns without
        // throwing.
        this.database.beginTransaction();
        try {
            // If any club in the batch throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back every write made so far in the batch.
            super.syncClubs(requestCounter, syncTimestamp, clubs, complete);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void saveState(ClubSyncState clubSyncState) {
        // The insert sits between beginTransaction() and endTransaction(), and
        // setTransactionSuccessful() is skipped if the insert throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With OR REPLACE, saving a state whose id is already stored overwrites that row,
            // which keeps the table to one row as long as every saved state carries the same id.
            this.insertState.insert(clubSyncState);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
