/*
 * Robolectric test that starts the round settings screen in create mode for a sample course, picks
 * an entry in the game dialog, then checks the shown game name and which scoring buttons are
 * visible. The main looper is idled after each UI step so that posted work runs before the next
 * step or assertion reads the views.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new round for a course: choosing Stableford in the game dialog leaves only gross and net scoring. */
@RunWith(RobolectricTestRunner.class)
public class RoundSettingsActivityTest {
    @Test
    public void stablefordHasNoToParScoring() {
        CourseView course = new CourseView("c-1", "Heather", 18, "Heather Links", "FR", "Paris", null, null, null,
                48.87, 2.31, null, null, null, null, 100, 100);
        // The course travels as JSON inside the activity's argument bundle; the second argument is
        // left null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoundSettingsActivity.class)
                .putExtras(new RoundSettingsActivityArgs(course.toJson(), null, RoundSettingsMode.CreateRound).toBundle());
        RoundSettingsActivity screen = Robolectric.buildActivity(RoundSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Baseline: to-par is visible before the game changes, so the later GONE shows the
        // selection caused it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.to_par_button).getVisibility());

        screen.findViewById(R.id.game_form_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position 2 with a null view; the assertion below confirms it is Stableford.
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.game_stableford), ((TextView) screen.findViewById(R.id.game_form_value)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.to_par_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.net_button).getVisibility());
    }
}
