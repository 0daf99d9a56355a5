package app.data.preferences.local;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Access to the one-row `user_preferences` table.
 */
public abstract class PreferencesDao {

    /** The stored row, or null while nothing was saved. */
    public abstract UserPreferencesEntity getPreferences();

    /** Emits the stored rows (none or one) now and after every change of the table. */
    public abstract Flowable<List<UserPreferencesEntity>> observePreferences();

    /** Inserts the row, or replaces the one with the same id. */
    public abstract void upsert(UserPreferencesEntity preferences);
}
