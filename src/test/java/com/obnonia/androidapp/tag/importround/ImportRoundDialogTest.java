package com.obnonia.androidapp.tag.importround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.IGRoundSynchronizer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.MainActivity;
import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.auth.repository.AuthRepositoryHolder;
import app.config.ApplicationConfiguration;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A golfer shares a round; another opens its link, picks the player they were and imports the round into their own rounds. */
// A sandbox of its own: the app's singletons that keep the first database they see (ShotRepository, the round
// HTTP sync client) start here with this test's database, as in a fresh process.
@Config(instrumentedPackages = "app.round")
@RunWith(RobolectricTestRunner.class)
public class ImportRoundDialogTest {
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs in with a Google account (the backend takes its id token), without this sandbox reaching the backend's mails. */
    private static void signIn(String name) {
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"" + name + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        Retrofit accounts = new Retrofit.Builder().baseUrl(urls.getAccountBaseUrl()).client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        AuthRepositoryHolder.INSTANCE.getLocalDataSource().saveToken(accounts.create(AuthenticationService.class).getTokenFromSocialProvider(
                new SocialAuthenticationRequestJson("golf-android", "google-access", idToken, "google", Collections.emptyList(), Collections.emptyList()))
                .blockingGet(), "golf-android");
    }

    @Test
    public void sharedRoundLinkImportsTheRoundForThePickedPlayer() throws Exception {
        signIn("sharer");
        Round round = new Round("round-" + System.nanoTime(), "course-1");
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        round.setFinishedAt(new FinishedAt(System.currentTimeMillis(), System.currentTimeMillis()));
        round.setDate(new java.util.Date());
        round.setPrimaryPlayerHolesCount(1);
        round.setCourseIdentity(new com.obnonia.androidapp.model.CourseIdentity("Heather", "Heather", "Links", "Links"));
        Player guest = new Player("p-" + System.nanoTime());
        guest.setFirstName("Zoe");
        RoundPlayer player = new RoundPlayer(round.getUuid(), guest, 0, new Tee("White", 71.5, 128.0, "#ffffff", false));
        HoleScore hole = new HoleScore(player);
        hole.setHoleNumber(1);
        hole.setPar(4);
        hole.setHcp(1);
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(new CompleteRoundPlayer(
                player, new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), Collections.singletonList(guest))))).blockingAwait();
        // The app comes to the foreground (the host does not move ProcessLifecycleOwner here): rounds sync over HTTP
        IGRoundSynchronizer.INSTANCE.onAppForegrounded();
        waitFor(() -> RemoteApi.INSTANCE.getPreferences().shareRound(round.getUuid()).blockingGet() == null);

        signIn("importer");
        Intent link = new Intent(Intent.ACTION_VIEW);
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://golf.page.link/r",
                "https://golf.example/rounds?round_uuid=" + round.getUuid(), 0, 1L, new Bundle(), null), link,
                "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment") != null);
        ImportRoundDialog dialog = (ImportRoundDialog) main.getSupportFragmentManager().findFragmentByTag("ImportRoundDialogFragment");
        RecyclerView players = dialog.requireView().findViewById(R.id.round_import_recycler_view);
        waitFor(() -> {
            players.measure(0, 0);
            players.layout(0, 0, 1080, 1000);
            return players.getChildCount() == 1;
        });
        assertEquals("Zoe", ((TextView) players.getChildAt(0).findViewById(R.id.import_player_name_label)).getText().toString().trim());

        players.getChildAt(0).performClick();
        View importButton = dialog.requireView().findViewById(R.id.round_import_import_button);
        assertTrue(importButton.isEnabled());
        importButton.performClick();
        waitFor(() -> dialog.isRemoving() || !dialog.isAdded());
        // the importer's rounds on the backend now hold the copy
        assertEquals(1, RemoteApi.INSTANCE.getPreferences().syncRounds(-1, new ArrayList<>(), null).blockingGet().size());
        IGRoundSynchronizer.INSTANCE.onAppBackgrounded();
    }
}
