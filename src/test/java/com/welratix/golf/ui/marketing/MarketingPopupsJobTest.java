/*
 * Signs in a new account, completes its profile, then launches MainActivity and waits for the
 * first activity it starts from the marketing package. The first launch must open the video popup,
 * which the test inspects and closes. The next launch must open the what's-new popup, and a third
 * launch must open no marketing popup. popupFromMain holds the polling shared by the three
 * launches.
 */
package com.welratix.golf.ui.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import java.time.LocalDate;
import com.welratix.golf.R;
import com.welratix.golf.ui.marketing.video.VideoPopupActivity;
import com.welratix.golf.ui.marketing.whatsnew.DiscoverWhatsNewPopupActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Signed in, MainActivity shows the promotion video once, then the what's-new popup once. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPopupsJobTest {
    /** The popup MainActivity opens within 8 s, skipping the required-actions funnel a new account also gets. */
    private static Intent popupFromMain() throws InterruptedException {
        // setup() creates, starts and resumes a fresh MainActivity on each call.
        Robolectric.buildActivity(MainActivity.class).setup();
        // 160 rounds, each of 25 ms of looper time plus 25 ms of real sleep, give the 8 s window
        // (160 × 50 ms).
        for (int i = 0; i < 160; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns. Intents outside the marketing
            // package, such as the required-actions screens, are consumed and skipped.
            if (next != null && next.getComponent().getClassName().contains(".marketing.")) {
                return next;
            }
            // The real sleep gives background work time to post results before the looper is idled
            // again.
            Thread.sleep(25);
        }
        // null means no marketing popup within the window, which the last assertion expects.
        return null;
    }

    @Test
    public void videoPopupThenWhatsNewEachShowOnce() throws Exception {
        TestAccounts.signInNewAccount("popups");
        // The popups are for complete accounts only
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ada", "Lovelace", User.Gender.FEMALE, "GB",
                LocalDate.of(2000, 1, 1), null, null, false)).blockingAwait();
        // The video popup must come first.
        Intent video = popupFromMain();
        assertEquals(VideoPopupActivity.class.getName(), video.getComponent().getClassName());
        // The popup is built from the captured intent, so it receives the extras MainActivity
        // sent.
        VideoPopupActivity popup = Robolectric.buildActivity(VideoPopupActivity.class, video).setup().get();
        // Advances the main looper by one second so the popup's content is in place before it is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(popup.getString(R.string.marketing_video_popup_title), ((TextView) popup.findViewById(R.id.popup_title)).getText().toString());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.popup_video).getVisibility());
        popup.findViewById(R.id.popup_video_action).performClick();
        // The action button starts an intent whose data is an https URL.
        assertTrue(shadowOf(popup).getNextStartedActivity().getDataString().startsWith("https://"));
        // The home menu item closes the popup.
        shadowOf(popup).clickMenuItem(android.R.id.home);
        assertTrue(popup.isFinishing());

        Intent whatsNew = popupFromMain();
        assertEquals(DiscoverWhatsNewPopupActivity.class.getName(), whatsNew.getComponent().getClassName());
        // The what's-new popup is only set up. The following launch must then start no marketing
        // popup within the window.
        Robolectric.buildActivity(DiscoverWhatsNewPopupActivity.class, whatsNew).setup();
        assertNull(popupFromMain());
    }
}
