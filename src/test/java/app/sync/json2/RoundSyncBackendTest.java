package app.sync.json2;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.config.ApplicationConfiguration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnonia.synckotlin.ServerRound;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.interceptor.AuthRequests;
import golfbackend.GolfBackend;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Two devices sync one round: scores merge hole by hole, newer date winning, under the server's counter. */
@RunWith(RobolectricTestRunner.class)
public class RoundSyncBackendTest {
    private static final Gson GSON = ServerRound.Companion.registerTypeAdapters(new GsonBuilder()).create();

    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON)).build();
    }

    private static RoundSyncRequestJson request(int lastSync, String scores) {
        return GSON.fromJson("{\"lastSyncTimestamp\":" + lastSync + ",\"rounds\":[{\"syncTimestamp\":" + lastSync + ",\"uuid\":\"round-1\",\"info\":{\"courseUUID\":\"c1\","
                + "\"startedAt\":{\"date\":1.5,\"value\":1.5},\"scorecard\":{\"players\":{\"date\":2,\"elements\":[{\"roundPlayer\":{\"date\":2,"
                + "\"value\":{\"uuid\":\"p1\",\"playerUUID\":\"me\",\"firstName\":\"Ann\"}},\"scores\":[" + scores + "],\"shotTrails\":[]}]}}}}]}", RoundSyncRequestJson.class);
    }

    private static String score(int hole, double date, int strokes) {
        return "{\"holeNumber\":" + hole + ",\"date\":" + date + ",\"score\":{\"strokes\":" + strokes + ",\"penalties\":0}}";
    }

    @Test
    public void scoresMergeByHoleAndDateAndComeBackOnce() throws Exception {
        GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"r" + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        String access = retrofit(urls.getAccountBaseUrl(), new OkHttpClient()).create(AuthenticationService.class).getTokenFromSocialProvider(new SocialAuthenticationRequestJson(
                "golf-android", "google-access", idToken, "google", Collections.emptyList(), Collections.emptyList())).blockingGet().getAccessToken();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(AuthRequests.withBearerToken(chain.request(), access))).build();
        RoundSyncService service = retrofit(urls.getGolfBaseUrl(), client).create(RoundSyncService.class);

        assertEquals(1, service.syncRounds(request(0, score(1, 5, 4))).blockingGet().getRounds().get(0).getSyncTimestamp());
        // The other device never synced: its older hole 1 loses, its hole 2 is added.
        List<RoundJson> merged = service.syncRounds(request(0, score(1, 3, 6) + "," + score(2, 6, 3))).blockingGet().getRounds();
        assertEquals(1, merged.size());
        assertEquals(2, merged.get(0).getSyncTimestamp());
        Map<Integer, Number> strokes = new HashMap<>();
        for (RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.HoleScoreJson hole : merged.get(0).getInfo().getScorecard().getPlayers().getElements().get(0).getScores()) {
            strokes.put(hole.getHoleNumber(), (Number) hole.getScore().getStrokes());
        }
        assertEquals(4, strokes.get(1).intValue());
        assertEquals(3, strokes.get(2).intValue());
        assertTrue(service.syncRounds(new RoundSyncRequestJson(2, Collections.emptyList(), null)).blockingGet().getRounds().isEmpty());
    }
}
