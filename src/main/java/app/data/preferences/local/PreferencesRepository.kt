/*
 * Keeps the single stored preferences row and converts it to and from three shapes: the domain
 * UserPreferences, the server JSON and the watch PreferencesMessage. Every read goes through
 * stored(), which substitutes defaults when no row exists, and every write is a whole-row upsert.
 * Edition times are milliseconds locally and in the watch message but seconds in the JSON, so the
 * JSON paths divide or multiply by 1000.
 */
package app.data.preferences.local

import app.cache.timed.TimestampedData
import app.preferences.remote.UserPreferencesJson
import app.sync2.PreferencesMessage
import com.obnonia.fungolf.shared.golf.Golf
import io.reactivex.Flowable
import user.preferences.UserPreferences

/**
 * The locally stored preferences, read and written as the domain model, the REST JSON and the
 * watch message. Before anything is saved the preferences are: no measurement system chosen,
 * automatic hole tracking, phone GPS, target on the green, edition time 0.
 */
class PreferencesRepository(private val dao: PreferencesDao) {

    /**
     * The defaults are only returned, never written; the row first appears on the first save.
     */
    private fun stored(): UserPreferencesEntity = dao.getPreferences() ?: UserPreferencesEntity(
        measurementSystem = null,
        prefersWatchGps = false,
        smartTarget = Golf.Target.green.name,
        holeTracking = Golf.HoleTracking.automatic.name,
        lastEditionTimestamp = 0L
    )

    /**
     * valueOf throws IllegalArgumentException when a stored name matches no enum constant.
     */
    private fun UserPreferencesEntity.toModel() = UserPreferences(
        measurementSystem?.let { Golf.MeasurementSystem.valueOf(it) },
        Golf.HoleTracking.valueOf(holeTracking),
        prefersWatchGps,
        Golf.Target.valueOf(smartTarget)
    )

    /**
     * An empty table emits an empty list; stored() then supplies the defaults, so subscribers
     * receive a model rather than nothing.
     */
    fun observePreferences(): Flowable<UserPreferences> =
        dao.observePreferences().map { rows -> (rows.firstOrNull() ?: stored()).toModel() }

    /** The preferences as sent to the server, with the time (millis) of their last local edition. */
    fun getCachedPreferences(): TimestampedData<UserPreferencesJson> {
        val entity = stored()
        // Integer division drops the sub-second part: 5_250 ms is sent as 5 s, and
        // saveUserPreferences later stores it back as 5_000 ms.
        return TimestampedData(
            UserPreferencesJson(entity.measurementSystem, entity.prefersWatchGps, entity.smartTarget, entity.holeTracking, entity.lastEditionTimestamp / 1000),
            entity.lastEditionTimestamp
        )
    }

    val protoPreferences: PreferencesMessage
        get() {
            val entity = stored()
            val builder = PreferencesMessage.newBuilder()
                .setLastEditionTimestamp(entity.lastEditionTimestamp.coerceAtLeast(0L))
                .setPrefersWatchGps(entity.prefersWatchGps)
                .setSmartTarget(entity.smartTarget)
                .setHoleTracking(entity.holeTracking)
            // Left unset when no system is chosen. An unset string field reads back as empty,
            // which saveProtoPreferences maps back to null.
            entity.measurementSystem?.let { builder.setMeasurementSystem(it) }
            return builder.build()
        }

    fun savePreferencesModel(preferences: UserPreferences, savedAtMillis: Long) {
        dao.upsert(
            UserPreferencesEntity(
                measurementSystem = preferences.measurementSystem?.name,
                prefersWatchGps = preferences.isPrefersWatchGPS,
                smartTarget = preferences.smartTarget.name,
                holeTracking = preferences.holeTracking.name,
                lastEditionTimestamp = savedAtMillis
            )
        )
    }

    fun updateMeasurementSystem(measurementSystem: Golf.MeasurementSystem, savedAtMillis: Long) {
        // Reads the current row, or the defaults, and rewrites it with only the system and the
        // edition time changed.
        dao.upsert(stored().copy(measurementSystem = measurementSystem.name, lastEditionTimestamp = savedAtMillis))
    }

    fun saveProtoPreferences(preferences: PreferencesMessage) {
        // Empty strings stand for unset proto fields and are replaced by the same defaults
        // stored() uses.
        dao.upsert(
            UserPreferencesEntity(
                measurementSystem = preferences.measurementSystem.ifEmpty { null },
                prefersWatchGps = preferences.prefersWatchGps,
                smartTarget = preferences.smartTarget.ifEmpty { Golf.Target.green.name },
                holeTracking = preferences.holeTracking.ifEmpty { Golf.HoleTracking.automatic.name },
                lastEditionTimestamp = preferences.lastEditionTimestamp
            )
        )
    }

    /** Stores preferences received from the server; their edition date is in seconds. */
    fun saveUserPreferences(preferences: UserPreferencesJson) {
        dao.upsert(
            UserPreferencesEntity(
                measurementSystem = preferences.measurementSystem,
                prefersWatchGps = preferences.prefersWatchGps,
                smartTarget = preferences.smartTarget,
                holeTracking = preferences.holeTracking,
                lastEditionTimestamp = preferences.lastEditionTimestamp * 1000
            )
        )
    }
}
