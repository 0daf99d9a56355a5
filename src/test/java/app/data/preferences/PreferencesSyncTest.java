package app.data.preferences;

import static org.junit.Assert.assertEquals;

import app.preferences.remote.PreferencesSyncService;
import app.preferences.remote.UserPreferencesJson;
import com.obnonia.androidapp.sync.IGUserPreferencesSynchronizer;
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

/** The units chosen on the phone go up to the backend; units set later on another device come down and replace them. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesSyncTest {
    private static void syncWithBackend() throws InterruptedException {
        Object[] result = {null};
        IGUserPreferencesSynchronizer.INSTANCE.syncWithBackend(() -> { result[0] = "ok"; return Unit.INSTANCE; }, e -> { result[0] = e; return Unit.INSTANCE; });
        for (int i = 0; i < 400 && result[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("ok", result[0]);
    }

    @Test
    public void unitsGoUpAndNewerUnitsFromAnotherDeviceComeDown() throws Exception {
        TestAccounts.signInNewAccount("prefs");
        DataUserPreferencesRepository preferences = PreferencesRepositoryHolder.INSTANCE.getRepository();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> preferences.saveMeasurementSystem(Golf.MeasurementSystem.meters, done));
        syncWithBackend();
        PreferencesSyncService backend = RemoteApi.INSTANCE.getScorecardRemote();
        assertEquals("meters", backend.syncPreferences(new UserPreferencesJson("yards", false, "green", "automatic", 1)).blockingGet().getMeasurementSystem());

        Thread.sleep(1100); // edition dates count seconds: the other device's change is a second later
        backend.syncPreferences(new UserPreferencesJson("yards", false, "green", "automatic", System.currentTimeMillis() / 1000)).blockingGet();
        syncWithBackend();
        assertEquals(Golf.MeasurementSystem.yards, preferences.observePreferences().blockingFirst().getMeasurementSystem());
    }
}
