/*
 * Robolectric tests of the privacy settings screen: one opens the analytics row and checks that
 * flipping its switch clears the saved opt-in, the other opens the policy row and reads the text
 * it draws.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.widget.CompoundButton;

import app.cache.store.PreferenceHolder;
import app.ids.AppPreferences;
import com.obnonia.androidapp.tag.TestAccounts;
import com.welratix.golf.ui.requiredactions.RequiredActionsJobTest;
import com.welratix.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {
    @Test
    public void analyticsRowOpensTheOptInWhoseSwitchIsSaved() throws Exception {
        // The preference store is set up with the application before the opt-in is written, so the
        // screen opens with analytics turned on.
        PreferenceHolder.init(RuntimeEnvironment.getApplication());
        AppPreferences.syncPreferences.setAnalyticsOptIn(true);
        PrivacySettingsActivity screen = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        screen.findViewById(R.id.privacyOptionTwo).performClick();
        ShadowLooper.idleMainLooper();
        // The switch belongs to the opt-in view that the analytics row opened.
        CompoundButton toggle = screen.findViewById(R.id.settingToggle);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The preference is written asynchronously, so the test waits until the opt-in reads
        // false.
        await(() -> !AppPreferences.syncPreferences.isAnalyticsOptIn());
        assertFalse(AppPreferences.syncPreferences.isAnalyticsOptIn());
    }

    @Test
    public void policyRowShowsThePolicyText() throws Exception {
        TestAccounts.signInNewAccount("policy");
        PrivacySettingsActivity screen = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        screen.findViewById(R.id.privacyOptionThree).performClick();
        // drawnLegal reads the text drawn in the window's decor view, and it must equal the policy
        // title and its version line exactly.
        assertEquals("Privacy policy / Privacy policy, version 1 (en).", RequiredActionsJobTest.drawnLegal(screen.getWindow().getDecorView()));
    }
}
