/*
 * Checks how the running Application answers watch messages that arrive through the shadowed Wear
 * API. Each test clears WatchNode.received, sends bytes on a path with WatchNode.send, then waits
 * with awaitReply for the first outgoing message on that path whose bytes pass a predicate. The
 * predicates parse the bytes with syncCase or pairing, which turn a parse failure into a
 * non-matching value rather than an exception. The tests cover a round sync request, a watch
 * descriptor, a newer sync timestamp from the watch, a token request during pairing, and
 * preferences sent from the watch. Some tests also sign in a fresh account or write to the backend
 * first.
 */
package com.obnonia.androidapp.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.obnonia.androidapp.tag.TestWaits.await;

import app.data.preferences.DataUserPreferencesRepository;
import app.data.watch.DataWatchRepository;
import app.domain.watch.WatchInfo;
import app.ids.AppPreferences;
import app.data.preferences.PreferencesRepositoryHolder;
import app.preferences.remote.UserPreferencesJson;
import app.sync.features.SyncFeatures;
import app.sync2.PairingMessage;
import app.sync2.PreferencesMessage;
import app.sync2.PreferencesSync;
import app.sync2.RoundsSync;
import app.sync2.SyncMessage;
import app.sync2.SyncTimestamps;
import app.sync2.WatchMessage;
import app.shared.core.proto.PhoneMsg;
import app.shared.core.proto.PhonePairingMsg;
import com.obnonia.androidapp.communication.wear.ShadowWearable;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.communication.wear.WearMessenger;
import com.obnonia.androidapp.pushnotif.GolfWearableListenerService;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.function.Predicate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import result.DatedValue;

