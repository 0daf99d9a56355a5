/*
 * Calls NavigationIntents.dialNumber with an Application context and with an Activity context and
 * checks the intent each one starts: a tel: URI built from the number, with FLAG_ACTIVITY_NEW_TASK
 * set only when the context is not an activity.
 */
package com.obnonia.androidapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationIntentsTest {
    @Test
    public void dialStartsANewTaskOnlyOutsideAnActivity() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationIntents.dialNumber(app, "0123");
        Intent fromApp = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:0123", fromApp.getDataString());
        // Masking picks this flag out of any others the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationIntents.dialNumber(activity, "0123");
        // An activity can start another activity in its own task, so here the flag must be absent.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
