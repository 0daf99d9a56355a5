package app.sync.json;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.config.ApplicationConfiguration;
import com.google.gson.GsonBuilder;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;
import com.obnonia.synckotlin.ServerRound;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.interceptor.AuthRequests;
import golfbackend.GolfBackend;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Players sync: a picture sent as data comes back as a picture uuid the server serves; the newer player wins. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSyncBackendTest {
    @Test
    public void pictureBecomesAUuidAndTheNewerPlayerWins() throws Exception {
        GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"p" + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        String access = new Retrofit.Builder().baseUrl(urls.getAccountBaseUrl()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create())
                .build().create(AuthenticationService.class).getTokenFromSocialProvider(new SocialAuthenticationRequestJson(
                        "golf-android", "google-access", idToken, "google", Collections.emptyList(), Collections.emptyList())).blockingGet().getAccessToken();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(AuthRequests.withBearerToken(chain.request(), access))).build();
        PlayerSyncRepository players = new PlayerSyncRepository(new Retrofit.Builder().baseUrl(urls.getGolfBaseUrl()).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ServerRound.Companion.registerTypeAdapters(new GsonBuilder()).create()))
                .build().create(PlayerSyncService.class));
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

        List<ServerPlayer> first = players.syncPlayers(0, Collections.singletonList(new ServerPlayer(0, "p1",
                new ServerPlayerInfo("Ann", "Lee", 125, null, Base64.getEncoder().encodeToString(picture), null, new Date(2000_000))))).blockingGet();
        ServerPlayerInfo stored = first.get(0).getInfo();
        assertNull(stored.getPictureData());
        try (Response served = client.newCall(new Request.Builder().url(urls.getGolfBaseUrl() + "pictures/" + stored.getPictureUUID()).build()).execute()) {
            assertArrayEquals(picture, served.body().bytes());
        }

        List<ServerPlayer> second = players.syncPlayers(0, Collections.singletonList(new ServerPlayer(0, "p1",
                new ServerPlayerInfo("Anna", "Lee", 90, null, null, null, new Date(1000_000))))).blockingGet();
        assertEquals(1, second.size());
        assertEquals("Ann", second.get(0).getInfo().getFirstName());
        assertEquals(stored.getPictureUUID(), second.get(0).getInfo().getPictureUUID());
    }
}
