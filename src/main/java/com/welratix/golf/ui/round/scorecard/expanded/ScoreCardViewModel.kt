/*
 * Drives an expanded golf scorecard screen for one round, whose UUID is read from the navigation
 * arguments. A shared flow of the completed round feeds several collectors started in init: one
 * republishes each round to the screen, one closes the screen when the round becomes locked, and
 * one takes the first round's lock flag as the starting lock state. The lock state and player
 * count pick the header action, and that action plus a stored preference decides whether the lock
 * tooltip shows. User actions run in coroutines that emit one-off events such as loading, errors,
 * navigation and sharing.
 */
package com.welratix.golf.ui.round.scorecard.expanded

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.welratix.golf.R
import com.welratix.golf.data.database.AppDatabase
import coursedownload.CourseDownloadState
import coursemapper.toCourseModel
import courserepository.GolfClubsAndCoursesRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import navigation.navArgs
import playerupdate.RoundPlayerUpdate
import round.HoleState
import round.Round
import roundhole.DataRoundPlayerHoleRepository
import roundplayers.RoundWithPlayers
import roundplayers.toGolfRound
import roundsettings.RoundSettingsInfo
import scorecard.HeaderAction
import scorecard.ScoreCardArgs
import scorecard.ScoreCardEvent
import scorecard.update
import scoring.SaveFirstScoringMode
import scoring.ScoringMode
import timber.log.Timber
import usecase.GetCompletedRoundByUuid
import usecase.GetCompletedRoundFlowByUuid
import usecase.GetCourseForRound
import usecase.GetShouldShowScorecardLockTooltipFlow
import usecase.SetHasSeenScorecardLockTooltip
import usecase.ShareRound
import usecase.UpdatePlayersForRound

/**
 * Depends on injected use cases and repositories, so all data access and background work go
 * through these constructor parameters and the given dispatcher.
 */
class ScoreCardViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    private val appDatabase: AppDatabase,
    private val shareRound: ShareRound,
    private val saveFirstScoringMode: SaveFirstScoringMode,
    private val getCourseForRound: GetCourseForRound,
    private val getCompletedRoundByUuid: GetCompletedRoundByUuid,
    private val getShouldShowScorecardLockTooltipFlow: GetShouldShowScorecardLockTooltipFlow,
    private val setHasSeenScorecardLockTooltip: SetHasSeenScorecardLockTooltip,
    private val updatePlayersForRound: UpdatePlayersForRound,
    private val golfClubsAndCoursesRepository: GolfClubsAndCoursesRepository,
    private val dataRoundPlayerHoleRepository: DataRoundPlayerHoleRepository,
    getCompletedRoundFlowByUuid: GetCompletedRoundFlowByUuid
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and an emit
     * with collectors suspends until each of them has received it.
     */
    private val _events = MutableSharedFlow<ScoreCardEvent>()
    val events: SharedFlow<ScoreCardEvent> = _events.asSharedFlow()

    /**
     * Starts unlocked, is replaced once by the first round's lock flag, and is then flipped only
     * by changeLockState.
     */
    private val _lockState = MutableStateFlow(false)
    val lockState: Flow<Boolean> = _lockState

    private val _headerActionIndicator = MutableStateFlow(HeaderAction.NONE)
    val headerActionIndicator: Flow<HeaderAction> = _headerActionIndicator

    private val _lockTooltipState = MutableStateFlow(false)
    val lockTooltipVisible: Flow<Boolean> = _lockTooltipState

    val roundUuid: String = savedStateHandle.navArgs<ScoreCardArgs>().roundUuid
    /**
     * Replays the last round, so a collector that subscribes late still receives the current
     * scorecard at once.
     */
    private val _scoreCardRefreshFlow = MutableSharedFlow<RoundWithPlayers>(replay = 1)
    val scoreCardRefreshFlow: Flow<RoundWithPlayers> = _scoreCardRefreshFlow

    /**
     * Null results are dropped, upstream work runs on the IO dispatcher, and the last round is
     * replayed. The collectors launched in init stay subscribed for the ViewModel's life, so
     * WhileSubscribed keeps the source running the whole time.
     */
    private val scoreCardFlow = getCompletedRoundFlowByUuid(roundUuid)
        .filterNotNull()
        .flowOn(ioDispatcher)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Each call only launches a collector in viewModelScope and returns, so all of them observe
     * the same shared round flow.
     */
    init {
        observeScoreCard()
        observeClose()
        handleInitialLockState()
        updateLockTooltipDisplay()
        updateHeaderActionIndicator()
    }

    /**
     * Only the first round sets the lock, so later database updates never overwrite a lock the
     * user has toggled.
     */
    private fun handleInitialLockState() {
        scoreCardFlow
            .take(1)
            .onEach { _lockState.emit(it.round.isLocked()) }
            .launchIn(viewModelScope)
    }

    /**
     * A missing round counts as unlocked.
     */
    private fun Round?.isLocked() = this != null && isLocked

    private fun Round?.isPlayerLimitReached(players: Int): Boolean {
        // Falls back to 4 when the round has no game format; for example, 4 players with no format
        // means the limit is reached.
        val maxPlayerCount = this?.game?.format?.maxPlayerCount ?: 4
        return players >= maxPlayerCount
    }

    /**
     * For lock values false, false, true, the sequence after distinctUntilChanged is false, true;
     * dropping the first leaves true, so Close is emitted once. A round that is already locked on
     * first load never closes the screen.
     */
    private fun observeClose() {
        scoreCardFlow
            .map { it.round?.isLocked == true }
            .distinctUntilChanged()
            // Only a change to the locked state closes the screen, not the initial one
            .drop(1)
            .filter { it }
            .onEach { _events.emit(ScoreCardEvent.Close) }
            .launchIn(viewModelScope)
    }

    private fun observeScoreCard() {
        scoreCardFlow
            .onEach {
                _scoreCardRefreshFlow.emit(it)
            }.launchIn(viewModelScope)
    }

    /**
     * Recomputed when either the round or the lock state changes. Locked gives LOCK whatever the
     * player count; unlocked with 3 of 4 players gives PLAYER_SELECTION; unlocked with 4 of 4
     * gives NONE.
     */
    private fun updateHeaderActionIndicator() {
        combine(
            scoreCardFlow,
            lockState
        ) { scoreCard, isLocked ->
            val isPlayersLimitReached = scoreCard.round.isPlayerLimitReached(scoreCard.players.size)

            when {
                isLocked -> HeaderAction.LOCK
                !isPlayersLimitReached -> HeaderAction.PLAYER_SELECTION
                else -> HeaderAction.NONE
            }
        }.onEach {
            _headerActionIndicator.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * The tooltip is visible only while the header shows the lock action and the preference flow
     * says it should be shown; either one turning false hides it.
     */
    private fun updateLockTooltipDisplay() {
        combine(
            headerActionIndicator.map { it == HeaderAction.LOCK },
            getShouldShowScorecardLockTooltipFlow()
        ) { isLockActionVisible, shouldShowTooltip ->
            _lockTooltipState.emit(isLockActionVisible && shouldShowTooltip)
        }.launchIn(viewModelScope)
    }

    /**
     * Writes the hole through the repository, passing a lambda that applies the new hole state.
     * The scoring mode is saved as EXPANDED only after that write completes, so a failed update
     * records no mode.
     */
    fun onHoleUpdated(hole: HoleState) {
        viewModelScope.launch(ioDispatcher) {
            try {
                dataRoundPlayerHoleRepository.updateHoleCompletable(
                    roundUuid,
                    hole.roundPlayerUUID,
                    hole.holeNumber.toInt(),
                    true
                ) {
                    update(hole)
                }.await()
                saveFirstScoringMode(
                    hole.roundPlayerUUID,
                    roundUuid,
                    hole.holeNumber.toInt(),
                    ScoringMode.EXPANDED
                )
            } catch (e: CancellationException) {
                // Rethrown because the Throwable catch below would otherwise swallow the
                // coroutine's cancellation.
                throw e
            } catch (e: Throwable) {
                Timber.d(e, "Error while updating hole")
            }
        }
    }

    /**
     * Only records that the tooltip was seen; the visible tooltip state is not changed here.
     */
    fun onLockTooltipClicked() {
        viewModelScope.launch {
            setHasSeenScorecardLockTooltip()
        }
    }

    /**
     * Loads the round to find its course. A local course with a dataLevel of 3 or more opens the
     * map at once; a lower level, such as 2, or a course not found locally starts a download
     * first.
     */
    fun onMapClicked() {
        viewModelScope.launch(ioDispatcher) {
            try {
                val round = appDatabase.roundDao().getRoundByUuid(roundUuid).await()
                val courseModel = golfClubsAndCoursesRepository.findCourse(round.courseUUID)?.toCourseModel()
                if (courseModel != null && courseModel.dataLevel >= 3) {
                    _events.emit(ScoreCardEvent.OpenMap)
                } else {
                    // The course data isn't complete locally, so it is downloaded before opening the map
                    _events.emit(ScoreCardEvent.ShowLoading(true))
                    // Any Finished state hides the loading indicator before the result is handled.
                    // Success opens the map, Failed and Unavailable show the same error, and
                    // progress states are ignored.
                    golfClubsAndCoursesRepository.downloadCourse(round.courseUUID).collect { state ->
                        if (state is CourseDownloadState.Finished) {
                            _events.emit(ScoreCardEvent.ShowLoading(false))
                        }
                        when (state) {
                            is CourseDownloadState.Finished.Success ->
                                _events.emit(ScoreCardEvent.OpenMap)
                            is CourseDownloadState.Finished.Failed,
                            is CourseDownloadState.Finished.Unavailable ->
                                _events.emit(ScoreCardEvent.ShowError(R.string.course_cannot_be_displayed))
                            else -> Unit
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // On failure the map isn't opened; loading is hidden and an error is shown
                Timber.d(e, "Error opening map")
                _events.emit(ScoreCardEvent.ShowLoading(false))
                _events.emit(ScoreCardEvent.ShowError(R.string.course_cannot_be_displayed))
            }
        }
    }

    /**
     * Loading is shown before the course lookup, and both result branches hide it again. An empty
     * Maybe makes awaitSingle throw, so a round with no course takes the failure path and shows
     * the generic error.
     */
    fun onPlayerClicked(playerUuid: String) {
        viewModelScope.launch(ioDispatcher) {
            _events.emit(ScoreCardEvent.ShowLoading(true))
            val courseResult = try {
                Result.success(getCourseForRound.asMaybe(roundUuid).awaitSingle())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            courseResult.onSuccess { course ->
                _events.emit(ScoreCardEvent.ShowLoading(false))
                _events.emit(ScoreCardEvent.OpenPlayerDetails(playerUuid, course.shortName))
            }.onFailure {
                Timber.d(it, "Error opening player details")
                _events.emit(ScoreCardEvent.ShowLoading(false))
                _events.emit(ScoreCardEvent.ShowError(R.string.error_generic))
            }
        }
    }

    /**
     * Sync errors inside the Rx chain become false, so RefreshDone carries the error message. Only
     * a throw outside that chain reaches onFailure, and in that case the failure is logged and no
     * RefreshDone event is emitted.
     */
    fun onPullToRefresh() {
        viewModelScope.launch(ioDispatcher) {
            val refreshResult = try {
                Result.success(
                    WelraTixGolfApp.getInstance().syncData().subscribeOn(
                        Schedulers.io()
                    ).andThen(
                        Single.just(true)
                    ).onErrorResumeNext {
                        Single.just(false)
                    }.await()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            refreshResult.onSuccess { success ->
                _events.emit(ScoreCardEvent.RefreshDone(if (success) null else R.string.pull_to_refresh_error))
            }.onFailure { throwable ->
                Timber.d(throwable, "Error while refreshing after pulling")
            }
        }
    }

    /**
     * Each player in the settings is sent as its UUID plus its handicap converted with
     * toPlainString. Failures are only logged, and nothing is reported back to the screen.
     */
    fun onRoundInfoUpdate(roundSettingsUpdateInfo: RoundSettingsInfo) {
        viewModelScope.launch(ioDispatcher) {
            val roundPlayers = roundSettingsUpdateInfo.allRoundPlayers.map {
                RoundPlayerUpdate(it.uuid, it.handicap.toPlainString())
            }
            updatePlayersForRound(
                roundUuid, roundPlayers
            ).onFailure { throwable ->
                Timber.d(throwable, "Error while updating round info")
            }
        }
    }

    /**
     * Shares only when shareRound returns a success and the completed round can still be loaded;
     * otherwise nothing is emitted. A round with no holes data reports 0 holes.
     */
    fun onShareClicked() {
        viewModelScope.launch(ioDispatcher) {
            shareRound(roundUuid).getOrNull()
                ?.let {
                    val round = getCompletedRoundByUuid(roundUuid)
                        ?: return@launch
                    val holesCount = round.toGolfRound().holes?.count ?: 0
                    _events.emit(
                        ScoreCardEvent.Share(
                            round, holesCount
                        )
                    )
                }
        }
    }

    /**
     * The toggle is synchronous, so the header action and tooltip collectors react at once;
     * toggling in either direction also marks the tooltip as seen.
     */
    fun changeLockState() {
        _lockState.value = !_lockState.value
        viewModelScope.launch {
            setHasSeenScorecardLockTooltip()
        }
    }
}
