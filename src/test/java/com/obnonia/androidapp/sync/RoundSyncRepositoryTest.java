package com.obnonia.androidapp.sync;

import static org.junit.Assert.assertEquals;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A round stored for sync is read back by the DAOs the screens use, and the next round sync picks it up. */
@RunWith(RobolectricTestRunner.class)
public class RoundSyncRepositoryTest {
    @Test
    public void storedRoundIsReadBackWithItsScoresAndIsPendingForSync() {
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        AppDatabase db = DatabaseHolder.getDatabase();
        Round round = new Round("round-1", "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        Player me = new Player("me");
        me.setFirstName("Ann");
        RoundPlayer roundPlayer = new RoundPlayer(round.getUuid(), me, 0, new Tee("White", 71.5, 128.0, "#ffffff", false));
        HoleScore first = new HoleScore(roundPlayer);
        first.setHoleNumber(1);
        first.setScore(5);
        HoleScore second = new HoleScore(roundPlayer);
        second.setHoleNumber(2);
        second.setScore(3);
        CompleteRoundPlayer player = new CompleteRoundPlayer(roundPlayer, new ArrayList<>(Arrays.asList(first, second)), new ArrayList<>(), Collections.singletonList(me));

        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(player))).blockingAwait();

        CompleteRound stored = db.completeRoundDao().observeCompleteRoundByUuid("round-1").blockingFirst();
        assertEquals("course-1", stored.getRound().getCourseUUID());
        CompleteRoundPlayer storedPlayer = stored.getRoundPlayers().get(0);
        assertEquals("White", storedPlayer.getTee().getName());
        assertEquals(Integer.valueOf(5), storedPlayer.getHole(1).getScore());
        assertEquals(Integer.valueOf(3), storedPlayer.getHole(2).getScore());
        assertEquals(1, db.getRoundSyncDao().getRoundPlayersSince(0).size());
    }
}
