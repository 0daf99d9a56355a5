package app.data.preferences.local;

/** DAO of the user_preferences table (one row, id 0) of the app database. */
public abstract class PreferencesDao {
}
