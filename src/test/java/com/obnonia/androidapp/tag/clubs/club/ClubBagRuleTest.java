/*
 * Opens ClubActivity for a new club, tries to switch it into the bag, and checks both the refusal
 * dialog and that the switch stays off.
 */
package com.obnonia.androidapp.tag.clubs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.welratix.golf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The 14-club rule: with a full bag a new club cannot go into the bag. */
@RunWith(RobolectricTestRunner.class)
public class ClubBagRuleTest {
    @Test
    public void fullBagRefusesANewClubInTheBag() {
        // A null club key opens the screen for a new club, the same arguments the club list's add
        // button produces.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubActivity.class)
                .putExtras(new ClubActivityArgs(null, true, false).toBundle());
        ClubActivity activity = Robolectric.buildActivity(ClubActivity.class, intent).setup().get();
        // Idling runs the screen's posted start-up work before the switch is read.
        ShadowLooper.idleMainLooper();
        SwitchCompat inBag = activity.requireViewById(R.id.properClub);
        assertFalse(inBag.isChecked());

        inBag.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.bag_maximum_clubs), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The switch is still off after the dialog is dismissed, so the refusal undoes the click
        // rather than leaving it on.
        assertFalse(inBag.isChecked());
    }
}
