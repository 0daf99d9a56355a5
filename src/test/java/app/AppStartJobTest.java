package app;

import static com.obnonia.androidapp.tag.TestWaits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import app.geo.DistanceFormatter;
import app.legal.LegalConfigurationAcceptedItem;
import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.tag.AppStart;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.ProcessStartRunner;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import com.obnonia.androidapp.tag.account.login.LoginFragment;
import com.obnonia.androidapp.tag.clubs.clubList.ClubListActivity;
import com.obnonia.androidapp.tag.players.PlayersActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ServerClub;
import com.obnonia.synckotlin.ServerClubInfo;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;
import com.obnonia.synckotlin.sync.DatedBox;
import com.welratix.golf.R;
import com.welratix.golf.data.common.remote.RemoteApi;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import com.welratix.golf.ui.legals.privacypolicy.PrivacyPolicyDependencies;
import com.welratix.golf.ui.settings.SettingsActivity;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start as the host runs it (the manifest's content providers before the Application, then the launcher intent),
 * signed in on the landing screen: units chosen in Settings show on the clubs list, again after the app went to the
 * background and back; a player and a club another device sent show on their screens when the app is started again.
 * Named to run first (all tests share one process): like a new process, it meets the app's repositories before any
 * earlier test's database is bound into them.
 */
@RunWith(ProcessStartRunner.class)
public class AppStartJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /**
     * Opens the intent's activity and those it starts in turn, as the host does (a finished activity is destroyed);
     * returns the one on top.
     */
    private Activity follow(Intent intent) throws Exception {
        for (; intent != null; intent = AppStart.nextStarted(app, 3000)) {
            if (intent.getComponent().getClassName().contains(".marketing.")) {
                continue; // a popup shows once per install: left to MarketingPopupsJobTest
            }
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            running.add(opened);
        }
        for (ActivityController<? extends Activity> activity : new ArrayList<>(running)) {
            if (activity.get().isFinishing()) {
                activity.pause().stop().destroy();
                running.remove(activity);
            }
        }
        return running.get(running.size() - 1).get();
    }

    /** The golfer taps the view, which opens a screen. */
    private Activity open(Activity screen, int view) throws Exception {
        screen.findViewById(view).performClick();
        return follow(AppStart.nextStarted(app, 3000));
    }

    /** Settings: the units chosen (0 meters, 1 yards), then my clubs, which show text. */
    private void clubsInUnits(Activity main, int which, String text) throws Exception {
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = (SettingsActivity) follow(AppStart.nextStarted(app, 3000));
        settings.findViewById(R.id.size_units_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        Golf.MeasurementSystem chosen = which == 0 ? Golf.MeasurementSystem.meters : Golf.MeasurementSystem.yards;
        await(() -> DistanceFormatter.instance.getMeasurementSystem() == chosen);
        Activity clubs = open(settings, R.id.my_clubs_button);
        assertEquals(ClubListActivity.class, clubs.getClass());
        assertShows(clubs, text);
        clubs.finish();
        settings.finish();
        follow(null);
    }

    /** Waits until the screen shows a text that holds text; else fails with the texts it shows. */
    private static void assertShows(Activity screen, String text) throws InterruptedException {
        await(() -> AppStart.texts(screen.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(shown -> shown.contains(text)));
        List<String> shown = AppStart.texts(screen.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(text + " not in " + shown, shown.stream().anyMatch(it -> it.contains(text)));
    }

    /** The app goes to the background: its activities stop, then the process lifecycle's ON_STOP comes (700 ms after). */
    private void background(boolean quit) {
        for (ActivityController<? extends Activity> activity : running) {
            activity.pause().stop();
            if (quit) {
                activity.destroy();
            }
        }
        if (quit) {
            running.clear();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void unitsFollowSettingsAndWhatAnotherDeviceSentShowsWhenTheAppStartsAgain() throws Exception {
        // The golfer's account, its profile completed, newsletter answered and privacy policy accepted on another device;
        // this one starts signed out, as a new install does (the sign-out clears the session).
        String email = TestAccounts.signInNewAccount("start");
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ada", "Lovelace", User.Gender.FEMALE, "GB",
                LocalDate.of(2000, 1, 1), null, null, false)).blockingAwait();
        PrivacyPolicyDependencies.getLegalsUseCase().execute(new LegalConfigurationAcceptedItem("golf-privacy-policy", "en", "1")).blockingAwait();
        WelraTixGolfApp.requireInstance().syncInBackground();
        AppStart.nextStarted(app, 5000); // the restart that follows a sign-out

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AccountActivity landing = (AccountActivity) follow(launcher);
        NavHostFragment host = (NavHostFragment) landing.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        landing.findViewById(R.id.id_sign_in).performClick();
        Fragment login = await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LoginFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
        ((EditText) login.requireView().findViewById(R.id.login_email)).setText(email);
        ((EditText) login.requireView().findViewById(R.id.login_password)).setText("secret-42");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        login.requireView().findViewById(R.id.login_submit).performClick();
        Activity main = follow(AppStart.nextStarted(app, 10000));
        assertEquals(MainActivity.class, main.getClass());

        // The default driver (230 m): first in the units the app did not show, then, after the background, in the others.
        boolean meters = DistanceFormatter.instance.getMeasurementSystem() == Golf.MeasurementSystem.meters;
        String[] driver = {"230m", "252yds"};
        clubsInUnits(main, meters ? 1 : 0, driver[meters ? 1 : 0]);
        background(false);
        running.get(running.size() - 1).restart().resume();
        clubsInUnits(main, meters ? 0 : 1, driver[meters ? 0 : 1]);

        // While the app is away, another device of the golfer sends a player and its driver's new distance (240 m).
        background(true);
        String name = "Tia" + System.nanoTime();
        RemoteApi.INSTANCE.getNetwork().syncPlayers(0, Collections.singletonList(new ServerPlayer(0, "p" + System.nanoTime(),
                new ServerPlayerInfo(name, "Far", 80, null, null, null, new Date())))).blockingGet();
        RemoteApi.INSTANCE.getGameRemote().synchronizeClubs(0, Collections.singletonList(new ServerClub(0, new ClubKey(ClubKind.WOOD, 1, 105),
                new DatedBox<>(new Date(), new ServerClubInfo(240.0, true))))).blockingGet();

        main = follow(launcher);
        assertEquals(MainActivity.class, main.getClass());
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = (SettingsActivity) follow(AppStart.nextStarted(app, 3000));
        Activity players = open(settings, R.id.players_buton);
        assertEquals(PlayersActivity.class, players.getClass());
        assertShows(players, name);
        Activity clubs = open(settings, R.id.my_clubs_button);
        assertShows(clubs, meters ? "240m" : "262yds");
    }

    @After
    public void quit() {
        background(true);
    }
}
