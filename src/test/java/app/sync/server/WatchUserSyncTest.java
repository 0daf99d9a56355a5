/*
 * Signs in, completes the profile, opts into the newsletter, and takes the phone's loaded user as
 * the watch's copy. It renames that copy with a later update time and sends it to the phone on the
 * sync path. It then polls the recorded outgoing messages for an answer carrying the new name and
 * finally checks the stored user's merged fields.
 */
package app.sync.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.user.RegistrationDependencies;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import app.sync2.SyncMessage;
import app.sync2.UserData;
import app.sync2.UserProfile;
import com.app.golf.data.account.user.UserRepository;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.communication.wear.WearMessenger;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The watch sends back the user the phone gave it, renamed later on the watch: the phone keeps the rename, the uuid and the newsletter opt-in, and answers with the merged user. */
@RunWith(RobolectricTestRunner.class)
public class WatchUserSyncTest {
    @Test
    public void userRenamedOnTheWatchIsMergedAndAnswered() throws Exception {
        TestAccounts.signInNewAccount("watchuser");
        UserRepository users = RegistrationDependencies.INSTANCE.getRegistrationConfig();
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ann", "Lee", User.Gender.FEMALE, "FR",
                LocalDate.of(1980, 5, 4), 12.5f, null, null)).blockingAwait();
        new UpdateNewsletterSubscriptionUseCase(users).updateNewsletterSubscription(true).blockingAwait();
        // The backend's id for the signed-in user, compared with the stored user after the merge.
        String uuid = RemoteApi.INSTANCE.getSearchRemote().getUser().blockingGet().getId();
        // The loaded user is itself a proto message, so its bytes parse straight into the profile
        // the watch would hold.
        UserProfile onWatch = UserProfile.parser().parseFrom(users.getLoadedUser().toByteArray());
        // An update time one second ahead makes the watch's copy newer than the phone's, so the
        // rename should win.
        UserProfile renamed = onWatch.toBuilder().setFirstName("Wanda").setUpdatedAt(System.currentTimeMillis() + 1000).build();

        // Runs pending work and clears earlier sends, so only answers to this request are scanned.
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();
        // Timestamp 91 tags the request.
        WatchNode.send(WearMessenger.SYNC_PATH, SyncMessage.newBuilder().setTimestamp(91)
                .setUserInfoSync(UserData.newBuilder().setProfile(renamed).build()).build().toByteArray());
        // Polls for up to 100 rounds of 50 ms (about five seconds), idling the main looper each
        // time so the answer can be sent.
        boolean answered = false;
        for (int i = 0; i < 100 && !answered; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (WatchNode.Sent sent : WatchNode.received) {
                // Every recorded message is parsed. One with no user sync yields a default profile
                // with an empty first name, so only the answer matches.
                answered |= "Wanda".equals(SyncMessage.parser().parseFrom(sent.data).getUserInfoSync().getProfile().getFirstName());
            }
        }
        assertTrue(answered);
        // Blocks for the first stored user, failing after ten seconds.
        User after = users.observeUser().timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals("Wanda", after.getFirstName());
        assertEquals(uuid, users.getLoadedUser().getCountry()); // the stored user keeps its uuid (sent to the watch in "country")
        assertTrue(after.getHasNewsletterSubscription());
        // Birth date, country and newsletter opt-in survive the merge although the rename came
        // from the watch.
        assertEquals(LocalDate.of(1980, 5, 4), after.getBirthDate());
        assertEquals("FR", after.getCountryCode());
    }
}
