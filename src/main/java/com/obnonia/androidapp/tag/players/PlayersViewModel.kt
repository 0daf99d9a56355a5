/*
 * Drives a screen for choosing players for a golf round and publishes the list, messages and
 * events as flows. The navigation args pick one of two start paths. With no round, a live player
 * stream is mapped into rows that are all unselected and have no tee. With a round, rows are
 * seeded from the round's players and then merged with the live stream, and selection changes pass
 * through a mutex-guarded update that applies a cap on selected players. Submit looks up the
 * selected players by id and emits a copy of the round settings with those players and their tees.
 */
package com.obnonia.androidapp.tag.players

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.fungolf.shared.golf.RoundGame
import com.welratix.golf.R
import com.welratix.golf.data.common.remote.RemoteApi
import com.welratix.golf.ui.round.Tee
import db.Player
import formatting.format
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.toDbTee
import playerusecase.GetPlayersByIdUseCase
import playerusecase.GetPlayersUseCase
import resources.ResourceProvider
import roundsettings.RoundPlayer
import roundsettings.RoundSettingsInfo
import sync.SyncUseCase
import teesuggestion.SuggestedTeeUseCase

class PlayersViewModel(
    savedStateHandle: SavedStateHandle,
    private val resources: ResourceProvider,
    private val getPlayersUseCase: GetPlayersUseCase,
    private val getPlayersByIdUseCase: GetPlayersByIdUseCase,
    private val getSuggestedTeeUseCase: SuggestedTeeUseCase,
    private val syncUseCase: SyncUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Read once at construction, so the start path is fixed for the life of this instance.
     */
    private val playersArgs: PlayersArgs = PlayersFragmentArgs.fromSavedStateHandle(savedStateHandle).args

    /**
     * Computed from roundInfo on every read. Match play allows one selected player and every other
     * game allows three. roundInfo is only assigned in the WithRound branch, so selection handling
     * and submit depend on that start path.
     */
    private val maxSelectable: Int
        get() = when (roundInfo.settings.game) {
            RoundGame.MATCH_PLAY -> 1
            else -> 3
        }

    private val mutablePlayers = MutableStateFlow<List<PlayersDataModel>>(emptyList())
    val players: StateFlow<List<PlayersDataModel>> = mutablePlayers
    private val mutableMessage = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = mutableMessage
    /**
     * Starts true. onSelectedPlayer sets it to true while fewer than maxSelectable players are
     * selected.
     */
    private val mutableRefreshing = MutableStateFlow(true)
    val refreshing: StateFlow<Boolean> = mutableRefreshing
    /**
     * Emits null when a sync succeeds, or a string resource id when it fails. With the default
     * replay of zero, anything emitted while nothing collects is dropped.
     */
    private val mutableRefreshEvents = MutableSharedFlow<Int?>()
    val refreshEvents: SharedFlow<Int?> = mutableRefreshEvents
    private val mutableRoundInfoEvents = MutableSharedFlow<RoundSettingsInfo>()
    val roundInfoEvents: SharedFlow<RoundSettingsInfo> = mutableRoundInfoEvents

    /**
     * Working copy that holds selection and tee state. Updates from the stream collector and from
     * onSelectedPlayer change it under playersMutex, so one cannot overwrite the other's result.
     */
    private var playersList: List<PlayersDataModel> = emptyList()
    private val playersMutex = Mutex()

    private lateinit var roundInfo: RoundSettingsInfo

    init {
        when (playersArgs.state) {
            PlayersState.Empty -> loadPlayers()
            is PlayersState.WithRound -> playersArgs.state.roundInfo.let {
                mutableMessage.value = playersArgs.state.roundInfo.courseName
                roundInfo = playersArgs.state.roundInfo
                // Runs synchronously before the stream starts. The first emission therefore finds
                // the round's players in playersList and keeps their tee and selected state.
                mapPlayers(roundInfo)
                loadRoundPlayers(roundInfo)
            }
        }
    }

    /**
     * Gives the handicap only when the flag is set. For example, hcp 12.4 with isHcpSet false
     * gives null.
     */
    private fun Player.toHandicap(): Float? =
        when (isHcpSet) {
            true -> hcp
            false -> null
        }

    /**
     * Each emission replaces the published list as a whole. playersList is left empty, so
     * selection is not tracked on this path.
     */
    private fun loadPlayers() {
        viewModelScope.launch(ioDispatcher) {
            getPlayersUseCase()
                .map { players ->
                    players.map { player ->
                        PlayersDataModel(
                            name = resources.format(
                                player.firstName,
                                player.lastName,
                                player.isCurrentUser,
                            ),
                            abbrev = player.abbrevName,
                            hcp = player.toHandicap(),
                            uuid = player.uuid,
                            pictureUuid = player.pictureUuid,
                            enabled = false,
                            selected = false,
                            tee = null,
                        )
                    }
                }
                .collect { mutablePlayers.value = it }
        }
    }

    private fun loadRoundPlayers(roundInfo: RoundSettingsInfo) {
        viewModelScope.launch(ioDispatcher) {
            getPlayersUseCase()
                .collect { players ->
                    playersMutex.withLock {
                        // Merges by uuid. A known player keeps its tee and selected state but
                        // takes fresh name and handicap data. An unknown player gets a suggested
                        // tee and starts unselected. A player missing from the emission drops out
                        // of playersList, even if it was selected.
                        players.map { player ->
                            val local = playersList.firstOrNull { it.uuid == player.uuid }
                            if (local != null) {
                                player.playerItem(
                                    resources = resources,
                                    handicap = player.toHandicap(),
                                    tee = local.tee,
                                    enabled = local.enabled,
                                    selected = local.selected,
                                )
                            } else {
                                player.playerItem(
                                    resources = resources,
                                    handicap = player.toHandicap(),
                                    tee = buildTee(player, roundInfo.courseName),
                                    enabled = true,
                                    selected = false,
                                )
                            }
                        }
                            .let { applySelectionLimit(it) }
                            .let {
                                // The enabled flags kept from local rows have already been
                                // recomputed by applySelectionLimit at this point.
                                playersList = it
                                mutablePlayers.value = it
                            }
                    }
                }
        }
    }

    /**
     * Every player from the round starts selected and enabled, with the tee stored in the round.
     */
    private fun mapPlayers(info: RoundSettingsInfo) {
        playersList = info.players.map { player ->
            PlayersDataModel(
                name = resources.format(
                    player.firstName,
                    player.lastName,
                    player.isCurrentUser,
                ),
                abbrev = player.abbrevName,
                hcp = player.hcp.takeIf { player.isHcpSet },
                uuid = player.uuid,
                pictureUuid = player.pictureUuid,
                enabled = true,
                selected = true,
                tee = player.tee,
            )
        }
    }

    private fun buildTee(
        player: Player,
        teeName: String,
    ): Tee {
        // Asks for a suggested tee for this player, passing the round's course name. The result is
        // converted with toDbTee and copied into the UI Tee type.
        val tee = getSuggestedTeeUseCase.execute(
            player.uuid,
            teeName,
        ).d()
        return tee.toDbTee().let { Tee(it.name, it.courseRating, it.slope, it.par, it.difficulty) }
    }

    private fun selectPlayer(uuid: String) {
        // When the cap is already reached, the list stays unchanged. For example, with a cap of 3
        // and two selected, selecting C gives three; a fourth request is then ignored.
        if (playersList.count { it.selected } < maxSelectable) {
            playersList = playersList.map { player ->
                player.copy(selected = player.uuid == uuid || player.selected)
            }
        }
    }

    /**
     * Has no count check, since deselecting can only lower the count.
     */
    private fun deselectPlayer(uuid: String) {
        playersList = playersList.map { player ->
            player.copy(selected = if (player.uuid == uuid) false else player.selected)
        }
    }

    // Once the limit is reached, only the selected players stay enabled.
    private fun applySelectionLimit(
        playersModels: List<PlayersDataModel>,
    ): List<PlayersDataModel> {
        val selected = playersModels.count { it.selected }
        return when {
            // For example, with a cap of 3, two selected rows leave every row enabled, and three
            // selected rows leave only those three enabled.
            selected < maxSelectable -> playersModels.map { it.copy(enabled = true) }
            selected == maxSelectable -> playersModels.map { it.copy(enabled = it.selected) }
            else -> error("More than 3 players are selected")
        }
    }

    private fun handleSelection(selectedPlayer: SelectedPlayer) {
        when (selectedPlayer.selected) {
            true -> selectPlayer(selectedPlayer.uuid)
            false -> deselectPlayer(selectedPlayer.uuid)
        }
    }

    private fun updateTee(selectedPlayer: SelectedPlayer) {
        playersList = playersList.map {
            // A SelectedPlayer with a null tee only changes selection and keeps the row's current
            // tee.
            if (it.uuid == selectedPlayer.uuid && selectedPlayer.tee != null) {
                it.copy(tee = selectedPlayer.tee)
            } else {
                it
            }
        }
    }

    fun onPullToRefresh() {
        viewModelScope.launch(ioDispatcher) {
            // Each emitted sync result turns into one refresh event. The player list and the
            // refreshing flag are not touched here.
            syncUseCase().collect { success ->
                mutableRefreshEvents.emit(if (success) null else R.string.pull_to_refresh_error)
            }
        }
    }

    fun onSelectedPlayer(selectedPlayer: SelectedPlayer) {
        viewModelScope.launch(ioDispatcher) {
            playersMutex.withLock {
                // The tee is updated first so that a player selected in the same event already
                // carries the chosen tee. The cap is applied after the selection so that the
                // enabled flags match the new count.
                updateTee(selectedPlayer)
                handleSelection(selectedPlayer)
                playersList = applySelectionLimit(playersList)
                mutablePlayers.value = playersList
                mutableRefreshing.value = playersList.count { it.selected } < maxSelectable
            }
        }
    }

    fun onSubmitClicked() {
        viewModelScope.launch(ioDispatcher) {
            // Read without the mutex. The selection order follows playersList order, not the order
            // in which players were clicked.
            val selectedPlayers = playersList.filter { it.selected }
            val selectedUuids = selectedPlayers.map { it.uuid }
            getPlayersByIdUseCase(selectedUuids)
                .collect { players ->
                    mutableRoundInfoEvents.emit(
                        roundInfo.copy(
                            players = players.sortedBy {
                                // Reorders the looked-up players to match selectedUuids. Each
                                // emission from the lookup sends a separate round event.
                                selectedUuids.indexOf(it.uuid)
                            }.map {
                                // Built by position, with a blank fourth argument. Every selected
                                // uuid returned by the lookup must match a row with a non-null
                                // tee, or the double-bang calls throw. The note is copied from the
                                // round's existing entry for that player, if there is one.
                                RoundPlayer(
                                    it.uuid,
                                    it.firstName.orEmpty(),
                                    it.lastName.orEmpty(),
                                    "",
                                    it.isCurrentUser,
                                    it.abbrevName,
                                    it.email.orEmpty(),
                                    it.hcp,
                                    it.isHcpSet,
                                    it.pictureUuid,
                                    it.pictureUuid?.let { RemoteApi.getPictureUrl(it) },
                                    selectedPlayers.find { _it ->
                                        _it.uuid == it.uuid
                                    }!!.tee!!.let { tee ->
                                        Tee(
                                            name = tee.name,
                                            courseRating = tee.courseRating,
                                            slope = tee.slope,
                                            par = tee.par,
                                            difficulty = tee.difficulty,
                                        )
                                    },
                                    roundInfo.players.find { _it ->
                                        _it.uuid == it.uuid
                                    }?.note,
                                )
                            },
                        ),
                    )
                }
        }
    }

    /**
     * Row shown for one player. selected and tee are the state kept across stream updates, while
     * enabled is recomputed by applySelectionLimit.
     */
    data class PlayersDataModel(
        val name: String,
        val abbrev: String,
        val hcp: Float?,
        val uuid: String,
        val pictureUuid: String?,
        val enabled: Boolean,
        val selected: Boolean,
        val tee: Tee?,
    )

    /**
     * Event from the UI for one row. When tee is left null, only the selection changes.
     */
    data class SelectedPlayer(
        val uuid: String,
        val selected: Boolean,
        val tee: Tee? = null,
    )
}
