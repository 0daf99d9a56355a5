/*
 * Runs UpdateActivity both through its static start and as directly built screens. After clearing
 * the update reminder's stored state and marking a check, a soft start opens nothing. A soft
 * screen hides its close button and sends its update button to the store link. A hard screen shows
 * the hard wording and finishes when closed.
 */
package com.obnonia.androidapp.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.cache.store.PreferenceHolder;
import app.update.prefs.UpdateReminder;
import app.update.prefs.UpdateReminder;
import com.welratix.golf.R;

import java.lang.reflect.Field;

import kotlin.Lazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    @Test
    public void softUpdateWaitsForTheReminderPeriodAndOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHolder.init(app);
        // The reminder keeps its preferences in a static field: forget a check made by an earlier test in this JVM.
        Field prefs = UpdateReminder.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) ((Lazy<?>) prefs.get(null)).getValue()).edit().clear().commit();
        // Offered once per reminder period (the reminder is app-wide state, so it is set here)
        UpdateReminder.instance.markChecked();
        // false asks for a soft update; with the check just marked, no screen is started, as the
        // next line confirms.
        UpdateActivity.Companion.start(app, false);
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent soft = new Intent(app, UpdateActivity.class).putExtra("key_hard_update", false);
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, soft).setup().get();
        // In the soft case the close button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.update_close).getVisibility());
        screen.findViewById(R.id.update_button).performClick();
        // The update button starts an activity for the store's details URI of the app's package.
        assertEquals("market://details?id=com.welratix.golf", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void hardUpdateShowsItsWordingAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("key_hard_update", true);
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.update_hard_wording), ((TextView) screen.findViewById(R.id.update_description)).getText().toString());
        screen.findViewById(R.id.update_close).performClick();
        // Pressing close finishes the hard update screen.
        assertTrue(screen.isFinishing());
    }
}
