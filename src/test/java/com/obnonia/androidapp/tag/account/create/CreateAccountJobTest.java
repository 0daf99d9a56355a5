/*
 * Drives AccountActivity's navigation host as a user would. The first test opens the
 * create-account form from the social sign-in screen and submits a new address. It lands on the
 * login screen with the address filled in and is refused while the address is unconfirmed. It asks
 * for the mail again, follows the second link, and is then sent to StartActivity with a session
 * the backend accepts. The second test submits empty, malformed and already known input, and
 * expects a field error each time, no new mail and no change of screen.
 */
package com.obnonia.androidapp.tag.account.create;

import static com.welratix.golf.ui.requiredactions.RequiredActionsJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.auth.repository.AuthRepositoryHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.obnonia.androidapp.tag.account.login.LoginFragment;
import com.welratix.golf.R;
import com.welratix.golf.ui.sign.companion.CompanionSignInJobTest;
import com.welratix.golf.ui.sign.social.SocialSignInFragment;
import golfbackend.GolfBackend;
import java.util.List;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Signed out, "create account" on the social sign-in screen makes an account at the backend; it signs in once its address is confirmed (the mail can be sent again). */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountJobTest {
    /**
     * Helper from another test, used here to make confirmed accounts and to run requests against
     * the backend; the string createConfirmedAccount returns serves below as the accounts base
     * URL.
     */
    private final CompanionSignInJobTest backend = new CompanionSignInJobTest();

    /**
     * Waits until the host's current primary fragment is of the given type, then returns that
     * fragment.
     */
    private static Fragment screen(NavHostFragment host, Class<?> type) throws InterruptedException {
        return until(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment())
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
    }

    private static void fill(Fragment screen, int emailId, String email, int passwordId, String password, int submitId) {
        ((EditText) screen.requireView().findViewById(emailId)).setText(email);
        ((EditText) screen.requireView().findViewById(passwordId)).setText(password);
        screen.requireView().findViewById(submitId).performClick();
    }

    /**
     * Waits for an error on the field and then clears it, so the next check on the same field
     * waits for a fresh error instead of reading this one again.
     */
    private static String error(Fragment screen, int id) throws InterruptedException {
        EditText field = screen.requireView().findViewById(id);
        CharSequence error = until(() -> field.getError());
        field.setError(null);
        return error == null ? null : error.toString();
    }

    private static Fragment openCreateAccount(NavHostFragment host) throws InterruptedException {
        screen(host, SocialSignInFragment.class).requireView().findViewById(R.id.id_sign_up).performClick();
        return screen(host, CreateAccountFragment.class);
    }

    /**
     * Runs the activity down to destroyed and lets a second of main looper tasks run, so its
     * leftover work finishes inside this test.
     */
    private static void close(ActivityController<AccountActivity> controller) {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void createConfirmAndSignIn() throws Exception {
        // The other account only provides the accounts base URL; the account under test is the new
        // address on the next line.
        String accounts = backend.createConfirmedAccount("other" + System.nanoTime() + "@mail.example");
        String email = "new" + System.nanoTime() + "@mail.example";
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host);

        fill(openCreateAccount(host), R.id.create_account_email, email, R.id.create_account_password, "secret-42", R.id.create_account_submit);
        // A successful creation moves the host to the login screen with the address already typed
        // in.
        Fragment login = screen(host, LoginFragment.class);
        assertEquals(email, ((EditText) login.requireView().findViewById(R.id.login_email)).getText().toString());
        golfbackend.Accounts outbox = GolfBackend.shared().accounts();
        List<String> mails = outbox.mailsTo(email);
        // Exactly one mail so far: the confirmation sent on creation.
        assertEquals(1, mails.size());

        // Not confirmed yet: refused, and the confirmation mail is sent again (the password stays)
        fill(login, R.id.login_email, email, R.id.login_password, "secret-42", R.id.login_submit);
        assertEquals(login.getString(R.string.sign_in_email_not_verified), error(login, R.id.login_email));
        login.requireView().findViewById(R.id.login_resend_confirmation).performClick();
        // Polls until a second mail arrives, sent by the resend tap.
        mails = until(() -> outbox.mailsTo(email).size() == 2 ? outbox.mailsTo(email) : null);
        // The mail text is the failure message, so a wrong mail is printed if the check fails.
        assertTrue(mails.get(1), mails.get(1).contains("users/email_validation/confirm"));

        // Following the link from the second mail confirms the address; the text up to the last ":
        // " is dropped, as in TestAccounts.
        backend.call(new Request.Builder().url(accounts + mails.get(1).replaceAll(".*: ", "")));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        fill(login, R.id.login_email, email, R.id.login_password, "secret-42", R.id.login_submit);
        // A granted sign-in starts StartActivity.
        assertEquals(StartActivity.class.getName(), until(() -> shadowOf(controller.get()).getNextStartedActivity()).getComponent().getClassName());
        // Asks the backend for the signed-in user, using the access token the app stored, which
        // shows the stored session is accepted.
        JsonObject me = JsonParser.parseString(backend.call(new Request.Builder().url(accounts + "users/me").header("Authorization",
                "Bearer " + AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication().getAccessToken()))).getAsJsonObject();
        assertEquals(email, me.get("email").getAsString());
        // The account accepted the legal documents in force when it was created
        assertFalse(me.get("required_actions").toString(), me.get("required_actions").toString().contains("UPDATE_TERMS"));
        // Closed explicitly so the activity does not linger into later tests.
        close(controller);
    }

    /** Both fields are checked on each submit; a known address is refused as existing and creates nothing. */
    @Test
    public void formRefusesWhatTheBackendWouldNotTake() throws Exception {
        String existing = "known" + System.nanoTime() + "@mail.example";
        backend.createConfirmedAccount(existing);
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Fragment form = openCreateAccount(host);

        // Both fields are empty, and a single submit gives each field its own missing-value error.
        fill(form, R.id.create_account_email, "", R.id.create_account_password, "", R.id.create_account_submit);
        assertEquals(form.getString(R.string.missing_mail), error(form, R.id.create_account_email));
        assertEquals(form.getString(R.string.missing_password), error(form, R.id.create_account_password));
        // Both fields are filled but malformed: an address without an at sign and a five-character
        // password.
        fill(form, R.id.create_account_email, "not-a-mail", R.id.create_account_password, "short", R.id.create_account_submit);
        assertEquals(form.getString(R.string.invalid_mail), error(form, R.id.create_account_email));
        assertEquals(form.getString(R.string.invalid_password), error(form, R.id.create_account_password));

        fill(form, R.id.create_account_email, existing, R.id.create_account_password, "secret-42", R.id.create_account_submit);
        assertEquals(form.getString(R.string.existing_mail), error(form, R.id.create_account_email));
        // Still only the mail from creating the known account above, so the refused submit sent
        // nothing.
        assertEquals(1, GolfBackend.shared().accounts().mailsTo(existing).size());
        // The same fragment instance means the form stayed on screen.
        assertTrue(screen(host, CreateAccountFragment.class) == form);
        // The general error view stays hidden; the refusal appears only on the email field.
        assertEquals(View.GONE, form.requireView().findViewById(R.id.create_account_error).getVisibility());
        close(controller);
    }
}
