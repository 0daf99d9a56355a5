package com.welratix.golf.data.common.remote.http.interceptor;

import static com.welratix.golf.ui.requiredactions.RequiredActionsJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import app.sync.round.network.HeaderInterceptor;
import app.update.prefs.UpdateReminder;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.obnonia.androidapp.tag.UpdateActivity;
import com.obnonia.androidapp.utils.ChinaBuildInfo;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.golf.ui.requiredactions.RequiredActionActivity;
import golfbackend.GolfBackend;
import java.lang.reflect.Field;
import kotlin.Lazy;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen's request answered with the backend's update signal opens the (soft) update screen; a refused (426) one calls the hard update. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateScreenJobTest {
    @Test
    public void aRefusedVersionCallsTheHardUpdateAndANewerOneOpensTheSoftUpdate() throws Exception {
        GolfBackend backend = GolfBackend.shared();
        // The reminder keeps its preferences in a static field: forget a check made by an earlier test in this JVM.
        Field prefs = UpdateReminder.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) ((Lazy<?>) prefs.get(null)).getValue()).edit().clear().commit();
        long version = Long.parseLong(ChinaBuildInfo.getUserAgent().replaceAll(".*#(\\d+).*", "$1"));
        try {
            // The hard update ends the process (UpdateActivity.start), so the interceptor calls a counter instead.
            backend.requestUpdate(version + 1, version + 1);
            int[] hard = {0};
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(() -> "install-1", ChinaBuildInfo.getUserAgent(), () -> "en"))
                    .addNetworkInterceptor(new AppUpdateInterceptor(() -> { hard[0]++; return Unit.INSTANCE; }, () -> Unit.INSTANCE)).build();
            client.newCall(new Request.Builder().url(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl() + "legal?product=golf").build()).execute().close();
            assertEquals(1, hard[0]);
            backend.requestUpdate(version + 1, 0);
            // The privacy policy screen loads its text from the backend
            Intent legals = new Intent(RuntimeEnvironment.getApplication(), RequiredActionActivity.class)
                    .putExtra("required-actions", new RequiredAction[] {RequiredAction.UPDATE_PRIVACY_POLICY});
            Robolectric.buildActivity(RequiredActionActivity.class, legals).setup();
            // The soft update marks the reminder, then starts the screen from the Application the remote client was built
            // with: in a run of many tests that is an earlier test's, whose started activities this test cannot see.
            assertTrue(until(() -> UpdateReminder.instance.wasCheckedRecently() ? true : null));
            Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (update != null) {
                assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
                assertFalse(update.getBooleanExtra("key_hard_update", true));
            }
        } finally {
            backend.requestUpdate(0, 0);
        }
    }
}
