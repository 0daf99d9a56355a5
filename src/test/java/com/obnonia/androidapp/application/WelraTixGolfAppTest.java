package com.obnonia.androidapp.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.sync.features.SyncFeatures;
import app.sync2.RoundsSync;
import app.sync2.SyncMessage;
import app.sync2.WatchMessage;
import app.shared.core.proto.PhoneMsg;
import com.obnonia.androidapp.communication.wear.ShadowWearable;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.communication.wear.WearMessenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The started Application answers the watch (through the Wear stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseApp.class, ShadowWearable.class})
public class WelraTixGolfAppTest {
    private static WatchNode.Sent awaitReply(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            for (WatchNode.Sent sent : WatchNode.received) {
                if (sent.path.equals(path)) {
                    return sent;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message on " + path);
    }

    @Test
    public void startedAppAnswersTheWatchsRoundSyncRequest() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), WelraTixGolfApp.requireInstance());
        assertTrue(WatchNode.phoneCapabilities.contains("mobile_app_installed"));
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();

        WatchNode.send(WearMessenger.SYNC_PATH, SyncMessage.newBuilder().setRoundsSync(RoundsSync.newBuilder().build()).setTimestamp(7).build().toByteArray());
        SyncMessage reply = SyncMessage.parser().parseFrom(awaitReply(WearMessenger.SYNC_PATH).data);
        assertEquals(SyncMessage.SyncCase.ROUNDSSYNC, reply.getSyncCase());
        assertEquals(7, reply.getTimestamp());
    }

    @Test
    public void watchDescriptorSetsTheFeaturesAndGetsTheSignInState() throws Exception {
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();
        WatchMessage descriptor = WatchMessage.newBuilder().setWatchDescriptor(WatchMessage.WatchDescriptor.newBuilder().setFeatures(2)
                .setWatchInfo(WatchMessage.WatchDescriptor.WatchInfo.newBuilder().setSerial("S1").setSku("golf").setAppVersion("1.0").build()).build()).build();
        WatchNode.send("link/golf", descriptor.toByteArray());

        assertTrue(SyncFeatures.Companion.instance.hasJwtToken());
        PhoneMsg signIn = PhoneMsg.parseFrom(awaitReply("link/golf").data);
        assertTrue(signIn.getPairingMsg().hasPhoneSignInStatus());
    }
}
