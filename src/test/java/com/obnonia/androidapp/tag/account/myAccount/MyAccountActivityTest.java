package com.obnonia.androidapp.tag.account.myAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import app.account.user.RegistrationDependencies;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import com.welratix.golf.R;
import com.welratix.golf.common.android.activity.RestartActivity;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** My account shows the signed-in profile, saves an edited name to the backend, and signs out (the app restarts signed out). */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    private static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void editsAndSavesTheNameThenSignsOut() throws Exception {
        TestAccounts.signInNewAccount("myaccount");
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ann", "Lee", User.Gender.FEMALE, "FR",
                LocalDate.of(1980, 5, 4), 12.5f, null, null)).blockingAwait();
        new UpdateNewsletterSubscriptionUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).updateNewsletterSubscription(false).blockingAwait();
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        EditText firstName = screen.findViewById(R.id.field_first_name);
        for (int i = 0; i < 100 && firstName.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Ann", firstName.getText().toString());

        firstName.setText("Annie");
        screen.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_save_account, 0);
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        ObserveUserUseCase observeUser = new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig());
        assertEquals("Annie", observeUser.observeUser().blockingFirst().getFirstName());

        screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        screen.findViewById(R.id.sign_out_button).performClick();
        // The session and the database are cleared and the app restarts from its launcher (StartActivity, signed out).
        assertEquals(RestartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
