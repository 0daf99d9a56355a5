package app.round2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ids.ResourceIds;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import app.sync.client.ClientSynchronizer;
import com.obnonia.androidapp.communication.sync.rounds.LocalRoundsSync;
import com.obnonia.androidapp.communication.sync.rounds.RemoteRoundsSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.synckotlin.sync.SyncStateKt;
import io.reactivex.observers.TestObserver;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.rounds.savedRounds.details.SavedRoundDetailsActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ServerRound;
import com.welratix.golf.R;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A finished round is shared from its stats screen (score to par, course, link; the recap opens its page); another golfer opens the shared link and imports it as one of its players. */
@RunWith(RobolectricTestRunner.class)
public class ShareRoundTest {
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 200 && value == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            value = found.get();
        }
        return value;
    }

    private static String storeAnnsRound() {
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.gross);
        round.setDate(new Date());
        round.setCourseIdentity(new CourseIdentity("Heather Club", "Heather Club", "Heather", "Heather"));
        round.setFinishedAt(new FinishedAt(System.currentTimeMillis(), System.currentTimeMillis()));
        Player ann = new Player("p-" + System.nanoTime());
        ann.setFirstName("Ann");
        RoundPlayer roundPlayer = new RoundPlayer(round.getUuid(), ann, 0, new Tee("White", 71.5, 128.0, null, false));
        HoleScore hole = new HoleScore(roundPlayer);
        hole.setHoleNumber(1);
        hole.setPar(4);
        hole.setScore(5);
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(roundPlayer,
                new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), Collections.singletonList(ann))))).blockingAwait();
        return round.getUuid();
    }

    @Test
    public void sharedRoundIsImportedFromItsLink() throws Exception {
        TestAccounts.signInNewAccount("ann");
        String uuid = storeAnnsRound();
        // The app's HTTP round sync, as HttpClientFactory builds it (here over this test's database), sends the round up.
        ClientSynchronizer sync = new ClientSynchronizer(new LocalRoundsSync(null, null, 3, null), new RemoteRoundsSync(RemoteApi.INSTANCE.getPreferences()),
                SyncStateKt.toSyncStateAdapter(DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao().getSyncController()), false);
        TestObserver<?> syncs = sync.observeSync(() -> false).test();
        sync.requestSync();
        syncs.awaitCount(1, () -> { }, 10_000);
        syncs.dispose();
        Activity details = Robolectric.buildActivity(SavedRoundDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavedRoundDetailsActivity.class).putExtra("roundUuid", uuid)).setup().get();
        // The share tip shows below the round, not over its course name.
        View tip = await(() -> details.findViewById(R.id.tooltip_sharing).isShown() ? details.findViewById(R.id.tooltip_sharing) : null);
        View name = details.findViewById(R.id.courseName);
        int[] tipAt = new int[2], nameAt = new int[2];
        tip.getLocationInWindow(tipAt);
        name.getLocationInWindow(nameAt);
        assertTrue(tipAt[1] >= nameAt[1] + name.getHeight());
        shadowOf(details).clickMenuItem(R.id.action_share);
        Intent chooser = await(() -> shadowOf(details).getNextStartedActivity());
        String message = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith(details.getString(R.string.share_round_message, 1, "Heather Club - Heather")) && message.contains("/rounds/" + uuid));
        // The recap opens the round's page.
        details.findViewById(R.id.round_recap).performClick();
        Intent recap = await(() -> shadowOf(details).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, recap.getAction());
        assertTrue(recap.getDataString(), recap.getDataString().endsWith("/rounds/" + uuid));

        TestAccounts.signInNewAccount("bob");
        Intent link = new Intent(Intent.ACTION_VIEW);
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://golf.page.link/r", "https://golf.example/rounds?round_uuid=" + uuid,
                0, 1L, new Bundle(), null), link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        View dialog = await(() -> main.getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment") == null ? null
                : main.getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment").getView());
        RecyclerView players = dialog.findViewById(ResourceIds.round_import_recycler_view);
        assertFalse(dialog.findViewById(ResourceIds.round_import_import_button).isEnabled()); // until a player is picked
        await(() -> players.getChildCount() > 0 ? players : null).getChildAt(0).performClick();
        dialog.findViewById(ResourceIds.round_import_import_button).performClick();

        List<ServerRound> bobs = await(() -> {
            List<ServerRound> rounds = RemoteApi.INSTANCE.getPreferences().syncRounds(0, Collections.emptyList(), null).blockingGet();
            return rounds.isEmpty() ? null : rounds;
        });
        assertEquals("Ann", bobs.get(0).getInfo().getScorecard().getPlayers().getElements().get(0).getRoundPlayer().getValue().getFirstName());
    }
}
