/*
 * Checks the sync that runs when the network comes back, and the full sync on sign-in. The first
 * test signs in, starts the app's process lifecycle and StartActivity, and queues a rename of the
 * golfer. It then writes a player, a hole note, a club, preferences and a profile straight to the
 * backend, as another device would. Next it fires lost-then-available on every registered network
 * callback and polls the Room database until the note and club arrive. After that it checks each
 * fetched value plus the renamed user on the server. The second test only waits for syncAllData to
 * finish without error.
 */
package com.obnonia.androidapp.application;

import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.net.Network;
import androidx.lifecycle.ProcessLifecycleInitializer;
import app.account.user.RegistrationDependencies;
import app.data.preferences.PreferencesRepositoryHolder;
import app.domain.account.user.User;
import app.domain.account.user.UserUpdate;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import app.preferences.remote.UserPreferencesJson;
import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ServerClub;
import com.obnonia.synckotlin.ServerClubInfo;
import com.obnonia.synckotlin.ServerHoleNote;
import com.obnonia.synckotlin.ServerHoleNoteInfo;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;
import com.obnonia.synckotlin.sync.DatedBox;
import com.welratix.golf.data.account.user.profile.remote.UserProfileJson;
import com.welratix.golf.data.common.remote.RemoteApi;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import io.reactivex.observers.TestObserver;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import static org.robolectric.Shadows.shadowOf;
import static com.obnonia.androidapp.tag.TestWaits.await;

/** When the network comes back, the app sends what changed on the phone and fetches what other devices sent meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class ReconnectSyncTest {
    @Test
    public void reconnectSendsTheUserAndFetchesPlayersClubsNotesPreferencesAndProfile() throws Exception {
        TestAccounts.signInNewAccount("reconnect");
        // On a device the manifest's androidx.startup provider runs this initializer; Robolectric installs no provider.
        new ProcessLifecycleInitializer().create(RuntimeEnvironment.getApplication());
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // A fixed two-second pause lets the work started by activity setup run before the offline
        // changes are made; there is no signal here to wait on instead.
        Thread.sleep(2000);

        // Offline: the golfer renames themself here while another device sends players, notes, clubs, settings, profile.
        RegistrationDependencies.INSTANCE.getRegistrationConfig().scheduleUserUpdate(new UserUpdate("Ria", "Net", User.Gender.FEMALE, "FR", LocalDate.of(1990, 1, 1), null));
        // nanoTime makes the uuid differ on every run, so the lookups by uuid below match only the
        // player and note created in this run.
        String id = "r" + System.nanoTime();
        // Milliseconds for the Date fields; preferences and profile take whole seconds, so now /
        // 1000 is used there (5,250 ms gives 5).
        long now = System.currentTimeMillis();
        RemoteApi remote = RemoteApi.INSTANCE;
        // Each remote write passes sync timestamp 0 and blocks with blockingGet, so the data is
        // already on the backend before the reconnect is simulated.
        remote.getNetwork().syncPlayers(0, Collections.singletonList(new ServerPlayer(0, id, new ServerPlayerInfo("Tia", "Far", 80, null, null, null, new Date(now))))).blockingGet();
        remote.getPreferences().syncHoleNotes(0, Collections.singletonList(new ServerHoleNote(0, id, new ServerHoleNoteInfo("c-" + id, 1.5, 2.5, "Aim left", new Date(now))))).blockingGet();
        // The club is keyed by kind and number (3-wood); its 215.0 distance is what the local club
        // must show after the fetch.
        ServerClub club = new ServerClub(0, new ClubKey(ClubKind.WOOD, 3, null), new DatedBox<>(new Date(now), new ServerClubInfo(215.0, true)));
        remote.getGameRemote().synchronizeClubs(0, Collections.singletonList(club)).blockingGet();
        remote.getScorecardRemote().syncPreferences(new UserPreferencesJson("yards", true, Golf.Target.values()[0].name(), Golf.HoleTracking.values()[0].name(), now / 1000)).blockingGet();
        remote.getProfileRemote().syncProfile(new UserProfileJson(now / 1000, null, null, "amp", "crash", 12.5f)).blockingGet();

        // Any network id works here; the same Network object is handed to every callback for both
        // events.
        Network network = ShadowNetwork.newInstance(7);
        // The callbacks are copied into a new list so that a callback which registers or
        // unregisters during the loop cannot disturb the iteration; onLost followed by onAvailable
        // looks like the connection dropping and returning.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).getNetworkCallbacks())) {
            callback.onLost(network);
            callback.onAvailable(network);
        }

        AppDatabase db = DatabaseHolder.getDatabase();
        // Polls at most 200 times 50 ms, about 10 seconds, until both the hole note and the club
        // are stored; the player, preference and profile checks that follow do not wait on their
        // own.
        for (int i = 0; i < 200 && (db.getHoleNoteDao().findByUuid(id) == null || db.getClubDao().getClub(club.id()) == null); i++) {
            Thread.sleep(50);
        }
        assertEquals("Tia", db.getPlayerDao().getPlayerByUuid(id).getFirstName());
        assertEquals("Aim left", db.getHoleNoteDao().findByUuid(id).getNotes());
        assertEquals(215.0, db.getClubDao().getClub(club.id()).getDistance(), 0.01);
        assertEquals("yards", PreferencesRepositoryHolder.INSTANCE.getRepository().getLocalPreferencesResult().getData().getMeasurementSystem());
        assertEquals(12.5f, UserProfileRepositoryProvider.INSTANCE.getRepository().getPendingProfileUpdate().getData().getHandicapIndex(), 0.01f);
        // Read back from the backend, not the phone: the rename queued while offline must have
        // been sent during the reconnect sync.
        assertEquals("Ria", remote.getSearchRemote().getUser().blockingGet().getFirstName());
        // Ending the activity and idling the main looper for a second lets delayed lifecycle
        // callbacks run here instead of in the next test.
        start.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void syncAllDataCompletesForANewAccount() throws Exception {
        TestAccounts.signInNewAccount("all");
        // Subscribes to the full sync right after signing in a fresh account.
        TestObserver<Void> all = WelraTixGolfApp.requireInstance().syncAllData().test();
        // Waits for either a completion or an error, so a failing sync ends the wait and
        // assertComplete reports the error instead of timing out.
        await(() -> all.completions() + all.errorCount() > 0);
        all.assertComplete();
    }
}
