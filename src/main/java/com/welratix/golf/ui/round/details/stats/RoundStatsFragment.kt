/*
 * Shows a finished golf round's statistics screen and turns the user's taps into calls on
 * RoundStatsViewModel, which is keyed by the sharing key taken from the navigation arguments. Once
 * the view exists, three view-model flows fill in the handicap toggle, the round summary and the
 * sharing tooltip, and they are collected against the view lifecycle. One-shot screen and
 * navigation events are subscribed earlier, in onCreate, and become share intents, activity finish
 * or nav-graph navigation. Deleting goes through a confirmation dialog before the view model is
 * told.
 */
package com.welratix.golf.ui.round.details.stats

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obnonia.androidapp.databinding.FragmentRoundStatsBinding
import com.welratix.golf.R
import com.welratix.shared.core.assistedViewModel
import dagger.hilt.android.AndroidEntryPoint
import flows.collectIn
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import menus.setupMenu
import models.ShareTarget
import sharing.ShareHelper
import timber.log.Timber
import viewbinding.viewBinding
import views.onClick

@AndroidEntryPoint
class RoundStatsFragment : Fragment(R.layout.fragment_round_stats) {
    private val argsViewModel: ArgsViewModel by navArgs()
    /**
     * Read lazily, so the navigation arguments are first touched when the view model is built
     * rather than at construction.
     */
    private val sharingKey: String by lazy { argsViewModel.sharingKey }
    /**
     * The bind callback calls requireView(), so the binding may only be used while the fragment's
     * view exists, from onViewCreated until the view is destroyed.
     */
    private val binding by viewBinding { FragmentRoundStatsBinding.bind(requireView()) }
    /**
     * The view model is created on first access through the injected assisted factory, which
     * receives the sharing key. The first access happens in onCreate, after Hilt has injected
     * viewModelFactory.
     */
    private val statsViewModel: RoundStatsViewModel by assistedViewModel {
        viewModelFactory.create(sharingKey)
    }

    @Inject
    lateinit var viewModelFactory: RoundStatsViewModel.AssistedHiltFactory

    @SuppressLint("CheckResult", "RxSubscribeOnError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not onViewCreated, and collects with the fragment itself as
        // owner. Event subscriptions therefore start before any view exists and outlive view
        // recreation, unlike the flows in setupUiUpdates.
        handleScreenAndShareEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()
        bindClickListeners()
        setupUiUpdates()

    }

    private fun bindClickListeners() {
        with(binding) {

            shortGameStatButton.onClick { statsViewModel.shortGameClicked() }
            longGameStatButton.onClick { statsViewModel.longGameClicked() }
            scoreStatButton.onClick { statsViewModel.scoreClicked() }
            puttingStatButton.onClick { statsViewModel.puttingClicked() }
            roundRecap.onClick { statsViewModel.roundRecapClicked() }
            includedTooltip.tooltipButton.onClick { statsViewModel.tooltipOkClicked() }
            scorecardMapButton.onClick { statsViewModel.scorecardMapClicked() }
            deleteRoundButton.onClick { showDeleteDialog() }
            // The checkbox listener forwards every checked change, including ones caused by
            // updateHandicapToggle setting isChecked from the view model's state.
            includedHandicapCalculationToggle.checkbox.setOnCheckedChangeListener(this@RoundStatsFragment::onHandicapToggled)

        }
    }

    private fun onHandicapToggled(button: CompoundButton, checked: Boolean) {
        statsViewModel.handicapToggled(checked)
    }

    private fun setupMenu() {
        setupMenu(R.menu.round_stats_menu) { menuItem ->
            when (menuItem.itemId) {
                R.id.action_share -> {
                    // Sharing also counts as acknowledging the sharing tooltip, so the tooltip
                    // acknowledgement is sent before the share request.
                    statsViewModel.tooltipOkClicked()
                    statsViewModel.shareClicked()
                    // Returning true marks the share item as handled; any other menu item returns
                    // false and is left to other handlers.
                    true
                }

                else -> false
            }
        }
    }

    private fun setupUiUpdates() {
        with(binding) {

            includedTooltip.text.text = getString(R.string.tooltip_sharing_text)

            // Each flow is collected with viewLifecycleOwner, so its updates go only to the
            // current view's binding.
            statsViewModel.handicapCalculationEnabled
                .onEach { updateHandicapToggle(it) }
                .collectIn(viewLifecycleOwner)

            statsViewModel.roundDetails
                .onEach { bindRoundDetails(it) }
                .collectIn(viewLifecycleOwner)

            statsViewModel.showSharingTooltip
                .onEach { setSharingTooltipVisible(it) }
                .collectIn(viewLifecycleOwner)

        }
    }

