package com.obnonia.androidapp.tag.me;

import static org.junit.Assert.assertEquals;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleInitializer;
import app.account.user.RegistrationDependencies;
import app.auth.repository.AuthRepositoryHolder;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The Me tab shows the signed-in golfer's name and handicap (user and profile from the backend), after the app's sync the name another device set since, the finished rounds count and the best score to par. */
@RunWith(RobolectricTestRunner.class)
public class MeTabProfileTest {
    @Test
    public void showsTheNameAnotherDeviceSetAfterTheSyncTheHandicapAndRoundCount() throws Exception {
        TestAccounts.signInNewAccount("profile");
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ann", "Lee", User.Gender.FEMALE, "FR",
                LocalDate.of(1980, 5, 4), 12.5f, null, null)).blockingAwait();
        new UpdateNewsletterSubscriptionUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).updateNewsletterSubscription(false).blockingAwait();
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        round.setFinishedAt(new FinishedAt(System.currentTimeMillis(), System.currentTimeMillis()));
        round.setPrimaryPlayerHolesCount(9);
        round.setUseForHandicap(true); // the Me tab's stats read the rounds used for handicap
        // Nine par 4s played 3 3 3 3 3 4 4 4 4: 5 under, which the best score to par scales to 18 holes (-10).
        RoundPlayer player = new RoundPlayer(round.getUuid(), new Player("p-" + round.getUuid()), 0, new Tee("White", 71.5, 128.0, null, false));
        ArrayList<HoleScore> holes = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            HoleScore hole = new HoleScore(player);
            hole.setHoleNumber(i);
            hole.setPar(4);
            hole.setHandicapStrokes(0);
            hole.setStrokes(i <= 5 ? 3 : 4);
            holes.add(hole);
        }
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(
                new CompleteRoundPlayer(player, holes, new ArrayList<>(), new ArrayList<>())))).blockingAwait();

        // Another device of the golfer renames them (its newer date); the phone's next sync, as the app comes to the foreground, sends its older copy.
        new OkHttpClient().newCall(new Request.Builder().url(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl() + "users/me")
                .header("Authorization", "Bearer " + AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication().getAccessToken())
                .patch(RequestBody.create("{\"first_name\":\"Ana\",\"updated_date\":\"" + OffsetDateTime.now() + "\"}", MediaType.get("application/json"))).build()).execute().close();
        new ProcessLifecycleInitializer().create(RuntimeEnvironment.getApplication()); // the user sync runs from the app's ON_START

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView name = main.findViewById(R.id.user_name);
        await(() -> name.getText().toString().equals("Ana Lee"));
        assertEquals("Ana Lee", name.getText().toString());
        assertEquals("12.5", main.<TextView>findViewById(R.id.handicap).getText().toString());
        assertEquals("1", main.<TextView>findViewById(R.id.rounds_count).getText().toString());
        RecyclerView stats = main.findViewById(R.id.stats_recycler_view);
        TextView best = await(() -> {
            stats.measure(0, 0);
            stats.layout(0, 0, 1080, 4000);
            return stats.getChildCount() > 0 ? stats.getChildAt(0).<TextView>findViewById(R.id.stat_value_label) : null;
        });
        assertEquals("-10", best.getText().toString());
        // Without a handicap, a dash. The backend dates profile edits in whole seconds, and the sync after an edit sends the phone's copy
        // with the last date, which a change in that same second would not outdate: the change comes a second later, as a user's would.
        Thread.sleep(1000);
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ann", "Lee", User.Gender.FEMALE, "FR",
                LocalDate.of(1980, 5, 4), null, null, false)).blockingAwait();
        assertEquals("-", await(() -> "12.5".contentEquals(main.<TextView>findViewById(R.id.handicap).getText()) ? null
                : main.<TextView>findViewById(R.id.handicap).getText().toString()));
        // Recreated (a rotation), the Me tab keeps one stats list, the restored one that the tabs drive.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().<android.view.ViewGroup>findViewById(R.id.stat_fragment_container).getChildCount());
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
