/*
 * Handles messages that arrive from a paired watch. A features request is answered first, whatever
 * link it came on. Every other step runs only for golf-type links. Their payload is parsed as a
 * WatchMessage and routed by message type: feature and sign-in notifications plus watch info
 * storage, pairing handling, or sync timestamp checks. The watchRepository it writes to is filled
 * by injection during onCreate in the parent class.
 */
package com.obnonia.androidapp.pushnotif;

import com.obnonia.androidapp.application.PairingMessageSender;
import com.obnonia.androidapp.communication.NotificationBroadcaster;
import com.obnonia.androidapp.communication.wear.WearMessenger;
import com.google.android.gms.wearable.MessageEvent;

import app.common.device.DeviceType;
import app.data.watch.DataWatchRepository;
import app.sync2.PairingMessage;
import app.sync2.SyncTimestamps;
import app.sync2.WatchMessage;
import app.wear.transport.LinkTypesKt;

public final class GolfWearableListenerService extends GeneratedWearableListenerService {

    /**
     * Public so that WatchRepositoryInjector can assign it; it stays null until injection has run.
     */
    public DataWatchRepository watchRepository;

    public final DataWatchRepository getWatchRepository() {
        return this.watchRepository;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Checked before the device type filter, so this request is answered for any link type and
        // may still be processed further below.
        if ("link/request_features".equals(messageEvent.getPath())) {
            NotificationBroadcaster notificationBroadcaster = NotificationBroadcaster.INSTANCE;
            notificationBroadcaster.sendSupportedFeatures();
            notificationBroadcaster.sendSignInStateNotification();
        }

        if (LinkTypesKt.toLinkType(messageEvent) != DeviceType.GOLF) {
            return;
        }

        WatchMessage msg = WatchMessage.parseFrom(messageEvent.getData());

        WatchMessage.MessageType messageType = msg.getMessageType();
        // Switching on a null enum would throw NullPointerException, so a message without a type
        // is dropped here.
        if (messageType == null) {
            return;
        }

        // Message types not listed here leave the switch with no action.
        switch (messageType) {
            case WATCHDESCRIPTOR:
                WearMessenger.INSTANCE.notifyFeatures(msg.getWatchDescriptor().getFeatures());
                NotificationBroadcaster.INSTANCE.sendSignInStateNotification();
                // A storage failure is only logged and does not escape the callback. The feature
                // and sign-in notifications above have already gone out by then.
                try {
                    DataWatchRepository watchRepository = getWatchRepository();
                    WatchMessage.WatchDescriptor.WatchInfo watchInfo = msg.getWatchDescriptor().getWatchInfo();
                    watchRepository.saveWatchInfoProtobuf(watchInfo);
                } catch (Throwable t) {
                    timber.log.Timber.e(t, "Error while saving watchInfo");
                }
                break;
            case PAIRINGMSG:
                PairingMessageSender pairingMessageSender = PairingMessageSender.INSTANCE;
                PairingMessage pairingMsg = msg.getPairingMsg();
                String sourceNodeId = messageEvent.getSourceNodeId();
                pairingMessageSender.handleMessage(this, pairingMsg, sourceNodeId);
                break;
            case LATESTSYNCTIMESTAMPS:
                SyncNotificationHandler syncNotificationHandler = SyncNotificationHandler.INSTANCE;
                SyncTimestamps syncTimestamps = msg.getLatestSyncTimestamps();
                syncNotificationHandler.handleSyncTimestamps(syncTimestamps);
                break;
        }
    }
}
