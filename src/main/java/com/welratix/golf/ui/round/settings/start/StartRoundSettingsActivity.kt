/*
 * Lets the user set up a round on a course (tee, handicap, game format, scoring and players) and
 * returns the created round to the caller. The activity renders state flows from
 * StartRoundSettingsViewModel and forwards every click to it. The view model answers with
 * navigation events, and each sub-screen is started through its own result launcher. Results come
 * back in the "x-result" extra and are pushed into the view model, which emits fresh state that
 * redraws the screen. OnCreate wires the binding, adapter, listeners and collectors before any
 * emission reaches the views.
 */
package com.welratix.golf.ui.round.settings.start

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.obnonia.androidapp.tag.account.myAccount.MyAccountActivity
import com.obnonia.androidapp.tag.players.PlayersActivity
import com.obnonia.androidapp.tag.players.PlayersArgs
import com.obnonia.androidapp.tag.players.PlayersExtras
import com.obnonia.androidapp.tag.players.PlayersMode
import com.obnonia.fungolf.shared.golf.RoundScoring
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welratix.golf.R
import com.welratix.golf.ui.round.RoundUiHelpers
import com.welratix.golf.ui.round.Tee
import com.welratix.golf.ui.round.player.detail.Args
import com.welratix.golf.ui.round.player.detail.PlayerDetailsActivity
import com.welratix.golf.ui.round.player.detail.PlayerDetailsExtras
import com.welratix.golf.ui.round.settings.advanced.AdvancedRoundSettingsActivity
import databinding.ActivityStartRoundSettingsBinding
import display.MessageDisplay
import flowutils.collectIn
import handicapformat.parse
import handicapselection.HandicapSelectionDialogFragment
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import lazyutils.unsafeLazy
import places.UiGolfPlace
import roundsettings.RoundPlayer
import roundsettings.RoundSettingsArgs
import roundsettings.RoundSettingsInfo
import roundsettings.UserInfo
import timber.log.Timber
import viewutils.onDebouncedClick

class StartRoundSettingsActivity : BaseStartRoundSettingsActivity(), HandicapSelectionDialogFragment.Listener {
    /**
     * Parcelable payload placed under "x-result" when the round is created, so the caller can read
     * the new round uuid.
     */
    @Parcelize
    class CreatedRoundResult(val createdRoundUuid: String) : Parcelable
    private val viewModel: StartRoundSettingsViewModel by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate, so layoutInflater is read
     * only once the activity exists.
     */
    private val binding by unsafeLazy { ActivityStartRoundSettingsBinding.inflate(layoutInflater) }
    /**
     * A tap on a player row goes to the view model, which replies with an
     * OpenPlayerProfileEditionScreen event rather than navigating here.
     */
    private val playersAdapter = StartRoundPlayersAdapter { playerInfo ->
        viewModel.openPlayerProfileEdition(playerInfo)
    }

