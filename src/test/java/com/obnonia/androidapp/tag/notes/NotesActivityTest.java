/*
 * Signs in, finds a course by search and downloads it, stores a note at hole 3's location and
 * syncs it, then opens NotesActivity with the course uuid and that location as JSON. The screen
 * must show the note and the hole's title. A submit made after the note's row was deleted must
 * leave the screen open, and one made after the row is put back must store the edited text and
 * close it.
 */
package com.obnonia.androidapp.tag.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.course.Course;
import com.google.gson.Gson;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.sync.HoleNoteSyncer;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.fungolf.shared.server.models.LatLngRemote;
import com.welratix.shared.location.Location;
import com.welratix.golf.R;
import course.CourseSearchCriteria;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import result.LatLng;

/** The note of a downloaded course's green: shown with its hole number, edited and submitted to the database. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {
    @Test
    public void showsTheHoleNoteAndSavesTheEditedText() throws Exception {
        TestAccounts.signInNewAccount("notes");
        // get(0) takes the first search hit, so the search must return at least one course.
        String courseUuid = CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(48.8712, 2.3105), "heather", 10))
                .blockingGet().get(0).getUuid();
        Course course = await(CourseRepository.INSTANCE.download(courseUuid, null).test());
        Location green = course.getHole(3).getLocation();
        // The note is keyed by the green's coordinates and the course uuid, the same two values
        // the screen receives.
        HoleNote note = HoleNote.factory.create(green.getLat(), green.getLng(), courseUuid);
        note.setNotes("Left of the bunker");
        HoleNoteSyncer.INSTANCE.syncHoleNote(note).blockingGet();

        // The location travels as Gson JSON of a LatLngRemote, next to the course uuid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class).putExtras(
                new NotesActivityArgs(courseUuid, new Gson().toJson(new LatLngRemote(green.getLat(), green.getLng()))).toBundle());
        NotesActivity screen = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        EditText input = screen.findViewById(R.id.notesInput);
        // The note loads after the screen is set up, so the test waits for text.
        await(() -> input.getText().length() > 0);
        assertEquals("Left of the bunker", input.getText().toString());
        assertEquals(screen.getString(R.string.hole_with_number, 3), screen.<TextView>findViewById(R.id.holeTitle).getText().toString());

        // A save that fails (the note gone from the database meanwhile) keeps the screen; a later submit still saves.
        DatabaseHolder.requireDatabase().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM hole_note WHERE uuid = ?", new Object[] {note.getUuid()});
        screen.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_submit, 0);
        // The pause and idle let the failed save finish and post back to the main thread before
        // isFinishing is checked, so the check does not pass just because the save has not run
        // yet.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        // Putting back the same note, with the same uuid, gives the next submit its row again.
        DatabaseHolder.requireDatabase().getHoleNoteDao().insert(note);
        input.setText("Aim right");
        screen.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_submit, 0);
        assertTrue(await(screen::isFinishing));
        assertEquals("Aim right", DatabaseHolder.requireDatabase().getHoleNoteDao().findByUuid(note.getUuid()).getNotes());
    }
}
