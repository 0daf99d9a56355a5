/*
 * Both tests insert a round with one player through RoundSyncRepository, wait on the returned
 * Completable, and then check the database through its DAOs. The first test reads the round back
 * with its tee and two hole scores, and expects the round player among those pending for round
 * sync after counter 0. The second test adds a shot trail with two shots. It checks that deleting
 * one shot leaves the other, and that deleting the round player removes the remaining one.
 */
package com.obnonia.androidapp.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails2;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A round stored for sync is read back by the DAOs the screens use, and the next round sync picks it up. */
@RunWith(RobolectricTestRunner.class)
public class RoundSyncRepositoryTest {
    @Test
    public void storedRoundIsReadBackWithItsScoresAndIsPendingForSync() {
        // Initialises the static database holder with the Robolectric application before any DAO
        // is reached through it.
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
        // The hole scores go in the first list; the others are an empty list and a list holding
        // the same Player.
        CompleteRoundPlayer player = new CompleteRoundPlayer(roundPlayer, new ArrayList<>(Arrays.asList(first, second)), new ArrayList<>(), Collections.singletonList(me));

        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(player))).blockingAwait();

        // blockingFirst waits for the first emission of the observed round, which is already
        // stored because the insert above was awaited.
        CompleteRound stored = db.completeRoundDao().observeCompleteRoundByUuid("round-1").blockingFirst();
        assertEquals("course-1", stored.getRound().getCourseUUID());
        CompleteRoundPlayer storedPlayer = stored.getRoundPlayers().get(0);
        assertEquals("White", storedPlayer.getTee().getName());
        assertEquals(Integer.valueOf(5), storedPlayer.getHole(1).getScore());
        assertEquals(Integer.valueOf(3), storedPlayer.getHole(2).getScore());
        // Counter 0 lies before any sync, so the stored round player must be the single one
        // reported as changed since then.
        assertEquals(1, db.getRoundSyncDao().getRoundPlayersSince(0).size());
    }

    @Test
    public void deletingAShotRemovesThatShotAndDeletingARoundPlayerRemovesAllTheirShots() {
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        AppDatabase db = DatabaseHolder.getDatabase();
        Round round = new Round("round-del", "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        RoundPlayer roundPlayer = new RoundPlayer(round.getUuid(), new Player("p-del"), 0, new Tee("White", 71.5, 128.0, "#ffffff", false));
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(roundPlayer, new ArrayList<>(), new ArrayList<>(), new ArrayList<>())))).blockingAwait();
        // insert returns the new trail's row id, which the two shots below reference as their
        // trail.
        long trail = db.getShotTrailDao().insert(new ShotTrails2(0, roundPlayer.getUuid(), 1, new Date()));
        Shot tee = new Shot("shot-1", trail, new Shot.LatLng(1, 2), null, 0, new Date(), null, null);
        db.getShotDao().insert(tee);
        db.getShotDao().insert(new Shot("shot-2", trail, new Shot.LatLng(1, 3), null, 1, new Date(), null, null));

        // Deletes only shot-1; shot-2 on the same trail must survive.
        RoundSyncRepository.INSTANCE.deleteShot(round.getUuid(), tee).blockingAwait();
        assertNull(db.getShotDao().findByUuid("shot-1"));
        assertNotNull(db.getShotDao().findByUuid("shot-2"));

        // The trail was made for this round player's uuid, so removing the player must also remove
        // the trail's remaining shot, shot-2.
        RoundSyncRepository.INSTANCE.deleteRoundPlayer(round.getUuid(), roundPlayer.getUuid()).blockingAwait();
        assertNull(db.getShotDao().findByUuid("shot-2"));
    }
}
