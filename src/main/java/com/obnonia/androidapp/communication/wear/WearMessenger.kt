package com.obnonia.androidapp.communication.wear

import android.content.Context
import app.common.device.DeviceType
import app.sync.features.Feature
import app.sync.features.FeatureBits
import app.sync.features.SyncFeatures
import app.sync2.SyncMessage
import app.wear.transport.ConnectedNode
import app.wear.transport.LinkTypesKt
import app.wear.transport.MessageSenderKt
import app.wear.transport.NearbyNodeSource
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import timber.log.Timber

/**
 * Messages between the phone and the paired golf watch over the Wear data layer: phone messages go
 * to the golf link path of every nearby node, sync messages travel on [SYNC_PATH] and each incoming
 * one is handed to the [WatchSyncChannel] of its sync case.
 */
object WearMessenger {
    const val SYNC_PATH = "link/golf/sync"

    private var messageClient: MessageClient? = null
    @Volatile
    private var nodes: List<ConnectedNode> = emptyList()
    private val syncRequests = HashMap<SyncMessage.SyncCase, PublishRelay<SyncMessage>>()

    fun start(context: Context) {
        val client = Wearable.getMessageClient(context)
        messageClient = client
        NearbyNodeSource.INSTANCE.nearbyNodes(Wearable.getCapabilityClient(context))
            .subscribe({ nodes = it }, { Timber.e(it, "Error observing the watch nodes") })
        client.addListener { event ->
            if (event.path == SYNC_PATH) {
                val message = SyncMessage.getDefaultInstance().parserForType.parseFrom(event.data)
                syncRequests(message.syncCase).accept(message)
            }
        }
    }

    @Synchronized
    fun syncRequests(syncCase: SyncMessage.SyncCase): PublishRelay<SyncMessage> =
        syncRequests.getOrPut(syncCase) { PublishRelay.create() }

    /** Sends to every nearby node; completes at once when no watch is near. */
    fun sendBytes(bytes: ByteArray): Completable = send(LinkTypesKt.getLinkKey(DeviceType.GOLF), bytes)

    fun sendSyncMessage(message: SyncMessage): Completable = send(SYNC_PATH, message.toByteArray())

    private fun send(path: String, bytes: ByteArray): Completable = Completable.defer {
        val client = messageClient ?: return@defer Completable.error(IllegalStateException("WearMessenger not started"))
        Completable.merge(nodes.map { MessageSenderKt.sendMessageCompletable(client, it.id, path, bytes) })
    }

    /** The watch's feature flags: bit n stands for the nth [Feature]. */
    fun notifyFeatures(features: Int) {
        SyncFeatures.Companion.instance.featuresSubject.accept(
            Feature.values().filter { FeatureBits.hasFlags(features, 1 shl it.ordinal) }
        )
    }
}
