package app.data.preferences.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's preferences as stored in the one-row `user_preferences` table; enum values are kept
 * by name.
 */
@Entity(tableName = "user_preferences")
data class UserPreferencesEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long = 0L,
    @ColumnInfo(name = "measurement_system") val measurementSystem: String?,
    @ColumnInfo(name = "prefers_watch_gps") val prefersWatchGps: Boolean,
    @ColumnInfo(name = "smart_target") val smartTarget: String,
    @ColumnInfo(name = "hole_tracking") val holeTracking: String,
    @ColumnInfo(name = "last_edition_timestamp") val lastEditionTimestamp: Long
)
