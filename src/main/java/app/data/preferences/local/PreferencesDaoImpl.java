/*
 * Implements PreferencesDao on a RoomDatabase. upsert writes through an INSERT OR REPLACE adapter
 * inside a transaction, while getPreferences and observePreferences share the private query, which
 * reads at most one row. Column names and bind positions in the insert and the select must match
 * the user_preferences entity columns; a missing column makes the read throw.
 */
package app.data.preferences.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * PreferencesDao on the Room database, in the form Room generates.
 */
public final class PreferencesDaoImpl extends PreferencesDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<UserPreferencesEntity> upsertAdapter;

    public PreferencesDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter is created once and reused; each insert binds the entity's six fields to the
        // six placeholders in order.
        this.upsertAdapter = new EntityInsertionAdapter<UserPreferencesEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes this an upsert: a row with the same id (0 unless set otherwise)
                // is replaced, which keeps the table at one row.
                return "INSERT OR REPLACE INTO `user_preferences` (`id`,`measurement_system`,`prefers_watch_gps`,`smart_target`,`hole_tracking`,`last_edition_timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserPreferencesEntity value) {
                stmt.bindLong(1, value.getId());
                // measurement_system is the only nullable column, so it alone needs bindNull.
                if (value.getMeasurementSystem() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMeasurementSystem());
                }
                // Booleans are stored as 1 or 0 and read back as non-zero, so true round-trips as
                // 1.
                stmt.bindLong(3, value.getPrefersWatchGps() ? 1 : 0);
                stmt.bindString(4, value.getSmartTarget());
                stmt.bindString(5, value.getHoleTracking());
                stmt.bindLong(6, value.getLastEditionTimestamp());
            }
        };
    }

    @Override
    public void upsert(UserPreferencesEntity preferences) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            upsertAdapter.insert(preferences);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public UserPreferencesEntity getPreferences() {
        List<UserPreferencesEntity> rows = query();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public Flowable<List<UserPreferencesEntity>> observePreferences() {
        // Room re-runs the callable whenever user_preferences is written, so subscribers get a
        // fresh list after each upsert.
        return RxRoom.createFlowable(database, new String[]{"user_preferences"}, new Callable<List<UserPreferencesEntity>>() {
            @Override
            public List<UserPreferencesEntity> call() {
                return query();
            }
        });
    }

    private List<UserPreferencesEntity> query() {
        // LIMIT 1 bounds the list to zero or one rows. The query takes no bind arguments, hence
        // the 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `user_preferences` LIMIT 1", 0);
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int measurementSystem = CursorUtil.getColumnIndexOrThrow(cursor, "measurement_system");
            int prefersWatchGps = CursorUtil.getColumnIndexOrThrow(cursor, "prefers_watch_gps");
            int smartTarget = CursorUtil.getColumnIndexOrThrow(cursor, "smart_target");
            int holeTracking = CursorUtil.getColumnIndexOrThrow(cursor, "hole_tracking");
            int lastEdition = CursorUtil.getColumnIndexOrThrow(cursor, "last_edition_timestamp");
            List<UserPreferencesEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new UserPreferencesEntity(cursor.getLong(id),
                        cursor.isNull(measurementSystem) ? null : cursor.getString(measurementSystem),
                        cursor.getInt(prefersWatchGps) != 0, cursor.getString(smartTarget),
                        cursor.getString(holeTracking), cursor.getLong(lastEdition)));
            }
            return rows;
        } finally {
            // Closing the cursor and releasing the pooled statement happen even when reading a
            // column fails.
            cursor.close();
            statement.release();
        }
    }
}
