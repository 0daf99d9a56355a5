/*
 * Drives the bottom bar of a hole screen during a round: par or handicap, the score summary, the
 * selected club, and a bottom sheet listing recorded shots with putt controls. A BarViewModel,
 * built per hole from navigation args and the activity-scoped RoundViewModel, exposes flows. Each
 * flow is collected in onViewCreated and drawn by one small update method, while button taps call
 * straight back into BarViewModel. The sheet's visibility is worked out jointly by updateShots,
 * updateShotSheet and updateSheetVisibility through the shared shots and bottomSheetVisible
 * fields. Clubs picked in ClubGridActivity return through an activity result and reach the hole
 * session only when 3D is enabled.
 */
package com.welratix.golf.ui.round.bar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obnonia.androidapp.databinding.FragmentBottombarBinding
import com.obnonia.androidapp.databinding.ShotBottomSheetBinding
import com.obnonia.androidapp.databinding.ShotItemBinding
import com.obnonia.androidapp.tag.LieLabels
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridActivity
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridArgs
import com.obnonia.androidapp.tag.shots.ShotDetailsActivity
import com.obnonia.androidapp.tag.shots.ShotDetailsArgs
import com.obnonia.androidapp.utils.TagBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.welratix.golf.R
import com.welratix.golf.ui.round.RoundViewModel
import com.welratix.golf.ui.round.bar.BarViewModel.ShotItem
import dagger.hilt.android.AndroidEntryPoint
import delegates.viewBinding
import extensions.hide
import extensions.setClickAction
import extensions.show
import flows.collectIn
import formatting.DistanceFormatter
import hole.ClubHolder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import parsing.DistanceParser
import scorecard.SingleLineScoreCardFragment
import units.FormatUtils

@AndroidEntryPoint
class BottomBarFragment : Fragment(R.layout.fragment_bottombar) {

    /**
     * Binds against requireView(), so this and the two getters below can only be read while the
     * fragment has a view.
     */
    private val binding: FragmentBottombarBinding by viewBinding { FragmentBottombarBinding.bind(requireView()) }

    private val shotBottomSheetBinding: ShotBottomSheetBinding
        get() = binding.shotBottomSheet

    private val currentShot: ShotItemBinding
        get() = shotBottomSheetBinding.currentShot

    /**
     * Hilt sets this on attach; it must be in place before barViewModel is first read, which
     * happens in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: BarViewModel.Factory

    /**
     * Assigned in onViewCreated before any flow is collected, because the update methods read it
     * and would throw if it were unset.
     */
    private lateinit var behavior: TagBottomSheetBehavior<View>

    private lateinit var shotAdapter: ShotAdapter

