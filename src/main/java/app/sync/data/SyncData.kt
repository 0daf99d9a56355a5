package app.sync.data

import app.sync.json.PlayerSyncRepository
import com.obnonia.synckotlin.ServerHoleNote
import com.obnonia.synckotlin.ServerPlayer
import timber.log.Timber

/** The players changed since the last sync, with the counters read before the upload. */
data class PlayerSyncData(val lastSyncTimestamp: Int, val maxSyncTimestamp: Int, val players: List<ServerPlayer>)

/** The server's answer to a player sync, with the local counter from before the sync. */
data class PlayerSyncRemoteData(val maxSyncTimestampBeforeSync: Int, val maxRemoteSyncTimestamp: Int, val players: List<ServerPlayer>)

/** The hole notes changed since the last sync, with the counters read before the upload. */
data class HoleNoteSyncData(val lastSyncTimestamp: Int, val maxSyncTimestamp: Int, val holeNotes: List<ServerHoleNote>)

/** One player sync with the backend (`POST players/sync`): local changes up, the server's players down. */
object PlayerSynchronizer {
    fun syncPlayers(
        remote: PlayerSyncRepository,
        loadLocal: () -> PlayerSyncData,
        applyRemote: (PlayerSyncRemoteData) -> Unit,
        onSuccess: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        Timber.i("Syncing players with remote")
        val local = try {
            loadLocal()
        } catch (e: Exception) {
            onError?.invoke(e)
            return
        }
        remote.syncPlayers(local.lastSyncTimestamp, local.players).subscribe({ players ->
            val maxRemote = players.maxOfOrNull { it.syncTimestamp } ?: local.lastSyncTimestamp
            applyRemote(PlayerSyncRemoteData(local.maxSyncTimestamp, maxRemote, players))
            onSuccess?.invoke()
        }, { error ->
            Timber.e(error, "Player sync failed")
            onError?.invoke(error)
        })
    }
}
