package com.obnonia.androidapp.pushnotif;

import static org.junit.Assert.assertEquals;

import app.shared.core.proto.PhoneMsg;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.sync.SyncStateKt;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A change of the phone's round sync state is told to the watch with the latest sync timestamps. */
@RunWith(RobolectricTestRunner.class)
public class TimestampsWatcherTest {
    @Test
    public void storingARoundSendsTheLatestTimestampsToTheWatch() throws Exception {
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        WatchNode.received.clear();
        Round round = new Round("ts-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        RoundPlayer player = new RoundPlayer(round.getUuid(), new Player("me"), 0, new Tee("White", 71.5, 128.0, null, false));
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(player, new ArrayList<>(), new ArrayList<>(), new ArrayList<>())))).blockingAwait();

        long roundsTimestamp = SyncStateKt.toSyncStateAdapter(DatabaseHolder.getDatabase().getRoundSyncStateDao().getSyncController()).getState().getBackendCounter();
        PhoneMsg sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            for (WatchNode.Sent message : WatchNode.received) {
                PhoneMsg phoneMsg = PhoneMsg.parseFrom(message.data);
                sent = phoneMsg.hasLatestSyncTimestamps() ? phoneMsg : sent;
            }
        }
        assertEquals(roundsTimestamp, sent.getLatestSyncTimestamps().getUpdatedAt());
    }
}
