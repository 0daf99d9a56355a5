/*
 * Drives the players screen and the player form under Robolectric. Players are created through
 * PlayerSyncer or uploaded straight to the backend, and the list is polled with waitForRow.
 * Navigation is read from the intent a screen starts, which the test then builds into the next
 * activity itself. Saves and deletes are checked by polling the player DAO or by querying the
 * players table.
 */
package com.obnonia.androidapp.tag.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.ServerPlayerInfo;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.dao.PlayerDao;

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

/** The players screen lists the players of the database; its add button opens the new-player form, a tapped player its own form; a photo picked and a handicap turned in the form are stored with the player; pull to refresh lists the players other devices sent. */
@RunWith(RobolectricTestRunner.class)
public class PlayersActivityTest {
    /**
     * Tries up to 100 times, 50 ms apart, about five seconds. Each pass runs queued main-thread
     * work, measures and lays out the list so its rows are bound, then collects the views whose
     * text contains name. rows.get(0) throws if none appeared.
     */
    private static View waitForRow(PlayersActivity screen, String name) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // A measure spec of 0 is UNSPECIFIED with size 0.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
        }
        return rows.get(0);
    }

    /**
     * Opens the screen in its player-list state, with the intent extras built by PlayersArgs.
     */
    private static PlayersActivity playersScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayersActivity.class)
                .putExtras(new PlayersArgs(null, PlayersState.PLAYER_LIST_STATE).toBundle());
        return Robolectric.buildActivity(PlayersActivity.class, intent).setup().get();
    }

    @Test
    public void listsStoredPlayersAndOpensTheNewPlayerForm() throws Exception {
        // stored the way the new-player form stores one
        PlayerSyncer.INSTANCE.createPlayer("Ann", "Lee", "", 12.4f, true, null).blockingGet();

        PlayersActivity screen = playersScreen();
        // First and last name sit in one text view, so the row found by "Ann" also holds "Lee".
        assertTrue(((TextView) waitForRow(screen, "Ann")).getText().toString().contains("Lee"));

        screen.findViewById(R.id.add_player_fab).performClick();
        // Advancing the clock 400 ms lets work posted with a delay after the click run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PlayerDetailsMode.NEW_PLAYER, PlayerDetailsActivityArgs.fromBundle(opened.getExtras()).getState());
    }

    @Test
    public void aTappedPlayerIsRenamedThenDeletedInItsForm() throws Exception {
        // The nanoTime suffix keeps the name unique, so the text search finds only this player's
        // row.
        String name = "Cleo" + System.nanoTime();
        String uuid = PlayerSyncer.INSTANCE.createPlayer(name, "Roy", "", 20f, true, null).blockingGet().getUuid();
        PlayersActivity screen = playersScreen();
        View row = waitForRow(screen, name);
        // Climbs from the matched text view to the list's item view, which is the view a row click
        // is made on.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerDetailsMode.EDIT_PLAYER, PlayerDetailsActivityArgs.fromBundle(opened.getExtras()).getState());

        PlayerDetailsActivity form = Robolectric.buildActivity(PlayerDetailsActivity.class, opened).setup().get();
        EditText firstName = form.findViewById(R.id.field_first_name);
        // Waits, up to 100 × 30 ms, until the form has loaded the player's first name.
        for (int i = 0; i < 100 && !firstName.getText().toString().equals(name); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        firstName.setText("Clea");
        form.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_add_done, 0);
        PlayerDao players = DatabaseHolder.getDatabase().playerDao();
        // Polls the DAO until the rename is stored; this loop sleeps without idling the main
        // looper.
        for (int i = 0; i < 100 && !"Clea".equals(players.getPlayerByUuid(uuid).getFirstName()); i++) {
            Thread.sleep(30);
        }
        assertEquals("Clea", players.getPlayerByUuid(uuid).getFirstName());

        // A new form built from the same intent loads the renamed player for the delete.
        form = Robolectric.buildActivity(PlayerDetailsActivity.class, opened).setup().get();
        form.findViewById(R.id.delete_button).performClick();
        for (int i = 0; i < 100 && players.getPlayerByUuid(uuid) != null; i++) {
            Thread.sleep(30);
        }
        assertEquals(null, players.getPlayerByUuid(uuid));
    }

    @Test
    public void pullToRefreshListsAPlayerAnotherDeviceSent() throws Exception {
        TestAccounts.signInNewAccount("players");
        PlayersActivity screen = playersScreen();
        String name = "Tia" + System.nanoTime();
        // Uploads a player straight through the network API, as another device of the account
        // would, so it reaches this screen through the refresh.
        RemoteApi.INSTANCE.getNetwork().syncPlayers(0, Collections.singletonList(new ServerPlayer(0, "p" + System.nanoTime(),
                new ServerPlayerInfo(name, "Far", 80, null, null, null, new Date())))).blockingGet();
        SwipeRefreshLayout pull = screen.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh runs the refresh without a swipe gesture, and ties the
        // test to that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertTrue(((TextView) waitForRow(screen, name)).getText().toString().contains("Far"));
    }

    @Test
    public void aPhotoPickedAndAHandicapTurnedInTheNewPlayerFormAreStoredWithThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailsActivity.class)
                .putExtras(new PlayerDetailsActivityArgs(PlayerDetailsMode.NEW_PLAYER, null, null, null, null).toBundle());
        ActivityController<PlayerDetailsActivity> controller = Robolectric.buildActivity(PlayerDetailsActivity.class, intent).setup();
        PlayerDetailsActivity form = controller.get();
        ImageView photo = form.findViewById(R.id.me_photo);
        // The placeholder drawable is kept so the loop below can tell when the picked photo has
        // replaced it.
        Drawable placeholder = photo.getDrawable();
        photo.performClick();
        // The photo tap starts a chooser, whose intent is captured so it can be answered.
        Intent chooser = shadowOf(form).getNextStartedActivity();
        File picked = new File(form.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400 × 500 PNG written to the cache directory is the picked image.
            Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's URI as the chooser's answer.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        for (int i = 0; i < 100 && photo.getDrawable() == placeholder; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The handicap wheels: whole 12 (index 12 + 10, past the plus handicaps) and tenths 5.
        form.<CompoundButton>findViewById(R.id.act_handicap_switch).setChecked(true);
        // With the switch above on, the test expects hasCustomHandicapIndex to be stored as 1.
        for (int[] wheel : new int[][] {{R.id.hc_1, 22}, {R.id.hc_10, 5}}) {
            NumberPicker picker = form.findViewById(wheel[0]);
            picker.setValue(wheel[1]);
            // NumberPicker.setValue does not call the change listener, so the form's listener is
            // called by hand, with 0 as the old value.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, wheel[1]);
        }
        String name = "Pia" + System.nanoTime();
        form.<EditText>findViewById(R.id.field_first_name).setText(name);
        shadowOf(Looper.getMainLooper()).idle(); // the name enables done
        form.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_add_done, 0);
        String picture = null;
        // Polls the player's row by name, and the loop ends once a pictureUUID is stored. On each
        // pass that finds a picture, the wheels' 12 and 5 must already be stored as 12.5, with the
        // custom flag set.
        for (int i = 0; i < 100 && picture == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor row = DatabaseHolder.getDatabase().query("SELECT pictureUUID, handicapIndex, hasCustomHandicapIndex FROM players WHERE firstName = ?", new Object[] {name})) {
                picture = row.moveToFirst() ? row.getString(0) : null;
                assertTrue(picture == null || row.getFloat(1) == 12.5f && row.getInt(2) == 1);
            }
        }
        // The file under the stored picture uuid must be non-empty, which shows the picked image
        // was written there.
        assertTrue(PlayerPictures.INSTANCE.getPictureFile(picture).length() > 0);
        // Runs the form through pause, stop and destroy so it is torn down before the test ends.
        controller.pause().stop().destroy();
    }
}
