/*
 * Shows the summary statistics of one saved round and serves as the view for RoundStatsPresenter.
 * The round is identified by the uuid of the hosting SavedRoundDetailsActivity, and
 * createPresenter passes that uuid and a DeleteRound use case to the presenter. User input leaves
 * the fragment as observables. Switch changes and clicks are read straight from the views, while
 * share and delete requests are pushed into relays from the options menu and the confirmation
 * dialog. The presenter calls back into the show and hide methods to fill the views, and into
 * close, shareRound and openRoundShare to leave this screen. Most of these methods dereference
 * view!!, so they work only while the fragment has a view.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats

import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsHelpersKt
import com.obnonia.androidapp.tag.rounds.savedRounds.details.SavedRoundDetailsActivity
import com.obnonia.androidapp.utils.RoundShareIntents
import com.obnonia.androidapp.utils.ToggleState
import app.round.RoundRepositoryImpl
import app.round2.DeleteRound
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.welratix.golf.R
import com.welratix.shared.core.LayoutPresenterFragment

class RoundStatsFragment : LayoutPresenterFragment<RoundStatsViewModel, RoundStatsView>(R.layout.fragment_round_stats),
    RoundStatsView {

    /**
     * Lazy, so the host activity is read on first use. If the fragment is not attached, or its
     * host is another activity type, the cast throws.
     */
    val roundUuid: String by lazy { (activity as SavedRoundDetailsActivity).roundUuid }

    /**
     * A PublishRelay sends only to current subscribers and never terminates. A request made while
     * nothing is subscribed is lost.
     */
    private val deleteRequests = PublishRelay.create<Any>()
    private val shareRequests = PublishRelay.create<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items already in the menu before inflating, so the share action is not added
        // twice.
        menu.clear()
        inflater.inflate(R.menu.round_stats_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the share item as handled. Any other id returns false and falls
            // through to other handlers.
            R.id.action_share -> true.also { shareRequests.accept(Any()) }
            else -> false
        }
    }

    /**
     * Each call looks the switch up again and builds a new stream. RxBinding's checkedChanges
     * emits the current checked state as soon as it is subscribed.
     */
    override fun handicapCalculationChanges() = view!!.findViewById<SwitchCompat>(R.id.handicap_calculation_toggle)
        .checkedChanges()
        .map { RoundSettingsHelpersKt.toSwitchState(it) }

    override fun roundRecapClicks() = view!!.findViewById<View>(R.id.round_recap).clicks()

    override fun tooltipButtonClicks() =
        view!!.findViewById<FrameLayout>(R.id.tooltip_sharing).findViewById<Button>(R.id.tooltip_button).clicks()

    override fun showRound(round: RoundSummary) {
        view!!.findViewById<TextView>(R.id.courseName).text = round.courseIntlName
        // When clubLocalName is null the tee label is left untouched. When it equals the course
        // name the label is blanked so the name is not shown twice.
        if (round.clubLocalName != null) {
            val tee = if (round.clubLocalName != round.courseIntlName) round.clubLocalName else ""
            view!!.findViewById<TextView>(R.id.roundCardTee).text = tee
        }
        val date = DateUtils.formatDateTime(context, round.date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        view!!.findViewById<Button>(R.id.recapDate).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.recapDate).text = date
        view!!.findViewById<TextView>(R.id.shortGameHeader).setText(round.statGir.title)
        view!!.findViewById<TextView>(R.id.shortGameValue).text = round.statGir.value
        view!!.findViewById<TextView>(R.id.longGameHeader).setText(round.clubDistances.title)
        view!!.findViewById<TextView>(R.id.longGameValue).text = round.clubDistances.value
        view!!.findViewById<TextView>(R.id.puttingHeader).setText(round.puttsPerHole.title)
        view!!.findViewById<TextView>(R.id.puttingValue).text = round.puttsPerHole.value
        view!!.findViewById<TextView>(R.id.scoreHeader).setText(round.statScore.title)
        view!!.findViewById<TextView>(R.id.scoreValue).text = round.statScore.value
    }

    override fun showHandicapState(state: ToggleState) {
        // Setting isChecked from code fires the switch's change listener if the value changes, so
        // handicapCalculationChanges subscribers see this update too.
        view!!.findViewById<SwitchCompat>(R.id.handicap_calculation_toggle).isChecked = state.enabled
        view!!.findViewById<TextView>(R.id.handicapHint).setText(
            if (state.enabled) R.string.handicap_calculation_hint_enabled else R.string.handicap_calculation_hint_disabled
        )
    }

    override fun showSharingTooltip() {
        view!!.findViewById<View>(R.id.tooltip_sharing).visibility = View.VISIBLE
    }

    override fun hideSharingTooltip() {
        view!!.findViewById<View>(R.id.tooltip_sharing).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each stat card opens its screen and logs an analytics key. Short and long game receive
        // the round uuid, while scoring and putting take no argument.
        requireView().findViewById<LinearLayout>(R.id.shortGameContainer).setOnClickListener {
            findNavController().navigate(RoundStatsDirections.shortGameStats(roundUuid))
            Analytics.trackRoundStatOpened("short_game")
        }
        requireView().findViewById<LinearLayout>(R.id.longGameContainer).setOnClickListener {
            findNavController().navigate(RoundStatsDirections.longGameStats(roundUuid))
            Analytics.trackRoundStatOpened("long_game")
        }
        requireView().findViewById<LinearLayout>(R.id.scoreContainer).setOnClickListener {
            findNavController().navigate(RoundStatsDirections.scoringStats())
            Analytics.trackRoundStatOpened("score")
        }
        requireView().findViewById<LinearLayout>(R.id.puttingContainer).setOnClickListener {
            findNavController().navigate(RoundStatsDirections.puttingStats())
            Analytics.trackRoundStatOpened("putting")
        }
        requireView().findViewById<View>(R.id.scorecardLink).setOnClickListener {
            findNavController().navigate(RoundStatsDirections.openRound(roundUuid, true))
        }
        // A delete request is emitted only when the user confirms. Cancel just dismisses the
        // dialog.
        requireView().findViewById<Button>(R.id.deleteButton).setOnClickListener {
            MaterialAlertDialogBuilder(it.context)
                .setMessage(R.string.delete_round_confirmation)
                .setPositiveButton(R.string.ok) { _, _ -> deleteRequests.accept(Any()) }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create().show()
        }
        requireView().findViewById<FrameLayout>(R.id.tooltip_sharing).findViewById<TextView>(R.id.tooltip)
            .text = getString(R.string.tooltip_sharing_text)
    }

    /**
     * Builds the presenter with this fragment as its view, so it reads roundUuid and triggers the
     * lazy activity lookup.
     */
    override fun createPresenter() = RoundStatsPresenter(this, roundUuid, DeleteRound(RoundRepositoryImpl.instance))

    override fun close() {
        activity?.finish()
    }

    override fun shareRound(round: CompleteRound, holeCount: Int) {
        val context = context
        // A detached fragment has no context. In that case nothing is tracked and no share intent
        // is started.
        if (context != null) {
            Analytics.trackSharedRoundRecap()
            startActivity(RoundShareIntents.instance.createShareIntent(context, round, holeCount))
        }
    }

    override fun openRoundShare(uuid: String) {
        startActivity(RoundShareIntents.instance.createViewIntent(uuid))
    }

    /**
     * These relays are exposed to the presenter; only the share menu item and the confirmed delete
     * dialog feed them.
     */
    override fun deleteRequests() = deleteRequests
    override fun shareRequests() = shareRequests
}