    /**
     * Launchers are created as fields because registerForActivityResult must run before the
     * activity is started. Only RESULT_OK with data is applied. The extra is asserted with !!, so
     * an OK result without "x-result" throws.
     */
    private val playersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                // The players screen hands back a whole round info, which the view model takes in
                // place of its current one.
                viewModel.updateRoundInfo(it.getParcelableExtraCompat<PlayersActivity.Result>("x-result")!!.roundInfo)
            }
        }
    }

    private val advancedSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                // Advanced settings also return a full round info, applied the same way as the
                // players result.
                viewModel.updateRoundInfo(it.getParcelableExtraCompat<AdvancedRoundSettingsActivity.RoundInfoArgs>("x-result")!!.roundInfo)
            }
        }
    }

    private val playerDetailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                data.getParcelableExtraCompat<PlayerDetailsActivity.Result>("x-result")!!.let {
                    // The returned player uuid tells the view model which selected player gets the
                    // new picture, tee and handicap.
                    viewModel.updatePlayer(
                        CreatedPlayerUpdate(
                            playerUuid = it.playerUuid,
                            pictureUuid = it.pictureUuid,
                            tee = it.tee,
                            handicap = it.handicap
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs on every roundSettingsFlow emission and rebinds listeners as well as values. The
     * lambdas capture this emission's userInfo, so a dropdown position always indexes the tee list
     * currently shown.
     */
    private fun showUserInfo(userInfo: UserInfo) {
        binding.userAvatarAndNameInputView.apply {
            setPlayerName(userInfo.playerName)
            userInfo.picture?.let { loadPlayerIcon(it) }
        }

        ArrayAdapter(this, R.layout.list_item_round_settings, userInfo.tees.map(RoundUiHelpers::teeLabel)).also {
            binding.teeInput.setAdapter(it)
        }
        // Passing false keeps the dropdown from filtering its options down to the selected tee
        // name.
        binding.teeInput.setText(userInfo.selectedTeeName, false)
        binding.teeInput.setOnItemClickListener { _, _, position, _ ->
            viewModel.updateUserTee(userInfo.tees[position])
        }

        // With no tee color, the start icon is cleared to null.
        binding.teeInputLayout.startIconDrawable = userInfo.selectedTeeColor?.let { RoundUiHelpers.drawable(it, this) }

        // Both the end icon and the field itself open the handicap dialog, preset with the parsed
        // current handicap.
        binding.handicapInputLayout.setEndIconOnClickListener { showHandicapSelection(userInfo.handicap.parse()) }
        binding.handicapInput.apply {
            setText(userInfo.handicapLabel.text)
            setTextColor(getColor(userInfo.handicapLabel.colorRes))
            setOnClickListener { showHandicapSelection(userInfo.handicap.parse()) }
        }
        binding.descriptionText.text = userInfo.description
    }

    /**
     * Called back by HandicapSelectionDialogFragment; clearing and selecting each map to one
     * view-model call.
     */
    override fun onHandicapCleared() = viewModel.setNoPlayerHandicap()

    override fun onHandicapSelected(selectedHandicap: Float) = viewModel.setPlayerHandicap(selectedHandicap)

    /**
     * RESULT_CANCELED tells the caller that no round was created.
     */
    private fun finishWithoutResult() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * RESULT_OK returns the created round uuid to the caller.
     */
    private fun finishWithCreatedRound(roundUuid: String) {
        setResult(RESULT_OK, Intent().putExtra("x-result", CreatedRoundResult(roundUuid)))
        finish()
    }

    /**
     * Back presses end here and through the dispatcher callback in setupToolbar, and both finish
     * without a result.
     */
    override fun onBackPressed() {
        finishWithoutResult()
    }

    private fun observeScreenEvents() {
        // The view model emits here when a start is tried without a handicap. The dialog lets the
        // user start anyway.
        viewModel.handicapNotSetFlow
            .onEach { showHandicapNotSetDialog() }
            .collectIn(this)

        // Each navigation event maps to one screen. OpenRoundScreen ends this activity with the
        // round uuid instead of opening anything.
        viewModel.navigationFlow
            .onEach { event ->
                when (event) {
                    is StartRoundSettingsViewModel.NavigationEvent.OpenAdvancedSettingsScreen ->
                        launchAdvancedSettings(event.roundInfo)

                    is StartRoundSettingsViewModel.NavigationEvent.OpenPlayersSelectionScreen ->
                        openPlayers(event.roundInfo)

                    is StartRoundSettingsViewModel.NavigationEvent.OpenPlayerProfileEditionScreen ->
                        openPlayerDetails(event.courseUuid, event.playerUuid, event.currentTee)

                    is StartRoundSettingsViewModel.NavigationEvent.OpenRoundScreen ->
                        finishWithCreatedRound(event.roundUuid)

                    is StartRoundSettingsViewModel.NavigationEvent.OpenUserProfileEditionScreen ->
                        openMyAccount()
                }
            }
            .collectIn(this)
    }

    private fun observeUiUpdates() {
        // Each state flow drives one part of the layout, and collection is tied to this activity
        // through collectIn.
        viewModel.roundSettingsFlow
            .onEach(::showUserInfo)
            .collectIn(this)

        viewModel.gameFormatNameFlow
            .onEach { binding.scoringSystemView.setGameTypeName(it) }
            .collectIn(this)

        viewModel.roundScoringFlow
            .onEach { binding.scoringSystemView.setSelectedScoring(it) }
            .collectIn(this)

        viewModel.selectedPlayersFlow
            .onEach(::setPlayers)
            .collectIn(this)

        viewModel.scoringOptionsFlow
            .onEach { setScoringOptions(it.enabledScorings, it.disabledScorings) }
            .collectIn(this)

        // The start-enabled flag sets whether the add-players button shows. GONE also removes its
        // space from the layout.
        viewModel.startEnabledFlow
            .onEach(::setAddPlayersVisible)
            .collectIn(this)
    }

    private fun launchAdvancedSettings(roundSettingsInfo: RoundSettingsInfo) {
        // The round info is wrapped in RoundSettingsArgs.Info so the advanced screen receives the
        // current settings to edit.
        val intent = AdvancedRoundSettingsActivity.newIntent(this, RoundSettingsArgs.Info(roundSettingsInfo))
        advancedSettingsLauncher.launch(intent)
    }

    private fun openPlayerDetails(courseUuid: String, friendUuid: String, currentTee: Tee) {
        val intent = Intent(this, PlayerDetailsActivity::class.java)
        // EditFriendRoundSetup carries the course, player and current tee, so the details screen
        // edits that player for this round only.
        intent.putExtras(PlayerDetailsExtras(Args.EditFriendRoundSetup(courseUuid, friendUuid, currentTee)).toBundle())
        playerDetailsLauncher.launch(intent)
    }

    private fun openPlayers(roundSettingsInfo: RoundSettingsInfo) {
        val intent = Intent(this, PlayersActivity::class.java)
        // The players screen runs in RoundSettings mode with the current round info, and returns
        // an updated one through playersLauncher.
        intent.putExtras(PlayersExtras(PlayersArgs(PlayersMode.RoundSettings(roundSettingsInfo))).toBundle())
        playersLauncher.launch(intent)
    }

    private fun showError(message: String) {
        val result = CreatedRoundResult(message)
        MessageDisplay.show(this, result)
    }

    private fun openMyAccount() {
        // Started without a launcher. Profile changes reach this screen only through the view
        // model's own flows.
        startActivity(Intent(this, MyAccountActivity::class.java))
    }

    private fun showHandicapNotSetDialog() {
        // Accept starts the round with no handicap. Cancel only dismisses, leaving the settings as
        // they were.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.handicap)
            .setMessage(R.string.dialog_handicap_not_set_message)
            .setPositiveButton(R.string.accept) { _, _ ->
                viewModel.startRoundWithNoHandicap()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showHandicapSelection(initialValue: Float?) {
        // The tag names the dialog inside the fragment manager.
        HandicapSelectionDialogFragment.newInstance(initialValue)
            .show(supportFragmentManager, "HandicapSelectionDialogFragment")
    }

    private fun setAddPlayersVisible(visible: Boolean) {
        binding.addPlayersButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setPlayers(players: List<RoundPlayer>) {
        playersAdapter.submitPlayers(players)
    }

    private fun setScoringOptions(enabled: Set<RoundScoring>, disabled: Set<RoundScoring>) {
        binding.scoringSystemView.setScoringOptions(enabledScoring = enabled, disabledScoring = disabled)
    }

    private fun setupClickListeners() {
        // The buttons only forward to the view model. Any navigation follows later through
        // navigationFlow.
        binding.addPlayersButton.onDebouncedClick {
            viewModel.addPlayer()
        }

        binding.submitButton.onDebouncedClick {
            viewModel.startRoundIfReady()
        }

        binding.userAvatarAndNameInputView.onDebouncedClick {
            viewModel.openUserProfileEdition()
        }

        binding.moreOptionsButton.onDebouncedClick {
            viewModel.openAdvancedSettingsScreen()
        }
    }

    private fun setupScoringSystem() {
        // Game format names come straight from the view model and are set once here. The views
        // that depend on the selection are then updated through gameFormatNameFlow and
        // roundScoringFlow.
        binding.scoringSystemView.setGameTypeOptions(viewModel.gameFormatNames)

        binding.apply {
            // Clicks inside the scoring view flow into the view model, whose flows then update the
            // same view, so the view never changes its own selection.
            scoringSystemView.onGameTypeClicked
                .onEach(viewModel::selectGameFormat)
                .collectIn(this@StartRoundSettingsActivity)

            scoringSystemView.onScoringClicked
                .onEach(viewModel::updateRoundScoring)
                .collectIn(this@StartRoundSettingsActivity)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is read once at setup from viewModel.courseName.
        supportActionBar?.title = viewModel.courseName

        // Registered with this activity as owner, so the callback stays active while the
        // activity's lifecycle is.
        onBackPressedDispatcher.addCallback(this) {
            finishWithoutResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()

        // The adapter is attached before observeUiUpdates, so the first player list emission has a
        // target.
        binding.playersRecyclerView.adapter = playersAdapter

        setupClickListeners()

        setupScoringSystem()

        // Collectors start last, after every view they touch is set up.
        observeScreenEvents()
        observeUiUpdates()
    }

    companion object {
        /**
         * Only the course uuid travels in the extras. The other settings are left to the view
         * model.
         */
        fun newIntent(activity: Activity, course: UiGolfPlace.UiCourse): Intent {
            return Intent(activity, StartRoundSettingsActivity::class.java).apply {
                putExtras(StartRoundSettingsArgs(course.uuid).toBundle())
            }
        }
    }
}

// Reads a parcelable extra using the typed API where available.
private inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Logs the key and expected class before the typed read, on API 33 and above.
        Timber.i("Intent getParcelableExtra key:$key / class:${T::class.java}")
        // The typed call lets the platform check the class of the extra.
        getParcelableExtra(key, T::class.java)
    } else {
        // Older APIs use the untyped call. The safe cast yields null on a type mismatch instead of
        // throwing.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
