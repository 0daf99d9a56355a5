/*
 * Shows a golf round as a scorecard grid with one row per hole and one column per player, and lets
 * the user select a cell and edit that hole's strokes, putts, penalties, fairway and green values
 * with number pickers. The presenter pushes each round into showRound, which rebuilds the grid
 * through bindRound only when the players or the game, handicap system or scoring change, and
 * otherwise rebinds just the cells whose scores differ. holeByCell ties each cell view to its
 * HoleScore and is read by selection, binding, resizing and picker handling. Picker changes travel
 * through relays to subscribers set up in onViewCreated, which edit the hole in memory and in
 * storage through updateHoleWith.
 */
package com.obnonia.androidapp.tag.rounds.scorecard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.GestureDetectorCompat
import androidx.gridlayout.widget.GridLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.data.CourseRepository
import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer
import com.obnonia.androidapp.model.RoundPlayer
import com.obnonia.androidapp.model.HoleScore
import com.obnonia.androidapp.sync.IGPlayerSynchronizer
import com.obnonia.androidapp.sync.IGRoundSynchronizer
import com.obnonia.androidapp.tag.course.CourseActivity
import com.obnonia.androidapp.tag.course.CourseActivityArgs
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsActivity
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsActivityArgs
import com.obnonia.androidapp.tag.players.detail.PlayerDetailsMode
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivity
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundInfo
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivityArgs
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsMode
import com.obnonia.androidapp.tag.RoundPlayerResolver
import app.io.DimensionUtils
import com.obnonia.androidapp.utils.RoundShareIntents
import com.obnonia.androidapp.network.GlideRequestsProvider
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView
import com.obnonia.fungolf.shared.golf.Golf
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import app.resources.ResourceStringProvider
import com.welratix.golf.data.common.remote.RemoteApi
import app.cache.round.edit.RoundHoleEditor
import com.welratix.shared.core.LayoutPresenterFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obnonia.androidapp.fragments.GestureScrollView
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Acts as the ScoreCardView for ScoreCardPresenter. Every view property below looks its view up
 * again on each access through requireView, so none may be read before onViewCreated or after
 * onDestroyView.
 */