    /**
     * The factory ignores key, modelClass and handle and casts whatever viewModelFactory returns
     * to T, so it relies on only BarViewModel being requested here.
     */
    private val barViewModel by viewModels<BarViewModel> {
        object : AbstractSavedStateViewModelFactory(this@BottomBarFragment, arguments) {
            /**
             * With no hole session, the selected clubs fall back to zl.q_2.r() and the session id
             * passed is null; reading holeNumber and roundId here needs the navigation arguments.
             */
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(
                    holeNumber,
                    roundViewModel.getTargets(),
                    roundId,
                    roundViewModel.getHoleSession()?.selectedClubs() ?: zl.q_2.r(),
                    roundViewModel.getHoleSession()?.id
                ) as T
            }
        }
    }

    /**
     * Shared with the host activity, so targets and the hole session come from round-level state
     * rather than from this fragment.
     */
    private val roundViewModel: RoundViewModel by activityViewModels()

    /**
     * Last values from parInfo, kept so toggleParHcp can redraw without waiting for another
     * emission.
     */
    private var par: Int? = null
    private var handicap: Int? = null

    /**
     * Used for the current shot's club and the club column of the shot list; displaySelectedClub
     * builds its own formatter instead.
     */
    private val distanceFormatter = DistanceFormatter(
        DistanceFormatter.Unit.SHORT,
        DistanceFormatter.Unit.FULL,
        DistanceFormatter.Unit.NONE
    )

    /**
     * Last list handed to the adapter; updateSheetVisibility reads it to decide whether an empty
     * sheet may be hidden.
     */
    private var shots: List<ShotItem> = emptyList()

    private val args by navArgs<BottomBarFragmentArgs>()

    /**
     * Lazy, so navArgs reads the arguments only on first use, after the fragment has them.
     */
    private val roundId by lazy { args.roundId }
    private val holeNumber by lazy { args.holeNumber }
    private val threeDEnabled by lazy { args.threeDEnabled }

    /**
     * True shows par, false shows handicap; flipped by the shot toggle.
     */
    private var showPar = true

    /**
     * Registered as a field initializer because an activity-result launcher has to be registered
     * before the fragment is created.
     */
    private val clubPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Cancelled picks and picks made while 3D is off are dropped.
        if (it.resultCode == Activity.RESULT_OK && threeDEnabled) {
            it.data?.let { returnedIntent ->
                ClubGridActivity.parseResult(returnedIntent)?.let { selectedClubName ->
                    lifecycle.coroutineScope.launch {
                        // If there is no hole session the pick is silently lost.
                        roundViewModel.getHoleSession()?.selectClub(
                            selectedClubName,
                            barViewModel.findClub(selectedClubName)
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors the last recording flag from recordingState, so the sheet stays shown with an empty
     * shot list while recording.
     */
    private var bottomSheetVisible = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Behavior and adapter are set first because the flow handlers below use both.
        behavior = TagBottomSheetBehavior.from(binding.bottomSheet)
        shotAdapter = ShotAdapter(view.context)
        shotBottomSheetBinding.shotList.adapter = shotAdapter

        binding.shotToggle.setOnClickListener { toggleParHcp() }

        // With 3D the club name is red and the no_three_d notice hidden; without it the notice
        // shows and the sheet is forced open.
        if (threeDEnabled) {
            binding.clubName.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.bottomSheet.findViewById<TextView>(R.id.no_three_d)?.visibility = View.GONE
        } else {
            binding.clubName.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
            binding.bottomSheet.findViewById<TextView>(R.id.no_three_d)?.visibility = View.VISIBLE
            if (behavior.state != STATE_EXPANDED) {
                // Posted so the state change runs after the sheet has been laid out.
                binding.bottomSheet.post { expandBottomSheet() }
            }
        }

        // Recording is only possible with 3D.
        binding.record.isEnabled = threeDEnabled

        binding.clubButton.setClickAction { barViewModel.onClubClicked() }

        shotBottomSheetBinding.puttsDone.setClickAction { barViewModel.onPuttsDone() }
        shotBottomSheetBinding.morePutts.setClickAction { barViewModel.addPutt() }
        shotBottomSheetBinding.lessPutts.setClickAction { barViewModel.removePutt() }
        binding.enterScoreButton.setClickAction { openScoreCard() }

        binding.stopRecording.setClickAction { barViewModel.stopRecording() }
        binding.record.setClickAction { barViewModel.startRecording() }
        shotBottomSheetBinding.nextShot.setClickAction { barViewModel.nextShot() }

        // Every flow below is handed viewLifecycleOwner and feeds exactly one rendering method.
        barViewModel.clubGridRequests
            .onEach { openClubGrid(it) }
            .collectIn(viewLifecycleOwner)

        barViewModel.recordingState
            .onEach { updateShotSheet(it.isRecording, it.isPutting) }
            .collectIn(viewLifecycleOwner)

        barViewModel.shotNumber
            .onEach { showShotNumber(it) }
            .collectIn(viewLifecycleOwner)

        barViewModel.currentClub
            .onEach { showFormattedDistance(it) }
            .collectIn(viewLifecycleOwner)

        barViewModel.selectedClub
            .onEach {
                // Dismiss hides the club button; Select shows the club it carries.
                when (it) {
                    BarViewModel.SheetAction.Dismiss -> hideSelectedClub()
                    is BarViewModel.SheetAction.Select -> displaySelectedClub(it.clubHolder)
                }
            }
            .collectIn(viewLifecycleOwner)

        barViewModel.puttCount
            .onEach { showPuttCount(it.textRes) }
            .collectIn(viewLifecycleOwner)

        barViewModel.parInfo
            .onEach { updateParHcp(it.par, it.handicap) }
            .collectIn(viewLifecycleOwner)

        barViewModel.scoreState
            .onEach { updateScoreSummary(it) }
            .collectIn(viewLifecycleOwner)

        barViewModel.shots
            .onEach { updateShots(it.items) }
            .collectIn(viewLifecycleOwner)

        barViewModel.shotDistance
            .onEach { showShotDistance(it) }
            .collectIn(viewLifecycleOwner)
    }

    /**
     * Both values are stored even though only one is shown, so a later toggle can swap to the
     * other.
     */
    private fun updateParHcp(par: Int?, hcp: Int?) {
        this.par = par
        this.handicap = hcp

        if (showPar) {
            binding.parLabel.text = getString(R.string.par)
            binding.parValue.text = "$par"
        } else {
            binding.parLabel.text = getString(R.string.hcp)
            binding.parValue.text = "$hcp"
        }
    }

    /**
     * Submits first, then caches, so shots always matches what the adapter was last given.
     */
    private fun updateShots(shots: List<ShotItem>) {
        shotAdapter.submitList(shots)

        this.shots = shots

        // The state is only forced while the sheet is not yet visible, so a sheet the user has
        // already dragged is left alone. For example, the first shot arriving on a hidden sheet
        // expands it, whereas a list of three arriving on a hidden sheet collapses it.
        if (shots.isNotEmpty() && binding.bottomSheet.visibility != View.VISIBLE) {
            behavior.state = if (shots.size > 1) {
                STATE_COLLAPSED
            } else {
                STATE_EXPANDED
            }
        }

        updateSheetVisibility()
    }

    /**
     * Hidden only when all three hold: no shots, not recording, and 3D enabled. With 3D off and no
     * shots it stays visible, matching the no_three_d notice; while recording with no shots it
     * also stays visible.
     */
    private fun updateSheetVisibility() {
        binding.bottomSheet.visibility = if (shots.isEmpty() && !bottomSheetVisible && threeDEnabled) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Recording swaps the stop and record buttons and makes the sheet hideable; the next-shot
     * button and current-shot row show only while recording and not putting; the putt label and
     * controls show whenever putting.
     */
    private fun updateShotSheet(shotSheetVisible: Boolean, puttsVisible: Boolean) {
        binding.stopRecording.visibility = if (shotSheetVisible) View.VISIBLE else View.GONE
        binding.record.visibility = if (shotSheetVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        shotBottomSheetBinding.nextShot.visibility = if (shotSheetVisible && !puttsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        currentShot.root.visibility = if (shotSheetVisible && !puttsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        shotBottomSheetBinding.puttsLabel.visibility = if (puttsVisible) View.VISIBLE else View.GONE
        shotBottomSheetBinding.puttsControls.visibility = if (puttsVisible) View.VISIBLE else View.GONE
        // Order matters: bottomSheetVisible must be updated before updateSheetVisibility reads it
        // at the end.
        behavior.isHideable = shotSheetVisible
        bottomSheetVisible = shotSheetVisible
        // Either mode resets the current distance to zero and half-expands the sheet unless it is
        // already fully expanded.
        if (shotSheetVisible || puttsVisible) {
            shotBottomSheetBinding.currentShot.distance.text = FormatUtils.formatDistance(requireContext(), 0)
            binding.bottomSheet.visibility = View.VISIBLE
            if (behavior.state != STATE_EXPANDED) {
                binding.bottomSheet.post { halfExpandBottomSheet() }
            }
        }
        updateSheetVisibility()
    }

    /**
     * With no score, only the enter-score prompt shows and every score view is GONE. With a score,
     * putts and penalties of null or zero become INVISIBLE, which keeps their space in the layout.
     */
    private fun updateScoreSummary(state: BarViewModel.ScoreState) {
        if (state.score != null) {
            binding.enterScoreLabel.visibility = View.GONE
            binding.scoreLabel.visibility = View.VISIBLE
            binding.scoreValue.visibility = View.VISIBLE
            // A score of -1 is displayed as "x"
            binding.scoreValue.text = if (state.score != -1) state.score.toString() else "x"
            if (state.putts != null && state.putts != 0) {
                binding.puttsValue.visibility = View.VISIBLE
                binding.puttsValue.text = state.putts.toString()
            } else {
                binding.puttsValue.visibility = View.INVISIBLE
            }
            if (state.penalties != null && state.penalties != 0) {
                binding.penaltiesValue.visibility = View.VISIBLE
                binding.penaltiesValue.text = state.penalties.toString()
            } else {
                binding.penaltiesValue.visibility = View.INVISIBLE
            }
        } else {
            binding.enterScoreLabel.visibility = View.VISIBLE
            binding.scoreLabel.visibility = View.GONE
            binding.scoreValue.visibility = View.GONE
            binding.puttsValue.visibility = View.GONE
            binding.penaltiesValue.visibility = View.GONE
        }
    }

    /**
     * A null string, or one the parser cannot read, leaves the club text null, which clears it.
     */
    private fun showFormattedDistance(distance: String?) {
        val formatted = distance?.let { DistanceParser.parse(it) }?.let { holder ->
            distanceFormatter.format(holder, resources)
        }
        shotBottomSheetBinding.currentShot.club.text = formatted
    }

    private fun showPuttCount(textRes: Int) {
        shotBottomSheetBinding.puttCount.setText(textRes)
    }

    private fun showShotNumber(shotNumber: Int) {
        // Formatted with the default locale so the digits follow the user's settings.
        shotBottomSheetBinding.shotNumber.text = String.format(Locale.getDefault(), "%d", shotNumber)
    }

    private fun toggleParHcp() {
        showPar = !showPar
        updateParHcp(par, handicap)
    }

    /**
     * The chosen club comes back through clubPickerLauncher, not through a return value.
     */
    private fun openClubGrid(currentClubName: String) {
        val args = ClubGridArgs(currentClubName, true, true)
        val intent = Intent(context, ClubGridActivity::class.java).putExtras(args.toBundle())
        clubPickerLauncher.launch(intent)
    }

    private fun openScoreCard() {
        // Shown as a dialog on the parent fragment manager under a fixed tag.
        val fragment = SingleLineScoreCardFragment.newInstance(roundId, holeNumber)
        fragment.show(parentFragmentManager, "SingleLineScoreCardFragment")
    }

    private fun expandBottomSheet() {
        behavior.state = STATE_EXPANDED
    }

    private fun halfExpandBottomSheet() {
        behavior.state = STATE_HALF_EXPANDED
    }

    /**
     * Button and label are made clickable and focusable again because hideSelectedClub turns both
     * off.
     */
    private fun displaySelectedClub(currentClub: ClubHolder) {
        binding.clubButton.show()
        binding.clubButton.isClickable = true
        binding.clubButton.isFocusable = true

        // All three units are SHORT, unlike the field formatter, and a new instance is built on
        // every call.
        val clubFormatter = DistanceFormatter(
            DistanceFormatter.Unit.SHORT,
            DistanceFormatter.Unit.SHORT,
            DistanceFormatter.Unit.SHORT
        )
        binding.clubName.text = clubFormatter.formatClub(currentClub.club.type, resources)
        val club = currentClub.club.type
        // The label tries the parsed value's text, then formatClubName, and falls back to an empty
        // string if both are null.
        binding.clubLabel.text = clubFormatter.parse(club)?.toString()
            ?: clubFormatter.formatClubName(club, resources) ?: ""
    }

    private fun hideSelectedClub() {
        binding.clubButton.hide()
        binding.clubButton.isClickable = false
        binding.clubButton.isFocusable = false
    }

    /**
     * The details screen receives both the round id and the shot id.
     */
    private fun openShotDetails(context: Context, shotId: String) {
        val args = ShotDetailsArgs(roundId, shotId)
        val intent = Intent(context, ShotDetailsActivity::class.java).apply {
            putExtras(args.toBundle())
        }
        startActivity(intent)
    }

    /**
     * Overwrites the current-shot distance that updateShotSheet resets to zero whenever the sheet
     * opens.
     */
    private fun showShotDistance(distance: Float) {
        val formatted = FormatUtils.formatPreciseDistance(requireContext(), distance)
        currentShot.distance.text = formatted
    }

    /**
     * Inner so that rows can use the fragment's distanceFormatter, resources, getString and
     * openShotDetails.
     */
    inner class ShotAdapter(private val context: Context) : ListAdapter<ShotItem, ShotViewHolder>(
        object : DiffUtil.ItemCallback<ShotItem>() {
            /**
             * Rows match by id alone; contents compare type-specific fields, and a subtype change
             * under the same id counts as changed, so the row is rebound.
             */
            override fun areItemsTheSame(oldItem: ShotItem, newItem: ShotItem): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ShotItem, newItem: ShotItem): Boolean {
                return when (oldItem) {
                    is ShotItem.Club -> {
                        if (newItem is ShotItem.Club) {
                            oldItem.club == newItem.club && oldItem.distance == newItem.distance && oldItem.lie == newItem.lie
                        } else {
                            false
                        }
                    }
                    is ShotItem.Putt -> {
                        if (newItem is ShotItem.Putt) {
                            oldItem.count == newItem.count
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
        }
    ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShotViewHolder {
            val binding = ShotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShotViewHolder(binding)
        }

        // Putt rows clear the lie text and click listener and hide the chevron, because a recycled
        // holder may still carry a club row's state. Club rows set all of these again.
        override fun onBindViewHolder(holder: ShotViewHolder, position: Int) {
            when (val item = getItem(position)) {
                is ShotItem.Putt -> {
                    // Uses the plurals resource with count both as the quantity and as the format
                    // argument.
                    holder.distanceText.text = context.resources.getQuantityString(R.plurals.putt_count, item.count, item.count)
                    holder.clubText.text = context.getString(R.string.putter)
                    holder.lieText.text = null
                    holder.itemView.setOnClickListener(null)
                    holder.chevronView.visibility = View.GONE
                }
                is ShotItem.Club -> {
                    holder.distanceText.text = FormatUtils.formatPreciseDistance(context, item.distance)
                    holder.clubText.text = item.club?.let { name ->
                        DistanceParser.parse(name)?.let { distanceFormatter.format(it, resources) }
                    }
                    // The lie label comes through the fragment's getString rather than the
                    // adapter's context.
                    holder.lieText.text = getString(LieLabels.labelRes(item.lie))
                    holder.itemView.setOnClickListener {
                        openShotDetails(it.context, item.id)
                    }
                    holder.chevronView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Holds the row's child views so onBindViewHolder does not look them up on each bind.
     */
    class ShotViewHolder(binding: ShotItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val clubText = binding.club
        val lieText = binding.lie
        val distanceText = binding.distance
        val chevronView = binding.chevronEnd
    }
}
