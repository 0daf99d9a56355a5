/*
 * Keeps a single subscription that rebuilds and sends the sync message each time the local-sync
 * flag or either sync state emits. Calling start again disposes the previous subscription first,
 * so only one runs at a time.
 */
package com.obnonia.androidapp.pushnotif

import app.sync.features.SyncFeatures
import com.obnonia.androidapp.communication.NotificationBroadcaster
import com.obnonia.androidapp.model.DatabaseHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Sends the phone's latest sync timestamps to the watch whenever the club or round sync state
 * changes, or local sync becomes available or unavailable.
 */
object TimestampsWatcher {
    private var job: Disposable? = null

    fun start() {
        val database = DatabaseHolder.requireDatabase()
        val syncStateChanges = Flowable.merge(
            database.getClubSyncStateDao().observeState().map { Unit },
            database.getRoundSyncStateDao().observeCurrentState().map { Unit }
        )
        job?.dispose()
        // combineLatest waits until both sources have emitted once. After that, each club or round
        // state change resends with the latest flag, and switchMapCompletable cancels a send still
        // running when a newer one starts.
        job = Flowable.combineLatest(
            SyncFeatures.Companion.instance.localSyncAvailable.toFlowable(BackpressureStrategy.LATEST),
            syncStateChanges,
            BiFunction<Boolean, Unit, Boolean> { localSync, _ -> localSync }
        )
            .switchMapCompletable { NotificationBroadcaster.buildAndSendSyncMessage(it) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.e(it, "Error sending the sync timestamps to the watch") })
    }
}
