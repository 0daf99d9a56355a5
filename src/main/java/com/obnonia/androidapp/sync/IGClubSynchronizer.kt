/*
 * Ties club sync to the process lifecycle. startSyncServer registers this object as an observer
 * and starts serving the watch's club sync requests against the club sync state. Each ON_START
 * subscribes the HTTP client synchronizer and requests a sync, ON_STOP ends that subscription, and
 * ON_DESTROY ends the watch server. The HTTP client is created lazily for each open database.
 */
package com.obnonia.androidapp.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.sync.client.ClientSynchronizer
import app.sync.server.ServerStateSyncHandler
import app.sync2.SyncMessage
import club.dalvetec.json.SyncMessageMapper
import club.dalvetec.store.ClubsSyncRepository
import com.obnonia.androidapp.communication.clubsync.ClubSyncProcessor
import com.obnonia.androidapp.communication.wear.WatchSyncChannel
import com.obnonia.androidapp.model.DatabaseHolder
import com.obnonia.synckotlin.sync.SyncStateKt
import com.welratix.golf.data.common.remote.RemoteApi
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Manages syncing for clubs: the watch club server (started with the app, stopped when it is
 * destroyed) and the HTTP sync (`POST clubs/sync`) while the app is in the foreground.
 */
object IGClubSynchronizer : LifecycleObserver {
    /**
     * A getter, so each access builds a new adapter over the current database's sync session.
     */
    private val clubSyncState get() = SyncStateKt.toSyncStateAdapter(DatabaseHolder.requireDatabase().getClubSyncStateDao().syncSession)

    /** One client for each database the holder opens (each DatabaseHolder.init replaces it). */
    private val httpSyncClients = java.util.WeakHashMap<Any, ClientSynchronizer>()
    private val httpSyncClient: ClientSynchronizer
        /**
         * The map holds its database keys weakly, so once nothing else references a database, its
         * entry and client can be dropped. The synchronized getter keeps two threads from creating
         * two clients for the same database.
         */
        @Synchronized get() = httpSyncClients.getOrPut(DatabaseHolder.requireDatabase()) {
            ClientSynchronizer(ClubsSyncRepository(null, null, 3, null), SyncMessageMapper(RemoteApi.INSTANCE.gameRemote), clubSyncState, false)
        }
    private var httpSyncJob: Disposable? = null
    private var serverJob: Disposable? = null

    @JvmStatic
    fun startSyncServer() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        serverJob = ServerStateSyncHandler(ClubSyncProcessor(null, null, null, 7, null), WatchSyncChannel(SyncMessage.SyncCase.CLUBSSYNC), clubSyncState)
            .syncRequestStream().subscribeOn(Schedulers.io())
            .subscribeBy(onError = ServerErrorLogger.INSTANCE::logServerError)
    }

    /** Runs func in a transaction with the next club sync timestamp. */
    fun <T> runWithClubTimestamp(func: (Long) -> T): T = DatabaseHolder.requireDatabase().getClubSyncStateDao().transact(func)

    fun triggerSync() = httpSyncClient.requestSync()

    @JvmStatic
    fun syncWithRemote(): Completable = Completable.fromAction { triggerSync() }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        httpSyncJob?.dispose()
        // The previous subscription is disposed first, so repeated foregrounding leaves just one.
        // The sync is requested after subscribing, so its result is observed.
        httpSyncJob = httpSyncClient.observeSync { true }
            .subscribeBy(onError = SyncErrorLogger.INSTANCE::logSyncError)
        triggerSync()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        httpSyncJob?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        serverJob?.dispose()
    }
}
