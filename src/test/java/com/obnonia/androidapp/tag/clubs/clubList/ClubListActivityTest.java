/*
 * Runs the club list through one signed-in session, in order: reset, refresh, add. The reset is
 * checked by the RecyclerView's item count against DefaultClubs. The refresh is checked by the
 * spinner stopping with no toast shown. The add button is checked by the intent it starts.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.clubs.club.ClubActivity;
import com.obnonia.androidapp.tag.clubs.club.ClubActivityArgs;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.DefaultClubs;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** My clubs: reset to the default bag lists it, a pull syncs and stops the spinner, the add button opens a new club. */
@RunWith(RobolectricTestRunner.class)
public class ClubListActivityTest {
    @Test
    public void resetListsTheDefaultClubsRefreshSyncsAndAddOpensANewClub() throws Exception {
        TestAccounts.signInNewAccount("clubs");
        ClubListActivity screen = Robolectric.buildActivity(ClubListActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.action_reset_clubs);
        // Idles so the confirmation dialog is showing before its positive button is pressed.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int expected = DefaultClubs.getDefaults().size();
        // await's result is ignored here; the assertEquals below is what fails if the count never
        // matched.
        await(() -> list.getAdapter().getItemCount() == expected);
        assertEquals(expected, list.getAdapter().getItemCount());

        SwipeRefreshLayout pull = screen.findViewById(R.id.swipeRefreshView);
        // The spinner is switched on as the gesture would do, so finding it off afterwards shows
        // the sync cleared it.
        pull.setRefreshing(true);
        // The listener sits in a private field, and calling it directly stands in for a pull
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        await(() -> !pull.isRefreshing());
        assertFalse(pull.isRefreshing());
        assertNull(org.robolectric.shadows.ShadowToast.getLatestToast()); // the sync succeeded

        screen.findViewById(R.id.addClubButton).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClubActivity.class.getName(), add.getComponent().getClassName());
        // A null club key in the started intent's arguments means the screen opens for a new club.
        assertNull(ClubActivityArgs.fromBundle(add.getExtras()).getClubKey());
    }
}
