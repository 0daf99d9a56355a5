/*
 * Walks the signed-out e-mail sign-in path through AccountActivity's nav host, against the
 * backend. An account is created and confirmed with CompanionSignInJobTest's helpers. The social
 * screen's disclaimer link is followed to a read-only terms screen and back, and more options
 * reveals the e-mail sign-in entry. The login form is then submitted twice: a wrong password must
 * set the field error, and the right one must start StartActivity with a session the backend maps
 * back to the e-mail.
 */
package com.welratix.golf.ui.sign.social;

import static com.welratix.golf.ui.requiredactions.RequiredActionsJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welratix.golf.ui.legals.termsandconditions.TermsAndConsitionsFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.auth.repository.AuthRepositoryHolder;
import com.google.gson.JsonParser;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.obnonia.androidapp.tag.account.login.LoginFragment;
import com.welratix.golf.R;
import com.welratix.golf.ui.sign.companion.CompanionSignInJobTest;
import java.util.concurrent.TimeUnit;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Signed out, the social sign-in screen's terms link shows the terms, more options shows "Sign in with email", which opens the e-mail sign-in, which refuses a wrong password and signs in with the right one. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInJobTest {
    /**
     * Fills both fields, lets one second of main-looper time pass, then taps submit; each call
     * overwrites the previous entries.
     */
    private static void submit(Fragment login, String email, String password) {
        ((EditText) login.requireView().findViewById(R.id.login_email)).setText(email);
        ((EditText) login.requireView().findViewById(R.id.login_password)).setText(password);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        login.requireView().findViewById(R.id.login_submit).performClick();
    }

    @Test
    public void emailSignInFromTheSocialScreen() throws Exception {
        // Used only for its backend helpers; createConfirmedAccount also fills in its accounts URL
        // and returns it.
        CompanionSignInJobTest backend = new CompanionSignInJobTest();
        String email = "mail" + System.nanoTime() + "@mail.example";
        // The companion client creates the account with password secret-42, which serves as the
        // right password further down.
        String accounts = backend.createConfirmedAccount(email);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Fragment social = until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SocialSignInFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
        // The disclaimer's terms-of-use link opens the terms to read (no accept), back returns
        TextView disclaimer = social.requireView().findViewById(R.id.disclaimer);
        ((Spanned) disclaimer.getText()).getSpans(0, disclaimer.length(), ClickableSpan.class)[0].onClick(disclaimer);
        Fragment terms = until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof TermsAndConsitionsFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
        RecyclerView text = terms.requireView().findViewById(R.id.legals_list);
        // An adapter with items shows that the legal text has loaded.
        assertEquals(Boolean.TRUE, until(() -> text.getAdapter() != null && text.getAdapter().getItemCount() > 0 ? true : null));
        // A GONE accept bar means the terms were opened for reading, not for acceptance.
        assertEquals(View.GONE, terms.requireView().findViewById(R.id.legals_accept_layout).getVisibility());
        // Back pops the terms screen; the social fragment is then looked up again, and its fresh
        // view is used from here on.
        activity.getOnBackPressedDispatcher().onBackPressed();
        social = until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SocialSignInFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);

        View screen = social.requireView(); // more options shows the e-mail sign-in and create account (a China build starts so)
        screen.findViewById(R.id.more_options).performClick();
        // Both entries must be on screen before the sign-in entry is tapped.
        assertEquals(Boolean.TRUE, until(() -> screen.findViewById(R.id.id_sign_in).isShown() && screen.findViewById(R.id.id_sign_up).isShown() ? true : null));
        screen.findViewById(R.id.id_sign_in).performClick();
        Fragment login = until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LoginFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);

        submit(login, email, "wrong");
        EditText password = login.requireView().findViewById(R.id.login_password);
        // Polling getError waits until the field error is set, and its text must match the
        // wrong_password string.
        assertEquals(activity.getString(R.string.wrong_password), until(() -> password.getError()).toString());
        submit(login, email, "secret-42");
        assertEquals(StartActivity.class.getName(), until(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        // The stored access token is sent to users/me, and the e-mail in the answer must be the
        // one that signed in.
        String me = backend.call(new Request.Builder().url(accounts + "users/me")
                .header("Authorization", "Bearer " + AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication().getAccessToken()));
        assertEquals(email, JsonParser.parseString(me).getAsJsonObject().get("email").getAsString());
    }
}
