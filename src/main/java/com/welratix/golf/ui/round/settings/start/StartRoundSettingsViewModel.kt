/*
 * Backs the screen where a player sets up and starts a round on one course. The round settings
 * live in `roundInfoFlow`, which starts from the default game format and is then rewritten by user
 * changes, the preferred format, the current player and the public update methods. Each settings
 * change is fanned out to the screen's flows: selected players, format name, scoring, scoring
 * options and whether start is enabled. The current player lives in `playerFlow`. Starting a round
 * needs a handicap that is set, or an explicit no-handicap choice; then the round is created on
 * the IO dispatcher, the user is saved, analytics are tracked and a navigation event is emitted.
 */
package com.welratix.golf.ui.round.settings.start

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bj.RoundStartInfo
import bj.RoundStartSource
import bj.StartRound
import com.obnonia.fungolf.shared.golf.Handicap
import com.obnonia.fungolf.shared.golf.HandicapSystem
import com.obnonia.fungolf.shared.golf.RoundGame
import com.obnonia.fungolf.shared.golf.RoundScoring
import com.welratix.golf.ui.round.Tee
import com.welratix.golf.ui.round.player.detail.toHandicapTee
import dj.GetUrlForPicture
import dj.NewCurrentPlayer
import dj.Player
import fh.toAnalyticsName
import fh.toAnalyticsValue
import hi.ObserveUser
import ii.GetPreferredOrDefaultGameFormat
import ii.UpdatePreferredGameFormat
import ii.UserPreferences
import ji.GetUserProfile
import ji.UpdateUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import mk.ResourceProvider
import ni.ComputePlayingHandicapForTee
import ni.FindCourseByUuid
import pi.GetDefaultGameFormat
import pi.GetSupportedGameFormats
import qj.handicapSystem
import qj.labelRes
import rf.updateState
import si.IsCourseWithMultipleGreens
import sk.HandicapAllowance
import sk.RoundPlayer
import sk.RoundScoringOptions
import sk.RoundSettings
import sk.RoundSettingsInfo
import ti.HandicapSetting
import ti.isSet
import ti.valueOrNull
import timber.log.Timber
import uj.UiGolfPlace
import vj.GolfPlaceViewModelFactory
import we.GolfAnalytics
import ze.RoundStartedEvent

/**
 * Every collector started in init runs in `viewModelScope`, so all of them stop when the ViewModel
 * is cleared.
 */
class StartRoundSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    observeUser: ObserveUser,
    getUserProfile: GetUserProfile,
    newCurrentPlayer: NewCurrentPlayer,
    findCourseByUuid: FindCourseByUuid,
    private val resources: ResourceProvider,
    private val startRound: StartRound,
    private val updateUser: UpdateUser,
    private val getDefaultGameFormat: GetDefaultGameFormat,
    private val getPreferredOrDefaultGameFormat: GetPreferredOrDefaultGameFormat,
    getSupportedGameFormats: GetSupportedGameFormats,
    private val updatePreferredGameFormat: UpdatePreferredGameFormat,
    private val computePlayingHandicapForTee: ComputePlayingHandicapForTee,
    private val getUrlForPicture: GetUrlForPicture,
    private val isCourseWithMultipleGreens: IsCourseWithMultipleGreens,
    private val golfAnalytics: GolfAnalytics,
    private val userPreferences: UserPreferences,
    golfPlaceFormatter: GolfPlaceViewModelFactory,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * One-shot requests for the screen to navigate, emitted on `navigationFlow`.
     */
    sealed interface NavigationEvent {
        data class OpenPlayerProfileEditionScreen(
            val courseUuid: String,
            val playerUuid: String,
            val currentTee: Tee,
        ) : NavigationEvent

        data class OpenRoundScreen(val roundUuid: String) : NavigationEvent
        object OpenUserProfileEditionScreen : NavigationEvent
        data class OpenAdvancedSettingsScreen(val roundInfo: RoundSettingsInfo) : NavigationEvent
        data class OpenPlayersSelectionScreen(val roundInfo: RoundSettingsInfo) : NavigationEvent
    }

    private val args = StartRoundSettingsNavArgs.fromSavedStateHandle(savedStateHandle)

    val navArgs: UiGolfPlace.UiCourse = UiGolfPlace.UiCourse.from(args.course)

    /**
     * `gameFormatNames` and `selectGameFormat` both index this array in the same order, so name i
     * always maps to `roundGames[i]`.
     */
    private val roundGames = RoundGame.values()

    /**
     * Stays null until `newCurrentPlayer` first emits; `currentPlayerFlow` drops that null, so the
     * combines below wait until a player exists.
     */
    private val playerFlow = MutableStateFlow<Player?>(null)
    private val currentPlayerFlow: Flow<Player> = playerFlow.filterNotNull()

    /**
     * `createDefaultRoundInfo` reads `navArgs`, so this property must stay declared after
     * `navArgs`; if it is moved above, `navArgs` is still uninitialised when the initializer runs.
     */
    private val roundInfoFlow = MutableStateFlow(createDefaultRoundInfo())

    /**
     * `asFlow` turns the reactive publisher into a cold flow, so the `combine` in init holds its
     * own subscription.
     */
    private val teesFlow: Flow<List<Tee>> = findCourseByUuid(navArgs.uuid).asFlow()
        .map { course -> course.tees }

    /**
     * A shared flow with no replay: an event emitted while the screen is not collecting is
     * dropped, not queued.
     */
    private val navigationFlow = MutableSharedFlow<NavigationEvent>()
    val navigationEvents: Flow<NavigationEvent> = navigationFlow

    private val handicapNotSetFlow = MutableSharedFlow<Unit>()
    val handicapNotSetWarning: Flow<Unit> = handicapNotSetFlow

    /**
     * Hidden behind `filterNotNull`, so observers see nothing until the first profile is built.
     */
    private val playerProfileFlow = MutableStateFlow<RoundSettings?>(null)
    val playerProfile: Flow<RoundSettings> = playerProfileFlow.filterNotNull()

    private val gameFormatNameFlow = MutableStateFlow("")
    val gameFormatName: Flow<String> = gameFormatNameFlow

    private val roundScoringFlow = MutableStateFlow<RoundScoring?>(null)
    val roundScoring: Flow<RoundScoring> = roundScoringFlow.filterNotNull()

    /**
     * Starts as true until the start-rule `combine` in init computes the real value.
     */
    private val startEnabledFlow = MutableStateFlow(true)
    val startEnabled: Flow<Boolean> = startEnabledFlow

    private val selectedPlayersFlow = MutableStateFlow(emptyList<RoundPlayer>())
    val selectedPlayers: Flow<List<RoundPlayer>> = selectedPlayersFlow

    private val scoringOptionsFlow = MutableStateFlow<RoundScoringOptions?>(null)
    val scoringOptions: Flow<RoundScoringOptions> = scoringOptionsFlow.filterNotNull()

    val courseName = golfPlaceFormatter.format(navArgs.golfClub.name ?: "", navArgs.name ?: "")
    val gameFormatNames = roundGames.map { resources.getString(it.labelRes()) }
    /**
     * Read once at construction; `refreshScoringOptions` reuses this result for every settings
     * change.
     */
    private val supportedGameFormats = getSupportedGameFormats()

    init {
        // Each player emitted for this course replaces `playerFlow`; the lookup runs on the IO
        // dispatcher.
        newCurrentPlayer(navArgs.uuid)
            .onEach(playerFlow::emit)
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)

        // Every user emission copies the user's handicap system into the round settings.
        observeUser()
            .onEach { user ->
                val handicapSystem = user.handicapSystem()
                roundInfoFlow.updateState { withHandicapSystem(handicapSystem) }
            }
            .launchIn(viewModelScope)

        initPreferredGameFormat()

        currentPlayerFlow
            .onEach { player ->
                roundInfoFlow.updateState { withUserPlayer(player, getUrlForPicture) }
            }
            .launchIn(viewModelScope)

        // The profile is rebuilt whenever the player, the tees or the settings change. The
        // handicap text depends on the round's handicap system, so switching systems refreshes it.
        // `flowOn` moves `computePlayingHandicapForTee` onto the IO dispatcher.
        combine(
            currentPlayerFlow,
            teesFlow,
            roundInfoFlow,
        ) { player, tees, roundInfo ->
            val handicapSystem = roundInfo.roundScoring.handicapSystem
            val handicap = formatPlayerHandicapFor(player, handicapSystem)
            playerProfileFlow.emit(player.toPlayerProfile(handicap, tees, resources))
        }.flowOn(ioDispatcher).launchIn(viewModelScope)

        // Each settings value is pushed, in this order, to four derived states.
        roundInfoFlow
            .onEach { roundInfo ->
                updateSelectedPlayers(roundInfo.players.toList())
                updateGameFormatName(roundInfo.roundScoring.game)
                updateRoundScoringState(roundInfo.roundScoring.scoring)
                refreshScoringOptions(roundInfo)
            }.launchIn(viewModelScope)

        // While `playerFlow` is still null, the lambda leaves it null, so user and profile data
        // are merged only on the next emission of either source after the player loads.
        combine(observeUser(), getUserProfile()) { user, profile ->
            playerFlow.updateState { this?.withUser(user, profile) }
        }.launchIn(viewModelScope)

        // Match play is enabled only when no other players are selected; other games are enabled
        // below 3. For example, stroke play with 2 others is enabled and with 3 it is not. Deleted
        // players are already filtered out of `selectedPlayersFlow`.
        combine(roundInfoFlow, selectedPlayersFlow) { roundInfo, players ->
            val enabled = when (roundInfo.roundScoring.game) {
                RoundGame.MATCH_PLAY -> players.isEmpty()
                else -> players.size < 3
            }
            startEnabledFlow.value = enabled
        }.launchIn(viewModelScope)
    }

    /**
     * The seed uses the `WORLD` system and the `ZERO` allowance key with no players; `observeUser`
     * and `initPreferredGameFormat` overwrite parts of it later.
     */
    private fun createDefaultRoundInfo(): RoundSettingsInfo {
        val defaultFormat = getDefaultGameFormat()
        val courseUuid = navArgs.uuid
        return RoundSettingsInfo(
            courseUuid,
            "",
            Handicap(
                defaultFormat.game,
                defaultFormat.scoring,
                HandicapSystem.WORLD,
                true,
                HandicapAllowance.ZERO.key,
            ),
            emptyList(),
            false,
        )
    }

    /**
     * Launched so the suspend lookup does not hold up construction; its result replaces the
     * default format once it arrives.
     */
    private fun initPreferredGameFormat() {
        viewModelScope.launch {
            val preferred = getPreferredOrDefaultGameFormat()
            roundInfoFlow.updateState { withGameFormat(preferred) }
        }
    }

    private fun showHandicapNotSetWarning() {
        viewModelScope.launch { handicapNotSetFlow.emit(Unit) }
    }

    /**
     * `firstOrNull` on a `StateFlow` returns the current value at once. `keepSettings` falls back
     * to false when preferences emit nothing.
     */
    private suspend fun startRound() {
        val roundInfo = roundInfoFlow.firstOrNull()
        val userPlayer = playerFlow.firstOrNull()
        val keepSettings = userPreferences.preferences().firstOrNull()?.keepSettings ?: false
        if (roundInfo == null || userPlayer == null) {
            Timber.w("startRound impossible roundSettingsInfo:$roundInfo userPlayer:$userPlayer")
            return
        }

        // Navigation is emitted last, so the round screen opens only after the round is created
        // and the user is saved. An exception from `startRound` skips all later steps.
        withContext(ioDispatcher) {
            val roundStartInfo = startRound.invoke(roundInfo, userPlayer)
            updateUser(userPlayer)
            trackRoundStart(roundStartInfo, userPlayer, isCourseWithMultipleGreens(navArgs.uuid), keepSettings)
            navigationFlow.emit(NavigationEvent.OpenRoundScreen(roundStartInfo.roundUuid))
        }
    }

    /**
     * Deleted players stay in the settings, where `updateRoundInfo` still reads them, but are
     * dropped from what the screen and the start rule see.
     */
    private suspend fun updateSelectedPlayers(players: List<RoundPlayer>) {
        selectedPlayersFlow.emit(players.filterNot { it.isDeleted }.toList())
    }

    private suspend fun updateGameFormatName(game: RoundGame) {
        gameFormatNameFlow.emit(resources.getString(game.labelRes()))
    }

    private suspend fun updateRoundScoringState(roundScoring: RoundScoring) {
        roundScoringFlow.emit(roundScoring)
    }

    /**
     * Unavailable scorings are all scorings minus the available ones; with 4 scorings and 3
     * available, exactly 1 is listed as unavailable.
     */
    private suspend fun refreshScoringOptions(roundInfo: RoundSettingsInfo) {
        val availableScorings = roundInfo.roundScoring.availableRoundScorings(supportedGameFormats)
        val unavailableScorings = RoundScoring.values().subtract(availableScorings)
        scoringOptionsFlow.emit(RoundScoringOptions(
            availableScorings,
            unavailableScorings,
        ))
    }

    /**
     * Not-set and none handicaps both show "-". A value becomes a playing handicap for the
     * player's tee on this course under the given system.
     */
    private suspend fun formatPlayerHandicapFor(
        player: Player,
        system: HandicapSystem,
    ): String {
        return when (val handicap = player.handicapSetting) {
            HandicapSetting.NOT_SET, HandicapSetting.NONE -> "-"
            is HandicapSetting.Value -> computePlayingHandicapForTee(
                player.teeSelection.toHandicapTee(),
                navArgs.uuid,
                system,
                handicap.value,
            )
        }
    }

    /**
     * Only a `Named` tee choice yields a tee name; any other choice is reported as an empty
     * string. The three zeros, two nulls and `NONE` source are fixed here.
     */
    private fun trackRoundStart(
        startRoundInfo: RoundStartInfo,
        userPlayer: Player,
        multipleGreens: Boolean,
        keepSettings: Boolean,
    ) {
        val teeChoice = userPlayer.teeSelection.choice
        val teeName = (teeChoice as? Player.TeeSelection.Choice.Named)?.name
        golfAnalytics.track(
            RoundStartedEvent(
                startRoundInfo.roundUuid,
                navArgs.id,
                startRoundInfo.courseUuid,
                navArgs.name ?: "",
                startRoundInfo.golfClubName,
                keepSettings,
                startRoundInfo.scoring.toAnalyticsValue(),
                startRoundInfo.game.name,
                userPlayer.handicapSetting.valueOrNull(),
                startRoundInfo.holeCount,
                startRoundInfo.handicapSystem.toAnalyticsName(),
                teeName ?: "",
                multipleGreens,
                0,
                0,
                0,
                startRoundInfo.startDate,
                null,
                null,
                RoundStartSource.NONE,
            )
        )
    }

    /**
     * Without a set handicap only the warning is emitted; `startRoundWithNoHandicap` is the path
     * that skips this check.
     */
    fun startRoundIfReady() {
        viewModelScope.launch {
            val player = playerFlow.firstOrNull()
            if (player == null) {
                Timber.e("startRoundIfReady impossible player is null")
                return@launch
            }

            if (!player.handicapSetting.isSet()) {
                showHandicapNotSetWarning()
                return@launch
            }
            startRound()
        }
    }

    /**
     * Starts the round once the current player is set to play without handicap.
     */
    fun startRoundWithNoHandicap() {
        // Both steps run in one coroutine, so `startRound` reads the player after
        // `withoutHandicap` has been applied.
        viewModelScope.launch {
            playerFlow.updateState { this?.withoutHandicap() }
            startRound()
        }
    }

    /**
     * The index follows `gameFormatNames`; an index outside `roundGames` throws
     * `ArrayIndexOutOfBoundsException`.
     */
    suspend fun selectGameFormat(index: Int) {
        val game = roundGames[index]
        roundInfoFlow.updateState { roundGame(game) }
    }

    fun updatePlayer(player: PlayerUpdate) {
        viewModelScope.launch {
            roundInfoFlow.updateState {
                updateUserPlayer(player)
            }
        }
    }

    /**
     * The deleted player in the current settings and the one in the new settings are captured
     * before the update and passed to `updateRound` as fallback and selected.
     */
    fun updateRoundInfo(newRoundInfo: RoundSettingsInfo) {
        viewModelScope.launch {
            val roundInfo = roundInfoFlow.firstOrNull()
            val currentDeleted = roundInfo?.players?.firstOrNull { it.isDeleted }
            val newDeleted = newRoundInfo.players.firstOrNull { it.isDeleted }
            roundInfoFlow.updateState {
                updateRound(fallback = currentDeleted, selected = newDeleted, update = newRoundInfo)
            }
        }
    }

    fun updateRoundScoring(roundScoring: RoundScoring) {
        viewModelScope.launch {
            roundInfoFlow.updateState {
                updateRoundSettings(roundScoring)
            }
        }
    }

    /**
     * A tee change on the player re-runs the profile `combine`, so the displayed handicap follows
     * the new tee.
     */
    fun updateUserTee(teeInfo: Tee) {
        viewModelScope.launch {
            playerFlow.updateState { this?.withTee(teeInfo) }
        }
    }

    fun openAdvancedSettingsScreen() {
        viewModelScope.launch {
            val roundInfo = roundInfoFlow.firstOrNull()
            if (roundInfo == null) {
                Timber.e("openAdvancedSettingsScreen failed roundInfo is null")
                return@launch
            }
            navigationFlow.emit(NavigationEvent.OpenAdvancedSettingsScreen(roundInfo))
        }
    }

    /**
     * The screen opens with the tee the player currently has in the round settings.
     */
    fun openPlayerProfileEdition(playerInfo: RoundPlayer) {
        viewModelScope.launch {
            navigationFlow.emit(
                NavigationEvent.OpenPlayerProfileEditionScreen(
                    courseUuid = navArgs.uuid,
                    playerUuid = playerInfo.uuid,
                    currentTee = playerInfo.tee,
                )
            )
        }
    }

    fun openUserProfileEdition() {
        viewModelScope.launch { navigationFlow.emit(NavigationEvent.OpenUserProfileEditionScreen) }
    }

    fun setNoPlayerHandicap() {
        viewModelScope.launch {
            playerFlow.updateState { this?.withoutHandicap() }
        }
    }

    /**
     * Replaces the player's handicap; the profile `combine` then recomputes the playing handicap.
     */
    fun setPlayerHandicap(handicap: Float) {
        viewModelScope.launch {
            playerFlow.updateState { this?.withNewHandicap(handicap) }
        }
    }

    /**
     * The selection screen receives a snapshot of the current settings; later changes come back
     * through `updateRoundInfo`.
     */
    fun addPlayer() {
        viewModelScope.launch {
            val roundInfo = roundInfoFlow.firstOrNull()
            if (roundInfo == null) {
                Timber.e("addPlayer impossible roundInfo:$roundInfoFlow")
                return@launch
            }
            navigationFlow.emit(
                NavigationEvent.OpenPlayersSelectionScreen(roundInfo = roundInfo),
            )
        }
    }
}
