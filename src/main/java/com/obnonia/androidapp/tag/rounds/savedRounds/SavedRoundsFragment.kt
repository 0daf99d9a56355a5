/*
 * Hosts the saved rounds list and is the view side of a presenter, which it creates in
 * createPresenter. Pull-to-refresh pushes into a relay the presenter reads through
 * onRefreshRequested, and round clicks come from the adapter's relay. The presenter answers
 * through showSavedRounds, which builds the header and separator list, and through showMessage,
 * which opens a round's details.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ResourceStringProvider
import app.resources.StringProvider
import com.obnonia.androidapp.application.Analytics
import com.welratix.golf.R
import com.welratix.shared.core.LayoutPresenterFragment
import com.jakewharton.rxrelay2.PublishRelay
import unnamed.StickyHeaderItemDecoration
import java.util.Calendar

class SavedRoundsFragment :
    LayoutPresenterFragment<BaseSavedRoundsPresenter, SavedRoundsView>(R.layout.fragment_saved_rounds),
    SavedRoundsView {

    /**
     * Emits on each pull-to-refresh; the emitted value carries no data.
     */
    private val refreshSubject = PublishRelay.create<Any>()
    private lateinit var adapter: SavedRoundsAdapter

    override fun createPresenter() = SavedRoundsPresenter(this)
    override fun onRefreshRequested() = refreshSubject
    override fun getSystemResources(): StringProvider = ResourceStringProvider(resources)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // view is set by the time onViewCreated runs, so these non-null assertions hold here.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.savedRoundsRefreshLayout)
            .setColorSchemeResources(R.color.green)
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.savedRoundsRefreshLayout)
            .setOnRefreshListener {
                refreshSubject.accept(Any())
            }
        adapter = SavedRoundsAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.savedRoundsRecyclerView).adapter = adapter
        // The adapter is passed as the decoration's StickyHeaderAdapter, so it must be created
        // before this line.
        val headerItemDecoration = StickyHeaderItemDecoration(this.view!!.findViewById(R.id.savedRoundsRecyclerView), adapter)
        this.view!!.findViewById<RecyclerView>(R.id.savedRoundsRecyclerView).addItemDecoration(headerItemDecoration)
    }

    /**
     * The adapter is lateinit and assigned in onViewCreated, so calling this before then throws.
     */
    override fun observeItemClicks() = adapter.observeRoundClicks()

    override fun onStart() {
        super.onStart()
        Analytics.trackRoundsOpened()
    }

    override fun showMessage(roundUuid: String) {
        // The activity's logo view is shared with the details screen under the transition name
        // "logo".
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity as AppCompatActivity,
            requireActivity().findViewById(R.id.logo_tag_heuer),
            "logo"
        )
        val extras = ActivityNavigator.Extras.Builder().setActivityOptions(options).build()
        val directions = SavedRoundsDirections.actionSavedRoundDetails(roundUuid)
        // The extras carry the scene transition options into the navigation call.
        findNavController().navigate(directions.actionId, directions.arguments, null, extras)
        Analytics.trackRoundDetailOpened()
    }

    override fun showPlayedHolesCount(playedHolesCount: Int?) {
        // Every result stops the refresh spinner, even when no toast follows.
        view!!.findViewById<SwipeRefreshLayout>(R.id.savedRoundsRefreshLayout).isRefreshing = false
        playedHolesCount?.let {
            // The value is used as a string resource id, so a null value shows no toast.
            Toast.makeText(activity, getString(it), Toast.LENGTH_LONG).show()
        }
    }

    override fun showSavedRounds(rounds: List<SavedRoundViewModel>, lastSelectedRoundUuid: String?) {
        if (rounds.isEmpty()) {
            view!!.findViewById<TextView>(R.id.noSavedRoundsLabel).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.noSavedRoundsLabel).visibility = View.GONE
        }
        // A year header starts the list and every change of year; a separator follows the last selected round.
        val roundItems = mutableListOf<SavedRoundsListItem>()
        if (rounds.count() > 0) {
            roundItems.add(DateHeaderItem(rounds[0].date))
        }
        for (i in rounds.indices) {
            val round = rounds[i]
            if (i > 0) {
                // Headers appear only where the year drops, so rounds are expected newest first;
                // for years 2024, 2024 and 2023 the list becomes H2024, R, R, H2023, R.
                val nextRound = rounds[i - 1]
                val calendarNextRound = Calendar.getInstance()
                calendarNextRound.time = nextRound.date
                val calendarCurrentRound = Calendar.getInstance()
                calendarCurrentRound.time = round.date
                if (calendarNextRound.get(Calendar.YEAR) > calendarCurrentRound.get(Calendar.YEAR)) {
                    // The header takes the current round's own date, so its year matches that
                    // round.
                    roundItems.add(DateHeaderItem(calendarCurrentRound.time))
                }
            }
            roundItems.add(round)
            // No separator is added after the final round.
            if (round.roundUuid == lastSelectedRoundUuid && i < rounds.count() - 1) {
                roundItems.add(PlaceholderItem.INSTANCE)
            }
        }
        adapter.submitList(roundItems)
    }
}
