/*
 * Runs the whole required-actions funnel against the in-process backend. After terms version 2 is
 * published, a freshly signed-in account that opens MainActivity is redirected to
 * RequiredActionActivity, whose nav host shows each pending action. The helpers pump the main
 * looper while they poll, because screens, backend calls and list layouts arrive asynchronously;
 * the other job tests import until from here. The test accepts both legal texts, completes the
 * profile and returns to StartActivity, then enters the funnel again for the newsletter. Finally
 * it checks that MainActivity no longer redirects and that the stored user holds the entered name
 * and subscription.
 */
package com.welratix.golf.ui.requiredactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.account.user.RegistrationDependencies;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.User;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountFragment;
import com.obnonia.androidapp.tag.account.newsletter.NewsletterSignupFragment;
import com.welratix.golf.R;
import com.welratix.golf.ui.common.view.LoadingButton;
import com.welratix.golf.ui.legals.privacypolicy.PrivacyPolicyFragment;
import com.welratix.golf.ui.legals.termsandconditions.TermsAndConsitionsFragment;
import golfbackend.GolfBackend;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Signed in after new terms were published, MainActivity walks terms, privacy policy, profile and newsletter in order, then stays. */
@RunWith(RobolectricTestRunner.class)
public class RequiredActionsJobTest {
    /**
     * Polls up to 400 times; each round advances the main looper by 25 ms of simulated time and
     * then sleeps 25 ms of real time, which gives a probe about ten seconds. A null from the probe
     * means keep waiting, and a null from until means it timed out.
     */
    public static <T> T until(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        return null;
    }

    private static String nextScreen() throws InterruptedException {
        // Reads the application-wide queue of started activities, so it sees launches from any
        // activity; each call consumes one intent.
        Intent next = until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Returns null on timeout, so callers can assert on a missing launch instead of failing
        // with an exception.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Starts MainActivity and, when it opens the required actions, stops it and opens them (as Android would). */
    private static RequiredActionActivity funnelFromMain() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent funnel = until(() -> shadowOf(main.get()).getNextStartedActivity());
        assertEquals(RequiredActionActivity.class.getName(), funnel.getComponent().getClassName());
        // MainActivity is paused and stopped before the funnel is built, which follows the
        // lifecycle Android runs when one activity starts another.
        main.pause().stop();
        return Robolectric.buildActivity(RequiredActionActivity.class, funnel).setup().get();
    }

    private static Fragment shown(RequiredActionActivity flow) {
        // The current destination is the nav host's primary navigation fragment.
        NavHostFragment host = (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Fragment shown(RequiredActionActivity flow, Class<?> type) throws InterruptedException {
        // Waits for the destination to change to the given class, for example from the terms
        // screen to the privacy policy after accept.
        return until(() -> type.isInstance(shown(flow)) ? shown(flow) : null);
    }

    /** What a legal screen's list draws once laid out: its title row, then its first block's text. */
    public static String drawnLegal(View screen) throws InterruptedException {
        return until(() -> {
            RecyclerView list = screen.findViewById(R.id.legals_list);
            // Needs at least two laid-out children: child 0 is a bare TextView holding the title,
            // and child 1 holds the first block's block_content view; the two texts are joined
            // with " / ".
            return list == null || list.getChildCount() < 2 ? null
                    : ((TextView) list.getChildAt(0)).getText() + " / " + ((TextView) list.getChildAt(1).findViewById(R.id.block_content)).getText();
        });
    }

    @Test
    public void mainActivityWalksTheRequiredActionsInOrder() throws Exception {
        // New terms, while the sign-up accepts the first ones (for this test only)
        GolfBackend.shared().accounts().publishLegal("golf-terms-and-conditions", "2");
        // The finally block publishes version 1 again, so later tests see the original terms.
        try {
            TestAccounts.signInNewAccount("required");
            RequiredActionActivity flow = funnelFromMain();
            // Indexed in step with legals: the terms are expected at the newly published version
            // 2, while the privacy policy stays at version 1.
            String[] drawn = {"Terms and conditions / Terms and conditions, version 2 (en).", "Privacy policy / Privacy policy, version 1 (en)."};
            Class<?>[] legals = {TermsAndConsitionsFragment.class, PrivacyPolicyFragment.class};
            for (int i = 0; i < legals.length; i++) {
                assertTrue(shown(flow, legals[i]) != null);
                // A visible accept bar marks the screen as opened for a required acceptance rather
                // than only for reading.
                assertTrue(until(() -> shown(flow).getView() != null && shown(flow).requireView().findViewById(R.id.legals_accept_layout)
                        .getVisibility() == View.VISIBLE ? true : null));
                assertEquals(drawn[i], drawnLegal(shown(flow).requireView()));
                assertEquals(flow.getString(R.string.accept), ((LoadingButton) shown(flow).requireView().findViewById(R.id.submit_button)).getText().toString());
                // Accepting moves the flow on, so the next round waits for the next legal class.
                shown(flow).requireView().findViewById(R.id.submit_button).performClick();
            }

            // Profile completion follows the two legals; filling the three fields and tapping
            // create ends this pass through the funnel with a launch of StartActivity.
            assertTrue(shown(flow, CompleteAccountFragment.class) != null);
            ((EditText) flow.findViewById(R.id.field_first_name)).setText("Ada");
            ((EditText) flow.findViewById(R.id.field_last_name)).setText("Lovelace");
            ((EditText) flow.findViewById(R.id.birth_date_field)).setText("1 Jan 2000");
            flow.findViewById(R.id.create_button).performClick();
            assertEquals(StartActivity.class.getName(), nextScreen());

            // A second MainActivity start redirects again, this time to the newsletter action that
            // remained.
            RequiredActionActivity newsletter = funnelFromMain();
            assertTrue(shown(newsletter, NewsletterSignupFragment.class) != null);
            assertEquals("Yes No", ((LoadingButton) newsletter.findViewById(R.id.newsletter_approve_button)).getText() + " "
                    + ((LoadingButton) newsletter.findViewById(R.id.newsletter_reject_button)).getText());
            newsletter.findViewById(R.id.newsletter_approve_button).performClick();
            assertEquals(StartActivity.class.getName(), nextScreen());

            // A third start must not open the funnel; a null from nextScreen, meaning no launch at
            // all, also passes here.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNotEquals(RequiredActionActivity.class.getName(), nextScreen());
            // blockingFirst takes the first user emitted, which confirms that the profile and
            // newsletter answers reached the stored account.
            User user = new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).observeUser().blockingFirst();
            assertEquals("Ada", user.getFirstName());
            assertTrue(user.getHasNewsletterSubscription());
        } finally {
            GolfBackend.shared().accounts().publishLegal("golf-terms-and-conditions", "1");
        }
    }
}
