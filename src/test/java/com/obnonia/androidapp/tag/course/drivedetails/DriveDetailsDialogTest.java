/*
 * Builds a drive in memory, shows DriveDetailsDialog on a plain AppCompatActivity, and reads its
 * labels. The Drive passed in carries the shot, its trail, and the round player's hole scores that
 * the score label is rated from.
 */
package com.obnonia.androidapp.tag.course.drivedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.RoundPlayer;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails2;
import com.obnonia.androidapp.model.Tee;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.model.dao.Drive;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A drive's popup rates the score of its round on that hole against the hole's par, and names its club. */
@RunWith(RobolectricTestRunner.class)
public class DriveDetailsDialogTest {
    @Test
    public void showsTheHoleScoreAgainstParAndTheClub() {
        RoundPlayer roundPlayer = new RoundPlayer("r", new Player("p"), 0, new Tee("White", 71.5, 128.0, "#ffffff", false));
        HoleScore hole = new HoleScore(roundPlayer);
        hole.setHoleNumber(1);
        // Par 4 played in 5 strokes is one over par, so the score label must show the bogey
        // string.
        hole.setPar(4);
        hole.setStrokes(5);
        CompleteRoundPlayer round = new CompleteRoundPlayer(roundPlayer, new ArrayList<>(Collections.singletonList(hole)), new ArrayList<>(), new ArrayList<>());
        // Takes the first ClubKind with number 1 and formats it as the shot's club string.
        String club = ClubMappingKt.formatClubKey(new ClubKey(ClubKind.values()[0], 1, null));
        // The two points differ by 0.002 degrees of latitude, about 222 m, so there is a distance
        // to show.
        Shot shot = new Shot("s", 1, new Shot.LatLng(48.87, 2.31), new Shot.LatLng(48.872, 2.31), 0, new Date(), club, null);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DriveDetailsDialog dialog = new DriveDetailsDialog(new Drive(shot, new ShotTrails2(1, roundPlayer.getUuid(), 1, new Date()), round));
        dialog.show(host.getSupportFragmentManager(), "drive");
        // Idling the main looper lets the dialog fragment create its view before requireView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.bogey), ((TextView) dialog.requireView().findViewById(R.id.score_label)).getText().toString());
        // These only check that the labels don't show "-", not their exact text.
        assertNotEquals("-", ((TextView) dialog.requireView().findViewById(R.id.distance_label)).getText().toString());
        assertNotEquals("-", ((TextView) dialog.requireView().findViewById(R.id.club_label)).getText().toString());
    }
}
