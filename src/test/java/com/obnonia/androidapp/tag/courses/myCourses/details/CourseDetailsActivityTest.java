/*
 * Robolectric tests drive the course details screen, which gets its course only as JSON in its
 * launch arguments. The first test builds a course by hand and checks the club name, the website
 * label and the intents that the phone and website rows start. The other two tests search a course
 * through the course repository and use the download button. The second test follows a finished
 * download into round settings, the stored round and the hole screen with its next-hole and note
 * buttons. The third cancels a download, downloads again and deletes the course, and every
 * asynchronous wait idles the main looper in a loop bounded by a count of 10 ms sleeps.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import app.account.user.RegistrationDependencies;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import java.time.LocalDate;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.golf.R;

import android.os.Looper;
import android.widget.TextView;
import com.obnonia.androidapp.courseviewer.courseviewer.HoleView;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.tag.course.CourseActivity;
import com.obnonia.androidapp.tag.course.CourseActivityArgs;
import com.obnonia.androidapp.tag.notes.NotesActivity;
import com.obnonia.androidapp.tag.notes.NotesActivityArgs;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseViewMapper;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivity;
import course.CourseSearchCriteria;
import result.LatLng;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** A course of the list (its JSON) shows its club and holes; the phone row dials the club, the website row opens it; a download runs, is cancelled or deleted. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
    @Test
    public void detailsShowTheClubAndCallOrOpenIt() {
        // The course has both a website and a phone number, so the phone and website rows both
        // have data for the intents they start below.
        CourseView course = new CourseView("c-1", "Heather", 18, "Heather Links", "FR", "Paris", "1 rue du Golf", null, "75008",
                48.87, 2.31, "https://heather.example", "+33 1 23 45 67 89", "club@heather.example", null, 0, 100);
        // The course is serialized with toJson and wrapped in the generated args bundle, because
        // the screen reads its course from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtras(new CourseDetailsActivityArgs(course.toJson()).toBundle());
        // setup() takes the activity through its lifecycle to resumed and visible, so its views
        // are bound before any lookup.
        CourseDetailsActivity screen = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();

        assertEquals("Heather Links", ((TextView) screen.findViewById(R.id.golf_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.course_website).getVisibility());
        assertEquals(screen.getString(R.string.website), ((TextView) screen.findViewById(R.id.course_website)).getText().toString());
        screen.findViewById(R.id.course_phone).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity takes the next recorded intent off that queue, so each click is
        // checked right after it.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data is the phone string after the tel: prefix with its spaces kept, so the
        // number reaches the dialer as it was stored.
        assertEquals("tel:+33 1 23 45 67 89", dial.getDataString());
        screen.findViewById(R.id.course_website).performClick();
        // The website row starts an intent whose data is the course's website string, unchanged.
        assertEquals("https://heather.example", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadButtonDownloadsTheCourseThenItsRoundOpensTheHoleView() throws Exception {
        // The download test needs a signed-in account, and it also completes the profile and sets
        // the newsletter choice before any screen opens.
        TestAccounts.signInNewAccount("details");
        // blockingAwait blocks until the profile update finishes, so the saved profile (handicap
        // 20) is in place when round settings reads the user.
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ida", "Tee", User.Gender.FEMALE, "FR", LocalDate.of(1985, 3, 2), 20f, null, null)).blockingAwait();
        new UpdateNewsletterSubscriptionUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).updateNewsletterSubscription(false).blockingAwait();
        // The course is the first of at most 10 results for "lilas" near the given coordinates,
        // mapped to a CourseView with 0 as the mapper's second argument.
        CourseView course = CourseViewMapper.toCourseView(CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(48.8712, 2.3105), "lilas", 10)).blockingGet().get(0), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtras(new CourseDetailsActivityArgs(course.toJson()).toBundle());
        CourseDetailsActivity screen = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // The label is a separate text view inside the button, while clicks go to the
        // download_button container.
        TextView button = screen.findViewById(R.id.download_button_text);
        assertEquals(screen.getString(R.string.download_course), button.getText().toString());

        screen.findViewById(R.id.download_button).performClick();
        // Polls at most 400 times until the label reads play-this-course, the sign that the
        // download has ended; if it times out, the repository assert below fails instead.
        for (int i = 0; i < 400 && !button.getText().toString().equals(screen.getString(R.string.play_this_course)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // getCourse returning the same uuid shows that the course is stored locally, not only that
        // the label changed.
        assertEquals(course.getUuid(), CourseRepository.INSTANCE.getCourse(course.getUuid()).blockingGet().course_uuid);
        // Once the course is downloaded, the same button starts round settings instead of
        // downloading again.
        screen.findViewById(R.id.download_button).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoundSettingsActivity.class.getName(), play.getComponent().getClassName());

        // The round created for it opens the course on its first hole.
        RoundSettingsActivity settings = Robolectric.buildActivity(RoundSettingsActivity.class, play).setup().get();
        // Round settings fills its players asynchronously, and the tee row only exists in the view
        // after that load.
        for (int i = 0; i < 400 && settings.findViewById(R.id.player_tee_name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The user ("me") is its first player, on the tee suggested for a first round there (the first men's tee; tees are ordered by slope); the user picks White.
        TextView meTee = settings.findViewById(R.id.player_tee_name);
        assertEquals("Yellow", meTee.getText().toString());
        ((android.view.ViewGroup) settings.findViewById(R.id.i_m_playing_with_layout)).getChildAt(0).performClick();
        // The first child of the playing-with layout is the user's row, and its click opens a tee
        // picker dialog; idling lets the dialog show before getLatestDialog looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Idling delivers the clicked item (position 2) to the screen before the round is
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting creates the round; the screen then finishes with a result intent that carries
        // the new round's uuid under created_round_uuid.
        settings.findViewById(R.id.submit_button).performClick();
        for (int i = 0; i < 400 && !settings.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String roundUuid = shadowOf(settings).getResultIntent().getStringExtra("created_round_uuid");
        // A new round has no playing-conditions adjustment and is dated now (not when its course file was updated).
        com.obnonia.androidapp.model.Round round = com.obnonia.androidapp.model.DatabaseHolder.getDatabase().completeRoundDao().findRound(roundUuid).getRound();
        // getPcc returns a boxed Integer, so the expected 0 is boxed too for assertEquals to
        // compare equal objects.
        assertEquals(Integer.valueOf(0), round.getPcc());
        // Dated now means within the last 60 000 ms of the test's clock.
        assertTrue(System.currentTimeMillis() - round.getDate().getTime() < 60_000);
        com.obnonia.androidapp.model.RoundPlayer me = com.obnonia.androidapp.model.DatabaseHolder.getDatabase().completeRoundDao().findRound(roundUuid).getRoundPlayers().get(0).getRoundPlayer();
        // Joining the player id and the tee name checks both in one assert: the user is stored
        // under the id "me", with the tee picked in the dialog.
        assertEquals("me White", me.getPlayerUUID() + " " + me.getTee().getName());
        // The next round there suggests the tee the user last played from.
        ActivityController<RoundSettingsActivity> next = Robolectric.buildActivity(RoundSettingsActivity.class, play).setup();
        // A second settings screen from the same intent runs the tee suggestion again, now that a
        // stored round has the user on White.
        for (int i = 0; i < 400 && next.get().findViewById(R.id.player_tee_name) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("White", ((TextView) next.get().findViewById(R.id.player_tee_name)).getText().toString());
        // This settings screen is destroyed unsubmitted, so it adds no round before the hole
        // screen opens.
        next.pause().stop().destroy();
        // The hole screen gets the created round's uuid and 1, and the asserts below expect it to
        // open on hole 1.
        ActivityController<CourseActivity> holesController = Robolectric.buildActivity(CourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtras(new CourseActivityArgs(roundUuid, 1).toBundle())).setup();
        CourseActivity holes = holesController.get();
        HoleView hole = holes.findViewById(R.id.hole_view);
        // The hole number stays 0 until the view has loaded a hole, so 0 is the wait condition.
        for (int i = 0; i < 400 && hole.getHoleNumber() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, hole.getHoleNumber());
        // The hole also has bounds set, not only a number.
        assertEquals(true, hole.hasHoleBounds());

        // The bottom bar's next-hole button moves the hole view, and its own hole number, to hole 2.
        holes.findViewById(R.id.next_hole_button).performClick();
        // The loop waits only while the number is still 1, so any change ends it and the assert
        // decides whether it moved to 2.
        for (int i = 0; i < 400 && hole.getHoleNumber() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, hole.getHoleNumber());
        // The bottom bar's own hole label follows the hole view.
        assertEquals("2", ((TextView) holes.findViewById(R.id.hole_number)).getText().toString());

        // The note button opens the notes of that hole's green (after what the hole change started, such as location settings).
        while (shadowOf(holes).getNextStartedActivity() != null) { }
        holes.findViewById(R.id.note_button).performClick();
        Intent notes = null; // the hole screen may first ask for the location permission (LocationManager idle): an intent with no component
        // Intents with no component are skipped and polling goes on until an intent names an
        // activity, or 400 rounds pass.
        for (int i = 0; i < 400 && (notes == null || notes.getComponent() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            notes = shadowOf(holes).getNextStartedActivity();
        }
        assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
        // The notes screen is keyed by the downloaded course's uuid, read back through the
        // generated NotesActivityArgs.
        assertEquals(course.getUuid(), NotesActivityArgs.fromBundle(notes.getExtras()).getCourseUuid());

        // A later hole change does not open the notes again: only a note button click does.
        holes.findViewById(R.id.next_hole_button).performClick();
        for (int i = 0; i < 400 && hole.getHoleNumber() == 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Hole 3 confirms that this click was handled before notes are checked.
        assertEquals(3, hole.getHoleNumber());
        // For 50 rounds of idling, each started intent must have no component or name something
        // other than NotesActivity.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            Intent started = shadowOf(holes).getNextStartedActivity();
            assertTrue(started == null || started.getComponent() == null || !NotesActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // The hole screen is destroyed at the end, so it does no more work once the test returns.
        holesController.pause().stop().destroy();
    }

    @Test
    public void cancelStopsTheDownloadAndDeleteRemovesTheDownloadedCourse() throws Exception {
        TestAccounts.signInNewAccount("cancel");
        // This test uses another course, the first result for "tilleuls" near other coordinates.
        CourseView course = CourseViewMapper.toCourseView(CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(49.0558, 2.2947), "tilleuls", 10)).blockingGet().get(0), 0);
        // Deleting first leaves the course not downloaded whatever the repository held, so the
        // button starts a fresh download.
        CourseRepository.INSTANCE.deleteCourse(course.getUuid()).blockingAwait();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtras(new CourseDetailsActivityArgs(course.toJson()).toBundle());
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        CourseDetailsActivity screen = controller.get();
        screen.findViewById(R.id.download_button).performClick();
        // The cancel button is visible right after the click with no looper idle, so it is shown
        // as soon as the download starts.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_download_button).getVisibility());
        screen.findViewById(R.id.cancel_download_button).performClick();
        for (int i = 0; i < 100; i++) { // longer than the download takes
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After the cancel the label is back to download, and with the cancel and delete buttons
        // both gone, no copy of the course was kept.
        assertEquals(screen.getString(R.string.download_course), ((TextView) screen.findViewById(R.id.download_button_text)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.cancel_download_button).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.delete_course_button).getVisibility());

        // Downloaded again, the course is deleted by the delete button, which closes the screen.
        screen.findViewById(R.id.download_button).performClick();
        // The delete button only shows once the course is downloaded, so its visibility marks the
        // end of the second download.
        for (int i = 0; i < 400 && screen.findViewById(R.id.delete_course_button).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        screen.findViewById(R.id.delete_course_button).performClick();
        // Deleting finishes the screen, possibly after asynchronous work, so isFinishing is
        // polled.
        for (int i = 0; i < 400 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, screen.isFinishing());
        // hasCourseFiles being false shows that the course's files were removed, not only that the
        // screen closed.
        assertEquals(false, app.course.Course.hasCourseFiles(course.getUuid()));
        controller.pause().stop().destroy();
    }
}
