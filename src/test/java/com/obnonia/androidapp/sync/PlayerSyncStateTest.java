/*
 * Puts a player on the server and starts the player sync by foregrounding. It waits for a stored
 * state whose max timestamp no longer exceeds the local one. After half a second it checks that
 * this state has not changed, which shows the sync stopped once it caught up, and that the player
 * reached the local database.
 */
package com.obnonia.androidapp.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.obnonia.androidapp.tag.TestWaits.await;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.PlayerSyncState;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player sync state watch syncs until the players are on both sides, then stops. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSyncStateTest {
    @Test
    public void stateWatchStopsOnceThePlayersAreSynced() throws Exception {
        TestAccounts.signInNewAccount("settle");
        String uuid = "settle-" + System.nanoTime();
        RemoteApi.INSTANCE.getNetwork().syncPlayers(0, Collections.singletonList(new ServerPlayer(0, uuid,
                new ServerPlayerInfo("Sam", "Settle", 90, null, null, null, new Date(5_000L))))).blockingGet();

        IGPlayerSynchronizer.INSTANCE.onAppForegrounded();
        PlayerSyncState state = await(() -> {
            PlayerSyncState current = DatabaseHolder.getDatabase().getPlayerSyncStateDao().getCurrentState();
            return current != null && current.getMaxTimestamp() <= current.getLocalTimestamp() ? current : null;
        });
        // Gives a still-running sync time to write a newer state; an unchanged row after the pause
        // means none did.
        Thread.sleep(500);
        assertEquals(state, DatabaseHolder.getDatabase().getPlayerSyncStateDao().getCurrentState());
        // Stronger than the await's condition: the two timestamps must be equal, not merely
        // ordered.
        assertEquals(state.getMaxTimestamp(), state.getLocalTimestamp());
        assertNotNull(DatabaseHolder.getDatabase().getPlayerDao().getPlayerByUuid(uuid));
        // Pairs with the foreground call above so the synchronizer is not left running into later
        // tests.
        IGPlayerSynchronizer.INSTANCE.onAppBackgrounded();
    }
}