    private fun FragmentRoundStatsBinding.updateHandicapToggle(checked: Boolean) {
        // Assigning isChecked here fires the listener from bindClickListeners whenever the state
        // actually changes, so the value is echoed back to handicapToggled.
        includedHandicapCalculationToggle.checkbox.isChecked = checked
        includedHandicapCalculationToggle.hint.setText(
            if (checked) R.string.handicap_calculation_hint_enabled else R.string.handicap_calculation_hint_disabled
        )
    }

    private fun FragmentRoundStatsBinding.bindRoundDetails(details: RoundDetails) {
        title.text = details.title
        // A null subtitle leaves the previous text in place. A subtitle equal to the title is
        // blanked, so a title "Pine Hills" with subtitle "Pine Hills" shows the name only once.
        if (details.subtitle != null) {
            subtitle.text = if (details.subtitle != details.title) details.subtitle else ""
        }
        date.visibility = View.VISIBLE
        // Formats the round's date, taken as epoch milliseconds, with the flag set held in
        // DATE_TIME_FORMAT.
        date.text = DateUtils.formatDateTime(
            context,
            details.date.time,
            DATE_TIME_FORMAT
        )
        scoreStatValue.text = details.scoreStat.value
        scoreStatLabel.text = details.scoreStat.label
        shortGameStatValue.text = details.shortGameStat.value
        shortGameStatLabel.text = details.shortGameStat.label
        puttingStatValue.text = details.puttingStat.value
        puttingStatLabel.text = details.puttingStat.label
        longGameStatValue.text = details.longGameStat.value
        longGameStatLabel.text = details.longGameStat.label
    }

    private fun setSharingTooltipVisible(visible: Boolean) {
        binding.tooltipSharing.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun handleScreenAndShareEvents() {
        // Each screen event is destructured into a share target and an index, which startShare
        // turns into a share intent.
        statsViewModel.screenEvents.onEach { (shareTarget, index) ->
            startShare(shareTarget, index)
        }.collectIn(this)

        statsViewModel.events.onEach { event ->
            when (event) {
                // The Finish event closes the whole hosting activity, not just this fragment, and
                // does nothing if the fragment is detached.
                RoundStatsViewModel.Event.Finish -> activity?.finish()
                is RoundStatsViewModel.Event.Share -> startActivity(
                    ShareHelper.createTextShareIntent(
                        event.text
                    )
                )

                is RoundStatsViewModel.Event.NavigateRound -> {
                    Timber.i("navigate to round ${event.id}")
                    findNavController().navigate(
                        RoundNavDirections.toDetailsRound(
                            event.id
                        )
                    )
                }

                is RoundStatsViewModel.Event.NavigateLongGame -> findNavController().navigate(
                    RoundNavDirections.toLongGameStats(
                        event.id
                    )
                )

                is RoundStatsViewModel.Event.NavigateShortGame -> findNavController().navigate(
                    RoundNavDirections.toShortGameStats(
                        event.id
                    )
                )

                is RoundStatsViewModel.Event.NavigatePutting -> findNavController().navigate(
                    RoundNavDirections.toPuttingStats(
                        event.id
                    )
                )

                is RoundStatsViewModel.Event.NavigateScore -> findNavController().navigate(
                    RoundNavDirections.toScoreStats(
                        event.id
                    )
                )
            }
        }.collectIn(this)
    }

    /**
     * Deletion is only requested from the positive button; the negative button runs
     * onDeleteCancelled.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_round_confirmation)
            .setPositiveButton(R.string.ok, ::onDeleteConfirmed)
            .setNegativeButton(R.string.cancel, ::onDeleteCancelled)
            .create()
            .show()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        statsViewModel.deleteClicked()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {

    }

    private fun startShare(shareTarget: ShareTarget, index: Int) {
        startActivity(
            ShareHelper.createShareIntent(
                requireContext(),
                shareTarget,
                index
            )
        )
    }

    companion object {
        /**
         * Passed as the flags argument to DateUtils.formatDateTime in bindRoundDetails.
         */
        private const val DATE_TIME_FORMAT = 17
    }
}
