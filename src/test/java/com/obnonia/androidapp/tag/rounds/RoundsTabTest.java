/*
 * Drives the rounds screens under Robolectric for a newly signed-in account. Rounds are stored
 * straight into the database with storeRound, or sent to the backend with sendFromAnotherDevice as
 * another device would. Each screen is built from the intent the previous one started, and results
 * are handed back with receiveResult. The helpers waitFor, turn and pull play the part of waiting
 * for layout, turning a wheel by hand and swiping down. Outcomes are read by polling the DAOs or
 * by querying tables such as roundPlayerHole and shots.
 */
package com.obnonia.androidapp.tag.rounds;

import static org.junit.Assert.assertEquals;
import static com.obnonia.androidapp.tag.TestWaits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridActivity;
import com.obnonia.androidapp.tag.course.CourseActivity;
import com.obnonia.androidapp.tag.shots.ShotDetailsArgs;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseViewMapper;
import course.CourseSearchCriteria;
import io.reactivex.observers.TestObserver;
import result.LatLng;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.database.Cursor;
import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import java.util.Date;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnonia.androidapp.model.FinishedAt;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.rounds.scorecard.RoundActivity;
import com.obnonia.androidapp.tag.rounds.savedRounds.details.SavedRoundDetailsActivity;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import android.view.KeyEvent;
import com.wefika.horizontalpicker.HorizontalPicker;
import android.widget.EditText;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivity;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivityArgs;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsMode;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import app.account.user.RegistrationDependencies;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import java.time.LocalDate;
import com.obnonia.androidapp.tag.players.PlayersActivity;
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsActivity;
import com.obnonia.androidapp.sync.PlayerSyncer;
import org.junit.FixMethodOrder;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.obnonia.synckotlin.Scorecard;
import com.obnonia.synckotlin.ServerRound;
import com.obnonia.synckotlin.ServerRoundInfo;
import com.obnonia.synckotlin.ServerRoundPlayer;
import com.obnonia.synckotlin.ServerScore;
import com.obnonia.synckotlin.ServerScorecardPlayer;
import com.obnonia.synckotlin.ServerScorecardScore;
import com.obnonia.synckotlin.sync.DatedArray;
import com.obnonia.synckotlin.sync.DatedBox;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;
import org.junit.runners.MethodSorters;
/** Signed in, the main screen's rounds tab lists a finished round and opens it; its scorecard shows the players and, for a net round, the strokes they receive, opens locked for a saved round, changes its players and shares. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the scorecard's hole editor keeps the database of the test that first opens a scorecard (a static)
public class RoundsTabTest {
    @Before
    public void signIn() throws Exception {
        // The new account made before each test owns the rounds and players that test creates.
        TestAccounts.signInNewAccount("rounds");
    }

    /**
     * Short form: course "course-1", a fresh player uuid and 18 holes.
     */
    private static String storeRound(String name, String player) {
        return storeRound(name, player, "course-1", "p-" + System.nanoTime(), 18);
    }

    /**
     * Builds a finished stroke-play round, scored to par under the WORLD system and named name,
     * with one player on a White tee. Every hole is a par 4 whose stroke index equals its number,
     * with no handicap strokes. The round and its holes are inserted through insertCompleteRound,
     * which blocks until stored, and its uuid is returned.
     */
    private static String storeRound(String name, String player, String courseUuid, String playerUuid, int holesCount) {
        Round round = new Round("round-" + System.nanoTime(), courseUuid);
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setDate(new Date()); // as RoundEntityFactory dates it from its course
        round.setEventName(name);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        round.setPrimaryPlayerHolesCount(holesCount);
        // A finish time makes this a finished round, the kind the rounds tab lists.
        round.setFinishedAt(new FinishedAt(System.currentTimeMillis(), System.currentTimeMillis()));
        Player me = new Player(playerUuid);
        me.setFirstName(player);
        RoundPlayer roundPlayer = new RoundPlayer(round.getUuid(), me, 0, new Tee("White", 71.5, 128.0, "#ffffff", false));
        ArrayList<HoleScore> holes = new ArrayList<>();
        for (int i = 1; i <= holesCount; i++) {
            HoleScore hole = new HoleScore(roundPlayer);
            hole.setHoleNumber(i);
            hole.setPar(4);
            // Stroke index i means hole 1 has index 1, so strokes dealt by index land on the
            // lowest-numbered holes first, as the USGA test below expects.
            hole.setHcp(i);
            hole.setHandicapStrokes(0);
            holes.add(hole);
        }
        CompleteRoundPlayer crp = new CompleteRoundPlayer(roundPlayer, holes, new ArrayList<>(), Collections.singletonList(me));
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(crp))).blockingAwait();
        return round.getUuid();
    }

    /**
     * Tries up to 100 times, 30 ms apart, about three seconds. Each pass runs queued main-thread
     * work, lays root out at exactly 1080 × 4000 px, and collects the views whose text contains
     * text, ignoring case. It returns the list even if it is empty, so callers that take get(0)
     * fail there, while callers that ignore the result use it only as a wait.
     */
    private static ArrayList<View> waitFor(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            // An exact, tall size lets lists bind rows beyond the first screenful.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found;
    }

    /**
     * Sets the wheel, then calls its change listener with the old and new value as a turn by hand
     * would, since setValue alone does not notify it.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Runs the layout's refresh listener, read by reflection from the private field mListener, as
     * a swipe down would.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The backend's copy of the round, once the phone's round sync sent it up. */
    private static ServerRoundInfo onBackend(String uuid) throws InterruptedException {
        // Up to 200 polls, 50 ms apart, about ten seconds; each sends an empty list and looks for
        // uuid among the rounds the backend returns.
        for (int i = 0; i < 200; i++) {
            for (ServerRound round : RemoteApi.INSTANCE.getPreferences().syncRounds(0, Collections.emptyList(), null).blockingGet()) {
                if (round.getUuid().equals(uuid)) {
                    return round.getInfo();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not on the backend: " + uuid);
    }

    /** Another device of the golfer sends round uuid: info's course and player (as roundPlayer) with these strokes from hole 1 on, started then, named so. */
    private static void sendFromAnotherDevice(String uuid, ServerRoundInfo info, String roundPlayer, Date started, Boolean useForHandicap, String name, int... strokes) {
        // Takes info's first scorecard player as a template and uploads a round under uuid. It
        // keeps info's course and finish time, sets the start date to started, copies info's
        // scoring system with only useForHandicap replaced, and uses name as the round's name.
        // Every dated value is stamped now.
        Date now = new Date();
        ServerScorecardPlayer player = info.getScorecard().getPlayers().getElements().get(0);
        ServerRoundPlayer who = player.getRoundPlayer().getValue();
        Set<ServerScorecardScore> scores = new HashSet<>();
        // Hole h gets strokes[h - 1], so eighteen fives give holes 1 to 18 five strokes each.
        for (int hole = 1; hole <= strokes.length; hole++) {
            scores.add(new ServerScorecardScore(hole, now, new ServerScore(new ServerScore.Strokes.Stroke(strokes[hole - 1]), null, 0, null, null)));
        }
        // The round player keeps the template's player uuid, names, email and picture; only its id
        // becomes roundPlayer.
        ServerScorecardPlayer sent = new ServerScorecardPlayer(new DatedBox<>(now, new ServerRoundPlayer(roundPlayer, who.getPlayerUUID(), who.getFirstName(),
                who.getLastName(), who.getEmail(), who.getPictureUUID())), scores, player.getShotTrails(), player.getScoringInfo());
        ServerRoundInfo.ScoringSystem scoring = info.getScoringSystem().getValue();
        RemoteApi.INSTANCE.getPreferences().syncRounds(0, Collections.singletonList(new ServerRound(0, uuid, new ServerRoundInfo(info.getCourseUUID(), info.getCourseIdentity(),
                new DatedBox<>(now, started), info.getFinishedAt(), new DatedBox<>(now, new ServerRoundInfo.ScoringSystem(scoring.getGame(), scoring.getScoring(),
                scoring.getHandicapSystem(), useForHandicap, scoring.getPcc())), new Scorecard(new DatedArray<>(now, Collections.singletonList(sent))),
                new DatedBox<>(now, name), info.isCompetitionMode()))), null).blockingGet();
    }

    /** Whether the listed round's row shows its score differential, and whether it has the border of the rounds counted in the handicap index. */
    private static String handicapMarks(View screen, String name) throws InterruptedException {
        // The answer reads as two booleans, for example "true false" for a differential shown
        // without the green border.
        View row = waitFor(screen, name).get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Drawables loaded from the same resource share one ConstantState, so comparing them tells
        // whether the row's background is the green bordered one; isShown also requires every
        // ancestor to be visible.
        return row.findViewById(R.id.score_differential).isShown() + " " + (row.findViewById(R.id.saved_round_background).getBackground().getConstantState()
                == ContextCompat.getDrawable(screen.getContext(), R.drawable.background_roundedborder_green).getConstantState());
    }

    @Test
    public void pullToRefreshListsTheRoundsAnotherDeviceSentWithTheirHandicapMarks() throws Exception {
        new ProcessLifecycleInitializer().create(RuntimeEnvironment.getApplication()); // the round sync runs from the app's ON_START
        String here = "Here " + System.nanoTime();
        String uuid = storeRound(here, "Ida", "course-1", "me", 18); // only the golfer's own scores count for handicap
        // The controller is kept so the activity can be torn down at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().<BottomNavigationView>requireViewById(R.id.bottom_navigation).setSelectedItemId(R.id.action_rounds);
        View screen = main.get().getWindow().getDecorView();
        // Waiting for the local round's row makes sure the tab is open and listing before the
        // backend is read.
        waitFor(screen, here);
        // Three scored rounds played there on the three days before, used for handicap: the newest is counted in the index.
        ServerRoundInfo info = onBackend(uuid);
        // The backend's copy of the local round, fetched above, supplies the course and player
        // fields for the sent rounds, each scoring five on all 18 holes.
        int[] fives = new int[18];
        java.util.Arrays.fill(fives, 5);
        for (int day = 1; day <= 3; day++) {
            // Each sent round has its own uuid and round player, and starts day × 86,400,000 ms,
            // that is day days, before the local round: day 1 is the newest and day 3 the oldest.
            sendFromAnotherDevice("far-" + day + System.nanoTime(), info, "far-player-" + day + System.nanoTime(), new Date(info.getStartedAt().getValue().getTime() - day * 86_400_000L),
                    true, "Far " + day + here, fives);
        }
        // Refreshing fetches the three sent rounds into the list.
        pull(main.get().findViewById(R.id.savedRoundsRefreshLayout));
        // Far 1, the newest, shows a differential and the green border; Far 3 shows a differential
        // without it; the local round shows neither.
        assertEquals("true true", handicapMarks(screen, "Far 1" + here));
        assertEquals("true false", handicapMarks(screen, "Far 3" + here));
        assertEquals("false false", handicapMarks(screen, here));
        main.pause().stop().destroy();
        // Lets work posted up to a second later run after the activity is destroyed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void roundsTabListsAFinishedRoundWhoseDetailsChangeItsHandicapUseAndDeleteIt() throws Exception {
        String name = "Cup " + System.nanoTime();
        String uuid = storeRound(name, "Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<BottomNavigationView>requireViewById(R.id.bottom_navigation).setSelectedItemId(R.id.action_rounds);
        // Takes the first view whose text contains the round's name; the loop below climbs to its
        // list item.
        View row = waitFor(main.getWindow().getDecorView(), name).get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Clicking the item opens the round's details, which are read from the started intent.
        row.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SavedRoundDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details screen receives the round through the "roundUuid" extra.
        assertEquals(uuid, opened.getStringExtra("roundUuid"));
        ActivityController<SavedRoundDetailsActivity> details = Robolectric.buildActivity(SavedRoundDetailsActivity.class, opened).setup();
        SwitchCompat useForHandicap = details.get().findViewById(R.id.handicap_calculation_toggle);
        // The disabled hint shows once the details have loaded with handicap use off, so the click
        // below turns it on.
        waitFor(details.get().getWindow().getDecorView(), details.get().getString(R.string.handicap_calculation_hint_disabled));
        useForHandicap.performClick();
        details.pause().stop();
        // Polls up to 100 × 30 ms for the stored round's useForHandicap to turn true; the loop
        // sleeps without idling the main looper.
        for (int i = 0; i < 100 && !DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRound().getUseForHandicap(); i++) {
            Thread.sleep(30);
        }
        assertEquals(true, DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRound().getUseForHandicap());

        // The screen is brought back to the foreground for its delete button.
        details.start().resume();
        details.get().findViewById(R.id.deleteButton).performClick();
        // Idling shows the confirm dialog, and its positive button confirms the delete.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Each pass idles the main looper, so the screen's finish, which runs there, can happen.
        for (int i = 0; i < 100 && !details.get().isFinishing(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, details.get().isFinishing());
        // findRound gives null once the round is deleted.
        assertEquals(null, DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid));
    }

    @Test
    public void roundsTabListsARoundNamedOnlyByItsCoursesLocalName() throws Exception {
        String course = "East " + System.nanoTime();
        // A null name leaves the round without an event name, so the list has to fall back to a
        // course or club name.
        String uuid = storeRound(null, "Ann");
        // Of the club and course names, only courseLocalName remains, so it is the one the row can
        // show.
        DatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase().execSQL("UPDATE rounds SET clubIntlName = NULL, clubLocalName = NULL,"
                + " courseIntlName = NULL, courseLocalName = ? WHERE uuid = ?", new Object[] {course, uuid});
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.<BottomNavigationView>requireViewById(R.id.bottom_navigation).setSelectedItemId(R.id.action_rounds);
        // Exactly one view contains the course name, so it is shown once.
        assertEquals(1, waitFor(main.getWindow().getDecorView(), course).size());
        controller.pause().stop().destroy();
    }

    @Test
    public void theSavedRoundsGreensInRegulationOpenItsShortGamePage() throws Exception {
        String uuid = storeRound("Short", "Joy");
        // Par 4s: 3 strokes with 1 putt (green in regulation); 4 with 1 putt from a bunker (saved); 6 with 2 putts from a bunker.
        int[][] played = {{3, 1, 0}, {4, 1, 1}, {6, 2, 1}};
        // Each played entry holds strokes, putts and a bunker flag for holes 1, 2 and 3 in turn.
        for (HoleScore hole : DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRoundPlayers().get(0).getRoundPlayerHoles()) {
            // Only holes 1 to 3 get scores; the other 15 stay unplayed and out of the percentages.
            if (hole.getHoleNumber() <= played.length) {
                int[] score = played[hole.getHoleNumber() - 1];
                hole.setStrokes(score[0]);
                hole.setPutts(score[1]);
                hole.setBunkerHit(score[2] == 1);
                DatabaseHolder.getDatabase().getRoundPlayerHoleDao().update(hole);
            }
        }
        ActivityController<SavedRoundDetailsActivity> details = Robolectric.buildActivity(SavedRoundDetailsActivity.class,
                new Intent().putExtra("roundUuid", uuid)).setup();
        View screen = details.get().getWindow().getDecorView();
        waitFor(screen, "33%"); // the round's greens in regulation: 1 of 3
        // The short game tile opens its page, which is found by the sand save title.
        details.get().findViewById(R.id.shortGameContainer).performClick();
        waitFor(screen, details.get().getString(R.string.sand_and_save));
        // Greens in regulation 1 of 3, par or better with one putt 2 of 3, bunker holes saved with one putt 1 of 2.
        int[] titles = {R.string.greens_in_regulation, R.string.scrambling, R.string.sand_and_save};
        // A green in regulation takes at most par minus 2 strokes before the putts. Hole 1 is 3 -
        // 1 = 2, within 2; hole 2 is 4 - 1 = 3 and hole 3 is 6 - 2 = 4, both over. So 1 of 3 shows
        // 33%, and 2 of 3, 66.7, rounds to 67%.
        String[] values = {"33%", "67%", "50%"};
        for (int i = 0; i < titles.length; i++) {
            // The stat value sits in the same row as its title, the parent of the matched label.
            View row = (View) waitFor(screen, details.get().getString(titles[i])).get(0).getParent();
            assertEquals(values[i], row.<TextView>findViewById(R.id.stat_value_label).getText().toString());
        }
        details.pause().stop().destroy();
    }

    @Test
    public void scorecardStoresAndTotalsTheScoreEnteredOnAHole() throws Exception {
        String player = "Bea" + System.nanoTime();
        String uuid = storeRound("Open", player);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openRound starts the scorecard, RoundActivity, whose intent is built into the activity
        // below.
        main.openRound(uuid);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RoundActivity.class.getName(), opened.getComponent().getClassName());
        RoundActivity round = Robolectric.buildActivity(RoundActivity.class, opened).setup().get();
        // The player's name in the header means the scorecard has loaded.
        waitFor(round.findViewById(R.id.round_players), player).get(0);

        ViewGroup grid = round.findViewById(R.id.score_card);
        // The grid fills column by column, one child per hole. Children 0 to 17 are the 18 hole
        // numbers, so the player's column starts at 18 and 18 + 2 is hole 3.
        grid.getChildAt(18 + 2).performClick(); // the player's cell of hole 3
        assertEquals(View.VISIBLE, round.findViewById(R.id.selectedScoreDetail).getVisibility());
        assertEquals(View.GONE, round.findViewById(R.id.scoreCardControls).getVisibility());

        // Turning the wheels: 5 strokes on the par 4 (the gross and putts wheels hold value + 1), 2 putts, 1 penalty,
        // fairway hit (the arrow up), green hit (yes); then OK.
        turn(round.findViewById(R.id.gross_score_picker), 6);
        turn(round.findViewById(R.id.putts_picker), 3);
        turn(round.findViewById(R.id.picker_penalties), 1);
        turn(round.findViewById(R.id.picker_ball_fall), 3);
        turn(round.findViewById(R.id.picker_greenhit), 2);
        // updateHole is the OK button that saves the wheels to the hole.
        round.findViewById(R.id.updateHole).performClick();
        String stored = null;
        // Polls up to 100 × 30 ms; the row matches only once bunkerHit has a value, which the test
        // counts on the save to give.
        for (int i = 0; i < 100 && stored == null; i++) {
            Thread.sleep(30);
            try (Cursor row = DatabaseHolder.getDatabase().query("SELECT h.strokes, h.puttsNumber, h.penalties, h.fairwayHit, h.bunkerHit FROM roundPlayerHole h"
                    + " JOIN roundPlayers p ON h.roundPlayerUUID = p.uuid WHERE p.roundUUID = ? AND h.holeNumber = 3 AND h.par = 4 AND h.bunkerHit IS NOT NULL", new Object[] {uuid})) {
                // Strokes, putts and penalties are read as numbers, fairwayHit as its stored text,
                // and bunkerHit as a number.
                stored = row.moveToFirst() ? row.getInt(0) + " " + row.getInt(1) + " " + row.getInt(2) + " " + row.getString(3) + " " + row.getInt(4) : null;
            }
        }
        // Expected: 5 strokes, 2 putts (the wheel's 3 minus 1), 1 penalty, fairway "ok" and bunker
        // 1.
        assertEquals("5 2 1 ok 1", stored);
        // 5 strokes on a par 4 are one over, shown as "1".
        waitFor(round.findViewById(R.id.scores), "1"); // to par
        assertEquals("1", round.<TextView>findViewById(R.id.total_score).getText().toString());
        assertEquals("2", round.<TextView>findViewById(R.id.total_putts).getText().toString());
        assertEquals("1", round.<TextView>findViewById(R.id.total_penalties).getText().toString());

        // The rounds tab totals the finished round the same way.
        MainActivity tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab.<BottomNavigationView>requireViewById(R.id.bottom_navigation).setSelectedItemId(R.id.action_rounds);
        // The tab shows the same total with the count of scored holes: "+1 (1 hole)".
        assertEquals(1, waitFor(tab.getWindow().getDecorView(), "+1 (1 hole)").size());
    }

    @Test
    public void scorecardsWheelsShowNoPuttsNorPenaltiesOnAScoredHoleWithoutThemAfterAHoleWithThem() throws Exception {
        String player = "Cy" + System.nanoTime();
        String uuid = storeRound("Wheels", player);
        // Scores are written straight through the DAO before the scorecard opens.
        for (HoleScore hole : DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRoundPlayers().get(0).getRoundPlayerHoles()) {
            if (hole.getHoleNumber() <= 2) {
                hole.setStrokes(hole.getHoleNumber() == 1 ? 5 : 4);
                if (hole.getHoleNumber() == 1) {
                    hole.setPutts(2);
                    hole.setPenalties(1);
                }
                DatabaseHolder.getDatabase().getRoundPlayerHoleDao().update(hole);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openRound(uuid);
        ActivityController<RoundActivity> card = Robolectric.buildActivity(RoundActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RoundActivity round = card.get();
        waitFor(round.findViewById(R.id.round_players), player);
        ViewGroup grid = round.findViewById(R.id.score_card);
        // One putts wheel and one penalties wheel serve every hole, so their values must follow
        // the picked cell.
        NumberPicker putts = round.findViewById(R.id.putts_picker), penalties = round.findViewById(R.id.picker_penalties);
        grid.getChildAt(18).performClick(); // hole 1: 5 strokes, 2 putts (the wheel holds putts + 1), 1 penalty
        assertEquals(3, putts.getValue());
        assertEquals(1, penalties.getValue());
        grid.getChildAt(18 + 1).performClick(); // hole 2: 4 strokes, neither putts nor penalties
        // 0 on the putts wheel means no putts entered, since the wheel holds putts + 1.
        assertEquals(0, putts.getValue());
        assertEquals(0, penalties.getValue());
        card.pause().stop().destroy();
    }

    /** Downloads the course "tilleuls" (not the course the details test downloads) and returns it. */
    private static CourseView downloadTilleuls() throws InterruptedException {
        // Takes the first hit for "tilleuls" near these coordinates, mapped to a CourseView.
        CourseView played = CourseViewMapper.toCourseView(CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(49.0558, 2.2947), "tilleuls", 10)).blockingGet().get(0), 0);
        TestObserver<?> download = CourseRepository.INSTANCE.download(played.getUuid(), null).test();
        // Polls up to 200 × 20 ms, about four seconds, idling the main looper until the download
        // has emitted a value.
        for (int i = 0; i < 200 && download.valueCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return played;
    }

    @Test
    public void theSavedRoundsScorecardOpensLockedThenChangesItsPlayersAndShares() throws Exception {
        String eve = "Eve" + System.nanoTime();
        String fay = "Fay" + System.nanoTime();
        String gil = "Gil" + System.nanoTime();
        // Stored players Fay with 18, Gil with 5 and Eve with 9; only Eve is put in the 9-hole
        // round.
        String fayUuid = PlayerSyncer.INSTANCE.createPlayer(fay, "Roe", "", 18f, true, null).blockingGet().getUuid();
        String gilUuid = PlayerSyncer.INSTANCE.createPlayer(gil, "Roe", "", 5f, true, null).blockingGet().getUuid();
        String uuid = storeRound("Locked", eve, downloadTilleuls().getUuid(), PlayerSyncer.INSTANCE.createPlayer(eve, "Roe", "", 9f, true, null).blockingGet().getUuid(), 9);
        ActivityController<SavedRoundDetailsActivity> details = Robolectric.buildActivity(SavedRoundDetailsActivity.class,
                new Intent().putExtra("roundUuid", uuid)).setup();
        // The details screen's scorecard link starts the scorecard, which is built from that
        // intent.
        details.get().findViewById(R.id.scorecardLink).performClick();
        ActivityController<RoundActivity> card = Robolectric.buildActivity(RoundActivity.class, shadowOf(details.get()).getNextStartedActivity()).setup();
        RoundActivity round = card.get();
        waitFor(round.findViewById(R.id.round_players), eve);
        // With 9 holes, children 0 to 8 are the hole numbers, so child 9 is Eve's hole 1.
        round.<ViewGroup>findViewById(R.id.score_card).getChildAt(9).performClick();
        // Locked, a picked cell opens no editor, the lock tooltip shows and the add-player button
        // is hidden.
        assertEquals(View.GONE, round.findViewById(R.id.selectedScoreDetail).getVisibility()); // locked
        assertEquals(View.VISIBLE, round.findViewById(R.id.tooltip_lock).getVisibility());
        assertEquals(false, round.findViewById(R.id.add_player_button).isShown());
        // The lock button unlocks the card so players can be changed.
        round.findViewById(R.id.lock_score_card).performClick();

        // The players button lists the players with the round's ones checked: Eve leaves, Fay and Gil join.
        round.findViewById(R.id.add_player_button).performClick();
        Intent toPlayers = shadowOf(round).getNextStartedActivity();
        ActivityController<PlayersActivity> playersScreen = Robolectric.buildActivity(PlayersActivity.class, toPlayers).setup();
        PlayersActivity players = playersScreen.get();
        // A tap toggles a row's check: Eve, checked as the round's player, is unchecked, while Fay
        // and Gil are checked.
        for (String name : new String[] {eve, fay, gil}) {
            View row = waitFor(players.findViewById(R.id.recycler_view), name).get(0);
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
        }
        waitFor(players.findViewById(R.id.recycler_view), fay);
        players.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_done, 0);
        // The players screen's result is handed to the scorecard as if that screen had returned.
        shadowOf(round).receiveResult(toPlayers, Activity.RESULT_OK, shadowOf(players).getResultIntent());
        String roster = null;
        // Polls until the round's players, in findRound's order, are exactly Fay then Gil.
        for (int i = 0; i < 100 && !("[" + fayUuid + ", " + gilUuid + "]").equals(roster); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            ArrayList<String> now = new ArrayList<>();
            for (CompleteRoundPlayer player : DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRoundPlayers()) {
                now.add(player.getRoundPlayer().getPlayerUUID());
            }
            roster = now.toString();
        }
        assertEquals("[" + fayUuid + ", " + gilUuid + "]", roster);

        waitFor(round.findViewById(R.id.round_players), gil);
        // A column each on the screen, right of the 70dp column of hole numbers: hole 1 of Fay (grid child 9), then of Gil (child 18).
        ViewGroup grid = round.findViewById(R.id.score_card);
        // A width above 0 means the grid has been laid out.
        await(() -> grid.getChildAt(18).getWidth() > 0);
        View holes = grid.getChildAt(0), fayCell = grid.getChildAt(9), gilCell = grid.getChildAt(18);
        // 70 dp in pixels is 70 × density.
        assertEquals(true, holes.getWidth() >= 70 * round.getResources().getDisplayMetrics().density);
        // Hole numbers, Fay's column and Gil's column lie left to right without overlap and end
        // inside the grid.
        assertEquals(true, holes.getRight() <= fayCell.getLeft() && fayCell.getRight() <= gilCell.getLeft() && gilCell.getRight() <= grid.getWidth());
        round.findViewById(R.id.share_button).performClick();
        ShadowLooper.idleMainLooper();
        // Sharing starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(round).getNextStartedActivity().getAction());
        // Tears down the three screens, then lets delayed work of up to a second run.
        for (ActivityController<?> screen : new ActivityController<?>[] {playersScreen, card, details}) {
            screen.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void theScorecardOfAClubWhoseCourseHasNoNameOfItsOwnIsTitledByTheClub() throws Exception {
        String club = "Oak " + System.nanoTime();
        String uuid = storeRound("Open", "Eve");
        // Sets a club name and clears the course's local name, so the title has to come from the
        // club.
        DatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase().execSQL("UPDATE rounds SET clubLocalName = ?, courseLocalName = NULL WHERE uuid = ?",
                new Object[] {club, uuid});
        ActivityController<RoundActivity> card = Robolectric.buildActivity(RoundActivity.class, new Intent().putExtra("roundUuid", uuid)).setup();
        // Each pass idles the main looper and yields the title once it starts with the club name;
        // null keeps await waiting.
        String title = await(() -> {
            ShadowLooper.idleMainLooper();
            String shown = String.valueOf(card.get().getTitle());
            return shown.startsWith(club) ? shown : null;
        });
        // The title is the club name alone, with nothing added.
        assertEquals(club, title);
        card.pause().stop().destroy();
    }

    @Test
    public void theScorecardOfANetRoundOnADownloadedCourseShowsTheStrokesTheGolferReceivesFromWhite() throws Exception {
        // Completes the account with a handicap of 12.5, which the strokes below are derived from.
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Kim", "Roe", User.Gender.FEMALE, "FR",
                LocalDate.of(1980, 5, 4), 12.5f, null, null)).blockingAwait();
        new UpdateNewsletterSubscriptionUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).updateNewsletterSubscription(false).blockingAwait();
        // Opens the round settings in CreateRound mode on the downloaded course, which is passed
        // as JSON.
        ActivityController<RoundSettingsActivity> settings = Robolectric.buildActivity(RoundSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoundSettingsActivity.class).putExtras(new RoundSettingsActivityArgs(downloadTilleuls().toJson(), null, RoundSettingsMode.CreateRound).toBundle())).setup();
        // Waits until the player's tee row exists.
        await(() -> settings.get().findViewById(R.id.player_tee_name));
        // Makes the round net, the kind whose scorecard shows the strokes received.
        settings.get().findViewById(R.id.net_button).performClick();
        ((ViewGroup) settings.get().findViewById(R.id.i_m_playing_with_layout)).getChildAt(0).performClick();
        // Idling shows the dialog opened by the first child of the playing-with list; item 2 is
        // then picked in it.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2); // White (tees are ordered by slope)
        ShadowLooper.idleMainLooper();
        settings.get().findViewById(R.id.submit_button).performClick();
        // Once the settings screen finishes, its result intent carries the new round's uuid under
        // "created_round_uuid"; until then, null keeps await waiting.
        String uuid = await(() -> settings.get().isFinishing() ? shadowOf(settings.get()).getResultIntent().getStringExtra("created_round_uuid") : null);
        ActivityController<RoundActivity> card = Robolectric.buildActivity(RoundActivity.class, new Intent().putExtra("roundUuid", uuid)).setup();
        waitFor(card.get().findViewById(R.id.round_players), "Kim");

        // 9 holes of par 36, White 73.6 / 128: 12.5 x 9/18 x 128/113 + 73.6 x 9/18 - 36 = 7.88, so 8 strokes, one on each hole but hole 2 (stroke index 9).
        ViewGroup grid = card.get().findViewById(R.id.score_card);
        // Collects the received-strokes text of every grid cell that has that view, each followed
        // by "|"; cells without it add nothing.
        StringBuilder received = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView strokes = grid.getChildAt(i).findViewById(R.id.handicap_strokes_empty);
            if (strokes != null) {
                received.append(strokes.getText()).append('|');
            }
        }
        // Each "*" in the expected string is replaced by the stroke symbol resource before the
        // comparison.
        assertEquals("*||*|*|*|*|*|*|*|".replace("*", card.get().getString(R.string.handicap_stroke_symbol)), received.toString());
        assertEquals("8", card.get().<TextView>findViewById(R.id.total_handicap_strokes).getText().toString());
        card.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    @Test
    public void theScorecardsPlayerHeadEditsTheRoundPlayerThenRemovesItFromTheRound() throws Exception {
        String ivy = "Ivy" + System.nanoTime();
        // A 9-hole round on the downloaded course whose player is Ivy, a stored player.
        String uuid = storeRound("Heads", ivy, downloadTilleuls().getUuid(), PlayerSyncer.INSTANCE.createPlayer(ivy, "Roe", "", 9f, true, null).blockingGet().getUuid(), 9);
        ActivityController<RoundActivity> card = Robolectric.buildActivity(RoundActivity.class, new Intent().putExtra("roundUuid", uuid)).setup();
        View players = card.get().findViewById(R.id.round_players);
        View head = waitFor(players, ivy).get(0);
        // Climbs to the head, the direct child of round_players, which takes the click.
        while (head.getParent() != players) {
            head = (View) head.getParent();
        }
        head.performClick();
        Intent toPlayer = shadowOf(card.get()).getNextStartedActivity();
        PlayerDetailsActivity form = Robolectric.buildActivity(PlayerDetailsActivity.class, toPlayer).setup().get();
        waitFor(form.findViewById(R.id.field_first_name), ivy);
        form.<EditText>findViewById(R.id.field_first_name).setText("Ivo");
        // Idling lets the typed name enable the done action.
        ShadowLooper.idleMainLooper();
        form.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_add_done, 0);
        String first = null;
        // Polls the round's own player record, not the players table, until it shows the new name.
        for (int i = 0; i < 100 && !"Ivo".equals(first); i++) {
            Thread.sleep(30);
            first = DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRoundPlayers().get(0).getRoundPlayer().getFirstName();
        }
        assertEquals("Ivo", first);

        // A second form built from the same intent deletes the player.
        form = Robolectric.buildActivity(PlayerDetailsActivity.class, toPlayer).setup().get();
        waitFor(form.findViewById(R.id.field_first_name), "Ivo");
        form.findViewById(R.id.delete_button).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        // The round is left with no players, so the form's delete removed the round player.
        assertEquals(0, DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRoundPlayers().size());
        card.pause().stop().destroy();
    }

    @Test
    public void theScorecardsSettingsRenameTheRoundAndSetItsCompetitionAndHandicapUseAndItsHandicapSystemDealsTheStrokes() throws Exception {
        String uuid = storeRound("Old name", "Gus");
        // Gus's round player gets a handicap of 18, which the USGA strokes below are derived from.
        RoundPlayer gus = DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRoundPlayers().get(0).getRoundPlayer();
        gus.setHandicap(18f);
        DatabaseHolder.getDatabase().getRoundPlayerDao().updatePlayer(gus);
        // The "savedRound" extra set to true opens the scorecard as a saved round's.
        ActivityController<RoundActivity> card = Robolectric.buildActivity(RoundActivity.class,
                new Intent().putExtra("roundUuid", uuid).putExtra("savedRound", true)).setup();
        waitFor(card.get().findViewById(R.id.round_players), "Gus");
        // The settings menu item starts RoundSettingsActivity, which is built from its intent.
        shadowOf(card.get()).clickMenuItem(R.id.settings);
        ActivityController<RoundSettingsActivity> settings = Robolectric.buildActivity(RoundSettingsActivity.class, shadowOf(card.get()).getNextStartedActivity()).setup();
        // Waiting for "Old name" makes sure the settings have loaded before the fields change.
        waitFor(settings.get().findViewById(R.id.round_name_edit_text), "Old name");
        settings.get().<EditText>findViewById(R.id.round_name_edit_text).setText("New name");
        settings.get().findViewById(R.id.competition_mode_button).performClick();
        settings.get().findViewById(R.id.handicap_calculation_toggle).performClick();
        settings.get().findViewById(R.id.handicap_system_layout).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // USGA
        Thread.sleep(1200); // the name is read after a second without typing
        settings.pause().stop().destroy();
        Round stored = null;
        // Polls up to 100 × 30 ms until the stored round carries the new name.
        for (int i = 0; i < 100 && (stored == null || !"New name".equals(stored.getEventName())); i++) {
            Thread.sleep(30);
            stored = DatabaseHolder.getDatabase().getRoundDao().getRoundById(uuid);
        }
        assertEquals("New name", stored.getEventName());
        assertEquals(true, stored.getCompetitionMode());
        assertEquals(true, stored.getUseForHandicap());
        // USGA: 18.0 x 18/18 holes x slope 128/113 = 20.4, 20 strokes: one a hole and a second on stroke indexes 1 and 2.
        assertEquals(Golf.HandicapSystem.USGA, stored.getHandicapSystem());
        // storeRound gives stroke index i to hole i, so indexes 1 and 2 are holes 1 and 2, the
        // first two entries.
        String dealt = "[2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1]";
        ArrayList<Integer> strokes = new ArrayList<>();
        // Polls until the per-hole strokes, in findRound's hole order, match.
        for (int i = 0; i < 100 && !dealt.equals(strokes.toString()); i++) {
            Thread.sleep(30);
            strokes.clear();
            for (HoleScore hole : DatabaseHolder.getDatabase().completeRoundDao().findRound(uuid).getRoundPlayers().get(0).getRoundPlayerHoles()) {
                strokes.add(hole.getHandicapStrokes());
            }
        }
        assertEquals(dealt, strokes.toString());
        card.pause().stop().destroy();
    }

    @Test
    public void theCourseViewsBarRecordsShotsWithTheAimedClubOpensTheLastShotAddsPuttsItsHolePickerMovesAndTheScorecardComesBackOnItsHole() throws Exception {
        // An 18-hole round on the downloaded course, with "me" as the player's uuid.
        String uuid = storeRound("Map", "Dan", downloadTilleuls().getUuid(), "me", 18);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openRound(uuid);
        ActivityController<RoundActivity> card = Robolectric.buildActivity(RoundActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(card.get().findViewById(R.id.round_players), "Dan").get(0);
        // The map button starts the course view, whose intent is looked for on each poll.
        card.get().findViewById(R.id.map_button).performClick();
        Intent toCourse = null;
        for (int i = 0; i < 100 && toCourse == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            toCourse = shadowOf(card.get()).getNextStartedActivity();
        }
        assertEquals(CourseActivity.class.getName(), toCourse.getComponent().getClassName());
        // The scorecard is paused and stopped while the course view is in front, and resumed at
        // the end.
        card.pause().stop();

        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, toCourse).setup().get();
        // The bar's add-shot button records Dan's first shot of hole 1 where he stands and lists it.
        waitFor(course.getWindow().getDecorView(), course.getString(R.string.add_shot)).get(0).performClick();
        // Polls until the added shot is listed.
        for (int i = 0; i < 100 && ((ViewGroup) course.findViewById(R.id.shots_container)).getChildCount() == 0; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, ((ViewGroup) course.findViewById(R.id.shots_container)).getChildCount());
        try (Cursor shots = DatabaseHolder.getDatabase().query("SELECT s.position, s.initial_location_lat FROM shots s JOIN shotTrails t ON s.shotTrailsId = t.id"
                + " JOIN roundPlayers p ON t.roundPlayerUUID = p.uuid WHERE p.roundUUID = ? AND t.holeNumber = 1", new Object[] {uuid})) {
            // There is one shot on hole 1: at position 0, with a latitude that is not 0, and no
            // second row.
            assertEquals(true, shots.moveToFirst() && shots.getInt(0) == 0 && shots.getDouble(1) != 0 && !shots.moveToNext());
        }
        // Club: the club grid's pick aims the hole map, and the next shot is recorded with it.
        ClubKey iron2 = new ClubKey(ClubKind.IRON, 2, null);
        // The formatted key is both stored with the club and returned by the grid, so the shot's
        // clubKey can be compared with it.
        String picked = ClubMappingKt.formatClubKey(iron2);
        DatabaseHolder.getDatabase().getClubSyncDao().insertClubSync(new ClubSync(picked, 1, new Date()));
        DatabaseHolder.getDatabase().getClubDao().insertClub(new IgClub(iron2, 190.0, true));
        course.findViewById(R.id.club_button).performClick();
        Intent toGrid = shadowOf(course).getNextStartedActivity();
        assertEquals(ClubGridActivity.class.getName(), toGrid.getComponent().getClassName());
        // Answers the grid with the picked key under "club", as the grid would.
        shadowOf(course).receiveResult(toGrid, Activity.RESULT_OK, new Intent().putExtra("club", picked));
        ShadowLooper.idleMainLooper();
        course.findViewById(R.id.add_shot_button).performClick();
        // Polls until a second shot is listed.
        for (int i = 0; i < 100 && ((ViewGroup) course.findViewById(R.id.shots_container)).getChildCount() < 2; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        String lastShot = null;
        try (Cursor shots = DatabaseHolder.getDatabase().query("SELECT s.uuid, s.clubKey FROM shots s JOIN shotTrails t ON s.shotTrailsId = t.id"
                + " JOIN roundPlayers p ON t.roundPlayerUUID = p.uuid WHERE p.roundUUID = ? AND t.holeNumber = 1 AND s.position = 1", new Object[] {uuid})) {
            assertEquals(true, shots.moveToFirst() && picked.equals(shots.getString(1)));
            // The second shot, at position 1, is the hole's last, and its uuid is what the shot
            // screen should open.
            lastShot = shots.getString(0);
        }
        // Lie: the hole's last shot opens on the shot screen.
        course.findViewById(R.id.lie_button).performClick();
        Intent toShot = null;
        for (int i = 0; i < 100 && toShot == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            toShot = shadowOf(course).getNextStartedActivity();
        }
        assertEquals(lastShot, ShotDetailsArgs.fromBundle(toShot.getExtras()).getShotId());
        // Putts: five clicks on hole 1 (gross 5) stop at the scorecard's limit, four putts, stored and shown.
        DatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase().execSQL("UPDATE roundPlayerHole SET strokes = 5 WHERE holeNumber = 1"
                + " AND roundPlayerUUID IN (SELECT uuid FROM roundPlayers WHERE roundUUID = ?)", new Object[] {uuid});
        for (int i = 0; i < 5; i++) {
            course.findViewById(R.id.putts_button).performClick();
        }
        // The putts and penalties text starts with "4 /" once four putts show.
        waitFor(course.findViewById(R.id.putts_penalties), "4 /").get(0);
        Thread.sleep(300); // the fifth click's write
        ShadowLooper.idleMainLooper();
        try (Cursor hole = DatabaseHolder.getDatabase().query("SELECT h.puttsNumber FROM roundPlayerHole h JOIN roundPlayers p ON h.roundPlayerUUID = p.uuid"
                + " WHERE p.roundUUID = ? AND h.holeNumber = 1", new Object[] {uuid})) {
            assertEquals(true, hole.moveToFirst() && hole.getInt(0) == 4);
        }
        // The next-hole button moves the view to hole 2, which is polled from its number.
        course.findViewById(R.id.next_hole_button).performClick();
        for (int i = 0; i < 100 && !((TextView) course.findViewById(R.id.hole_number)).getText().toString().equals("2"); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        // The hole picker moved on by one (as a swipe ends) shows hole 3.
        HorizontalPicker picker = course.findViewById(R.id.hole_picker);
        // A right arrow key moves the picker one item; each pass advances the clock 50 ms and runs
        // computeScroll, so the scroll ends and the view settles on hole 3.
        picker.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        for (int i = 0; i < 100 && !((TextView) course.findViewById(R.id.hole_number)).getText().toString().equals("3"); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            picker.computeScroll();
        }
        // The score button closes the course view.
        course.findViewById(R.id.score_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, course.isFinishing());

        // The course view's result goes back to the scorecard, which is then started and resumed
        // to apply it.
        shadowOf(card.get()).receiveResult(toCourse, Activity.RESULT_OK, shadowOf(course).getResultIntent());
        card.start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(true, card.get().<ViewGroup>findViewById(R.id.score_card).getChildAt(18 + 2).isSelected()); // Dan's cell of hole 3
        // The editor of that cell is open, as after a tap on it.
        assertEquals(View.VISIBLE, card.get().findViewById(R.id.selectedScoreDetail).getVisibility());
    }
}
