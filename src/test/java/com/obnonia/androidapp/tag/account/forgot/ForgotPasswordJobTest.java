/*
 * Drives the signed-out account screens through one NavHostFragment: from social sign-in to the
 * e-mail login, on to the password reset, and back to the login. Each step checks its result
 * against the backend's list of mails for the address. The helper screen polls the host's primary
 * navigation fragment, so every step waits for navigation to land before it touches views. The
 * mail counts only hold because the address is new on each run and the steps run in this order.
 */
package com.obnonia.androidapp.tag.account.forgot;

import static com.welratix.golf.ui.requiredactions.RequiredActionsJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.obnonia.androidapp.tag.account.login.LoginFragment;
import com.welratix.golf.R;
import com.welratix.golf.ui.sign.companion.CompanionSignInJobTest;
import com.welratix.golf.ui.sign.social.SocialSignInFragment;
import golfbackend.Accounts;
import golfbackend.GolfBackend;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Signed out, the e-mail sign-in's "forgot your password?" opens the password reset with the typed address: an empty field is refused; with the address the backend mails a new password, the screen returns to the sign-in and the mailed password signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {
    /**
     * The supplier yields null while the primary navigation fragment is not of the wanted type. So
     * until gets a non-null fragment only once navigation has reached that screen.
     */
    private static Fragment screen(NavHostFragment host, Class<?> type) throws InterruptedException {
        return until(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment())
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
    }

    @Test
    public void aMailedNewPasswordSignsIn() throws Exception {
        // nanoTime makes the address differ on each run, so mails from earlier runs don't show up
        // in mailsTo.
        String email = "forgot" + System.nanoTime() + "@mail.example";
        new CompanionSignInJobTest().createConfirmedAccount(email);
        Accounts outbox = GolfBackend.shared().accounts();
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host);
        screen(host, SocialSignInFragment.class).requireView().findViewById(R.id.id_sign_in).performClick();
        Fragment login = screen(host, LoginFragment.class);
        ((EditText) login.requireView().findViewById(R.id.login_email)).setText(email);
        // The reset screen is expected to prefill the address typed here, which is checked right
        // after navigation.
        login.requireView().findViewById(R.id.login_forgot_password).performClick();

        Fragment forgot = screen(host, ForgotPasswordFragment.class);
        EditText field = forgot.requireView().findViewById(R.id.forgot_password_email);
        assertEquals(email, field.getText().toString());
        field.setText("");
        forgot.requireView().findViewById(R.id.forgot_password_submit).performClick();
        // until waits for the field's error to be set. The outbox still holding one mail shows the
        // empty submit sent nothing, and the later count of 2 depends on that.
        assertEquals(forgot.getString(R.string.missing_mail), String.valueOf(until(field::getError)));
        assertEquals(1, outbox.mailsTo(email).size());

        field.setText(email);
        forgot.requireView().findViewById(R.id.forgot_password_submit).performClick();
        // The submit navigates back, so the login fragment is looked up again instead of reusing
        // the earlier reference.
        login = screen(host, LoginFragment.class);
        List<String> mails = outbox.mailsTo(email);
        assertEquals(2, mails.size());
        assertTrue(mails.get(1), mails.get(1).startsWith("Your new password: "));
        ((EditText) login.requireView().findViewById(R.id.login_email)).setText(email);
        ((EditText) login.requireView().findViewById(R.id.login_password)).setText(mails.get(1).replaceAll(".*: ", ""));
        // Runs main-looper tasks for one second of looper time, so work posted by the navigation
        // and the text changes is done before the submit.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        login.requireView().findViewById(R.id.login_submit).performClick();
        // A successful sign-in starts StartActivity from this activity, and until polls the
        // activity's shadow for that intent.
        assertEquals(StartActivity.class.getName(), until(() -> shadowOf(controller.get()).getNextStartedActivity()).getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
