package com.obnonia.androidapp.tag.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundSyncWithRounds;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.rounds.scorecard.RoundActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.ui.settings.SettingsActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Signed in with a round going on, the Me tab resumes it, ends it through the end-round dialog, and opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class MeTabOngoingRoundTest {
    private static void settle(MainActivity main, View until) throws InterruptedException {
        for (int i = 0; i < 100 && until.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void endRound(MainActivity main, int button) {
        main.findViewById(R.id.end_round_button).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Round storeOngoingRound(int playedHoles) {
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setStartedAt(new RoundSyncWithRounds(1000L, 1000L));
        round.setPlayedHolesCount(playedHoles);
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.emptyList())).blockingAwait();
        return round;
    }

    @Test
    public void resumesAndEndsTheOngoingRoundAndOpensSettings() throws Exception {
        TestAccounts.signInNewAccount("me");
        Round round = storeOngoingRound(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main, main.findViewById(R.id.ongoing_round_layout));
        main.findViewById(R.id.resume_round_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent resumed = shadowOf(main).getNextStartedActivity();
        assertEquals(RoundActivity.class.getName(), resumed.getComponent().getClassName());

        endRound(main, DialogInterface.BUTTON_NEGATIVE); // keep playing
        assertEquals(resumed.getComponent(), shadowOf(main).getNextStartedActivity().getComponent());
        assertNull(DatabaseHolder.requireDatabase().getRoundDao().getRoundById(round.getUuid()).getFinishedDate());
        endRound(main, DialogInterface.BUTTON_POSITIVE);
        settle(main, main.findViewById(R.id.new_round_button));
        assertNotNull(DatabaseHolder.requireDatabase().getRoundDao().getRoundById(round.getUuid()).getFinishedDate());
        Intent share = null; // the share chooser opens once the backend has answered the share
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            share = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoundOfFewerThanThreeHolesEndsWithoutTheDialog() throws Exception {
        TestAccounts.signInNewAccount("me2");
        Round round = storeOngoingRound(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main, main.findViewById(R.id.ongoing_round_layout));
        main.findViewById(R.id.end_round_button).performClick();
        settle(main, main.findViewById(R.id.new_round_button));
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(DatabaseHolder.requireDatabase().getRoundDao().getRoundById(round.getUuid()).getFinishedDate());
    }
}
