package com.obnonia.androidapp.tag.me;

import static org.junit.Assert.assertEquals;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.widget.TextView;
import app.account.user.RegistrationDependencies;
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
import java.time.LocalDate;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab shows the signed-in golfer's name and handicap (user and profile from the backend) and the finished rounds count. */
@RunWith(RobolectricTestRunner.class)
public class MeTabProfileTest {
    @Test
    public void showsNameHandicapAndRoundCount() throws Exception {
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

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.user_name);
        await(() -> name.getText().length() > 0);
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals("12.5", main.<TextView>findViewById(R.id.handicap).getText().toString());
        assertEquals("1", main.<TextView>findViewById(R.id.rounds_count).getText().toString());
        // Without a handicap, a dash.
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ann", "Lee", User.Gender.FEMALE, "FR",
                LocalDate.of(1980, 5, 4), null, null, false)).blockingAwait();
        assertEquals("-", await(() -> "12.5".contentEquals(main.<TextView>findViewById(R.id.handicap).getText()) ? null
                : main.<TextView>findViewById(R.id.handicap).getText().toString()));
    }
}
