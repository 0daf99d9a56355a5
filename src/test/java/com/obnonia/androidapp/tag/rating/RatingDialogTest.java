/*
 * Shows RatingDialogFragment on a bare AppCompatActivity and checks the opening question and
 * button texts. It then clicks the left button twice. The first click swaps in the feedback
 * question and its "no" action. The second, made after the clock has moved on 1100 ms, removes the
 * dialog and sets the ratingPromptShown preference.
 */
package com.obnonia.androidapp.tag.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.ids.AppPreferences;
import com.welratix.golf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rating prompt asks whether the golfer enjoys the app (no / yes): the left button first turns it into the feedback question, then declines for good. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    @Test
    public void leftButtonAsksForFeedbackThenDeclines() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RatingDialogFragment dialog = new RatingDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "RatingDialogFragment");
        // show commits the fragment transaction asynchronously, so the main looper is idled before
        // requireView.
        ShadowLooper.idleMainLooper();
        // The three texts, joined with spaces, are checked in one assertion against the English
        // strings.
        assertEquals("Do you enjoy the app? No Yes", ((TextView) dialog.requireView().findViewById(R.id.rating_title)).getText() + " "
                + ((TextView) dialog.requireView().findViewById(R.id.rating_left_button)).getText() + " "
                + ((TextView) dialog.requireView().findViewById(R.id.rating_right_button)).getText());

        dialog.requireView().findViewById(R.id.rating_left_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.rating_feedback_title), ((TextView) dialog.requireView().findViewById(R.id.rating_title)).getText().toString());
        assertEquals(host.getString(R.string.rating_feedback_action_no), ((TextView) dialog.requireView().findViewById(R.id.rating_left_button)).getText().toString());

        // Moves the main looper's clock 1100 ms so any work the dialog scheduled within that time
        // runs before the second click.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        dialog.requireView().findViewById(R.id.rating_left_button).performClick();
        ShadowLooper.idleMainLooper();
        // isAdded being false means the fragment has been removed from the host.
        assertFalse(dialog.isAdded());
        assertTrue(AppPreferences.INSTANCE.ratingPromptShown().get());
    }
}
