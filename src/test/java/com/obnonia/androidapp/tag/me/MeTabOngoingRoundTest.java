/*
 * Robolectric tests of the Me tab in MainActivity with an unfinished round written straight into
 * the database through the round sync repository. storeOngoingRound writes a round with one scored
 * hole and a given count of played holes. endRound clicks the end-round button, then a dialog
 * button, idling the main looper after each click so the dialog and its effects run. The first
 * test resumes the round, declines to end it, recreates the activity with the dialog open and
 * confirms, then checks the finished date, the share chooser and the settings menu. The second
 * test shows that a round with 2 played holes ends with no dialog.
 */
package com.obnonia.androidapp.tag.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.RoundSyncWithRounds;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.rounds.scorecard.RoundActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.ui.settings.SettingsActivity;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Signed in with a round going on, the Me tab resumes it, ends it through the end-round dialog (restored after a rotation), and opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class MeTabOngoingRoundTest {
    /**
     * Clicks the end-round button and then the dialog button given as a DialogInterface constant;
     * the dialog must be shown first, which the idle after the first click allows.
     */
    private static void endRound(MainActivity main, int button) {
        main.findViewById(R.id.end_round_button).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The uuid takes System.nanoTime so each stored round is new; playedHoles is the count the
     * end-round button checks, where 4 brings up the dialog and 2 does not in the tests below.
     */
    private static Round storeOngoingRound(int playedHoles) {
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setStartedAt(new RoundSyncWithRounds(1000L, 1000L));
        round.setPlayedHolesCount(playedHoles);
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        // The player's tee has a rating of 71.5 and a slope of 128.0, a full tee for the round to
        // use when it ends.
        RoundPlayer player = new RoundPlayer(round.getUuid(), new Player("p-" + round.getUuid()), 0, new Tee("White", 71.5, 128.0, null, false));
        HoleScore hole = new HoleScore(player); // one bogey: the share tells a score of 1 (to par)
        hole.setHoleNumber(1);
        hole.setPar(4);
        hole.setHcp(1); // every hole has its stroke index (the end of the round deals the strokes received)
        hole.setScore(5);
        // blockingAwait returns only once the round, its player and the hole are stored, so the Me
        // tab finds the round when it opens.
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(player,
                new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), new ArrayList<>())))).blockingAwait();
        return round;
    }

    @Test
    public void resumesAndEndsTheOngoingRoundAndOpensSettings() throws Exception {
        TestAccounts.signInNewAccount("me");
        Round round = storeOngoingRound(4);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        // The ongoing-round card only shows after the tab has read the stored round, so the test
        // waits for its visibility.
        await(() -> first.findViewById(R.id.ongoing_round_layout).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.resume_round_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent resumed = shadowOf(first).getNextStartedActivity();
        // Resume starts RoundActivity for the stored round.
        assertEquals(RoundActivity.class.getName(), resumed.getComponent().getClassName());

        endRound(first, DialogInterface.BUTTON_NEGATIVE); // keep playing
        // Declining to end the round starts the same screen as the resume did, so the user goes
        // back to playing.
        assertEquals(resumed.getComponent(), shadowOf(first).getNextStartedActivity().getComponent());
        // Recreated (a rotation) with the dialog open, the restored dialog still ends the round.
        first.findViewById(R.id.end_round_button).performClick();
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity as a rotation does; the dialog opened before
        // it must be restored by the new instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        // The finished date is still null before the confirm, so only the restored dialog's
        // positive button can set it.
        assertNull(DatabaseHolder.requireDatabase().getRoundDao().getRoundById(round.getUuid()).getFinishedDate());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new-round button shows once the tab no longer shows the ended round.
        await(() -> main.findViewById(R.id.new_round_button).getVisibility() == View.VISIBLE);
        assertNotNull(DatabaseHolder.requireDatabase().getRoundDao().getRoundById(round.getUuid()).getFinishedDate());
        // await keeps polling while the lambda returns null: an empty queue gives null, any intent
        // that is not a chooser is dropped and gives null, and the first chooser is returned.
        Intent share = await(() -> { // the share chooser opens once the ended round is read back
            Intent next = shadowOf(main).getNextStartedActivity();
            return next == null || Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        });
        // The shared text must start with the share message formatted with 1 and an empty string.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_round_message, 1, "")));

        shadowOf(main).clickMenuItem(R.id.settings);
        // The settings menu item starts SettingsActivity.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoundOfFewerThanThreeHolesEndsWithoutTheDialog() throws Exception {
        TestAccounts.signInNewAccount("me2");
        Round round = storeOngoingRound(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.ongoing_round_layout).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.end_round_button).performClick();
        await(() -> main.findViewById(R.id.new_round_button).getVisibility() == View.VISIBLE);
        // With 2 played holes the click ends the round directly, and no dialog was shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(DatabaseHolder.requireDatabase().getRoundDao().getRoundById(round.getUuid()).getFinishedDate());
    }
}
