/*
 * Drives the Me tab by merging the current round, current course, user, profile and widget video
 * streams into one UI state, and by reporting one-shot outcomes through separate shared flows.
 * Each user action runs as a coroutine in viewModelScope, mostly on the IO dispatcher, and answers
 * through MeEvent emissions instead of changing the state. Resuming a round opens it at once when
 * the course exists locally, or downloads the course first while widget video progress reports
 * STARTED and FINISHED. Ending a round either finishes it at once or asks the UI to confirm,
 * depending on played holes, and each path that ends it then sends round-ended analytics and
 * clears the analytics context.
 */
package com.obnonia.androidapp.tag.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obnonia.androidapp.application.WelraTixGolfApp
import com.welratix.golf.R
import com.welratix.golf.data.database.AppDatabase

import users.ObserveUser
import users.isGolfEdition
import rounds.RoundRepository
import rounds.ShareRound
import profiles.GetUserProfile
import golfclubs.GolfClubsAndCoursesRepository
import coursedownloads.DownloadState
import analytics.GolfAnalytics
import widgetvideos.GetWidgetVideo
import widgetvideos.StopDisplayingWidgetVideo
import analyticscontext.AnalyticsContextManager
import handicaps.toFloatValue
import dbmodels.toDomain
import flows.updateState
import preferences.AppPreferences
import roundmanagement.CurrentRoundManager

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst

import timber.log.Timber

class MeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val appDatabase: AppDatabase,
    private val getWidgetVideo: GetWidgetVideo,
    private val stopDisplayingWidgetVideo: StopDisplayingWidgetVideo,
    private val getUserProfile: GetUserProfile,
    private val observeUser: ObserveUser,
    private val shareRound: ShareRound,
    private val golfAnalytics: GolfAnalytics,
    private val analyticsContextManager: AnalyticsContextManager,
    private val golfClubsAndCoursesRepository: GolfClubsAndCoursesRepository,
    private val roundRepository: RoundRepository,
) : ViewModel() {
    /**
     * Starts as Loading and is replaced by Loaded on the first combined emission; nothing shown
     * here sets Loading again.
     */
    private val uiStateFlow = MutableStateFlow<MeUiState>(MeUiState.Loading)
    private val uiState = uiStateFlow.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is lost, and emit suspends until
     * current collectors take it.
     */
    private val eventChannel = MutableSharedFlow<MeEvent>()
    private val eventFlow = eventChannel.asSharedFlow()

    private fun initState() {
        // combine emits nothing until all five sources have emitted once, then reruns on any
        // change, so the screen stays Loading until every source has produced a value.
        combine(
            appDatabase.roundDao().currentRoundFlow(),
            appDatabase.roundDao().currentCourseFlow(),
            observeUser().asFlow(),
            getUserProfile().asFlow(),
            getWidgetVideo().asFlow()
        ) { round, course, user, userProfile, widgetVideo ->
            val currentRound = if (round != null) {
                val uuid = round.uuid
                val courseUuid = round.courseUUID
                val holes = round.playedHolesCount.toInt()
                // This side effect records the round id in the analytics context each time a round
                // is present, and sendRoundEndedAnalytics later reads that context.
                analyticsContextManager.setRoundId(uuid)
                RoundState.OngoingRound(uuid, courseUuid, holes)
            } else {
                RoundState.NoOngoingRound.INSTANCE
            }

            val playerInfo = PlayerInfo(
                name = user.displayName,
                handicap = userProfile?.handicapSetting?.toFloatValue(),
                profilePictureUrl = userProfile?.pictureUrl
            )

            // Each emission builds a whole new Loaded value, so a widget video cleared by
            // closeWidgetVideo is replaced by whatever getWidgetVideo emits next.
            uiStateFlow.value = MeUiState.Loaded(
                round = currentRound,
                course = course,
                player = playerInfo,
                widgetVideo = widgetVideo.data
            )

        }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Holds the latest download so cancelDownloadCourse can stop it; each new download overwrites
     * it.
     */
    private var downloadJob: Job? = null
    private val widgetVideoChannel = MutableSharedFlow<WidgetVideoState>()
    private val widgetVideoFlow = widgetVideoChannel.asSharedFlow()

    /**
     * Must come after the field initializers above, because Kotlin runs initializers in
     * declaration order and initState uses uiStateFlow and the channels.
     */
    init {
        initState()
    }

    private suspend fun emitRoundEvent(roundUuid: String) {
        eventChannel.emit(MeEvent.OpenRound(roundUuid))
    }

    /**
     * Only DownloadState.Done values pass the filter, and take(1) cancels the download flow after
     * the first one, which also triggers onCompletion and its FINISHED signal. For example,
     * progress, progress, Done.Success yields a single OpenRound.
     */
    private fun downloadAndOpenRoundScreen(courseUuid: String, roundUuid: String) {
        downloadJob = viewModelScope.launch {
            golfClubsAndCoursesRepository.downloadCourse(courseUuid, true)
                .onStart {
                    widgetVideoChannel.emit(WidgetVideoState.STARTED)
                }.onCompletion {
                    widgetVideoChannel.emit(WidgetVideoState.FINISHED)
                }.catch {
                    Timber.d(it, "Failed to get Golf Club download state")
                    widgetVideoChannel.emit(WidgetVideoState.FINISHED)
                    eventChannel.emit(MeEvent.DownloadFailed)
                }.filter {
                    it is DownloadState.Done
                }.take(1).collect {
                    // Only the first finished download state decides what happens next
                    when (it) {
                        is DownloadState.Done.Success -> emitRoundEvent(roundUuid = roundUuid)
                        is DownloadState.Done.Failure -> eventChannel.emit(MeEvent.DownloadFailed)
                        else -> Unit
                    }
                }
        }
    }

    fun getEventFlow() = eventFlow

    fun getWidgetVideoFlow() = widgetVideoFlow

    fun getUiState() = uiState

    fun trackDiscoverClick() {
        golfAnalytics.send(
            GolfAnalytics.Event(
                GolfAnalytics.Edition.GOLF_EDITION,
                GolfAnalytics.Screen.ME_TAB,
                GolfAnalytics.Action.DISCOVER
            )
        )
    }

    fun trackPlayVideoClick() {
        golfAnalytics.send(
            GolfAnalytics.Event(
                GolfAnalytics.Edition.GOLF_EDITION,
                GolfAnalytics.Screen.ME_TAB,
                GolfAnalytics.Action.PLAY_VIDEO
            )
        )
    }

    fun refresh() {
        // CancellationException is rethrown so the coroutine still cancels normally; any other
        // error is logged and reported as Refreshed with an error string, while success sends
        // Refreshed(null).
        viewModelScope.launch(ioDispatcher) {
            try {
                WelraTixGolfApp.instance.syncData().await()
                eventChannel.emit(MeEvent.Refreshed(null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.d(e, "Error while refreshing after pulling")
                eventChannel.emit(MeEvent.Refreshed(R.string.pull_to_refresh_error))
            }
        }
    }

    fun resumeRound() {
        // Without an active round this does nothing.
        val currentRound = activeRound(uiState.value) ?: return
        val roundUuid = currentRound.uuid
        val courseUuid = currentRound.courseUuid

        viewModelScope.launch(ioDispatcher) {
            // The course has to be available locally before the round screen can be opened
            val localGolfCourse = golfClubsAndCoursesRepository.findCourse(courseUuid)
            if (localGolfCourse != null) {
                emitRoundEvent(roundUuid = roundUuid)
            } else {
                // This launches a separate job in viewModelScope, so this coroutine finishes
                // without waiting for the download.
                downloadAndOpenRoundScreen(courseUuid, roundUuid)
            }
        }
    }

    fun cancelDownloadCourse() {
        downloadJob?.cancel()
        // FINISHED is emitted even when no download was running, so the UI can always close its
        // progress display.
        viewModelScope.launch(ioDispatcher) {
            widgetVideoChannel.emit(WidgetVideoState.FINISHED)
        }
    }

    fun closeWidgetVideo() {
        golfAnalytics.send(
            GolfAnalytics.Event(
                GolfAnalytics.Edition.GOLF_EDITION,
                GolfAnalytics.Screen.ME_TAB,
                GolfAnalytics.Action.HIDE
            )
        )

        viewModelScope.launch(ioDispatcher) {
            try {
                stopDisplayingWidgetVideo().await()
                // The server call has already succeeded here; the local state is cleared only if
                // the screen is Loaded.
                val loaded = uiStateFlow.value as? MeUiState.Loaded ?: return@launch
                uiStateFlow.updateState { loaded.copy(widgetVideo = null) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.d(e, "stopDisplayingWidgetVideo error")
            }
        }

    }

    fun endRound() {
        // Does nothing unless the screen is Loaded with an ongoing round; the round is read now,
        // before the coroutine starts.
        val currentRound = (uiStateFlow.value as? MeUiState.Loaded)?.round as? RoundState.OngoingRound ?: return

        viewModelScope.launch(ioDispatcher) {
            try {
                // awaitFirst takes only the first user value, not later updates.
                val user = observeUser().awaitFirst()

                // The end round prompt is shown only once
                if (
                    currentRound.playedHoleCount >= promptMinHoles() &&
                    user.isGolfEdition() &&
                    !AppPreferences.endRoundPromptShown.get()
                ) {
                    eventChannel.emit(MeEvent.ShowEndRoundPrompt)
                    // The flag is global, not per round, so once set the prompt stays hidden for
                    // every later round.
                    AppPreferences.endRoundPromptShown.set(true)
                }

                // With fewer than 3 played holes the round ends at once. With 3 or more, the UI is
                // asked to confirm through EndRoundConfirmed. Analytics are sent here only when the
                // round ends at once.
                if (currentRound.playedHoleCount < 3) {
                    // Example: with 2 played holes the round ends here; with 3, EndRoundConfirmed
                    // is emitted and the UI is expected to call one of the dialog methods below.
                    CurrentRoundManager.endRound().await()
                    sendRoundEndedAnalytics()
                } else {
                    eventChannel.emit(MeEvent.EndRoundConfirmed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.d(e, "EndRound error")
            }
        }

    }

    fun endRoundDialogShared() {
        viewModelScope.launch(ioDispatcher) {
            try {
                // Read when the coroutine runs, not when the method is called.
                val currentRound = (uiStateFlow.value as? MeUiState.Loaded)?.round as? RoundState.OngoingRound
                CurrentRoundManager.endRound()
                    .await()
                sendRoundEndedAnalytics()
                // The round has already ended here; if the state held no ongoing round,
                // checkNotNull throws IllegalStateException, which the catch below logs, and no
                // share dialog is shown.
                shareRound(checkNotNull(currentRound).roundUuid)
                // The share dialog is skipped when the course is missing from the local database
                // or has no tee hole count.
                val course = appDatabase.courseDao().findByUuid(currentRound.courseUuid) ?: return@launch
                val holes = course.toDomain()?.teeInfo?.holeCount ?: return@launch
                eventChannel.emit(MeEvent.ShowShareDialog(course, holes))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.d(e, "EndRoundDialogShared error")
            }
        }
    }

    fun endRoundDialogNotSharing() {
        viewModelScope.launch(ioDispatcher) {
            try {
                CurrentRoundManager.endRound()
                    .await()

                sendRoundEndedAnalytics()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.d(e, "EndRound error")
            }
        }
    }

    private fun sendRoundEndedAnalytics() {
        // Runs as its own coroutine, so the caller does not wait for tracking or sync, and a
        // failure here is not caught by the caller's catch.
        viewModelScope.launch {
            analyticsContextManager.state.value?.let {
                golfAnalytics.trackRoundEnded(it)
                roundRepository.syncRound(it.roundUuid)
            }
            // Runs even when no analytics context was set, so the context is always emptied after
            // a round ends.
            analyticsContextManager.clear()
        }
    }
}
