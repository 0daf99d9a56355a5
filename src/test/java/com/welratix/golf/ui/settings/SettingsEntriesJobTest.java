/*
 * Checks the settings screen of a signed-in account whose profile is completed and whose watch
 * info is saved through the wearable listener service. The version labels are read once the watch
 * version has arrived. Then each entry is clicked in turn, and the next started activity is
 * compared with the expected screen: by its class name, or by its data string for link intents.
 */
package com.welratix.golf.ui.settings;

import static com.welratix.golf.ui.requiredactions.RequiredActionsJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import app.sync2.WatchMessage;
import com.obnonia.androidapp.pushnotif.GolfWearableListenerService;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import com.obnonia.androidapp.tag.account.myAccount.MyAccountActivity;
import com.obnonia.androidapp.tag.clubs.clubList.ClubListActivity;
import com.obnonia.androidapp.tag.players.PlayersActivity;
import com.welratix.golf.R;
import com.obnonia.androidapp.tag.me.settings.privacy.PrivacySettingsActivity;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Signed in with a reporting watch, each settings entry opens its screen and both versions show. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntriesJobTest {
    private static String opens(SettingsActivity settings, int entry) throws InterruptedException {
        settings.findViewById(entry).performClick();
        // Waits for the next intent started by the settings activity; each call consumes that
        // intent, so each entry sees only its own launch.
        Intent next = until(() -> shadowOf(settings).getNextStartedActivity());
        // Intents for external links carry no component, so the URL in the data string is returned
        // instead.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void eachEntryOpensItsScreenAndVersionsShow() throws Exception {
        TestAccounts.signInNewAccount("settings");
        // Completion sets the country to GB, which the support link later carries as Country=GB.
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ada", "Lovelace", User.Gender.FEMALE, "GB",
                LocalDate.of(2000, 1, 1), null, null, false)).blockingAwait();
        // The watch info saved here, with app version 4.2.0, is the value the settings screen is
        // expected to show in its watch label.
        Robolectric.setupService(GolfWearableListenerService.class).getWatchRepository()
                .saveWatchInfoProtobuf(WatchMessage.WatchDescriptor.WatchInfo.newBuilder().setSerial("S1").setSku("SKU").setAppVersion("4.2.0").build());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView watchVersion = settings.findViewById(R.id.watch_app_version_label);
        // The watch version label is filled asynchronously, which is why the test polls for it.
        assertEquals("4.2.0", until(() -> "4.2.0".contentEquals(watchVersion.getText()) ? "4.2.0" : null));
        assertEquals("2.3.1-le", ((TextView) settings.findViewById(R.id.app_version_label)).getText().toString());
        java.util.ArrayList<android.view.View> caption = new java.util.ArrayList<>();
        // Exactly one view under the watch_app row must hold the watch-version caption text.
        settings.findViewById(R.id.watch_app).findViewsWithText(caption, settings.getString(R.string.part5_settings_watch_app_version), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, caption.size());
        assertEquals(MyAccountActivity.class.getName(), opens(settings, R.id.my_account_button));
        assertEquals(PlayersActivity.class.getName(), opens(settings, R.id.players_buton));
        assertEquals(ClubListActivity.class.getName(), opens(settings, R.id.my_clubs_button));
        assertEquals(PrivacySettingsActivity.class.getName(), opens(settings, R.id.privacy_policies_button));
        assertEquals(settings.getString(R.string.faq_external_link), opens(settings, R.id.faq_button));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the device has been up longer than the support button's tap window
        // The support address is built from the account: Country comes from the completion above,
        // and the e-mail is expected to start with settings, the name passed to signInNewAccount.
        assertTrue(opens(settings, R.id.contact_support_button).contains("contact-us?Request=Golf&Country=GB&Email=settings"));
    }
}
