package app.data.preferences.local;

import androidx.room.RoomDatabase;

/** Room implementation of {@link PreferencesDao}, built by AppDatabase_Impl. */
public final class PreferencesDaoImpl extends PreferencesDao {
    private final RoomDatabase __db;

    public PreferencesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
