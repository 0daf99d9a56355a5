package com.obnonia.androidapp.communication.wear

import app.sync.server.SyncDataTransport
import app.sync2.SyncMessage
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable

/** The watch side of one sync case: the watch's requests in, the replies out through [WearMessenger]. */
class WatchSyncChannel(private val syncCase: SyncMessage.SyncCase) : SyncDataTransport {
    override fun getSyncRequestedRelay(): PublishRelay<SyncMessage> = WearMessenger.syncRequests(syncCase)

    override fun send(data: SyncMessage): Completable = WearMessenger.sendSyncMessage(data)
}
