/*
 * This Robolectric test signs in, downloads a course through the app's repository and replaces the
 * stored club bag with three clubs. It then inserts a nine-hole round and opens the course screen
 * on hole 1. It checks the target's club, distance and lie as the aim and player positions change.
 * Background work is awaited by loops that sleep and drain the main looper. The finally block
 * restores the original bag and tears the screen down, so the stored clubs are the same as before
 * the test.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.golf.shotview.IGClubCollection;
import club.dalvetec.ClubRepositoryImpl;
import com.obnonia.androidapp.courseviewer.courseviewer.HoleView;
import com.obnonia.androidapp.courseviewer.views.ShotHitTestView;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.Round;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.course.CourseActivity;
import com.obnonia.androidapp.tag.course.CourseActivityArgs;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.Club;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import course.CourseSearchCriteria;
import date.format.geometry.Vector2;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import result.LatLng;

/** The course view of a round on a downloaded course: the target on the hole, its distance, the club suggested for it and the lie. */
@RunWith(RobolectricTestRunner.class)
public class TargetIndicatorControllerTest {
    /**
     * The bag's three clubs: a driver plus 6- and 7-irons, whose stored distances decide the
     * suggested club.
     */
    private static final ClubKey DRIVER = new ClubKey(ClubKind.WOOD, 1, null);
    private static final ClubKey IRON_6 = new ClubKey(ClubKind.IRON, 6, null);
    private static final ClubKey IRON_7 = new ClubKey(ClubKind.IRON, 7, null);

    /**
     * The sleep gives background threads time to post results, and the idle runs whatever they
     * posted to the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String roundOn(String courseUuid) {
        // nanoTime keeps the round uuid unique across runs sharing a database.
        Round round = new Round("round-" + System.nanoTime(), courseUuid);
        round.setHandicapSystem(Golf.HandicapSystem.WORLD);
        round.setGame(Golf.RoundGame.strokePlay);
        round.setScoring(Golf.RoundScoring.toPar);
        round.setPrimaryPlayerHolesCount(9);
        Player me = new Player("me");
        RoundPlayer player = new RoundPlayer(round.getUuid(), me, 0, new Tee("White", 36.8, 128.0, "#ffffff", false));
        ArrayList<HoleScore> holes = new ArrayList<>();
        // One HoleScore for each of holes 1 to 9, matching the primary player's hole count.
        for (int i = 1; i <= 9; i++) {
            HoleScore hole = new HoleScore(player);
            hole.setHoleNumber(i);
            holes.add(hole);
        }
        // blockingAwait makes sure the round is stored before the screen that loads it opens.
        RoundSyncRepository.INSTANCE.insertCompleteRound(new CompleteRound(round, Collections.singletonList(
                new CompleteRoundPlayer(player, holes, new ArrayList<>(), Collections.singletonList(me))))).blockingAwait();
        return round.getUuid();
    }

    @Test
    public void theTargetOnTheHoleGivesItsDistanceAndTheClubForTheLie() throws Exception {
        TestAccounts.signInNewAccount("target");
        String courseUuid = CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(49.0558, 2.2947), "tilleuls", 10)).blockingGet().get(0).getUuid();
        // test() subscribes and so starts the download; the loop below waits up to 200 idles until
        // it emits.
        TestObserver<?> download = CourseRepository.INSTANCE.download(courseUuid, null).test();
        for (int i = 0; i < 200 && download.valueCount() == 0; i++) idle();
        // The player's bag, as the club screens store it; the app's club list follows the database.
        List<Club> bag = ClubRepositoryImpl.INSTANCE.findAllClubs().blockingFirst();
        ClubRepositoryImpl.INSTANCE.clearClubs();
        ClubRepositoryImpl.INSTANCE.saveClubs(Arrays.asList(new Club(DRIVER, 230, true), new Club(IRON_6, 160, true), new Club(IRON_7, 150, true)));
        // Waits until the app's club list reflects the new bag: at 150 m from the tee it must
        // suggest the 7-iron.
        for (int i = 0; i < 200 && !IGClubCollection.INSTANCE.clubFor(IGShapeType.kIGShapeTypeTee, 150).getClubKey().equals(IRON_7); i++) idle();
        ActivityController<CourseActivity> screen = Robolectric.buildActivity(CourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtras(new CourseActivityArgs(roundOn(courseUuid), 1).toBundle())).setup();
        try {
            HoleView holeView = screen.get().findViewById(R.id.hole_view);
            // A hole number of 0 means the hole is not loaded yet; the loop waits up to 400 idles.
            for (int i = 0; i < 400 && holeView.getHoleNumber() == 0; i++) idle();
            TargetIndicatorController target = holeView.getHoleInteraction();
            Course course = target.hole.course;
            Vector2 tee = target.hole.findTee();
            TextView club = screen.get().findViewById(R.id.hole_map_button);
            // The 3D view draws the hole's scene: its rough, tee, fairway, green and bunker.
            assertEquals(5, ((ShotHitTestView) holeView.getChildAt(0)).shooting.scene.models.size());

            // From the tee of the 340 m hole nothing reaches the green: the driver, its target on the play line 230 m out, on the fairway.
            idle();
            // At 340 m no club reaches the green, so the longest club, the 230 m driver, is
            // chosen.
            assertEquals(DRIVER, target.currentTarget.getClubKey());
            assertEquals(230, target.indicator.distance, 2);
            assertEquals(IGShapeType.kIGShapeTypeFairway, course.getShapeTypeAt(target.aimPosition));
            assertEquals("Wood 1", club.getText().toString());
            // The second part of the player position is the lie under the player.
            assertEquals(IGShapeType.kIGShapeTypeTee, holeView.getPlayerPosition().blockingFirst().getSecond());

            // The target moved 145 m out: the 7-iron from the tee; from the rough beside the tee (10 m more) the 6-iron.
            Vector2 aim = new Vector2(tee.x, tee.y - 145);
            // An aim 145 m straight down the line from the tee, since the hole runs towards lower
            // y.
            target.setAimPosition(aim);
            idle();
            assertEquals(145, target.indicator.distance, 1);
            // 145 m fits within the 7-iron's 150 m.
            assertEquals(IRON_7, target.currentTarget.getClubKey());
            assertEquals("Iron 7", club.getText().toString());
            // 25 m east of the tee is rough, as the east offset from the line showed in the ground
            // checks.
            target.setPlayerPosition(new Vector2(tee.x + 25, tee.y));
            idle();
            assertEquals(IGShapeType.kIGShapeTypeRough, holeView.getPlayerPosition().blockingFirst().getSecond());
            // From the rough the 145 m play becomes 155 m, beyond the 7-iron's 150 but within the
            // 6-iron's 160.
            assertEquals(IRON_6, target.currentTarget.getClubKey());
        } finally {
            ClubRepositoryImpl.INSTANCE.clearClubs();
            ClubRepositoryImpl.INSTANCE.saveClubs(bag);
            screen.pause().stop().destroy();
            Thread.sleep(1000);
        }
    }
}
