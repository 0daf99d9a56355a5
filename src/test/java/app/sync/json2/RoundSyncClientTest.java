package app.sync.json2;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.config.ApplicationConfiguration;
import app.round2.SharedRound;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obnonia.synckotlin.ServerRound;
import com.obnonia.synckotlin.ServerScorecardPlayer;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.interceptor.AuthRequests;
import golfbackend.GolfBackend;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** A round synced by one golfer through RoundSyncClient, shared, read and imported by another, who then syncs it. */
@RunWith(RobolectricTestRunner.class)
public class RoundSyncClientTest {
    private static final Gson GSON = ServerRound.Companion.registerTypeAdapters(new GsonBuilder()).create();

    private static RoundSyncClient signedInClient(String name) {
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"" + name + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        String access = new Retrofit.Builder().baseUrl(urls.getAccountBaseUrl()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(AuthenticationService.class).getTokenFromSocialProvider(new SocialAuthenticationRequestJson(
                "golf-android", "google-access", idToken, "google", Collections.emptyList(), Collections.emptyList())).blockingGet().getAccessToken();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(AuthRequests.withBearerToken(chain.request(), access))).build();
        return new RoundSyncClient(new Retrofit.Builder().baseUrl(urls.getGolfBaseUrl()).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON)).build().create(RoundSyncService.class));
    }

    @Test
    public void sharedRoundIsImportedAndSyncedByAnotherGolfer() throws Exception {
        GolfBackend.shared();
        RoundSyncClient ann = signedInClient("ann");
        RoundSyncClient bob = signedInClient("bob");
        String uuid = "round-" + System.nanoTime();
        List<RoundJson> json = GSON.fromJson("[{\"syncTimestamp\":0,\"uuid\":\"" + uuid + "\",\"info\":{\"courseUUID\":\"c1\",\"startedAt\":{\"date\":1.5,\"value\":1.5},"
                + "\"courseIdentity\":{\"date\":1,\"value\":{\"courseIntlName\":\"Les Tilleuls\"}},\"finishedAt\":{\"date\":1,\"value\":null},\"eventName\":{\"date\":1,\"value\":null},"
                + "\"competition\":{\"date\":1,\"value\":false},\"scoringSystem\":{\"date\":1,\"value\":{\"useForHandicap\":true}},"
                + "\"scorecard\":{\"players\":{\"date\":2,\"elements\":[{\"roundPlayer\":{\"date\":2,\"value\":{\"uuid\":\"p1\",\"playerUUID\":\"me\",\"firstName\":\"Ann\"}},"
                + "\"scoringInfo\":{\"date\":2,\"value\":{\"cells\":[],\"deciIndex\":180,\"hasCustomHandicapIndex\":false,\"tee\":{\"name\":\"White\",\"deciSSS\":720,\"slope\":128}}},"
                + "\"scores\":[{\"holeNumber\":1,\"date\":5,\"score\":{\"strokes\":4,\"penalties\":0}}],\"shotTrails\":[]}]}}}}]", new TypeToken<List<RoundJson>>() { }.getType());

        assertEquals(uuid, ann.syncRounds(0, RoundMappersKt.buildServerRounds(json), null).blockingGet().get(0).getUuid());
        ann.shareRound(uuid).blockingAwait();
        SharedRound shared = bob.getSharedRound(uuid).blockingGet();
        assertEquals("Ann", shared.getPlayers().get(0).getFirstName());
        bob.importRound(uuid, shared.getPlayers().get(0).getUuid()).blockingAwait();

        List<ServerRound> bobs = bob.syncRounds(0, Collections.emptyList(), null).blockingGet();
        assertEquals(1, bobs.size());
        ServerScorecardPlayer player = bobs.get(0).getInfo().getScorecard().getPlayers().getElements().get(0);
        assertEquals("Ann", player.getRoundPlayer().getValue().getFirstName());
        assertNotEquals("me", player.getRoundPlayer().getValue().getPlayerUUID());
        assertEquals(1, player.getScores().iterator().next().getHoleNumber());
    }
}
