/*
 * Tests the preferences sync with the backend and with the watch under Robolectric. The backend
 * test saves a unit locally and syncs it up through the app's synchronizer. It then changes the
 * unit on the backend with a newer edition time and syncs again, so the newer unit comes down. The
 * watch test sends an older unit on the sync path and scans the messages recorded as sent for the
 * phone's reply. The second test signs in no account of its own and uses the repository from the
 * shared holder.
 */
package app.data.preferences;

import static org.junit.Assert.assertEquals;

import app.preferences.remote.PreferencesSyncService;
import app.preferences.remote.UserPreferencesJson;
import app.sync2.PreferencesMessage;
import app.sync2.PreferencesSync;
import app.sync2.SyncMessage;
import com.obnonia.androidapp.communication.wear.WatchNode;
import com.obnonia.androidapp.communication.wear.WearMessenger;
import com.obnonia.androidapp.sync.IGUserPreferencesSynchronizer;
import com.obnonia.androidapp.tag.TestWaits;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.data.common.remote.RemoteApi;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The units chosen on the phone go up to the backend; units set later on another device come down and replace them; older ones from the watch do not. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesSyncTest {
    /**
     * Starts the synchronizer's backend sync and waits for either callback, for up to 400 rounds
     * of 25 ms (about ten seconds). Each round idles the main looper so that callbacks posted
     * there can run. On error the assertion shows the exception as the actual value; on timeout it
     * shows null.
     */
    private static void syncWithBackend() throws InterruptedException {
        // A one-element array lets both lambdas write the outcome; null means neither callback has
        // run yet.
        Object[] result = {null};
        IGUserPreferencesSynchronizer.INSTANCE.syncWithBackend(() -> { result[0] = "ok"; return Unit.INSTANCE; }, e -> { result[0] = e; return Unit.INSTANCE; });
        for (int i = 0; i < 400 && result[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("ok", result[0]);
    }

    /** The phone's preferences answer to the watch's request of that timestamp, once sent. */
    private static SyncMessage preferencesReply(long timestamp) {
        // The recorded messages include bytes sent on other paths, which fail to parse and are
        // skipped. The first message whose timestamp matches the request and whose case is a
        // preferences sync is returned.
        for (WatchNode.Sent sent : WatchNode.received) {
            try {
                SyncMessage message = SyncMessage.parser().parseFrom(sent.data);
                if (message.getTimestamp() == timestamp && message.getSyncCase() == SyncMessage.SyncCase.PREFERENCESSYNC) return message;
            } catch (Exception notASyncMessage) {
                // another path's bytes
            }
        }
        // Null means no matching reply has been sent yet.
        return null;
    }

    @Test
    public void unitsGoUpAndNewerUnitsFromAnotherDeviceComeDown() throws Exception {
        TestAccounts.signInNewAccount("prefs");
        DataUserPreferencesRepository preferences = PreferencesRepositoryHolder.INSTANCE.getRepository();
        // runBlocking bridges to the suspend save, with done passed as its continuation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> preferences.saveMeasurementSystem(Golf.MeasurementSystem.meters, done));
        syncWithBackend();
        PreferencesSyncService backend = RemoteApi.INSTANCE.getScorecardRemote();
        // An edition time of 1 is older than the phone's save, so the backend answers with the
        // phone's meters. This shows that the first sync uploaded them.
        assertEquals("meters", backend.syncPreferences(new UserPreferencesJson("yards", false, "green", "automatic", 1)).blockingGet().getMeasurementSystem());

        Thread.sleep(1100); // edition dates count seconds: the other device's change is a second later
        // The edition time is in seconds, which makes this change at least a second newer than the
        // phone's save.
        backend.syncPreferences(new UserPreferencesJson("yards", false, "green", "automatic", System.currentTimeMillis() / 1000)).blockingGet();
        syncWithBackend();
        // After the second sync the local store holds the backend's yards.
        assertEquals(Golf.MeasurementSystem.yards, preferences.observePreferences().blockingFirst().getMeasurementSystem());
    }

    @Test
    public void olderUnitsFromTheWatchLeaveThePhonesWhichAreSentBack() throws Exception {
        DataUserPreferencesRepository preferences = PreferencesRepositoryHolder.INSTANCE.getRepository();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> preferences.saveMeasurementSystem(Golf.MeasurementSystem.meters, done));
        // Lets work posted by the save run before the recorded messages are cleared.
        ShadowLooper.idleMainLooper();
        WatchNode.received.clear();
        // An edition timestamp of 1000 is far older than the save just made, so the phone's value
        // must win.
        PreferencesMessage old = PreferencesMessage.newBuilder().setMeasurementSystem("yards").setSmartTarget(Golf.Target.values()[0].name())
                .setHoleTracking(Golf.HoleTracking.values()[0].name()).setLastEditionTimestamp(1000).build();
        // Timestamp 12 tags the request, and the phone's reply carries the same value, which
        // preferencesReply matches on.
        WatchNode.send(WearMessenger.SYNC_PATH, SyncMessage.newBuilder().setPreferencesSync(PreferencesSync.newBuilder().setPreferences(old).build()).setTimestamp(12).build().toByteArray());

        SyncMessage reply = TestWaits.await(() -> preferencesReply(12));
        assertEquals("meters", reply.getPreferencesSync().getPreferences().getMeasurementSystem());
        // The local store kept meters; it was not overwritten by the watch's older yards.
        assertEquals("meters", preferences.getLocalPreferencesResult().getData().getMeasurementSystem());
    }
}
