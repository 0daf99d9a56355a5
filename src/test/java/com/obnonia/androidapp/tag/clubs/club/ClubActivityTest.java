/*
 * Tests the single-club screen against the local database. Each test stores a club and its
 * ClubSync row under the string formatClubKey builds, then opens ClubActivity with that string in
 * its arguments. Deletion is checked in the DAO after the screen finishes. The stored loft is
 * checked in the picker's two number wheels.
 */
package com.obnonia.androidapp.tag.clubs.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.androidapp.model.dao.ClubDao;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClubActivityTest {
    @Test
    public void deleteRemovesTheShownClubAndCloses() throws Exception {
        ClubKey key = new ClubKey(ClubKind.IRON, 7, null);
        String clubKey = ClubMappingKt.formatClubKey(key);
        ClubDao clubs = DatabaseHolder.requireDatabase().getClubDao();
        // The sync row and the club share the formatted key, the same string the screen receives
        // in its arguments.
        DatabaseHolder.requireDatabase().getClubSyncDao().insertClubSync(new ClubSync(clubKey, 1, new Date()));
        clubs.insertClub(new IgClub(key, 150.0, true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubActivity.class)
                .putExtras(new ClubActivityArgs(clubKey, false, false).toBundle());
        ClubActivity screen = Robolectric.buildActivity(ClubActivity.class, intent).setup().get();
        // The delete click is repeated on each poll until the screen finishes, so a click made
        // before the club has loaded doesn't fail the test. The isFinishing check stops clicks
        // once the screen is closing.
        assertTrue(await(() -> {
            if (!screen.isFinishing()) screen.findViewById(R.id.delete_club_button).performClick();
            return screen.isFinishing();
        }));
        // getClub returns null once the row is gone.
        assertNull(clubs.getClub(clubKey));
    }

    @Test
    public void loftPickerShowsTheStoredTenthsDigit() throws Exception {
        // The loft is stored in tenths of a degree: 529 splits into 52 on the first wheel and 9 on
        // the second.
        ClubKey key = new ClubKey(ClubKind.GAP_WEDGE, null, 529);
        String clubKey = ClubMappingKt.formatClubKey(key);
        DatabaseHolder.requireDatabase().getClubSyncDao().insertClubSync(new ClubSync(clubKey, 1, new Date()));
        DatabaseHolder.requireDatabase().getClubDao().insertClub(new IgClub(key, 100.0, true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubActivity.class)
                .putExtras(new ClubActivityArgs(clubKey, false, false).toBundle());
        ActivityController<ClubActivity> controller = Robolectric.buildActivity(ClubActivity.class, intent).setup();
        ClubActivity screen = controller.get();
        // Non-empty selected-club text shows the club has loaded, so the loft picker opens with
        // the stored value.
        assertTrue(await(() -> ((TextView) screen.findViewById(R.id.clubs_selected)).getText().length() > 0));
        screen.findViewById(R.id.loft_layout).performClick();
        assertEquals(52, ((NumberPicker) screen.findViewById(R.id.number_picker_first)).getValue());
        assertEquals(9, ((NumberPicker) screen.findViewById(R.id.number_picker_last)).getValue()); // 52.9 degrees
        controller.pause().stop().destroy();
    }
}
