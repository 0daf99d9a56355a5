package app.round2;

import static com.obnonia.androidapp.tag.TestWaits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.recyclerview.widget.RecyclerView;
import app.ids.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.importround.ImportRoundDialog;
import com.obnonia.androidapp.tag.rounds.savedRounds.details.SavedRoundDetailsActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A golfer shares a finished round from its details (score to par, course, link; the recap opens its page); on a fresh
 * app another golfer opens the shared link, which the launcher's StartActivity takes, and imports the round as one of
 * its players: it shows on that golfer's rounds tab with the golfer as that player.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRoundTest {
    /** Ann's finished round with Cal: Ann is the golfer ("me"). */
    private static String storeAnnsRound() {
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.gross);
        round.setDate(new Date());
        round.setCourseIdentity(new CourseIdentity("Heather Club", "Heather Club", "Heather", "Heather"));
        round.setFinishedAt(new FinishedAt(System.currentTimeMillis(), System.currentTimeMillis()));
        List<CompleteRoundPlayer> players = new ArrayList<>();
        for (String name : new String[] {"Ann", "Cal"}) {
            Player player = new Player(name.equals("Ann") ? "me" : "p-" + System.nanoTime());
            player.setFirstName(name);
            RoundPlayer roundPlayer = new RoundPlayer(round.getUuid(), player, players.size(), new Tee("White", 71.5, 128.0, null, false));
            HoleScore hole = new HoleScore(roundPlayer);
            hole.setHoleNumber(1);
            hole.setPar(4);
            hole.setScore(5);
            players.add(new CompleteRoundPlayer(roundPlayer, new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), Collections.singletonList(player)));
        }
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, players)).blockingAwait();
        return round.getUuid();
    }

    private static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(list.getChildAt(i).<TextView>findViewById(textId).getText().toString().trim());
        }
        return texts;
    }

    @Test
    public void sharedRoundIsImportedFromItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ProcessLifecycleInitializer().create(app); // the round sync runs from the app's ON_START
        TestAccounts.signInNewAccount("ann");
        String uuid = storeAnnsRound();
        ActivityController<SavedRoundDetailsActivity> details = Robolectric.buildActivity(SavedRoundDetailsActivity.class,
                new Intent(app, SavedRoundDetailsActivity.class).putExtra("roundUuid", uuid)).setup();
        // The round is on Ann's backend once the app's round sync sent it up.
        await(() -> RemoteApi.INSTANCE.getPreferences().syncRounds(0, Collections.emptyList(), null).blockingGet().isEmpty() ? null : true);
        Activity screen = details.get();
        // The share tip shows below the round, not over its course name.
        View tip = await(() -> screen.findViewById(R.id.tooltip_sharing).isShown() ? screen.findViewById(R.id.tooltip_sharing) : null);
        View name = screen.findViewById(R.id.courseName);
        int[] tipAt = new int[2], nameAt = new int[2];
        tip.getLocationInWindow(tipAt);
        name.getLocationInWindow(nameAt);
        assertTrue(tipAt[1] >= nameAt[1] + name.getHeight());
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent chooser = await(() -> shadowOf(screen).getNextStartedActivity());
        String message = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith("I scored +1 at Heather Club - Heather") && message.contains("/rounds/" + uuid));
        // The recap opens the round's page.
        screen.findViewById(R.id.round_recap).performClick();
        Intent recap = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, recap.getAction());
        assertTrue(recap.getDataString(), recap.getDataString().endsWith("/rounds/" + uuid));
        details.pause().stop().destroy();

        // Bob, on a fresh app (its data cleared as the app's sign-out does), opens the link: Android hands it to the activity whose filter takes it.
        DatabaseHolder.Companion.clearAndExit();
        TestAccounts.signInNewAccount("bob");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(message.substring(message.indexOf("https://")).trim())).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(StartActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, link.setClassName(app, StartActivity.class.getName())).setup();
        Intent toMain = await(() -> shadowOf(app).getNextStartedActivity());
        start.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Turned with the import dialog open, the activity is made again and the dialog comes back for the same round.
        await(() -> main.get().getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment"));
        main.recreate();
        View dialog = await(() -> main.get().getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment") == null ? null
                : main.get().getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment").getView());
        RecyclerView players = dialog.findViewById(ResourceIds.round_import_recycler_view);
        assertFalse(dialog.findViewById(ResourceIds.round_import_import_button).isEnabled()); // until a player is picked
        await(() -> players.getChildCount() > 1);
        assertEquals(Arrays.asList("Ann", "Cal"), rowTexts(players, R.id.import_player_name_label));
        players.getChildAt(1).performClick();
        await(() -> dialog.findViewById(ResourceIds.round_import_import_button).isEnabled());
        // The progress an import click shows, then the app goes to the background before the import is done: back in front, the players are listed again.
        ((ImportRoundDialog) main.get().getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment")).showProgress();
        main.pause().stop().restart().resume();
        await(() -> dialog.findViewById(ResourceIds.round_import_progress_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, players.getVisibility());
        players.getChildAt(1).performClick();
        dialog.findViewById(ResourceIds.round_import_import_button).performClick();

        // Bob's rounds tab lists the round, Bob being Cal.
        main.get().<BottomNavigationView>requireViewById(R.id.bottom_navigation).setSelectedItemId(R.id.action_rounds);
        ArrayList<View> rows = new ArrayList<>();
        assertEquals(true, await(() -> {
            main.get().getWindow().getDecorView().findViewsWithText(rows, "Heather Club - Heather", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        }));
        assertEquals(Collections.singletonList("Cal"), await(() -> { // once the synced round's players are stored too
            // every listed round: under load, a row of Ann's round, without its players, can be written back as her app's work ends after the clear
            List<String> golfer = new ArrayList<>();
            for (CompleteRound round : DatabaseHolder.getDatabase().completeRoundDao().observeFinishedCompleteRounds(null).blockingFirst()) {
                for (CompleteRoundPlayer player : round.getRoundPlayers()) {
                    if (player.getRoundPlayer().isMe()) {
                        golfer.add(player.getRoundPlayer().getFirstName());
                    }
                }
            }
            return golfer.isEmpty() ? null : golfer;
        }));
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
