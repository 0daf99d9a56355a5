/*
 * Ties golf club synchronization to the process lifecycle. Construction launches the SyncServer
 * worker on the IO scope and registers a process lifecycle observer. On each app start the
 * observer relaunches the backend SyncClient collection and requests a sync. On stop it cancels
 * only the client job, leaving the server running. On destroy it cancels both jobs. Both sync
 * components are built lazily from syncStateRepository() and receive this instance through their
 * adapters and callbacks.
 */
package com.welratix.golf.data.golfclub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import golfclubs.GolfClubLocalDataSource
import golfclubsync.GolfClubsSyncClientAdapter
import golfclubsync.GolfClubsSyncClientCallback
import golfclubsync.GolfClubsSyncServerAdapter
import golfclubsync.GolfClubsSynchronizer
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import proto.SyncMessage
import remote.GolfClubRemoteDataSource
import syncclient.SyncClient
import syncserver.SyncServer
import syncstate.SyncStateDao
import synctype.SyncTypeConfig
import timber.log.Timber

/**
 * Synchronizes a mobile's local golf club list with the server.
 */
class MobileGolfClubsSynchronizer(
    syncStateDao: SyncStateDao,
    dbGolfClubDataSource: GolfClubLocalDataSource,
    remoteGolfClubDataSource: GolfClubRemoteDataSource,
    private val coroutineScopeIo: CoroutineScope
) : GolfClubsSynchronizer(syncStateDao, dbGolfClubDataSource, remoteGolfClubDataSource) {
    /**
     * Created on first start; the adapter and callback get this synchronizer so client events
     * reach it.
     */
    private val backendSyncClient: SyncClient by lazy {
        SyncClient(
            GolfClubsSyncClientAdapter(this, false),
            GolfClubsSyncClientCallback(this),
            syncStateRepository(),
            false
        )
    }

    /**
     * Both jobs are null until launched; cancellation is guarded with safe calls for that reason.
     */
    private var backendSyncJob: Job? = null
    private var syncServerJob: Job? = null

    private val syncWorker by lazy {
        SyncServer(
            GolfClubsSyncServerAdapter(this),
            SyncTypeConfig(
                SyncMessage.SyncType.GOLFCLUBSSYNC
            ),
            syncStateRepository()
        )
    }

    /**
     * Constructing an instance registers a lifecycle observer, so construction must happen on the
     * main thread.
     */
    init {
        startSyncServer()
    }

    private fun release() {
        Timber.i("release")
        backendSyncJob?.cancel()
        syncServerJob?.cancel()
    }

    private fun start(){
        Timber.i("start")
        startBackendSyncClient()
        onRequestSync()
    }

    private fun startBackendSyncClient() {
        Timber.i("startBackendSyncClient")

        // Cancelling the previous collection keeps repeated onStart calls from running two client
        // streams at once.
        backendSyncJob?.cancel()
        backendSyncJob = backendSyncClient.sync()
            .asFlow()
            .catch {
                Timber.w("Golf clubs http sync encountered an error.")
            }.launchIn(coroutineScopeIo)
    }

    private fun startSyncServer() {
        syncServerJob = coroutineScopeIo.launch {
            // Server errors are logged and not rethrown, so a failing server does not crash the IO
            // scope.
            syncWorker.start().subscribeBy(onError = {
                Timber.w("The Golf Club Sync Server has encountered an error")
            })
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object: DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    // If the process is already started at registration, this runs immediately,
                    // triggering the first sync.
                    start()
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    stop()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    release()
                }
            }
        )
    }

    /**
     * Only the backend client is stopped; the sync server keeps running until onDestroy calls
     * release.
     */
    private fun stop() {
        Timber.i("stop")
        backendSyncJob?.cancel()
    }

    /**
     * start calls this after relaunching the client, so every return to the foreground asks for a
     * fresh sync.
     */
    override fun onRequestSync() {
        Timber.i("onRequestSync")

        backendSyncClient.requestSync()
    }
}
