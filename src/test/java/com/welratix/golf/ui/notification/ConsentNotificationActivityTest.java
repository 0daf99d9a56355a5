/*
 * Opens ConsentNotificationActivity twice. The first time, notifications keep Robolectric's
 * default state, and Continue closes the screen without requesting anything. The second time,
 * notifications are turned off, Back is checked to leave the screen open, and Continue must
 * request only POST_NOTIFICATIONS. The granted answer is then passed in by hand and closes the
 * screen.
 */
package com.welratix.golf.ui.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import com.welratix.golf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Notification consent: Continue asks for the permission only while notifications are off, the answer closes the screen; Back keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ConsentNotificationActivityTest {
    @Test
    public void continueAsksForNotificationsOnlyWhenTheyAreOff() {
        // This first instance runs with the notification manager left as Robolectric starts it.
        ActivityController<ConsentNotificationActivity> controller = Robolectric.buildActivity(ConsentNotificationActivity.class).setup();
        ConsentNotificationActivity activity = controller.get();
        ShadowActivity screen = shadowOf(activity);
        activity.findViewById(R.id.button_continue).performClick();
        assertNull(screen.getLastRequestedPermission());
        assertTrue(activity.isFinishing());

        // A new controller is needed because the first activity is already finishing.
        controller = Robolectric.buildActivity(ConsentNotificationActivity.class).setup();
        activity = controller.get();
        screen = shadowOf(activity);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before any button is used, so Continue takes the permission
        // path.
        shadowOf(notifications).setNotificationsEnabled(false);
        // Back leaves the screen open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.button_continue).performClick();
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        // Only the notification permission is requested.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        screen.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Granting in the shadow does not call the activity back, so the result is passed in
        // directly. The 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        // Receiving the answer closes the screen.
        assertTrue(activity.isFinishing());
    }
}
