/*
 * Syncs hole notes with the backend on each app foreground, after register adds this object as a
 * process lifecycle observer. Local edits go through updateHoleNotesSync, which stamps the note's
 * sync row with a fresh timestamp inside the same transaction. A sync collects the changed notes,
 * posts them with the last sync timestamp and applies the server's notes.
 */
package com.obnonia.androidapp.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.androidapp.model.HoleNote
import com.welratix.golf.data.common.remote.RemoteApi
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** Manages syncing for hole notes with the backend (`POST hole_notes/sync`). */
object IGHoleNoteSynchronizer : LifecycleObserver {
    private val syncStateDao get() = DatabaseHolder.requireDatabase().getHoleNoteSyncStateDao()

    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Runs func in a transaction with the next hole note sync timestamp. */
    fun <T> runWithHoleNotesTimestamp(func: (Int) -> T): T = syncStateDao.runInTransaction(func)

    /** Runs update, then stamps the note's sync row with the new timestamp. */
    fun updateHoleNotesSync(holeNoteUuid: String, update: () -> HoleNote): Single<HoleNote> = Single.fromCallable {
        runWithHoleNotesTimestamp { timestamp ->
            val holeNote = update()
            val holeNoteSyncDao = DatabaseHolder.requireDatabase().getHoleNoteSyncDao()
            // A note without a sync row is left unstamped, and the edit itself is still returned.
            holeNoteSyncDao.findByUuid(holeNoteUuid)?.let {
                it.syncTimestamp = timestamp
                holeNoteSyncDao.update(it)
            }
            holeNote
        }
    }

    fun startHoleNoteSync() = syncWithRemote()

    fun syncWithRemote(doOnSuccess: (() -> Unit)? = null, doOnError: ((Throwable) -> Unit)? = null) {
        // Collecting the notes also runs on the io scheduler, because subscribeOn covers the
        // fromCallable source. On success the new server timestamp is the largest syncTimestamp
        // among the returned notes, or the old last sync timestamp when none come back. Example:
        // notes stamped 12 and 15 after a last sync of 10 give 15, and no notes give 10.
        Single.fromCallable { syncStateDao.collectChangedNotes() }
            .flatMap { local ->
                RemoteApi.INSTANCE.preferences.syncHoleNotes(local.lastSyncTimestamp, local.holeNotes)
                    .map { notes -> local to notes }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Timber.e(it, "Hole note sync failed")
                doOnError?.invoke(it)
            }, onSuccess = { (local, notes) ->
                val serverTimestamp = notes.maxOfOrNull { it.syncTimestamp } ?: local.lastSyncTimestamp
                syncStateDao.applyServerNotes(local.maxSyncTimestamp, serverTimestamp, notes)
                doOnSuccess?.invoke()
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() = syncWithRemote()
}