/** The started Application answers the watch (through the Wear stand-in) and syncs what the watch says is newer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseApp.class, ShadowWearable.class})
public class WelraTixGolfAppTest {
    /** The first message to the watch on the path whose bytes match (earlier tests' apps may still answer too). */
    private static WatchNode.Sent awaitReply(String path, Predicate<byte[]> matching) throws InterruptedException {
        // await keeps polling the supplier until it returns a result; every pass scans the whole
        // received list from the start, so a reply sent before the wait began still counts.
        return await(() -> WatchNode.received.stream().filter(sent -> sent.path.equals(path) && matching.test(sent.data)).findFirst().orElse(null));
    }

    // A message on the sync path that is not a SyncMessage gives null, so predicates comparing
    // against a sync case simply reject it.
    private static SyncMessage.SyncCase syncCase(byte[] data) {
        try {
            return SyncMessage.parser().parseFrom(data).getSyncCase();
        } catch (Exception e) {
            return null;
        }
    }

    // The default instance on a parse failure makes has... checks return false and enum getters
    // return their default, so foreign messages never match.
    private static PhonePairingMsg pairing(byte[] data) {
        try {
            return PhoneMsg.parseFrom(data).getPairingMsg();
        } catch (Exception e) {
            return PhonePairingMsg.getDefaultInstance();
        }
    }

    // Reads the first value the repository's flow emits, or null when there is none yet, so the
    // caller's await polls again.
    private static WatchInfo watchInfo(DataWatchRepository watches) {
        try {
            // From Java the suspending FlowKt.first takes its continuation as an extra argument;
            // runBlocking supplies it through the lambda and blocks this thread until the first
            // DatedValue arrives.
            DatedValue<WatchInfo> info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> FlowKt.first(watches.observeWatchInfo(), done));
            return info == null ? null : info.getValue();
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Test
    public void startedAppAnswersTheWatchsRoundSyncRequest() throws Exception {
        // Robolectric's application has to be the instance the app registered for itself, or the
        // messages below would reach some other object.
        assertSame(RuntimeEnvironment.getApplication(), WelraTixGolfApp.requireInstance());
        assertTrue(WatchNode.phoneCapabilities.contains("mobile_app_installed"));
        // Idling first and then clearing received drops messages that startup had already queued,
        // so only replies to this test's request can match.
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();

        // Timestamp 7 is an arbitrary marker; the reply must echo it, which ties the reply to this
        // request.
        WatchNode.send(WearMessenger.SYNC_PATH, SyncMessage.newBuilder().setRoundsSync(RoundsSync.newBuilder().build()).setTimestamp(7).build().toByteArray());
        SyncMessage reply = SyncMessage.parser().parseFrom(awaitReply(WearMessenger.SYNC_PATH, data -> syncCase(data) == SyncMessage.SyncCase.ROUNDSSYNC).data);
        assertEquals(7, reply.getTimestamp());
    }

    @Test
    public void watchDescriptorSetsTheFeaturesStoresTheWatchInfoAndGetsTheSignInState() throws Exception {
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();
        // A descriptor carries the feature flags and the watch's serial, SKU and app version.
        WatchMessage descriptor = WatchMessage.newBuilder().setWatchDescriptor(WatchMessage.WatchDescriptor.newBuilder().setFeatures(2)
                .setWatchInfo(WatchMessage.WatchDescriptor.WatchInfo.newBuilder().setSerial("S1").setSku("golf").setAppVersion("1.0").build()).build()).build();
        WatchNode.send("link/golf", descriptor.toByteArray());

        // Checked straight after send with no wait, so the features must already be applied when
        // send returns.
        assertTrue(SyncFeatures.Companion.instance.hasJwtToken());
        assertNotNull(awaitReply("link/golf", data -> pairing(data).hasPhoneSignInStatus()));
        // The manifest's listener service stores what the watch reports about itself.
        DataWatchRepository watches = Robolectric.setupService(GolfWearableListenerService.class).getWatchRepository();
        assertEquals(new WatchInfo("S1", "golf", "1.0"), await(() -> {
            WatchInfo info = watchInfo(watches);
            return info != null && "S1".equals(info.getSerialNumber()) ? info : null;
        }));
    }

    @Test
    public void watchsNewerPreferencesTimestampMakesThePhoneFetchThePreferences() throws Exception {
        TestAccounts.signInNewAccount("watchts");
        // Gives the work started by sign-in a second to run before the backend is changed
        // underneath it.
        Thread.sleep(1000);
        DataUserPreferencesRepository preferences = PreferencesRepositoryHolder.INSTANCE.getRepository();
        // Picks the measurement system the phone does not have: "yards" locally gives "meters",
        // and any other value gives "yards", so a successful fetch is visible.
        String other = "yards".equals(preferences.getLocalPreferencesResult().getData().getMeasurementSystem()) ? "meters" : "yards";
        long now = System.currentTimeMillis();
        // Written on the backend only, with an edit time in seconds; the phone learns of it solely
        // through the watch message below.
        RemoteApi.INSTANCE.getScorecardRemote().syncPreferences(new UserPreferencesJson(other, false, Golf.Target.values()[0].name(), Golf.HoleTracking.values()[0].name(), now / 1000)).blockingGet();

        // syncedAt is in milliseconds and one minute after the backend write, so the watch reports
        // data newer than the phone's copy.
        WatchNode.send("link/golf", WatchMessage.newBuilder().setLatestSyncTimestamps(SyncTimestamps.newBuilder().setSyncedAt(now + 60_000).build()).build().toByteArray());
        await(() -> other.equals(preferences.getLocalPreferencesResult().getData().getMeasurementSystem()));
        assertEquals(other, preferences.getLocalPreferencesResult().getData().getMeasurementSystem());
    }

    @Test
    public void watchsTokenRequestGetsTokensOfItsOwnClientFromTheBackend() throws Exception {
        TestAccounts.signInNewAccount("pairing");
        // The account's email is kept to prove later that the token handed to the watch belongs to
        // this same account.
        String email = RemoteApi.INSTANCE.getSearchRemote().getUser().blockingGet().getEmail();
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();
        // Cleared so the final assertion shows that this pairing set the flag, not an earlier
        // test.
        AppPreferences.INSTANCE.isPaired().set(false);
        // A request the backend refuses (no client) gets the network error.
        WatchNode.send("link/golf", WatchMessage.newBuilder().setPairingMsg(PairingMessage.newBuilder()
                .setTokenRequest(PairingMessage.TokenRequest.newBuilder().setClientId("").build()).build()).build().toByteArray());
        // An empty client id is refused by the backend, and the phone answers the watch with
        // NETWORK_ERROR.
        assertNotNull(awaitReply("link/golf", data -> pairing(data).getErrorResponse() == PhonePairingMsg.ErrorResponse.NETWORK_ERROR));
        WatchNode.send("link/golf", WatchMessage.newBuilder().setPairingMsg(PairingMessage.newBuilder()
                .setTokenRequest(PairingMessage.TokenRequest.newBuilder().setClientId("golf-watch").build()).build()).build().toByteArray());

        // Polls up to 100 times 50 ms, about 5 seconds, idling the main looper each pass so that
        // work posted to it can run.
        PhonePairingMsg.TokenResponse reply = null;
        for (int i = 0; i < 100 && reply == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            // Every received message on the pairing path is checked; the last token response found
            // wins, and any earlier value is kept when a message has none.
            for (WatchNode.Sent sent : WatchNode.received) {
                PhonePairingMsg pairing = sent.path.equals("link/golf") ? pairing(sent.data) : null;
                reply = pairing != null && pairing.hasTokenResponse() ? pairing.getTokenResponse() : reply;
            }
        }
        // Uses the login API URL and access token from the watch's reply to call users/me
        // directly, independent of the phone's own client.
        try (Response me = new OkHttpClient().newCall(new Request.Builder().url(reply.getLoginApiUrl() + "users/me")
                .header("Authorization", "Bearer " + reply.getAccessToken()).build()).execute()) {
            // The email of the token's user must equal the signed-in account's email.
            assertEquals(email, com.google.gson.JsonParser.parseString(me.body().string()).getAsJsonObject().get("email").getAsString());
        }
        assertTrue(AppPreferences.INSTANCE.isPaired().get()); // the watch tab shows the watch as paired
    }

    @Test
    public void watchsNewerPreferencesAreStoredAndSentBack() throws Exception {
        DataUserPreferencesRepository preferences = PreferencesRepositoryHolder.INSTANCE.getRepository();
        // Same choice as above: the value opposite to the stored one, so a change can be seen.
        String other = "yards".equals(preferences.getLocalPreferencesResult().getData().getMeasurementSystem()) ? "meters" : "yards";
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();
        // The edit time is the current wall-clock time, later than the stored copy, so the phone
        // must accept the watch's version.
        PreferencesMessage sent = PreferencesMessage.newBuilder().setMeasurementSystem(other).setSmartTarget(Golf.Target.values()[0].name())
                .setHoleTracking(Golf.HoleTracking.values()[0].name()).setLastEditionTimestamp(System.currentTimeMillis()).build();
        // Timestamp 9 marks this request; the reply must carry it back.
        WatchNode.send(WearMessenger.SYNC_PATH, SyncMessage.newBuilder().setPreferencesSync(PreferencesSync.newBuilder().setPreferences(sent).build()).setTimestamp(9).build().toByteArray());

        SyncMessage reply = SyncMessage.parser().parseFrom(awaitReply(WearMessenger.SYNC_PATH, data -> syncCase(data) == SyncMessage.SyncCase.PREFERENCESSYNC).data);
        assertEquals(9, reply.getTimestamp());
        // The reply sends the accepted preferences back to the watch, and the phone stores the
        // same value locally.
        assertEquals(other, reply.getPreferencesSync().getPreferences().getMeasurementSystem());
        assertEquals(other, preferences.getLocalPreferencesResult().getData().getMeasurementSystem());
    }
}
