/*
 * Runs round sync end to end against the backend without the Application. A per-run account is
 * created through the social token exchange, and its access token is added to every round request
 * by an interceptor. A round inserted on the phone is pushed by one ClientSynchronizer pass and
 * read back from the server. A second round is then posted as if from another device, and the next
 * pass has to store it in the local database. Each pass is counted as one emission of observeSync.
 */
package com.obnonia.androidapp.communication.sync.rounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.config.ApplicationConfiguration;
import app.sync.client.ClientSynchronizer;
import app.sync.json2.RoundSyncClient;
import app.sync.json2.RoundSyncService;
import com.google.gson.GsonBuilder;
import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.synckotlin.ServerRound;
import com.obnonia.synckotlin.sync.SyncStateKt;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.interceptor.AuthRequests;
import golfbackend.GolfBackend;
import io.reactivex.observers.TestObserver;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The HTTP round sync sends a round stored on this phone to the backend and stores a round another device sent. */
@RunWith(RobolectricTestRunner.class)
public class RoundsHttpSyncTest {
    /**
     * The Gson used by Retrofit registers ServerRound's type adapters so rounds convert both ways;
     * the RxJava2 adapter returns Singles that the test resolves with blockingGet.
     */
    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ServerRound.Companion.registerTypeAdapters(new GsonBuilder()).create())).build();
    }

    /**
     * Builds a one-player round of a single par-4 hole; firstHoleScore sets the strokes on that
     * hole (5 below).
     */
    private static CompleteRound round(String uuid, int firstHoleScore) {
        Round round = new Round(uuid, "course-1");
        // As RoundEntityFactory fills a new round from its course.
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.gross);
        round.setDate(new Date(1_000L));
        round.setCourseIdentity(new CourseIdentity("Heather Club", null, "Heather", null));
        RoundPlayer roundPlayer = new RoundPlayer(uuid, new Player("me"), 0, new Tee("White", 71.5, 128.0, null, false));
        HoleScore hole = new HoleScore(roundPlayer);
        hole.setHoleNumber(1);
        hole.setPar(4);
        hole.setScore(firstHoleScore);
        // The hole list is wrapped in a new ArrayList, and the two empty lists are passed as new
        // ArrayLists rather than shared immutable lists.
        return new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(roundPlayer, new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), new ArrayList<>())));
    }

    @Test
    public void localRoundGoesUpAndOtherDevicesRoundComesDown() throws Exception {
        GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        // A three-part token whose middle part is the base64url JSON payload carrying a new email
        // each run, so every run signs up a new golfer with no rounds.
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"s" + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        // The token exchange returns the account's tokens; only the access token is kept.
        String access = retrofit(urls.getAccountBaseUrl(), new OkHttpClient()).create(AuthenticationService.class).getTokenFromSocialProvider(new SocialAuthenticationRequestJson(
                "golf-android", "google-access", idToken, "google", Collections.emptyList(), Collections.emptyList())).blockingGet().getAccessToken();
        // Every request from this client gets the bearer token, so round sync calls run as the new
        // account.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(AuthRequests.withBearerToken(chain.request(), access))).build();
        RoundSyncClient client = new RoundSyncClient(retrofit(urls.getGolfBaseUrl(), http).create(RoundSyncService.class));
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        AppDatabase db = DatabaseHolder.getDatabase();
        // blockingAwait makes sure the round is stored before the first sync pass reads local
        // rounds.
        RoundSyncRepository.INSTANCE.insertCompleteRound(round("phone-round", 5)).blockingAwait();
        // The sync state comes from the round sync DAO, so the last sync timestamp is kept in the
        // same database as the rounds.
        ClientSynchronizer sync = new ClientSynchronizer(new LocalRoundsSync(null, null, 3, null), new RemoteRoundsSync(client),
                SyncStateKt.toSyncStateAdapter(db.getRoundSyncStateDao().getSyncController()), false);
        // Each completed sync pass emits once; awaitCount below waits for the first and then the
        // second pass, up to 10,000 ms each.
        TestObserver<?> syncs = sync.observeSync(() -> false).test();

        sync.requestSync();
        syncs.awaitCount(1, () -> { }, 10_000);
        // Timestamp 0 with no rounds to send only reads everything the account has on the server.
        List<ServerRound> onServer = client.syncRounds(0, Collections.emptyList(), null).blockingGet();
        assertEquals(1, onServer.size());
        assertEquals("phone-round", onServer.get(0).getUuid());

        // Another device of the same golfer sends its own round.
        client.syncRounds(onServer.get(0).getSyncTimestamp(), Collections.singletonList(new ServerRound(0, "watch-round", onServer.get(0).getInfo())), null).blockingGet();
        sync.requestSync();
        syncs.awaitCount(2, () -> { }, 10_000);
        // The second pass has to pull the new round into the local database.
        assertTrue(db.completeRoundDao().findRound("watch-round") != null);
        syncs.dispose();
    }
}
