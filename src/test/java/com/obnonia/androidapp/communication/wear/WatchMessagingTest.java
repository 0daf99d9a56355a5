/*
 * Checks that WearMessenger routes a sync request from the watch only to the subscribers of that
 * request's sync case. The test resets the shadowed watch node, starts the messenger and
 * subscribes to the preferences and clubs cases. It then sends one preferences request and checks,
 * with no wait, that only the preferences subscriber got it.
 */
package com.obnonia.androidapp.communication.wear;

import static org.junit.Assert.assertEquals;

import app.sync2.PreferencesSync;
import app.sync2.SyncMessage;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWearable.class)
public class WatchMessagingTest {
    @Test
    public void watchSyncRequestReachesTheChannelOfItsSyncCaseOnly() {
        // Clears WatchNode state left by other tests before the messenger starts.
        WatchNode.reset();
        WearMessenger.INSTANCE.start(RuntimeEnvironment.getApplication());
        // Idling lets work that start posted to the main looper run before the watch sends
        // anything.
        ShadowLooper.idleMainLooper();

        // a sync request from the watch reaches the channel of its sync case only
        TestObserver<SyncMessage> preferences = WearMessenger.INSTANCE.syncRequests(SyncMessage.SyncCase.PREFERENCESSYNC).test();
        TestObserver<SyncMessage> clubs = WearMessenger.INSTANCE.syncRequests(SyncMessage.SyncCase.CLUBSSYNC).test();
        SyncMessage request = SyncMessage.newBuilder().setPreferencesSync(PreferencesSync.newBuilder().build()).setTimestamp(42).build();
        // Checked right after send with no wait, so delivery to the subscriber happens during
        // send; timestamp 42 shows it is the same message.
        WatchNode.send(WearMessenger.SYNC_PATH, request.toByteArray());
        preferences.assertValueCount(1);
        assertEquals(42, preferences.values().get(0).getTimestamp());
        clubs.assertNoValues();
    }
}
