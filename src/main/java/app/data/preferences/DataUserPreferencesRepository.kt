/*
 * Keeps user preferences in a local store and records in the sync state when they were last
 * edited. This lets local edits, remote JSON syncs and proto messages be merged by timestamp.
 * Local edits go through runWithCurrentTime, which writes the value and the local timestamp in one
 * transaction. A remote JSON sync is kept only if the local timestamp still equals the one
 * captured before the sync began. A proto message is kept only if it is newer than the local
 * state.
 */
package app.data.preferences

import app.cache.store.Clock
import app.cache.store.TransactionRunner
import app.cache.timed.TimestampedData
import app.data.preferences.local.PreferencesRepository
import app.preferences.remote.PreferencesSyncService
import app.preferences.remote.UserPreferencesJson
import app.sync2.PreferencesMessage
import app.util.kotlin.AppDispatchers
import com.obnonia.fungolf.shared.golf.Golf
import io.reactivex.Flowable
import kotlinx.coroutines.withContext
import timber.log.Timber
import sync.state.SyncStateDataSource
import user.preferences.UserPreferences

class DataUserPreferencesRepository(
    private val localDataSource: PreferencesRepository,
    private val remoteDataSource: PreferencesSyncService,
    private val syncStateDataSource: SyncStateDataSource,
    private val runDbTransaction: TransactionRunner
) : user.preferences.PreferencesRepository {
    /**
     * IO dispatcher used by saveMeasurementSystem; savePreferences does not switch context and
     * runs on the caller's thread.
     */
    private val scope = AppDispatchers.instance.io

    override fun observePreferences(): Flowable<UserPreferences> =
        localDataSource.observePreferences()

    private fun readSyncTimestamp(): Long = syncStateDataSource.getSyncState().localTimestamp

    val localPreferencesResult: TimestampedData<UserPreferencesJson> get() = localDataSource.getCachedPreferences()

    val remotePreferences: PreferencesMessage get() = localDataSource.protoPreferences

    fun savePreferences(preferences: UserPreferences) {
        runWithCurrentTime { savedAtMillis ->
            localDataSource.savePreferencesModel(preferences, savedAtMillis)
        }
    }

    override suspend fun saveMeasurementSystem(measurementSystem: Golf.MeasurementSystem) {
        withContext(scope) {
            runWithCurrentTime { savedAtMillis ->
                localDataSource.updateMeasurementSystem(measurementSystem, savedAtMillis)
            }
        }
    }

    /**
     * timestampBeforeSync is the local timestamp the caller read before fetching. If it was 1000
     * and a local edit ran meanwhile, the stored value is now later, the check fails and the
     * remote copy is dropped so the edit survives.
     */
    fun syncRemotePreferences(remotePreferences: UserPreferencesJson, timestampBeforeSync: Long) {
        runDbTransaction {
            val lastEditionTimestampInMillis = readSyncTimestamp()
            Timber.d("lastEditionTimestampInMillis: $lastEditionTimestampInMillis")
            Timber.d("lastEditionTimestampInMillisBeforeSync: $timestampBeforeSync}")

            // Remote values are only cached when nothing was edited locally since the sync started.
            if (lastEditionTimestampInMillis == timestampBeforeSync) {
                cacheRemotePreferences(remotePreferences)
            }
        }
    }

    fun applyRemoteUpdate(remotePreferences: PreferencesMessage) {
        runDbTransaction {
            // The stored proto is replaced only when it is newer than local data, but the
            // watchlink timestamp below is updated in every case.
            if (syncStateDataSource.isLocalOlderThan(remotePreferences.lastEditionTimestamp)) {
                localDataSource.saveProtoPreferences(remotePreferences)
                syncStateDataSource.updateLocalTimestamp(remotePreferences.lastEditionTimestamp)
            }

            syncStateDataSource.updateWatchlinkTimestamp(remotePreferences.lastEditionTimestamp)
        }
    }

    private fun cacheRemotePreferences(remotePreferences: UserPreferencesJson) {
        // Edition date is in seconds.
        val savedAtMillis = remotePreferences.lastEditionTimestamp * 1000
        runDbTransaction {
            localDataSource.saveUserPreferences(remotePreferences)
            // Both timestamps take the remote edition time in milliseconds, so an edition time of
            // 5 seconds is stored as 5000.
            syncStateDataSource.updateLocalTimestamp(savedAtMillis)
            syncStateDataSource.updateBackendTimestamp(savedAtMillis)
        }
    }

    private fun runWithCurrentTime(block: (savedAtMillis: Long) -> Unit) {
        // The clock is read once, so the saved value and the local sync timestamp carry the same
        // millisecond.
        val nowMillis = Clock.nowMillis()
        runDbTransaction {
            block(nowMillis)
            syncStateDataSource.updateLocalTimestamp(nowMillis)
        }
    }
}
