package com.welratix.golf.ui.sign.social;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.welratix.golf.R;
import com.welratix.golf.ui.sign.social.completion.SocialSignInCompletionFragment;
import golfbackend.GolfBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Signed out, the account flow's landing leads to "Continue with Google", which signs in against the backend
 * and leaves for the profile completion. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInJobTest {
    private static <T> T await(java.util.concurrent.Callable<T> check) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void continueWithGoogleSignsInAndLeavesTheAccountFlow() throws Exception {
        GolfBackend.shared();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Fragment social = await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SocialSignInFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
        assertNotNull(social);

        social.requireView().findViewById(R.id.google_sign_in).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = await(shadow::getNextStartedActivityForResult);
        assertNotNull(picker);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, ShadowGoogleAuthUtil.pickedAccount("g" + System.nanoTime() + "@mail.example"));

        // A new Google account without a last name signs in, then the flow asks to complete the profile.
        assertNotNull(await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SocialSignInCompletionFragment ? true : null));
    }
}
