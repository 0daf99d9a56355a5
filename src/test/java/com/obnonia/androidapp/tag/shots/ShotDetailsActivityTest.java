/*
 * Seeds the database with a one-player, one-hole round through RoundSyncRepository, then inserts a
 * shot trail and a 7-iron fairway shot through the DAOs. It then drives ShotDetailsActivity
 * against those rows, and each UI action is checked by reading the shot back through ShotDao. The
 * screen writes its changes off the test thread, so every check that follows a UI action is polled
 * with await, and its boolean result must be asserted. Robolectric does not run the club grid, so
 * its result is fed back by hand.
 */
package com.obnonia.androidapp.tag.shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.round.ShotRepository;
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
import com.obnonia.androidapp.model.dao.ShotDao;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A shot of the round: its club and lie shown, the club changed through the club grid, the lie through its list, then deleted; a shot saved
 * and deleted through ShotRepository is gone too. */
// A sandbox of its own: the app's singletons that keep the first database they see (ShotRepository, the round
// HTTP sync client) start here with this test's database, as in a fresh process.
@Config(instrumentedPackages = "app.round")
@RunWith(RobolectricTestRunner.class)
public class ShotDetailsActivityTest {

    @Test
    public void changesClubAndLieThenDeletesTheShot() throws Exception {
        // The nanoTime suffixes give the round, player and shots ids that do not repeat between
        // runs.
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        Player me = new Player("p-" + System.nanoTime());
        RoundPlayer player = new RoundPlayer(round.getUuid(), me, 0, new Tee("White", 71.5, 128.0, "#ffffff", false));
        HoleScore hole = new HoleScore(player);
        hole.setHoleNumber(1);
        ArrayList<HoleScore> holes = new ArrayList<>(Collections.singletonList(hole));
        // blockingAwait makes the round and player rows exist before the trail that refers to the
        // player's uuid is inserted.
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(
                new CompleteRoundPlayer(player, holes, new ArrayList<>(), Collections.singletonList(me))))).blockingAwait();
        // The trail is inserted with id 0, and the returned row id is what the shot uses as its
        // trail.
        long trail = DatabaseHolder.requireDatabase().getShotTrailDao().insert(new ShotTrails2(0, player.getUuid(), 1, new Date()));
        // Club keys are stored as strings, so the same formatter is used here and for every later
        // comparison with the stored value.
        String iron7 = ClubMappingKt.formatClubKey(new ClubKey(ClubKind.IRON, 7, null));
        // The lie is stored as the IGShapeType ordinal; fairway is what the lie label is expected
        // to show first.
        Shot shot = new Shot("shot-" + System.nanoTime(), trail, new Shot.LatLng(48.87, 2.31), null, 1, new Date(), iron7,
                IGShapeType.kIGShapeTypeFairway.ordinal());
        ShotDao shots = DatabaseHolder.requireDatabase().getShotDao();
        shots.insert(shot);

        // The activity finds its round and shot only through the uuids carried in the
        // ShotDetailsArgs bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotDetailsActivity.class)
                .putExtras(new ShotDetailsArgs(round.getUuid(), shot.getUuid()).toBundle());
        ShotDetailsActivity screen = Robolectric.buildActivity(ShotDetailsActivity.class, intent).setup().get();
        TextView lie = screen.findViewById(R.id.lie);
        // The lie label is filled only after the shot is loaded, so it is polled rather than read
        // once.
        assertTrue(await(() -> screen.getString(R.string.lie_fairway).equals(lie.getText().toString())));

        screen.findViewById(R.id.club_row).performClick();
        // The club row only launches ClubGridActivity, and the new club arrives as the activity
        // result under the "club" extra.
        Intent grid = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClubGridActivity.class.getName(), grid.getComponent().getClassName());
        String wood3 = ClubMappingKt.formatClubKey(new ClubKey(ClubKind.WOOD, 3, null));
        shadowOf(screen).receiveResult(grid, Activity.RESULT_OK, new Intent().putExtra("club", wood3));
        // The chosen 3-wood must reach the stored shot, not only the screen.
        assertTrue(await(() -> wood3.equals(shots.findByUuid(shot.getUuid()).getClubKey())));

        screen.findViewById(R.id.lie_row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertTrue(await(() -> Integer.valueOf(IGShapeType.kIGShapeTypeBunker.ordinal()).equals(shots.findByUuid(shot.getUuid()).getLie())));
        // The label must follow the stored lie change as well.
        assertTrue(await(() -> screen.getString(R.string.lie_bunker).equals(lie.getText().toString())));

        screen.findViewById(R.id.delete_shot_button).performClick();
        // Deleting finishes the screen, and the shot row is gone afterwards.
        assertTrue(await(screen::isFinishing));
        assertNull(shots.findByUuid(shot.getUuid()));

        // This shot has a null lie and goes through ShotRepository instead of the DAO.
        Shot saved = new Shot("shot-" + System.nanoTime(), trail, new Shot.LatLng(48.87, 2.31), null, 1, new Date(), iron7, null);
        ShotRepository.instance.saveShot(saved);
        ShotRepository.instance.deleteShot(saved);
        // No await is used, so the test expects the save and the delete to have taken effect by
        // the time each call returns.
        assertNull(shots.findByUuid(saved.getUuid()));
    }
}
