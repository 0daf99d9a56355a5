/*
 * Drives two push flows by calling the messaging service's callbacks directly. In the first, a
 * player is added at the server behind the app's back and a data message with t=3 arrives. The
 * test checks that job 1000 was queued for PushNotificationService, runs that service's work by
 * hand and waits until the player is in the local database. In the second, a token passed to
 * onNewToken must show up as registered at the shared backend.
 */
package com.obnonia.androidapp.pushnotif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.app.job.JobScheduler;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;
import com.welratix.golf.data.common.remote.RemoteApi;
import golfbackend.GolfBackend;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Firebase push: the token goes to the backend, and a sync push makes the phone fetch what another device sent. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Test
    public void playerSyncPushFetchesThePlayerAddedElsewhere() throws Exception {
        TestAccounts.signInNewAccount("push");
        String uuid = "pushed-" + System.nanoTime();
        // Creates the player straight through the network layer, so only the push-triggered sync
        // can bring it into the local database.
        RemoteApi.INSTANCE.getNetwork().syncPlayers(0, Collections.singletonList(new ServerPlayer(0, uuid,
                new ServerPlayerInfo("Tom", "Push", 120, null, null, null, new Date(5_000L))))).blockingGet();

        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage.Builder("golf@fcm.example").addData("t", "3").build());
        // The job scheduler then starts the service with the queued work (Robolectric's scheduler only keeps the job).
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertEquals(PushNotificationService.class.getName(), jobs.getPendingJob(1000).getService().getClassName());
        // Passes the same t value that the data message carried.
        Robolectric.setupService(PushNotificationService.class).onHandleWork(new Intent().putExtra("t", 3));

        // Polls for up to 10 s (500 passes of 20 ms), idling the main looper each time, because
        // the sync finishes on other threads.
        Player player = await(() -> DatabaseHolder.getDatabase().getPlayerDao().getPlayerByUuid(uuid));
        assertNotNull(player);
        assertEquals("Tom", player.getFirstName());
    }

    @Test
    public void newPushTokenIsRegisteredWithTheBackend() throws Exception {
        TestAccounts.signInNewAccount("token");
        String token = "fcm-token-" + System.nanoTime();

        Robolectric.setupService(MessagingService.class).onNewToken(token);

        // Registration runs asynchronously, so this polls up to 100 times at 50 ms intervals,
        // about 5 s, before the assertion below reports the outcome.
        for (int i = 0; i < 100 && !GolfBackend.shared().pushTokenRegistered(token); i++) {
            Thread.sleep(50);
        }
        assertTrue(GolfBackend.shared().pushTokenRegistered(token));
    }
}
