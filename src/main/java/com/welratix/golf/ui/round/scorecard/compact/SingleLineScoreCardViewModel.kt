/*
 * Keeps a single-line scorecard's UI state in step with one stored round and turns user actions
 * into writes. On creation it collects the round's database flow, and each distinct round it emits
 * rebuilds a Loaded state that keeps the previous selected player and scoring mode. Player
 * selection, player list changes and hole score entry each run in a viewModelScope coroutine.
 * Failures are logged, and the write paths also report a generic error through the events flow,
 * while cancellation is rethrown so coroutines stop normally.
 */
package com.welratix.golf.ui.round.scorecard.compact

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.R
import database.CompleteRound
import database.CompleteRoundDao
import entities.HoleState
import flows.updateState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import navigation.toArgs
import repository.RoundPlayerHoleRepository
import resources.ResourceProvider
import rounds.IgRounds
import rounds.RoundPlayer
import scorecard.ScoreCardArgs
import scorecard.ScoreCardEvent
import scorecard.ScoreCardPages
import scorecard.ScoreCardUiState
import scorecard.ScoringMode
import scoring.SaveFirstScoringMode
import scoring.ScoringFocus
import timber.log.Timber
import kotlin.math.min

class SingleLineScoreCardViewModel(
    savedStateHandle: SavedStateHandle,
    private val completeRoundDao: CompleteRoundDao,
    private val igRounds: IgRounds,
    private val roundPlayerHoleRepository: RoundPlayerHoleRepository,
    private val saveFirstScoringMode: SaveFirstScoringMode,
    private val resources: ResourceProvider,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Read from the SavedStateHandle, so roundId and holes come from the navigation arguments that
     * opened this screen.
     */
    private val args: ScoreCardArgs = savedStateHandle.toArgs()

    private val disposables = dm.a_2()

    private val mutableState: MutableStateFlow<ScoreCardUiState> =
        MutableStateFlow(ScoreCardUiState.Loading)
    val state: StateFlow<ScoreCardUiState> = mutableState

    /**
     * With the default configuration there is no replay, so a message emitted while nothing is
     * collecting events is dropped rather than queued.
     */
    private val mutableEvents = MutableSharedFlow<ScoreCardEvent>()
    val events: SharedFlow<ScoreCardEvent> = mutableEvents

    /**
     * The collection lasts as long as viewModelScope, and state stays Loading until the DAO emits
     * the first round.
     */
    init {
        viewModelScope.launch {
            observeRoundAndUpdateState(args.roundId)
        }
    }

    /**
     * Copies a Loaded state, changing only scoringMode. Calling it before the first round arrives
     * throws, which updateHoleScore catches, logs and reports.
     */
    private fun withScoringMode(state: ScoreCardUiState, scoringMode: ScoringMode): ScoreCardUiState = when(state) {
        ScoreCardUiState.Loading -> throw IllegalStateException("Score input status shouldn't be updated while loading")
        is ScoreCardUiState.Loaded -> {
            ScoreCardUiState.Loaded(
                round = state.round,
                holes = state.holes,
                selectedIndex = state.selectedIndex,
                pages = state.pages,
                scoringMode = scoringMode
            )
        }
    }

    override fun onCleared() {
        disposables.e()
        super.onCleared()
    }

    private suspend fun emitMessage(@StringRes id: Int) {
        mutableEvents.emit(ScoreCardEvent(resources.getString(id)))
    }

    /**
     * flowOn runs the DAO query and distinctUntilChanged on ioDispatcher while collection stays in
     * viewModelScope's context. distinctUntilChanged skips a rebuild when the DAO re-emits an
     * equal round.
     */
    private suspend fun observeRoundAndUpdateState(roundId: String) {
        completeRoundDao.observeCompleteRound(roundId)
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
            .collect { round ->
                mutableState.updateState { it.withLoadedRound(round) }
            }
    }

    /**
     * Unlike withLoadedRound, this resets scoringMode to AUTO and rebuilds pages around the new
     * index. With four players, index 4 fails the require check and throws
     * IllegalArgumentException.
     */
    private fun ScoreCardUiState.withSelectedPlayer(index: Int): ScoreCardUiState = when (this) {
        ScoreCardUiState.Loading -> throw IllegalStateException("Score player shouldn't be selected while loading")
        is ScoreCardUiState.Loaded -> {
            require(index <= round.players.lastIndex) { "Player index is out of bounds" }
            ScoreCardUiState.Loaded(
                round = round,
                holes = args.holes,
                selectedIndex = index,
                pages = ScoreCardPages.create(round.players.size, index),
                scoringMode = ScoringMode.AUTO
            )
        }
    }

    /**
     * Clamps the previous selection to the new player count. If index 2 was selected and the round
     * now has two players, min(2, 1) selects index 1. Coming from Loading, the first player and
     * AUTO mode are chosen.
     */
    private fun ScoreCardUiState.withLoadedRound(round: CompleteRound): ScoreCardUiState {
        val selectedIndex = when (this) {
            ScoreCardUiState.Loading -> 0
            is ScoreCardUiState.Loaded -> min(selectedIndex, round.players.lastIndex)
        }
        val scoringMode = when (this) {
            ScoreCardUiState.Loading -> ScoringMode.AUTO
            is ScoreCardUiState.Loaded -> scoringMode
        }
        return ScoreCardUiState.Loaded(
            round = round,
            holes = args.holes,
            selectedIndex = selectedIndex,
            pages = ScoreCardPages.create(round.players.size, selectedIndex),
            scoringMode = scoringMode
        )
    }

    /**
     * An invalid index or a Loading state only gets logged here, and no message is emitted, unlike
     * the write methods.
     */
    fun onPlayerSelected(index: Int) {
        viewModelScope.launch {
            try {
                mutableState.updateState { it.withSelectedPlayer(index) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.a.c(e)
            }
        }
    }

    /**
     * State is not changed here directly. The new player list shows up only when the observed
     * round flow emits again.
     */
    fun setPlayers(players: List<RoundPlayer>) {
        viewModelScope.launch {
            try {
                igRounds.setPlayers(args.roundId, players)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.a.q(e)
                emitMessage(R.string.error_generic)
            }
        }
    }

    /**
     * The scoring focus is saved before the hole is written, and MANUAL is set only after both
     * calls succeed. If either call throws, the scoring mode is left unchanged and the generic
     * error message is emitted.
     */
    fun updateHoleScore(holeScore: HoleState) {
        viewModelScope.launch(ioDispatcher) {
            try {
                saveFirstScoringMode.save(
                    roundPlayerId = holeScore.roundPlayerUUID,
                    currentRoundId = args.roundId,
                    holeIndex = holeScore.holeNumber.toInt(),
                    focus = ScoringFocus.FOCUSED
                )
                // updatePlayHandicap is true, and the trailing lambda hands its receiver and the
                // entered score to ScoreCardPages.applyHoleScore.
                roundPlayerHoleRepository.updateHole(
                    roundUUID = args.roundId,
                    roundPlayerUUID = holeScore.roundPlayerUUID,
                    holeNumber = holeScore.holeNumber.toInt(),
                    updatePlayHandicap = true
                ) { ScoreCardPages.applyHoleScore(this, holeScore) }
                // A score entered by hand switches the card to manual scoring.
                mutableState.updateState { withScoringMode(it, ScoringMode.MANUAL) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.a.q(e)
                emitMessage(R.string.error_generic)
            }
        }
    }
}
