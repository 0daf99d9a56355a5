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
import com.obnonia.androidapp.model.FinishedAt;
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

/** The Me tab shows the signed-in golfer's name and handicap (user and profile from the backend), after the app's sync the name another device set since, and the finished rounds count. */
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
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.emptyList())).blockingAwait();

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
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
