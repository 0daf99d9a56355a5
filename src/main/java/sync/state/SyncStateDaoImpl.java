/*
 * Room-backed SyncStateDao that keeps one row per item in item_sync_state. findState does a
 * blocking lookup by id and returns null when no row exists, and the base class turns that into a
 * zero-timestamp default. insertState writes with INSERT OR REPLACE, so a uniqueness conflict
 * replaces the existing row instead of failing. The three update overrides run the base class's
 * read-then-insert inside one transaction. observeState returns a Flowable that runs the same
 * query again whenever Room reports a change to item_sync_state.
 */
package sync.state;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public final class SyncStateDaoImpl extends SyncStateDao {
    /**
     * Room database supplied by the caller and shared by every query and transaction in this
     * class.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insertState call.
     */
    private final EntityInsertionAdapter<ItemSyncStateEntity> __insertionAdapter;

    public SyncStateDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapter = new EntityInsertionAdapter<ItemSyncStateEntity>(database) {
            @Override
            public String createQuery() {
                // This column order has to match the bind indices below: 1 id, 2 backend, 3
                // watchlink, 4 local.
                return "INSERT OR REPLACE INTO `item_sync_state` (`id`,`backend_last_edition_timestamp`,`watchlink_last_edition_timestamp`,`local_last_edition_timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ItemSyncStateEntity itemSyncStateEntity) {
                statement.bindLong(1, itemSyncStateEntity.getEntityId());
                statement.bindLong(2, itemSyncStateEntity.getBackendLastEditionTimestamp());
                statement.bindLong(3, itemSyncStateEntity.getWatchlinkLastEditionTimestamp());
                statement.bindLong(4, itemSyncStateEntity.getLocalLastEditionTimestamp());
            }
        };
    }

    @Override
    protected ItemSyncStateEntity findState(long id) {
        ItemSyncStateEntity itemSyncStateEntity;
        // LIMIT 1 together with moveToFirst means at most one row is mapped.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM item_sync_state WHERE id=? LIMIT 1 ", 1);
        query.bindLong(1, id);
        // Room's guard against running this blocking query inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter, and
            // a missing column throws instead of reading the wrong value.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int backendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backend_last_edition_timestamp");
            int watchlinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watchlink_last_edition_timestamp");
            int localIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_last_edition_timestamp");
            // No matching row gives null, which getStateOrDefault replaces with an all-zero state
            // for that id.
            if (cursor.moveToFirst()) {
                itemSyncStateEntity = new ItemSyncStateEntity(cursor.getLong(idIndex), cursor.getLong(backendIndex), cursor.getLong(watchlinkIndex), cursor.getLong(localIndex));
            } else {
                itemSyncStateEntity = null;
            }
            return itemSyncStateEntity;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws, and both
            // happen after the result has been built.
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flowable<ItemSyncStateEntity> observeState(long id) {
        // Acquired once per observeState call and reused for every run of the Callable below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM item_sync_state WHERE id=?  LIMIT 1", 1);
        query.bindLong(1, id);
        // RxRoom calls call() again each time item_sync_state is reported changed, including after
        // writes made by insertState here.
        return RxRoom.createFlowable(this.__db, new String[]{"item_sync_state"}, new Callable<ItemSyncStateEntity>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public ItemSyncStateEntity call() throws Exception {
                ItemSyncStateEntity itemSyncStateEntity;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int backendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backend_last_edition_timestamp");
                    int watchlinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watchlink_last_edition_timestamp");
                    int localIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_last_edition_timestamp");
                    if (cursor.moveToFirst()) {
                        itemSyncStateEntity = new ItemSyncStateEntity(cursor.getLong(idIndex), cursor.getLong(backendIndex), cursor.getLong(watchlinkIndex), cursor.getLong(localIndex));
                    } else {
                        itemSyncStateEntity = null;
                    }
                    return itemSyncStateEntity;
                } finally {
                    // Only the cursor is closed here; the query stays bound so that later runs can
                    // reuse it.
                    cursor.close();
                }
            }
        });
    }

    @Override
    protected void insertState(ItemSyncStateEntity itemSyncStateEntity) {
        this.__db.assertNotSuspendingTransaction();
        // When insertState is called from an update method below, this transaction nests inside
        // that method's own transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapter.insert(itemSyncStateEntity);
            // Unless the transaction is marked successful, endTransaction rolls it back, so an
            // exception thrown by insert discards the write.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateBackendTimestamp(ItemSyncStateEntity.SyncStateId syncStateId, long milis) {
        // Running the base method inside one transaction makes its getStateOrDefault read and its
        // insert a single unit, so the timestamps it keeps come from the same state it overwrites.
        this.__db.beginTransaction();
        try {
            super.updateBackendTimestamp(syncStateId, milis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateLocalTimestamp(ItemSyncStateEntity.SyncStateId syncStateId, long milis) {
        // Same transaction wrapping as updateBackendTimestamp, here around the local-timestamp
        // read-then-insert.
        this.__db.beginTransaction();
        try {
            super.updateLocalTimestamp(syncStateId, milis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateWatchlinkTimestamp(ItemSyncStateEntity.SyncStateId syncStateId, long milis) {
        // Same transaction wrapping as updateBackendTimestamp, here around the watchlink-timestamp
        // read-then-insert.
        this.__db.beginTransaction();
        try {
            super.updateWatchlinkTimestamp(syncStateId, milis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
