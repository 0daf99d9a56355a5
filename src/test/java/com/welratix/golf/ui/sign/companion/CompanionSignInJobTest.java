/*
 * Exercises companion sign-in end to end over HTTP against the backend. The helper methods create
 * and confirm an account as the companion client and get its refresh token with a password grant.
 * The test then opens CompanionSignInFragment with that token in its arguments, as the landing
 * would. It checks three things: more options leads to social sign-in flagged fromCompanion,
 * submit waits for both consents, and submitting stores a session whose access token the backend
 * resolves to the same e-mail. createConfirmedAccount and call are public so that
 * EmailSignInJobTest can reuse them.
 */
package com.welratix.golf.ui.sign.companion;

import static com.welratix.golf.ui.requiredactions.RequiredActionsJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.auth.repository.AuthRepositoryHolder;
import com.google.gson.JsonParser;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.welratix.golf.R;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.ui.sign.social.SocialSignInFragment;
import golfbackend.GolfBackend;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Companion sign-in: more options opens account creation; both consents and submit exchange the companion's token for this app's session. */
@RunWith(RobolectricTestRunner.class)
public class CompanionSignInJobTest {
    /**
     * One client serves all backend calls made by an instance.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Base URL of the accounts service; createConfirmedAccount sets it, and later calls on the
     * same instance need it.
     */
    private String accounts;

    public String call(Request.Builder request) throws Exception {
        // The call is synchronous, and try-with-resources closes the response after its body has
        // been read as a string.
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** An account created and confirmed at the backend by another app (password "secret-42"). */
    public String createConfirmedAccount(String email) throws Exception {
        // The shared backend is obtained before the account base URL is read from the production
        // configuration.
        GolfBackend.shared();
        accounts = ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl();
        call(new Request.Builder().url(accounts + "users").post(RequestBody.create("{\"email\":\"" + email
                + "\",\"password\":\"secret-42\",\"client_id\":\"companion-app\"}", MediaType.get("application/json"))));
        // Opens the confirmation link from the first mail sent to the address. The greedy pattern
        // drops everything up to the last ": ", so a mail reading "Confirm: abc" becomes a GET of
        // the base URL plus "abc".
        call(new Request.Builder().url(accounts + GolfBackend.shared().accounts().mailsTo(email).get(0).replaceAll(".*: ", "")));
        return accounts;
    }

    /** The companion app's own session at the backend: its refresh token. */
    private String companionRefreshToken(String email) throws Exception {
        createConfirmedAccount(email);
        // A password grant as the companion client, using the same password the account was
        // created with.
        String token = call(new Request.Builder().url(accounts + "oauth/token").post(new FormBody.Builder().add("client_id", "companion-app")
                .add("grant_type", "password").add("username", email).add("password", "secret-42").build()));
        return JsonParser.parseString(token).getAsJsonObject().get("refresh_token").getAsString();
    }

    /** Opens the companion screen as the landing does when the companion app shares its account. */
    private static Fragment openCompanion(NavHostFragment host, String token, String email) throws InterruptedException {
        // Waits first for the landing's social sign-in screen, so the navigation below starts from
        // a settled graph.
        until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SocialSignInFragment ? true : null);
        Bundle args = new Bundle();
        args.putString("firstName", "Ann");
        args.putString("token", token);
        args.putString("clientId", "companion-app");
        args.putString("email", email);
        // The argument names match what the companion screen reads: the name for the greeting, the
        // token, the client id and the e-mail.
        host.getNavController().navigate(R.id.companion_sign_in, args);
        return until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CompanionSignInFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
    }

    @Test
    public void consentsAndSubmitSignInWithTheCompanionSession() throws Exception {
        // nanoTime keeps the address unique for each run, so account creation does not collide
        // with an existing user.
        String email = "companion" + System.nanoTime() + "@mail.example";
        String token = companionRefreshToken(email);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);

        // This first pass checks only the more-options exit.
        openCompanion(host, token, email).requireView().findViewById(R.id.companion_more_options).performClick();
        Fragment options = until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SocialSignInFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
        assertTrue(options.requireArguments().getBoolean("fromCompanion"));

        // A second companion screen is opened on top of the social screen that more options left
        // showing.
        View screen = openCompanion(host, token, email).requireView();
        assertEquals("Continue as Ann (" + email + ")", ((TextView) screen.findViewById(R.id.companion_greeting)).getText().toString());
        View submit = screen.findViewById(R.id.companion_submit);
        screen.findViewById(R.id.accept_terms_of_use).performClick();
        // A probe that returns true at once gives exactly one looper pump, which lets the terms
        // tick settle before the check that submit stays disabled.
        until(() -> true);
        assertFalse(submit.isEnabled());
        screen.findViewById(R.id.accept_privacy_policy).performClick();
        assertTrue(until(() -> submit.isEnabled() ? true : null));
        submit.performClick();

        assertEquals(StartActivity.class.getName(), until(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        // The stored access token is sent to users/me; the e-mail in the answer shows that this
        // app's session belongs to the companion's account.
        String me = call(new Request.Builder().url(accounts + "users/me")
                .header("Authorization", "Bearer " + AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication().getAccessToken()));
        assertEquals(email, JsonParser.parseString(me).getAsJsonObject().get("email").getAsString());
    }
}