class ScoreCardFragment :
    LayoutPresenterFragment<BaseScorecardPresenter, ScoreCardView>(R.layout.fragment_score_card),
    ScoreCardView {
    private val putts_picker: NumberPicker get() = requireView().findViewById(R.id.putts_picker)
    private val picker_penalties: NumberPicker get() = requireView().findViewById(R.id.picker_penalties)
    private val gross_score_picker: NumberPicker get() = requireView().findViewById(R.id.gross_score_picker)
    private val picker_ball_fall: NumberPicker get() = requireView().findViewById(R.id.picker_ball_fall)
    private val picker_greenhit: NumberPicker get() = requireView().findViewById(R.id.picker_greenhit)
    private val score_card: GridLayout get() = requireView().findViewById(R.id.score_card)
    private val score_card_scroll_view: GestureScrollView get() = requireView().findViewById(R.id.score_card_scroll_view)
    private val round_players: LinearLayout get() = requireView().findViewById(R.id.round_players)
    private val scores: LinearLayout get() = requireView().findViewById(R.id.scores)
    private val lock_score_card: ImageView get() = requireView().findViewById(R.id.lock_score_card)
    private val updateHole: Button get() = requireView().findViewById(R.id.updateHole)
    private val selectedScoreDetail: View get() = requireView().findViewById(R.id.selectedScoreDetail)
    private val scoreCardControls: View get() = requireView().findViewById(R.id.scoreCardControls)
    private val tooltip_lock: View get() = requireView().findViewById(R.id.tooltip_lock)
    private val share_button: View get() = requireView().findViewById(R.id.share_button)
    private val map_button: Button get() = requireView().findViewById(R.id.map_button)
    private val score_card_pulltorefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.score_card_pulltorefresh)
    private val add_player_button: View get() = requireView().findViewById(R.id.add_player_button)
    private val total_par: TextView get() = requireView().findViewById(R.id.total_par)

    /**
     * Last round received by showRound. It is null until the first call and is compared with the
     * next round to decide whether the grid must be rebuilt.
     */
    private var round: CompleteRound? = null
    /**
     * Footer total cell of each player, keyed by the RoundPlayer model. bindRound fills it and
     * bindPlayerTotals reads it; a player with no entry gets no totals bound.
     */
    private val totalCellByPlayer = HashMap<RoundPlayer, LinearLayout>()
    /**
     * Maps each grid cell view to the HoleScore shown in it. showRound replaces values in place
     * when scores change, and bindRound clears and refills it when the grid is rebuilt.
     */
    private val holeByCell = HashMap<View, HoleScore>()
    /**
     * When true, cell taps, player taps and the add-player button are disabled. It starts as
     * editMode in onCreate and flips in onLockClicked.
     */
    private var locked = false
    /**
     * The relays carry (hole, value) pairs from the picker listeners to the subscribers in
     * onViewCreated. For strokes and putts, a null value clears that field on the hole.
     */
    private val grossScoreSubject = PublishRelay.create<Pair<HoleScore, Int?>>()
    private val puttsSubject = PublishRelay.create<Pair<HoleScore, Int?>>()
    private val penaltiesSubject = PublishRelay.create<Pair<HoleScore, Int>>()
    /**
     * Fires once per swipe-to-refresh gesture; the presenter observes it through onPullToRefresh.
     */
    private val refreshSubject = PublishRelay.create<Any>()
    /**
     * Cell currently open in the score detail panel, or null when none is selected. bindPickers
     * and onNextHoleClicked require it to be set.
     */
    private var selectedCell: View? = null
    private val disposables = CompositeDisposable()
    private val remoteApi = RemoteApi.INSTANCE
    private val roundPlayerHoleRepository = RoundHoleEditor.INSTANCE
    /**
     * Both values come from the host activity, which must be a RoundActivity or the cast throws.
     * requireActivity throws before the fragment is attached, so first use must come after attach.
     */
    val roundUuid: String by lazy {
        (requireActivity() as RoundActivity).roundUuId
    }
    val editMode: Boolean by lazy {
        (requireActivity() as RoundActivity).isSavedGame
    }

    /**
     * Listeners for the selected cell, created again by bindPickers on each selection. They stay
     * null until a cell has been selected, while onNextHoleClicked and the fairway and green
     * handlers use them with !!.
     */
    private var puttsListener: PuttsListener? = null
    private var grossScoreListener: GrossScoreListener? = null
    private var penaltiesListener: PenaltiesListener? = null
    /**
     * Hole number returned by the course screen, held until the next onResume selects it for the
     * player whose playerUUID is "me".
     */
    private var holeToSelect: Int? = null

    private val courseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Defaults to hole 1 when the result has no hole_number extra; if the result carries
            // no data intent, holeToSelect becomes null.
            holeToSelect = result.data?.getIntExtra("hole_number", 1)
        }
    }

    /**
     * Shared by every grid cell. A tap while unlocked opens the score detail for that cell and
     * then scrolls it into view.
     */
    private val cellClickListener = View.OnClickListener { view ->
        if (!locked) {
            selectCell(view)
            scheduleScrollToSelected()
        }
    }

    /**
     * The presenter is built from the host activity's round UUID and saved-game flag.
     */
    override fun createPresenter(): ScoreCardPresenter {
        return ScoreCardPresenter(this, roundUuid, editMode)
    }

    /**
     * Returns true when the back press was used to close the open score detail, so the caller
     * should not handle it further, and false otherwise.
     */
    fun onHandleBackPress(): Boolean {
        if (selectedScoreDetail.visibility == View.VISIBLE) {
            // Close score detail on back press when it is open
            clearSelection()
            return true
        }
        return false
    }

    /**
     * Emits each time the dismiss button inside the lock tooltip is clicked.
     */
    override fun onTooltipDismissed(): Observable<Unit> {
        val dismissButton = tooltip_lock.findViewById<Button>(R.id.tooltip_button)
        return dismissButton.clicks()
    }

    /**
     * The tooltip appears only while the lock button is visible, which is in edit mode with no
     * cell selected.
     */
    override fun showLockedScoreCardTooltip() {
        if (lock_score_card.visibility == View.VISIBLE) {
            tooltip_lock.visibility = View.VISIBLE
        }
    }

    override fun hideLockedScoreCardTooltip() {
        tooltip_lock.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Saved rounds open locked, so their scores cannot be changed until the user taps the lock
        // button.
        locked = editMode
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the scorecard menu's items in the menu.
        menu.clear()
        inflater.inflate(R.menu.score_card_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tooltip_lock.findViewById<TextView>(R.id.tooltip_text)
            .setText(getString(R.string.tooltip_locked_scorecard))

        // Show or hide lock button
        if (editMode) {
            lock_score_card.visibility = View.VISIBLE
        } else {
            lock_score_card.visibility = View.INVISIBLE
        }
        score_card_pulltorefresh.setColorSchemeResources(R.color.green)
        score_card_pulltorefresh.setOnRefreshListener { refreshSubject.accept(Any()) }
        add_player_button.setOnClickListener { openRoundSettings(it) }
        // The add-player button is hidden while locked; onLockClicked keeps it in step afterwards.
        setViewVisible(add_player_button, !locked)
        // Each relay subscriber applies the picked value to the hole in memory and in storage,
        // then resets the other pickers' maxima, which depend on the new value. The putts picker
        // maximum is one above maxPutts because its value 0 stands for no putts and value n + 1
        // for n putts.
        disposables += grossScoreSubject.subscribeBy(
            onError = { Timber.e(it) },
            onNext = { (hole, grossScore) ->
                hole.updateHoleWith {
                    strokes = grossScore
                }
                putts_picker.maxValue = hole.maxPutts!! + 1
                picker_penalties.maxValue = hole.maxPenalties!!
            }
        )
        // A new putt count updates only the penalty picker's maximum.
        disposables += puttsSubject.subscribeBy(
            onError = { Timber.e(it) },
            onNext = { (hole, puttCount) ->
                hole.updateHoleWith {
                    putts = puttCount
                }
                picker_penalties.maxValue = hole.maxPenalties!!
            }
        )
        // A new penalty count updates only the putts picker's maximum, again offset by one.
        disposables += penaltiesSubject.subscribeBy(
            onError = { Timber.e(it) },
            onNext = { (hole, penaltyCount) ->
                hole.updateHoleWith {
                    penalties = penaltyCount
                }
                putts_picker.maxValue = hole.maxPutts!! + 1
            }
        )
    }

    override fun onPullToRefresh(): PublishRelay<Any> = refreshSubject

    /**
     * Round settings changes come from the host RoundActivity's stream, so the presenter sees the
     * updates the activity publishes.
     */
    override fun roundInfoUpdates(): Observable<RoundInfo> = (requireActivity() as RoundActivity).roundInfoUpdates

    override fun showCourseTitle(title: String) {
        requireActivity().title = title
    }

    override fun onMapClicked(): Observable<Unit> {
        // throttleFirst drops further clicks within one second of a handled click, so a double tap
        // opens the map or share flow only once.
        return map_button.clicks().throttleFirst(1, TimeUnit.SECONDS)
    }

    override fun onShareClicked(): Observable<Unit> {
        return share_button.clicks().throttleFirst(1, TimeUnit.SECONDS)
    }

    override fun onResume() {
        super.onResume()

        // Returning false leaves the scroll itself to the scroll view as usual.
        score_card_scroll_view.setGestureDetector(GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (selectedScoreDetail.visibility == View.VISIBLE) {
                    // Close score detail on scroll when it is open
                    clearSelection()
                }
                return false
            }
        }))
        updateHole.setOnClickListener { onNextHoleClicked(it) }
        // Every resume starts with no score detail shown, even if one was open before; the
        // selectedCell field itself is not reset here.
        selectedScoreDetail.visibility = View.GONE
        scoreCardControls.visibility = View.VISIBLE
        updateHole.visibility = View.GONE
        share_button.visibility = View.VISIBLE
        // Rebuilds the options menu, so onCreateOptionsMenu runs again.
        requireActivity().invalidateOptionsMenu()
        // A hole picked on the course screen is selected for the "me" player once and then
        // dropped. selectHoleForMe does nothing if no round has been shown yet.
        holeToSelect?.let {
            selectHoleForMe(it)
            holeToSelect = null
        }
        lock_score_card.setOnClickListener { onLockClicked(it) }
    }

    override fun onDestroyView() {
        // The subscriptions and the maps holding view references are dropped with the view. clear,
        // unlike dispose, lets the same CompositeDisposable take new subscriptions when the view
        // is created again.
        disposables.clear()
        holeByCell.clear()
        totalCellByPlayer.clear()
        selectedCell = null
        super.onDestroyView()
    }

    /**
     * Called by the presenter with each new round. It stops the refresh spinner, rebuilds the grid
     * only when needed, then rebinds changed cells and all totals.
     */
    override fun showRound(round: CompleteRound) {
        // Stop animation
        score_card_pulltorefresh.isRefreshing = false

        // Only rebind whole score card if it has been set for the first time or if the round has changed
        var roundChanged = false
        val previousRound = this.round
        this.round = round
        if (previousRound == null ||
            previousRound.roundPlayers.size != this.round!!.roundPlayers.size ||
            !previousRound.roundPlayers.containsAll(this.round!!.roundPlayers)
        ) {
            roundChanged = true
        } else {
            // Players are paired by playerName, and each pair is checked through hasPlayerChanged
            // for handicap, picture, tee or last name changes.
            for (previousPlayer in previousRound.roundPlayers) {
                for (updatedPlayer in this.round!!.roundPlayers.filter { previousPlayer.playerName == it.playerName }) {
                    if (hasPlayerChanged(previousPlayer.roundPlayer!!, updatedPlayer.roundPlayer!!)) {
                        roundChanged = true
                    }
                }
            }
        }
        // A change of game, handicap system or scoring alters what the cells and totals display,
        // so it also forces a rebuild.
        if (previousRound != null &&
            (previousRound.round!!.game != this.round!!.round!!.game ||
                previousRound.round!!.handicapSystem != this.round!!.round!!.handicapSystem ||
                previousRound.round!!.scoring != this.round!!.round!!.scoring)
        ) {
            roundChanged = true
        }
        if (roundChanged) {
            bindRound(round)
        }

        // Update all changed cells
        for (updatedRoundPlayer in round.roundPlayers) {
            // Replacing the value of a key that already exists is not a structural change to the
            // HashMap, so this iteration does not throw ConcurrentModificationException.
            for ((cell, holeScore) in holeByCell) {
                if (holeScore.roundPlayerUUID == updatedRoundPlayer.roundPlayer!!.uuid) {
                    // For each cell of this player, only the hole whose number matches and whose
                    // score differs is swapped in and redrawn; right after a rebuild every cell
                    // already matches.
                    for (holeNumber in 1..this.round!!.round!!.holesCount) {
                        if (holeScore.holeNumber == holeNumber && !holeScore.isSameScore(updatedRoundPlayer.getHole(holeNumber))) {
                            holeByCell[cell] = updatedRoundPlayer.getHole(holeNumber)!!
                            bindHoleCell(cell, updatedRoundPlayer)
                        }
                    }
                }
            }
        }

        // Update all total scores
        for (updatedRoundPlayer in round.roundPlayers) {
            // Totals are rebound for every player on each call, because any changed cell can
            // change them.
            bindPlayerTotals(updatedRoundPlayer)
        }
    }

    /**
     * Opens the course screen at the next hole to play; courseLauncher receives the hole chosen
     * there.
     */
    override fun showCourse() {
        val intent = Intent(requireContext(), CourseActivity::class.java)
        intent.putExtras(CourseActivityArgs(roundUuid, findNextHoleNumber()).toBundle())
        courseLauncher.launch(intent)
    }

    /**
     * Throws away all scorecard views and rebuilds them from the round. At least one player is
     * needed, because par and hole handicap for every row come from the first player's holes.
     */
    private fun bindRound(round: CompleteRound) {
        round_players.removeAllViews()
        scores.removeAllViews()
        score_card.removeAllViews()
        holeByCell.clear()

        // Create a grid layout with one row per hole and one column per round player
        score_card.alignmentMode = GridLayout.ALIGN_MARGINS
        score_card.orientation = GridLayout.HORIZONTAL
        var totalPar = 0
        var holeNumber = 1
        var childIndex = 0

        // Inflate hole & par column
        while (holeNumber <= round.round!!.holesCount) {
            val column = View.inflate(requireContext(), R.layout.score_card_hole_number_column, null)
            val holeLabel = column.findViewById<TextView>(R.id.hole_label)
            val parLabel = column.findViewById<TextView>(R.id.par_label)
            val handicapLabel = column.findViewById<TextView>(R.id.hcp_label)
            holeLabel.text = holeNumber.toString()
            // Row values come from the first player's hole at index holeNumber - 1, so holes must
            // be stored in hole order.
            parLabel.text = round.roundPlayers[0].roundPlayerHoles[holeNumber - 1].par!!.toString()
            totalPar += round.roundPlayers[0].roundPlayerHoles[holeNumber - 1].par!!
            handicapLabel.text = round.roundPlayers[0].roundPlayerHoles[holeNumber - 1].handicap!!.toString()
            column.layoutParams =
                GridLayout.LayoutParams(GridLayout.spec(holeNumber, GridLayout.FILL), GridLayout.spec(0, 1))
            score_card.addView(column)
            // childIndex counts children added to score_card. With 18 holes it ends at 18 here, so
            // the first player's cells become children 18 to 35.
            childIndex++
            holeNumber++
            total_par.text = getString(R.string.par_with_param, totalPar)
        }

        // Inflate players
        var playerIndex = 0
        var column = 1
        for (roundPlayer in round.roundPlayers) {
            // Inflate player head
            val playerHead = View.inflate(requireContext(), R.layout.score_card_player_picture_row, round_players) as LinearLayout
            val child = playerHead.getChildAt(playerIndex)
            val nameLabel = child.findViewById<TextView>(R.id.abbrev_name)
            val avatarImage = child.findViewById<ImageView>(R.id.me_photo)
            val pictureUrl: String? = roundPlayer.roundPlayer!!.pictureUrl

            // Without a picture URL the first name fills the avatar slot; otherwise the name label
            // is emptied and the image is loaded with PlaceholderTextListener attached to the
            // load.
            if (pictureUrl.isNullOrEmpty()) {
                nameLabel.text = roundPlayer.roundPlayer!!.firstName
            } else {
                val playerPictureListener = PlaceholderTextListener(nameLabel, roundPlayer)
                GlideRequestsProvider.requestsFor(requireActivity()).load(remoteApi.getPictureUrl(pictureUrl))
                    .listener(playerPictureListener)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(avatarImage)
                nameLabel.text = ""
            }
            val idxLabel = child.findViewById<TextView>(R.id.idx_label)

            // Show handicap index on score card for net scoring
            if (round.round!!.scoring == Golf.RoundScoring.net) {
                idxLabel.text = RoundPlayer.companion.formatHandicap(roundPlayer.roundPlayer!!.handicap)
                idxLabel.visibility = View.VISIBLE
            } else {
                idxLabel.visibility = View.GONE
            }
            // The handler captures the round passed to this rebuild, not the field.
            child.setOnClickListener { onPlayerClicked(round, roundPlayer, it) }

            // Inflate player total scores (footer)
            val totals = View.inflate(requireContext(), R.layout.score_card_player_total_cell, scores) as LinearLayout
            val playerScores = totals.getChildAt(playerIndex) as LinearLayout
            totalCellByPlayer[roundPlayer.roundPlayer!!] = playerScores
            playerIndex++

            // Inflate grid cells
            for (holeRow in 1..round.round!!.holesCount) {
                val cell =
                    View.inflate(requireContext(), R.layout.score_card_player_hole_cell, score_card) as GridLayout
                val child2 = cell.getChildAt(childIndex)
                childIndex++
                child2.layoutParams =
                    GridLayout.LayoutParams(GridLayout.spec(holeRow, 1f), GridLayout.spec(column, 1f))
                child2.setOnClickListener(cellClickListener)
                child2.isSelected = false
                // Throws if the player has no hole with this number, so every player must have
                // holesCount holes.
                holeByCell[child2] = roundPlayer.getHole(holeRow)!!
                bindHoleCell(child2, roundPlayer)
            }

            // Bind total score cells
            bindPlayerTotals(roundPlayer)
            // column counts player columns from 1, after the hole column 0.
            column++
        }
        // On the first bind the scroll view may not be measured yet, so this call can return
        // early; the layout listener below repeats it.
        resizeCells()

        // If round has only one player, add padding on the right side
        if (round.roundPlayers.size == 1) {
            score_card.setPadding(0, 0, round_players.x.toInt(), 0)
            round_players.setPadding(0, 0, round_players.x.toInt(), 0)
            scores.setPadding(0, 0, round_players.x.toInt(), 0)
        } else {
            score_card.setPadding(0, 0, 0, 0)
            round_players.setPadding(0, 0, 0, 0)
            scores.setPadding(0, 0, 0, 0)
        }
        // The listener removes itself on its first layout change, so each rebuild resizes exactly
        // once more after layout.
        score_card.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    resizeCells()
                }
            }
        )
    }

    /**
     * Returns without doing anything when the fragment is detached. Edit mode and normal mode log
     * different analytics events before the share intent starts.
     */
    override fun showScore(round: CompleteRound, playerId: Int) {
        val context = context ?: return
        if (editMode) {
            Analytics.trackSharedRoundDetail()
        } else {
            Analytics.trackSharedScorecard()
        }
        startActivity(RoundShareIntents.instance.createShareIntent(context, round, playerId))
    }

    override fun showErrorMessage(@StringRes errorMessage: Int) {
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Always stops the refresh spinner; a null message shows no toast.
     */
    override fun showRefreshMessage(@StringRes refreshMessage: Int?) {
        score_card_pulltorefresh.isRefreshing = false
        refreshMessage?.let {
            Toast.makeText(requireContext(), getString(it), Toast.LENGTH_LONG).show()
        }
    }

    override fun setMapButtonDownloading(isDownloading: Boolean) {
        // While downloading, the button shows the downloading text and cannot be pressed.
        map_button.setText(if (isDownloading) R.string.downloading else R.string.map)
        map_button.isEnabled = !isDownloading
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                // Start manual synchronization
                IGRoundSynchronizer.INSTANCE.triggerHttpSync()
                // The player sync ignores success and only logs errors.
                IGPlayerSynchronizer.syncWithRemote({}, { Timber.e(it) })
                true
            }
            R.id.settings -> {
                openRoundEditor()
                true
            }
            else -> false
        }
    }

    /**
     * Opens the player details editor for this round player; taps are ignored while the scorecard
     * is locked.
     */
    private fun onPlayerClicked(round: CompleteRound, roundPlayer: CompleteRoundPlayer, playerHead: View) {
        if (!locked) {
            val intent = Intent(requireContext(), PlayerDetailsActivity::class.java)
            intent.putExtras(PlayerDetailsActivityArgs(PlayerDetailsMode.EDIT_ROUND_PLAYER, round.round!!.courseUuid, roundPlayer.roundPlayer!!.playerUUID, roundPlayer.roundPlayer!!.uuid, null).toBundle())
            startActivity(intent)
        }
    }

    /**
     * Scrolling runs 250 ms later rather than at once, and scrollToSelected reads the cell bounds
     * and scroll view height as they are at that moment.
     */
    private fun scheduleScrollToSelected() {
        score_card_scroll_view.postDelayed({ scrollToSelected() }, 250)
    }

    /**
     * Scrolls the least amount needed to show the selected cell. Example: cell top 900, bottom
     * 1100, view height 800, scrollY 0 gives visibleAreaBottom 300, so it scrolls to 300 and the
     * cell's bottom meets the view's bottom. With scrollY 1000, below the top at 900, it scrolls
     * to 900. With no selection both bounds read 0.
     */
    private fun scrollToSelected() {
        val scrollOffset = selectedCell?.bottom ?: 0
        val visibleAreaBottom = scrollOffset - score_card_scroll_view.height
        if (score_card_scroll_view.scrollY < visibleAreaBottom) {
            score_card_scroll_view.smoothScrollTo(0, visibleAreaBottom)
        } else if (score_card_scroll_view.scrollY > selectedCell?.top ?: 0) {
            score_card_scroll_view.smoothScrollTo(0, selectedCell?.top ?: 0)
        }
    }

    private fun setViewVisible(view: View, visible: Boolean) {
        if (visible) ViewExtensionsKt.show(view) else ViewExtensionsKt.hide(view)
    }

    /** Applies `editOperation` to the hole and stores the same change. */
    @SuppressLint("CheckResult")
    private fun HoleScore.updateHoleWith(editOperation: HoleScore.() -> Unit) {
        // The in-memory hole is edited first, so the cell and the picker limits can use the new
        // value at once. adjustPutts and adjustPenalties run after every edit on both the
        // in-memory and the stored copy, so both go through the same follow-up steps.
        editOperation()
        adjustPutts()
        adjustPenalties()
        // The writes run one after another on a single thread, so each reads the hole the previous
        // one stored; errors are only logged. A write is not added to
        // `disposables`, so onDestroyView does not cancel a pending write.
        roundPlayerHoleRepository.editHole(round!!.round!!.uuid, roundPlayerUUID, holeNumber) {
            it.editOperation()
            it.adjustPutts()
            it.adjustPenalties()
        }
            .subscribeOn(Schedulers.single())
            .subscribeBy(onError = { Timber.e(it) })
    }

    /**
     * Redraws one cell from its holeByCell entry: every element is hidden first, then only what
     * the score supports is shown. An unscored hole gets a grey cell and, for net scoring, the
     * handicap strokes; a stroke count of -1 shows X.
     */
    private fun bindHoleCell(holeCell: View, roundPlayer: CompleteRoundPlayer) {
        val textViewStrokes = holeCell.findViewById<TextView>(R.id.gross_score)
        val textViewPutts = holeCell.findViewById<TextView>(R.id.putts)
        val imageViewMatch = holeCell.findViewById<ImageView>(R.id.match_winner_icon)
        val textViewHandicapStrokes = holeCell.findViewById<TextView>(R.id.handicap_strokes)
        val textViewEmptyHandicapStrokes = holeCell.findViewById<TextView>(R.id.handicap_strokes_empty)
        val imageViewGreenInRegulation = holeCell.findViewById<ImageView>(R.id.gir_icon)
        val textViewPenalties = holeCell.findViewById<TextView>(R.id.penalties)
        val imageViewFairway = holeCell.findViewById<ImageView>(R.id.fairway_icon)
        val imageViewBunker = holeCell.findViewById<ImageView>(R.id.bunker_icon)
        val cellBackground = holeCell.findViewById<View>(R.id.cell_background)
        val holeScore = holeByCell[holeCell]!!
        val parCount = holeScore.par!!
        // Handicap strokes are shown only for net scoring.
        val handicapStrokesText = if (round!!.round!!.scoring == Golf.RoundScoring.net) holeScore.handicapStrokesText else null
        val strokeCount = holeScore.strokes
        val puttCount = holeScore.putts
        imageViewMatch.visibility = View.GONE
        textViewStrokes.visibility = View.VISIBLE
        textViewPutts.visibility = View.VISIBLE
        imageViewMatch.visibility = View.GONE
        textViewHandicapStrokes.visibility = View.GONE
        textViewEmptyHandicapStrokes.visibility = View.GONE
        imageViewGreenInRegulation.visibility = View.GONE
        textViewPenalties.visibility = View.GONE
        imageViewFairway.visibility = View.GONE
        imageViewBunker.visibility = View.GONE
        textViewPutts.visibility = View.GONE
        // Null strokes count as 0, so unscored holes and zero-stroke holes take the same early
        // return.
        val strokes = strokeCount ?: 0
        if (strokes == 0) {
            // Hole has no scored strokes
            textViewStrokes.visibility = View.GONE
            if (handicapStrokesText != null) {
                // Show handicap strokes if available
                textViewEmptyHandicapStrokes.visibility = View.VISIBLE
                textViewEmptyHandicapStrokes.text = handicapStrokesText
            }

            // Show default cell background
            cellBackground.setBackgroundResource(R.drawable.cell_background_grey)
            return
        }
        if (handicapStrokesText != null) {
            textViewHandicapStrokes.text = handicapStrokesText
            textViewHandicapStrokes.visibility = View.VISIBLE
        }
        if (strokeCount == -1) {
            // A stroke count of -1 is shown as X
            textViewStrokes.text = "X"
            cellBackground.setBackgroundResource(R.drawable.cell_background_triple_bogey)
            return
        }

        // Show stroke count
        var scoreCount = roundPlayer.getHolePoints(round!!.round!!.scoring, round!!.round!!.game, holeScore.holeNumber!!)!!
        if (selectedScoreDetail.visibility == View.VISIBLE) {
            scoreCount = strokeCount ?: 0
        }
        textViewStrokes.text = scoreCount.toString()
        // A cell shows at most three icons. The green in regulation icon (setting the count to 1),
        // penalties and the match winner are counted first; fairway and bunker icons are added
        // only while fewer than three are shown.
        var iconCount = 0

        // Show putt count if available
        if (puttCount != null && scoreCount != -1) {
            textViewPutts.text = puttCount.toString()
            textViewPutts.visibility = View.VISIBLE
            // Green in regulation icon
            if (strokeCount != null && strokeCount - puttCount <= parCount - 2) {
                imageViewGreenInRegulation.visibility = View.VISIBLE
                iconCount = 1
            }
        }

        // Show penalty count
        if (holeScore.penalties!! > 0) {
            textViewPenalties.text = holeScore.penalties!!.toString()
            iconCount++
            textViewPenalties.visibility = View.VISIBLE
        }

        // Set cell background
        if (strokes > 0) {
            val scoreToPar = strokes - parCount
            when {
                scoreToPar <= -2 -> cellBackground.setBackgroundResource(R.drawable.cell_background_eagle_and_albatros)
                scoreToPar == -1 -> cellBackground.setBackgroundResource(R.drawable.cell_background_birdie)
                scoreToPar == 0 -> cellBackground.setBackgroundResource(R.drawable.cell_background_par)
                scoreToPar == 1 -> cellBackground.setBackgroundResource(R.drawable.cell_background_bogey)
                scoreToPar == 2 -> cellBackground.setBackgroundResource(R.drawable.cell_background_double_bogey)
                scoreToPar >= 3 -> cellBackground.setBackgroundResource(R.drawable.cell_background_triple_bogey)
            }
        }
        // In match play, the player RoundPlayerResolver returns for this hole gets the winner
        // icon; players are compared by playerName.
        if (round!!.round!!.game == Golf.RoundGame.matchPlay) {
            val holeWinner =
                RoundPlayerResolver.INSTANCE.findRoundPlayer(
                    round!!.roundPlayers,
                    holeScore.holeNumber,
                    round!!.round!!.game,
                    round!!.round!!.scoring, Golf.HoleScope.grandTotal
                )
            if (roundPlayer.playerName == holeWinner?.playerName) {
                imageViewMatch.visibility = View.VISIBLE
                iconCount++
            }
        }
        // Show fairway hit icon
        if (iconCount < 3) {
            // Any other fairway value, including null, leaves the icon hidden.
            when (holeScore.fairwayHit) {
                Golf.FairwayHit.missedLeft -> {
                    imageViewFairway.visibility = View.VISIBLE
                    imageViewFairway.setImageResource(R.drawable.ic_score_fairway_left)
                    iconCount++
                }
                Golf.FairwayHit.missedRight -> {
                    imageViewFairway.visibility = View.VISIBLE
                    imageViewFairway.setImageResource(R.drawable.ic_score_fairway_right)
                    iconCount++
                }
                Golf.FairwayHit.ok -> {
                    imageViewFairway.visibility = View.VISIBLE
                    imageViewFairway.setImageResource(R.drawable.ic_score_fairway_hit)
                    iconCount++
                }
                else -> {
                }
            }
        }
        // Shown when greenHit is true, as set from picker_greenhit, and a slot is still free.
        if (holeScore.greenHit == true && iconCount < 3) {
            imageViewBunker.visibility = View.VISIBLE
            imageViewBunker.setImageResource(R.drawable.ic_score_bunker)
        }
    }

    private fun resizeCells() {
        // Before the first layout the scroll view has no size, and the sizes below would be
        // negative; bindRound's layout listener resizes the cells then.
        if (score_card_scroll_view.width == 0) return
        // Divider, head width and preferred width are pixel values from dpToPx. The divider is
        // subtracted once per column from the width and nine times from the height. Example row: a
        // height of 1800 with a 6 px divider gives (1800 - 54) / 9 = 194, kept within the 40 to
        // 200 dp bounds.
        val divider = DimensionUtils.dpToPx(2, resources)
        val columnCount = round!!.roundPlayers.size
        val playerHeadWidth = DimensionUtils.dpToPx(70, resources)
        val preferredColumnWidth = DimensionUtils.dpToPx(80, resources)

        // Resize cells so that the player columns fit the screen, up to the preferred width
        val viewPortWidth = score_card_scroll_view.width - playerHeadWidth
        // Example, taking dpToPx to give 6, 210 and 240 px: a 1080 px wide view leaves 870. Two
        // players give 870 / 2 - 12 = 423, capped to 240; four give 217 - 24 = 193.
        val columnWidth = preferredColumnWidth.coerceAtMost(
            (viewPortWidth / columnCount) - (columnCount * divider)
        )

        // Resize cells so that nine rows fit the screen height, within bounds
        val rowHeight = ((score_card_scroll_view.height - divider * 9) / 9).coerceIn(
            DimensionUtils.dpToPx(40, resources),
            DimensionUtils.dpToPx(200, resources)
        )

        // Resize
        for (holeCell in holeByCell.keys) {
            // Only the inner cell_content view is resized, so all cells in the grid share one
            // width and height.
            val infoLayout = holeCell.findViewById<RelativeLayout>(R.id.cell_content)
            val params = infoLayout.layoutParams
            params.width = columnWidth
            params.height = rowHeight
            infoLayout.layoutParams = params
        }
    }

    /**
     * Writes a player's footer totals and skips players without a footer cell. total["total"] must
     * be present, or the !! throws.
     */
    private fun bindPlayerTotals(roundPlayer: CompleteRoundPlayer) {
        val round = this.round!!.round!!
        val total = roundPlayer.totals
        if (totalCellByPlayer[roundPlayer.roundPlayer] != null) {
            // In match play, players after the first two show stroke play totals
            val forceStrokePlayScore =
                round.game == Golf.RoundGame.matchPlay && this.round!!.roundPlayers.indexOf(roundPlayer) >= 2
            val totalCell = totalCellByPlayer[roundPlayer.roundPlayer]!!
            totalCell.findViewById<TextView>(R.id.total_score).text = roundPlayer.getTotalDisplay(
                this.round!!,
                round.scoring,
                if (forceStrokePlayScore) Golf.RoundGame.strokePlay else round.game
            )
            totalCell.findViewById<TextView>(R.id.total_handicap_strokes).apply {
                if (round.scoring == Golf.RoundScoring.net) {
                    ViewExtensionsKt.show(this)
                    text = total["total"]!!.handicapStrokes!!.toString()
                } else {
                    ViewExtensionsKt.gone(this)
                }
            }
            totalCell.findViewById<TextView>(R.id.total_putts).text = (total["total"]!!.putts ?: 0).toString()
            // Zero penalties leave the field blank rather than showing 0.
            totalCell.findViewById<TextView>(R.id.total_penalties).text =
                if (total["total"]!!.penalties > 0) total["total"]!!.penalties!!.toString() else ""
        }
    }

    /**
     * Loads the selected cell's hole into the five pickers and attaches listeners bound to that
     * hole. selectedCell must be set and mapped in holeByCell.
     */
    private fun bindPickers() {
        val selection = selectedCell
        val holeScore = holeByCell[selection!!]!!

        // Score Picker
        gross_score_picker.minValue = 0
        gross_score_picker.maxValue = 30
        gross_score_picker.displayedValues = scoreOptions
        // Picker values are offset by one: 0 submits -1 (shown as X), 1 means unscored and n + 1
        // means n strokes. For an unscored hole with par and handicap strokes known, the picker
        // starts at the score Golf.Score.create suggests, for example 5 for a suggested 4.
        var value = (holeScore.strokes ?: 0) + 1
        if (value == 1 && holeScore.par != null && holeScore.handicapStrokes != null) {
            value = (Golf.Score.create(holeScore.par, holeScore.handicapStrokes, round!!.round!!.scoring).strokes as Golf.Score.ScoreOutcome.Strokes).score + 1
        }
        gross_score_picker.value = value
        gross_score_picker.wrapSelectorWheel = false

        // Putts picker
        putts_picker.minValue = 0
        // Putts are also offset by one, with value 0 meaning none. With no putts recorded and
        // strokes null or 1, the suggested putts are shown and capped by the gross picker: a gross
        // value of 5 caps putts at 4, and 2 suggested putts give value 3.
        if (holeScore.putts != null) {
            putts_picker.maxValue = holeScore.maxPutts!! + 1
            putts_picker.value = holeScore.putts!! + 1
        } else if ((holeScore.strokes ?: 1) == 1) {
            val score = Golf.Score.create(holeScore.par, holeScore.handicapStrokes, round!!.round!!.scoring)
            score.putts?.let {
                putts_picker.maxValue = value - 1
                putts_picker.value = it + 1
            }
        } else {
            putts_picker.value = 0
        }
        putts_picker.displayedValues = puttOptions

        puttsListener = PuttsListener(holeScore)
        putts_picker.setOnValueChangedListener(puttsListener)
        putts_picker.setOnScrollListener(puttsListener)
        putts_picker.wrapSelectorWheel = false

        grossScoreListener = GrossScoreListener(holeScore)
        gross_score_picker.setOnValueChangedListener(grossScoreListener)
        gross_score_picker.setOnScrollListener(grossScoreListener)

        // Penalties picker
        picker_penalties.minValue = 0
        picker_penalties.displayedValues = penaltyOptions
        // Penalties are not offset. A known non-zero count is shown as is. Otherwise, with strokes
        // null or 1, the suggestion is used and the cap is the gross value minus the putts value
        // minus 2, raised to at least the suggestion: values 5 and 3 give 0, so the cap becomes
        // the suggested count.
        if (holeScore.penalties != null && holeScore.penalties != 0) {
            picker_penalties.maxValue = holeScore.maxPenalties!!
            picker_penalties.value = holeScore.penalties!!
        } else if ((holeScore.strokes ?: 1) == 1) {
            val penalties = Golf.Score.create(holeScore.par, holeScore.handicapStrokes, round!!.round!!.scoring).penalties
            picker_penalties.maxValue =
                (gross_score_picker.value - putts_picker.value - 2).coerceAtLeast(penalties)
            picker_penalties.value = penalties
        } else {
            picker_penalties.value = 0
        }

        penaltiesListener = PenaltiesListener(holeScore)
        picker_penalties.setOnValueChangedListener(penaltiesListener)
        picker_penalties.setOnScrollListener(penaltiesListener)
        picker_penalties.wrapSelectorWheel = false

        picker_ball_fall.minValue = 0
        picker_ball_fall.maxValue = 3
        // Fairway values are 0 for none, otherwise the FairwayHit ordinal plus one, so the
        // displayed values pair with the enum constants in declaration order.
        val fairwayHitValue = if (holeScore.fairwayHit == null) 0 else holeScore.fairwayHit!!.ordinal + 1
        picker_ball_fall.value = fairwayHitValue
        picker_ball_fall.displayedValues = arrayOf("-", "↖", "↗", "↑")
        // Changes here store fairwayHit through onGrossScorePicked.
        picker_ball_fall.setOnValueChangedListener { picker, oldVal, newVal -> onGrossScorePicked(holeScore, picker, oldVal, newVal) }
        picker_ball_fall.wrapSelectorWheel = false

        picker_greenhit.minValue = 0
        picker_greenhit.maxValue = 2
        // Green values are 0 for none, 1 for no and 2 for yes; onPenaltyPicked maps them back and
        // stores greenHit.
        val greenHitValue = when (holeScore.greenHit) {
            null -> 0
            false -> 1
            true -> 2
        }
        picker_greenhit.value = greenHitValue
        val options = arrayOf("-", getString(R.string.no), getString(R.string.yes))
        picker_greenhit.displayedValues = options
        picker_greenhit.setOnValueChangedListener { picker, oldVal, newVal -> onPenaltyPicked(holeScore, picker, oldVal, newVal) }
        picker_greenhit.wrapSelectorWheel = false
    }

    /**
     * Marks the cell, swaps the scorecard controls for the score detail panel and binds the
     * pickers; the selection is set before bindPickers, which reads it. The update button reads OK
     * on the last player's cell and Next on the others, and onNextHoleClicked relies on that text.
     */
    private fun selectCell(cell: View) {
        selectedCell?.isSelected = false
        cell.isSelected = true
        selectedCell = cell
        lock_score_card.visibility = View.INVISIBLE
        updateHole.visibility = View.VISIBLE
        share_button.visibility = View.GONE
        selectedScoreDetail.visibility = View.VISIBLE
        scoreCardControls.visibility = View.GONE
        bindPickers()
        val holeScore = holeByCell[selectedCell!!]!!
        val roundPlayerUuid: String = holeScore.roundPlayerUUID
        updateHole.setText(
            if (roundPlayerUuid == round!!.roundPlayers.last().roundPlayer!!.uuid) {
                R.string.ok
            } else {
                R.string.next
            }
        )
    }

    /**
     * Restores the controls shown when nothing is selected; the lock button is visible only in
     * edit mode.
     */
    private fun clearSelection() {
        if (editMode) {
            lock_score_card.visibility = View.VISIBLE
        } else {
            lock_score_card.visibility = View.INVISIBLE
        }
        updateHole.visibility = View.GONE
        share_button.visibility = View.VISIBLE
        selectedCell?.isSelected = false
        selectedCell = null
        selectedScoreDetail.visibility = View.GONE
        scoreCardControls.visibility = View.VISIBLE
    }

    /**
     * Selects the given hole's cell for the player whose playerUUID is "me". first throws if the
     * round has no such player, and nothing happens if the hole has no cell.
     */
    private fun selectHoleForMe(holeNumber: Int) {
        val localRound = round ?: return
        val previous = localRound.roundPlayers.first { it.roundPlayer!!.playerUUID == "me" }
        val hole = holeByCell.entries.firstOrNull { it.value.holeNumber == holeNumber && it.value.roundPlayerUUID == previous.roundPlayer!!.uuid }?.key
        if (hole != null) {
            selectCell(hole)
            scheduleScrollToSelected()
        }
    }

    /**
     * Moves the score detail to the next player's cell on the same hole. Example with three
     * players on hole 4: from the first player's cell it clicks the second player's hole 4 cell;
     * from the third, nextHole is null and the OK label closes the detail.
     */
    private fun onNextHoleClicked(view: View) {
        val holeIndex: Int? = holeByCell[selectedCell!!]?.holeNumber
        val roundPlayerUuid: String? = holeByCell[selectedCell!!]?.roundPlayerUUID
        var playerIndex = -1
        holeByCell.filter { it.value.holeNumber == holeIndex }.forEach { _ ->
            val player = round!!.roundPlayers.firstOrNull { it.roundPlayer!!.uuid == roundPlayerUuid }
            playerIndex = round!!.roundPlayers.indexOf(player)
        }
        val nextHole =
            if (playerIndex >= 0 && playerIndex + 1 < round!!.roundPlayers.size) {
                holeByCell.filter { it.value.holeNumber == holeIndex }.entries.firstOrNull {
                    it.value.roundPlayerUUID == round!!.roundPlayers[playerIndex + 1].roundPlayer!!.uuid
                }!!.key
            } else {
                null
            }

        // The last player of the hole closes the score detail
        if (updateHole.text == getString(R.string.ok)) {
            clearSelection()
        }
        // Submit the score pickers before selecting the next cell
        grossScoreListener!!.submitPicker(gross_score_picker)
        puttsListener!!.submitPicker(putts_picker)
        if (nextHole != null) {
            // performClick goes through cellClickListener, so the next cell opens only while
            // unlocked.
            nextHole.performClick()
        }
    }

    /**
     * Toggles the lock and swaps the icon; the add-player button's visibility follows the new
     * state.
     */
    private fun onLockClicked(view: View) {
        if (locked) {
            locked = false
            lock_score_card.setImageResource(R.drawable.ic_lock_open)
        } else {
            locked = true
            lock_score_card.setImageResource(R.drawable.ic_lock_close)
        }
        setViewVisible(add_player_button, !locked)
    }

    /**
     * Passes the round's settings, serialized to JSON, to the host activity's players screen; does
     * nothing before a round arrives.
     */
    private fun openRoundSettings(it: View) {
        val localRound = round ?: return
        val roundSettings = localRound.toRoundSettings(ResourceStringProvider(resources))
        (requireActivity() as RoundActivity).openPlayers(roundSettings.toJson())
    }

    /**
     * In edit mode the settings screen opens at once. Otherwise it opens only when unlocked, after
     * the course is loaded on an IO thread and its CourseView JSON is added; the load is held in
     * disposables, so onDestroyView cancels it.
     */
    private fun openRoundEditor() {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity() as AppCompatActivity)
        val intent = Intent(requireContext(), RoundSettingsActivity::class.java)
        if (editMode) {
            intent.putExtras(RoundSettingsActivityArgs(null, roundUuid, RoundSettingsMode.EditRound).toBundle())
            startActivity(intent, options.toBundle())
        } else if (!locked) {
            val courseUuid = round?.round?.courseUuid ?: return
            disposables += CourseRepository.getCourse(courseUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { course ->
                        intent.putExtras(
                            RoundSettingsActivityArgs(CourseView.fromCourse(course, null).toJson(), roundUuid, RoundSettingsMode.EditRound).toBundle()
                        )
                        startActivity(intent, options.toBundle())
                    }
                )
        }
    }

    /** Returns the hole after the last scored one, or the first unscored hole when the last hole is scored. */
    private fun findNextHoleNumber(): Int {
        // Uses the first player's holes; with no round it returns hole 1.
        val roundPlayerHoles = round?.roundPlayers?.get(0)?.roundPlayerHoles ?: return 1
        // Example for 18 holes: holes 1 to 5 scored gives index 4 and returns hole 6; nothing
        // scored gives -1 and returns the first hole; hole 18 scored returns the first unscored
        // hole, or 1 if all are scored.
        val lastHoleWithScore = roundPlayerHoles.indexOfLast { it.hasScore() }
        return if (lastHoleWithScore >= roundPlayerHoles.lastIndex) {
            roundPlayerHoles.firstOrNull { it.isUnscored() }?.holeNumber ?: 1
        } else {
            roundPlayerHoles[lastHoleWithScore + 1].holeNumber
        }
    }

    /**
     * Returns true when the handicap, picture URL, last name, tee name or the tee's isFemale flag
     * differ.
     */
    private fun hasPlayerChanged(previous: RoundPlayer, updated: RoundPlayer): Boolean {
        return previous.handicap != updated.handicap ||
            previous.pictureUrl != updated.pictureUrl ||
            previous.tee.name != updated.tee.name ||
            previous.lastName != updated.lastName ||
            previous.tee.isFemale != updated.tee.isFemale
    }

    /**
     * Sends the gross score picker's value to grossScoreSubject for one hole. It submits when
     * scrolling stops, and on a value change only while idle, so a fling sends its final value
     * rather than every value it passes.
     */
    private inner class GrossScoreListener(
        private val holeScore: HoleScore
    ) : NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

        /**
         * Starts at 0, which equals SCROLL_STATE_IDLE, so a value change before any scroll submits
         * at once.
         */
        private var lastScrollState = 0

        override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
            lastScrollState = scrollState
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                submitPicker(view)
            }
        }

        override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
            if (lastScrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                submitPicker(picker)
            }
        }

        /**
         * Example: value 5 submits 4 strokes, value 1 submits null to clear the score, and value 0
         * submits -1.
         */
        fun submitPicker(picker: NumberPicker) {
            val grossScore = picker.value - 1
            grossScoreSubject.accept(Pair(holeScore, if (grossScore == 0) null else grossScore))
        }
    }

    /**
     * Same submission timing as GrossScoreListener, for putts.
     */
    private inner class PuttsListener(
        private val holeScore: HoleScore
    ) : NumberPicker.OnScrollListener,
        NumberPicker.OnValueChangeListener {

        private var lastScrollState = 0

        override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
            lastScrollState = scrollState
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                submitPicker(view)
            }
        }

        override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
            if (lastScrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                submitPicker(picker)
            }
        }

        fun submitPicker(picker: NumberPicker) {
            val putts = picker.value - 1
            // Value 0 submits null, meaning no putts recorded; value 3 submits 2.
            if (putts < 0) {
                puttsSubject.accept(Pair(holeScore, null))
            } else {
                puttsSubject.accept(Pair(holeScore, putts))
            }
        }
    }

    /**
     * Same submission timing, for penalties; the picker value is the count itself.
     */
    private inner class PenaltiesListener(
        private val holeScore: HoleScore
    ) : NumberPicker.OnScrollListener,
        NumberPicker.OnValueChangeListener {

        private var lastScrollState = 0

        override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
            lastScrollState = scrollState
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                submitPicker(view)
            }
        }

        override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
            if (lastScrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                submitPicker(picker)
            }
        }

        fun submitPicker(picker: NumberPicker) {
            penaltiesSubject.accept(Pair(holeScore, picker.value))
        }
    }

    /**
     * Stores the fairway picker's choice, then resubmits the gross score picker so its current
     * value is stored as well.
     */
    private fun onGrossScorePicked(holeScore: HoleScore, picker: NumberPicker, oldVal: Int, newVal: Int) {
        // A value n above 0 picks FairwayHit.values()[n - 1], the inverse of the ordinal + 1 used
        // in bindPickers.
        holeScore.updateHoleWith { fairwayHit = if (newVal == 0) null else Golf.FairwayHit.values()[newVal - 1] }
        grossScoreListener!!.submitPicker(gross_score_picker)
    }

    /**
     * Stores greenHit from the green picker and resubmits the gross score picker, as the fairway
     * handler does.
     */
    private fun onPenaltyPicked(holeScore: HoleScore, picker: NumberPicker, oldVal: Int, newVal: Int) {
        holeScore.updateHoleWith {
            greenHit = when (newVal) {
                0 -> null
                1 -> false
                2 -> true
                else -> throw IllegalArgumentException("value must be in [0..2]")
            }
        }
        grossScoreListener!!.submitPicker(gross_score_picker)
    }
}
