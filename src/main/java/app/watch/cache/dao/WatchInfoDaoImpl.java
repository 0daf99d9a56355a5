/*
 * Room implementation of WatchInfoDao over the watch_info table, sharing the one RoomDatabase
 * passed in. upsert writes an entity inside a transaction through an INSERT OR REPLACE adapter.
 * observeWatchInfo returns a Flow that reruns a single-row SELECT whenever Room reports that
 * watch_info changed.
 */
package app.watch.cache.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class WatchInfoDaoImpl extends WatchInfoDao {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every upsert.
     */
    private final EntityInsertionAdapter<WatchInfoEntity> insertionAdapter;

    public WatchInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<WatchInfoEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique or
                // primary key before inserting, so a conflicting write replaces the row instead of
                // failing.
                return "INSERT OR REPLACE INTO `watch_info` (`id`,`serial_number`,`sku`,`app_version_name`,`last_edition_timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WatchInfoEntity watchInfoEntity) {
                // Indices are 1-based and follow the column order in the query: id, serial_number,
                // sku, app_version_name, last_edition_timestamp.
                supportSQLiteStatement.bindLong(1, watchInfoEntity.getId());
                // A null string is bound with bindNull rather than being passed to bindString.
                if (watchInfoEntity.getSerialNumber() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, watchInfoEntity.getSerialNumber());
                }
                if (watchInfoEntity.getSku() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, watchInfoEntity.getSku());
                }
                if (watchInfoEntity.getAppVersionName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, watchInfoEntity.getAppVersionName());
                }
                supportSQLiteStatement.bindLong(5, watchInfoEntity.getLastEditionTimestamp());
            }
        };
    }

    @Override
    public Object upsert(final WatchInfoEntity watchInfoEntity, Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional for CoroutinesRoom, which resumes the
        // continuation with the callable's Unit result.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WatchInfoDaoImpl.this.database.beginTransaction();
                try {
                    WatchInfoDaoImpl.this.insertionAdapter.insert(watchInfoEntity);
                    // setTransactionSuccessful must come before endTransaction for the insert to
                    // commit. If insert throws, this line is skipped and endTransaction in the
                    // finally block rolls the insert back.
                    WatchInfoDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WatchInfoDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<WatchInfoEntity> observeWatchInfo() {
        // The query has no arguments, hence 0 bind slots. LIMIT 1 reads at most one row, and with
        // no ORDER BY the row chosen when several exist is not fixed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watch_info LIMIT 1", 0);
        // The table array tells Room which invalidations rerun the callable.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"watch_info"}, new Callable<WatchInfoEntity>() {
            @Override
            public WatchInfoEntity call() {
                WatchInfoEntity watchInfoEntity;
                Cursor query = DBUtil.query(WatchInfoDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "serial_number");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sku");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "app_version_name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "last_edition_timestamp");
                    // An empty table yields null, so the Flow emits null until a row is written.
                    if (query.moveToFirst()) {
                        watchInfoEntity = new WatchInfoEntity(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5));
                    } else {
                        watchInfoEntity = null;
                    }
                    return watchInfoEntity;
                } finally {
                    // The cursor is closed on every path, including when getColumnIndexOrThrow
                    // throws for a missing column.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The acquired query goes back to Room's pool only when this callable object is
                // finalized by the garbage collector, not when the Flow ends.
                acquire.release();
            }
        });
    }
}
