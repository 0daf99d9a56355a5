package com.obnonia.androidapp.communication.wear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.sync2.PreferencesSync;
import app.sync2.SyncMessage;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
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
    public void phoneAndWatchExchangeMessagesOverTheGolfPaths() {
        WatchNode.reset();
        WearMessenger.INSTANCE.start(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();

        // the phone's bytes go to the nearby watch on the golf link path
        byte[] bytes = {7, 1};
        WearMessenger.INSTANCE.sendBytes(bytes).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(1, WatchNode.received.size());
        assertEquals("link/golf", WatchNode.received.get(0).path);
        assertArrayEquals(bytes, WatchNode.received.get(0).data);

        // a sync request from the watch reaches the channel of its sync case only
        TestObserver<SyncMessage> preferences = WearMessenger.INSTANCE.syncRequests(SyncMessage.SyncCase.PREFERENCESSYNC).test();
        TestObserver<SyncMessage> clubs = WearMessenger.INSTANCE.syncRequests(SyncMessage.SyncCase.CLUBSSYNC).test();
        SyncMessage request = SyncMessage.newBuilder().setPreferencesSync(PreferencesSync.newBuilder().build()).setTimestamp(42).build();
        WatchNode.send(WearMessenger.SYNC_PATH, request.toByteArray());
        preferences.assertValueCount(1);
        assertEquals(42, preferences.values().get(0).getTimestamp());
        clubs.assertNoValues();
    }
}
