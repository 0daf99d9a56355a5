package com.welratix.golf.data.common.remote.http.interceptor;

import static org.junit.Assert.assertEquals;

import app.sync.round.network.HeaderInterceptor;
import com.welratix.golf.data.common.remote.http.NetworkStatusCodes;
import com.obnonia.androidapp.utils.ChinaBuildInfo;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import golfbackend.GolfBackend;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend's update signal, read from the app's user agent, reaches the soft and the hard update callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateSignalBackendTest {
    @Test
    public void olderVersionsGetTheSoftThenTheHardUpdate() throws Exception {
        GolfBackend backend = GolfBackend.shared();
        String userAgent = ChinaBuildInfo.getUserAgent();
        long version = Long.parseLong(userAgent.replaceAll(".*#(\\d+).*", "$1"));
        int[] soft = {0};
        int[] hard = {0};
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(() -> "install-1", userAgent, () -> "en"))
                .addNetworkInterceptor(new AppUpdateInterceptor(() -> { hard[0]++; return Unit.INSTANCE; }, () -> { soft[0]++; return Unit.INSTANCE; }))
                .build();
        Request legal = new Request.Builder().url(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl() + "legal?product=golf").build();
        int refused;
        try {
            client.newCall(legal).execute().close();
            backend.requestUpdate(version + 1, 0);
            client.newCall(legal).execute().close();
            backend.requestUpdate(version + 1, version + 1);
            refused = client.newCall(legal).execute().code();
        } finally {
            backend.requestUpdate(0, 0);
        }
        assertEquals(1, soft[0]);
        assertEquals(1, hard[0]);
        assertEquals(NetworkStatusCodes.INSTANCE.appUpdateHard(), refused);
    }
}
