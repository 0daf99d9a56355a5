package com.obnonia.androidapp.tag.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonia.androidapp.sync.PlayerSyncer;
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsActivity;
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsActivityArgs;
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsMode;
import com.welratix.golf.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The players screen lists the players of the database, and its add button opens the new-player form. */
@RunWith(RobolectricTestRunner.class)
public class PlayersActivityTest {
    @Test
    public void listsStoredPlayersAndOpensTheNewPlayerForm() throws Exception {
        // stored the way the new-player form stores one
        PlayerSyncer.INSTANCE.createPlayer("Ann", "Lee", "", 12.4f, true, null).blockingGet();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayersActivity.class)
                .putExtras(new PlayersArgs(null, PlayersState.PLAYER_LIST_STATE).toBundle());
        PlayersActivity screen = Robolectric.buildActivity(PlayersActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.findViewsWithText(rows, "Ann", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue(((TextView) rows.get(0)).getText().toString().contains("Lee"));

        screen.findViewById(R.id.add_player_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PlayerDetailsMode.NEW_PLAYER, PlayerDetailsActivityArgs.fromBundle(opened.getExtras()).getState());
    }
}
