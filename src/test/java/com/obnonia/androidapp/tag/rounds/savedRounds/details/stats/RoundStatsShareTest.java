package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import static com.obnonia.androidapp.tag.TestWaits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.IGRoundSynchronizer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.rounds.savedRounds.details.SavedRoundDetailsActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A synced finished round's details screen shares its score to par and course name, and its recap opens the round's page. */
@RunWith(RobolectricTestRunner.class)
public class RoundStatsShareTest {
    @Test
    public void sharesTheScoreAndOpensTheRecap() throws Exception {
        TestAccounts.signInNewAccount("recap");
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.gross);
        round.setDate(new Date());
        round.setCourseIdentity(new CourseIdentity("Saule Club", "Saule Club", "Saule", "Saule"));
        round.setFinishedAt(new FinishedAt(System.currentTimeMillis(), System.currentTimeMillis()));
        RoundPlayer player = new RoundPlayer(round.getUuid(), new Player("p-" + round.getUuid()), 0, new Tee("White", 71.5, 128.0, null, false));
        HoleScore hole = new HoleScore(player); // one bogey: +1
        hole.setHoleNumber(1);
        hole.setPar(4);
        hole.setScore(5);
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(player,
                new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), new ArrayList<>())))).blockingAwait();
        IGRoundSynchronizer.INSTANCE.onAppForegrounded(); // the app's round sync, as it runs when the app comes to the foreground
        await(() -> RemoteApi.INSTANCE.getPreferences().syncRounds(0, Collections.emptyList(), null).blockingGet().stream()
                .anyMatch(r -> r.getUuid().equals(round.getUuid())));

        ActivityController<SavedRoundDetailsActivity> controller = Robolectric.buildActivity(SavedRoundDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavedRoundDetailsActivity.class).putExtra("roundUuid", round.getUuid())).setup();
        Activity details = controller.get();
        ShadowLooper.idleMainLooper();
        shadowOf(details).clickMenuItem(R.id.action_share);
        Intent chooser = await(() -> shadowOf(details).getNextStartedActivity());
        String message = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith(details.getString(R.string.share_round_message, 1, "Saule Club - Saule")));

        details.findViewById(R.id.round_recap).performClick();
        Intent recap = await(() -> shadowOf(details).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, recap.getAction());
        assertTrue(recap.getDataString(), recap.getDataString().endsWith("/rounds/" + round.getUuid()));
        controller.pause().stop().destroy();
        IGRoundSynchronizer.INSTANCE.onAppBackgrounded();
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
    }
}
