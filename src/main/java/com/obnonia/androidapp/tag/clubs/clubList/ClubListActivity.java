/*
 * Hosts the club list screen and shows the clubs that arrive through showClubs. Pull-to-refresh
 * gestures and confirmed reset taps become events on two relays, which the view contract exposes
 * to observers. The club detail screen opens either empty, from the add button, or for a tapped
 * row. The club list is one mutable list shared with the adapter, so showClubs replaces its
 * contents in place and then notifies the adapter. The visibility flags from the last showClubs
 * call are kept and forwarded to the detail screen when it opens.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids.ResourceIds;

import com.obnonia.androidapp.tag.clubs.club.ClubActivity;
import com.obnonia.androidapp.tag.clubs.club.ClubActivityArgs;
import com.obnonia.androidapp.tag.rounds.RoundSelectionListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welratix.golf.R;
import com.welratix.shared.core.PresenterActivity;

import java.util.ArrayList;
import java.util.List;

public final class ClubListActivity extends PresenterActivity<AbstractClubListPresenter, ClubListView> implements ClubListView,
        RoundSelectionListener {

    /**
     * Emits one event per pull-to-refresh gesture; refreshEvents exposes it to observers of the
     * view.
     */
    private final com.jakewharton.rxrelay2.PublishRelay<Object> refreshRelay = com.jakewharton.rxrelay2.PublishRelay.create();
    /**
     * The adapter gets this exact instance in onCreate, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private final ArrayList<ClubViewModel> clubs = new ArrayList<>();
    /**
     * Both flags stay false until the first showClubs call, so a detail screen opened before then
     * gets false for both.
     */
    private boolean distanceVisible;
    private boolean recommendedVisible;
    /**
     * Emits only after the user confirms the reset dialog with the positive button.
     */
    private final com.jakewharton.rxrelay2.PublishRelay<Object> resetRelay = com.jakewharton.rxrelay2.PublishRelay.create();

    public ClubListActivity() {
        super(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_list);

        final Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);

        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        final SwipeRefreshLayout swipeRefreshView = findViewById(ResourceIds.swipeRefreshView);
        swipeRefreshView.setColorSchemeResources(R.color.green);
        // Only the event matters, not the placeholder object. The spinner this gesture starts is
        // turned off in showError; showClubs does not touch it.
        swipeRefreshView.setOnRefreshListener(() -> refreshRelay.accept(new Object()));

        final RecyclerView recyclerView = findViewById(ResourceIds.recyclerView);
        // The activity itself is the RoundSelectionListener, so a row tap arrives in
        // onRoundSelected with that row's club key.
        recyclerView.setAdapter(
                new ClubListAdapter(clubs, getResources(), this));

        ((FloatingActionButton) findViewById(ResourceIds.addClubButton)).setOnClickListener(view -> {
            // The logo view animates into the opened screen as a shared element under the
            // transition name "logo".
            final Bundle options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, findViewById(R.id.logo_tag_heuer), "logo")
                            .toBundle();
            final Intent intent = new Intent(this, ClubActivity.class);
            // A new club has no key yet, so null is passed. The recommended flag is always false
            // here, while the distance flag follows the last showClubs value.
            intent.putExtras(new ClubActivityArgs(null, distanceVisible, false).toBundle());
            startActivity(intent, options);
        });
    }

    @Override
    public ClubListPresenter createPresenter() {
        return new ClubListPresenter(this, null, null, null, 14, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.club_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public com.jakewharton.rxrelay2.PublishRelay<Object> refreshEvents() {
        return refreshRelay;
    }

    @Override
    public void showClubs(List<ClubViewModel> clubs, boolean distanceVisible, boolean recommendedVisible) {
        // Copies into the shared list rather than replacing the field, because the adapter reads
        // this same list object.
        this.clubs.clear();
        this.clubs.addAll(clubs);
        this.distanceVisible = distanceVisible;
        this.recommendedVisible = recommendedVisible;
        final RecyclerView recyclerView = findViewById(ResourceIds.recyclerView);
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // notifyDataSetChanged redraws every row, since no per-item change set is computed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(Integer msgId) {
        final SwipeRefreshLayout swipeRefreshView = findViewById(ResourceIds.swipeRefreshView);
        // The spinner stops even when msgId is null, so a failure without a message still ends the
        // refresh animation.
        swipeRefreshView.setRefreshing(false);
        if (msgId != null) {
            Toast.makeText(this, getString(msgId), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reset_clubs) {
            // The reset is not emitted on the menu tap itself: only the Yes button of this dialog
            // pushes onto resetRelay, and No just closes it.
            final androidx.appcompat.app.AlertDialog dialog =
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(getString(R.string.reset_clubs_prompt))
                            .setPositiveButton(
                                    R.string.yes,
                                    /* listener= */ (dialogInterface, i) -> resetRelay.accept(new Object()))
                            .setNegativeButton(
                                    R.string.no,
                                    /* listener= */ (dialogInterface, i) -> {
                                        // Just close the popup
                                    })
                            .create();
            dialog.show();
            return true;
        } else {
            // Every other menu item falls through to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public io.reactivex.Observable<Object> resetEvents() {
        // Returned typed as an Observable, so the view contract exposes only subscription.
        return resetRelay;
    }

    @Override
    public void onRoundSelected(String key) {
        final Bundle options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, findViewById(R.id.logo_tag_heuer), "logo")
                        .toBundle();
        final Intent intent = new Intent(this, ClubActivity.class);
        // Unlike the add button, a selected row passes its club key and both current visibility
        // flags.
        intent.putExtras(new ClubActivityArgs(key, distanceVisible, recommendedVisible).toBundle());
        startActivity(intent, options);
    }
}
