/*
 * Gathers the decisions the UI reacts to into flows it can collect: which marketing popup to show,
 * rating prompts, new-watch discovery, required actions and whether a course-data update is
 * needed. It also logs analytics when the navigation destination changes. The init block starts
 * every background collection except the rating check, which begins only when
 * checkForRatingAvailability is called. Most triggers are MutableSharedFlows without replay, so a
 * value emitted while nothing collects it is lost.
 */
package com.obnonia.androidapp.tag

import analytics.GolfAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coursedata.ObserveIfNeedUpdateToSupportNewCourseDataModelUseCase
import database.RoundDao
import discovery.NewWatchDiscovered
import discovery.ObserveShouldDiscoverNewFeatureAtLaunch
import discovery.RandomizeGolfEditionWatchAsset
import discovery.RandomizeWatchDiscoveryAsset
import discovery.ShouldDiscoverGolfEditionWatch
import discovery.ShouldShowPopupVideo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import rating.RatingPrompt
import requiredactions.GetRequiredActions
import timber.log.Timber

internal class MainActivityViewModel(
    private val roundDao: RoundDao,
    private val shouldDiscoverGolfEditionWatch: ShouldDiscoverGolfEditionWatch,
    private val newWatchDiscovered: NewWatchDiscovered,
    private val shouldShowPopupVideo: ShouldShowPopupVideo,
    private val observeShouldDiscoverNewFeatureAtLaunch: ObserveShouldDiscoverNewFeatureAtLaunch,
    getRequiredActions: GetRequiredActions,
    randomizeGolfEditionWatchAsset: RandomizeGolfEditionWatchAsset,
    randomizeWatchDiscoveryAsset: RandomizeWatchDiscoveryAsset,
    private val observeIfNeedUpdateToSupportNewCourseDataModelUseCase: ObserveIfNeedUpdateToSupportNewCourseDataModelUseCase,
    private val golfAnalytics: GolfAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    enum class Destination { ME, ROUNDS, SEARCH, WATCH }

    enum class Event {
        OPEN_SHOT_TRACKING_SETTING,

        ;

        companion object {
            /**
             * valueOf matches the exact constant name, so an unknown or differently cased string
             * such as "open_shot_tracking_setting" returns null instead of throwing.
             */
            fun fromValue(value: String): Event? = try {
                valueOf(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    private val marketingPopupRequests = MutableSharedFlow<MarketingPopup>()
    private val ratingChecks = MutableSharedFlow<Unit>()
    val popupTriggerFlow = ratingChecks.asSharedFlow()
    private val shouldDiscoverNewWatchChannel = MutableSharedFlow<Boolean>()
    val newWatchFlow = shouldDiscoverNewWatchChannel.asSharedFlow()
    /**
     * Empty lists are dropped, so collectors only see lists that have at least one action.
     */
    val requiredActionsFlow = getRequiredActions().filter { it.isNotEmpty() }
    private val needUpdateTriggers = MutableSharedFlow<Unit>()
    val needUpdateFlow = needUpdateTriggers.asSharedFlow()
    /**
     * Keeps the latest destination for new collectors; handleDestinationChanges skips the first
     * value it receives.
     */
    private val destinations = MutableSharedFlow<Destination>(replay = 1)
    /**
     * combine emits nothing until both sources have produced a value. With popup Video and actions
     * [] the result is Video, while a non-empty actions list gives null, which filterNotNull
     * removes.
     */
    val marketingPopup =
        marketingPopupRequests.combine(getRequiredActions()) { popup, actions ->
            // show popup when no required actions
            if (!actions.isNullOrEmpty() || popup == MarketingPopup.None) null else popup
        }.filterNotNull()
    var pendingEvent: Event? = null

    init {
        // The two randomize calls run in order before discovery is observed, so discovery starts
        // only after both have returned.
        viewModelScope.launch {
            randomizeGolfEditionWatchAsset()
            randomizeWatchDiscoveryAsset()
            onGolfEditionWatchAssetReady()
        }

        handleShowMarketingPopup()
        handleNeedUpdateToSupportNewCourseDataModel()
        handleDestinationChanges()
    }

    private fun handleNeedUpdateToSupportNewCourseDataModel() {
        // Only true values trigger an update prompt; false is ignored.
        observeIfNeedUpdateToSupportNewCourseDataModelUseCase()
            .filter { it }
            .onEach {
                needUpdateTriggers.emit(Unit)
            }.launchIn(viewModelScope)
    }

    private fun newWatchDiscovered() {
        // Runs on every WATCH destination, so it can be called many times in one session.
        viewModelScope.launch {
            newWatchDiscovered.invoke().await()
        }
    }

    private fun onGolfEditionWatchAssetReady() {
        shouldDiscoverGolfEditionWatch()
            .asFlow()
            .onEach { shouldDiscoverNewWatch ->
                shouldDiscoverNewWatchChannel.emit(shouldDiscoverNewWatch)
            }.launchIn(viewModelScope)
    }

    private fun handleDestinationChanges() {
        // drop(1) skips the first destination this collector receives, so only later navigations
        // are logged.
        destinations.drop(1)
            .onEach { destination ->
                when (destination) {
                    Destination.WATCH -> {
                        golfAnalytics.logWatchDisplayed()
                        newWatchDiscovered()
                    }
                    Destination.ROUNDS -> golfAnalytics.logRoundsDisplayed()
                    Destination.SEARCH -> golfAnalytics.logEvent("courses")
                    Destination.ME -> golfAnalytics.logMeDisplayed()
                    else -> Unit
                }
            }.launchIn(viewModelScope)
    }

    fun handleShowMarketingPopup() {
        // Zips the video check with the first new-feature value. A video takes priority over a new
        // feature, e.g. (true, present) gives Video. A None result is filtered out, so the Maybe
        // completes empty and awaitSingle throws; that lands in the Throwable branch and is only
        // logged. A popup that is kept is emitted after a delay of 1200 ms.
        viewModelScope.launch(ioDispatcher) {
            val result = try {
                Result.success(
                    Single.zip(
                        shouldShowPopupVideo(),
                        observeShouldDiscoverNewFeatureAtLaunch()
                            .asObservable()
                            .firstOrError(),
                    ) { shouldShowVideo, shouldDiscoverNewFeature -> Pair(shouldShowVideo, shouldDiscoverNewFeature) }
                        .map { (shouldShowPopupVideo, shouldDiscoverNewFeature) ->
                            when {
                                shouldShowPopupVideo -> MarketingPopup.Video
                                shouldDiscoverNewFeature.isPresent() -> MarketingPopup.NewFeature(shouldDiscoverNewFeature.get())
                                else -> MarketingPopup.None
                            }
                        }.filter { it != MarketingPopup.None }
                        .delay(1200, TimeUnit.MILLISECONDS, Schedulers.io())
                        .awaitSingle()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }

            result.onSuccess { marketingPopup ->
                marketingPopupRequests.emit(marketingPopup)
            }.onFailure {
                Timber.d(it, "show popup video failed")
            }
        }
    }

    /**
     * Emitting inside a coroutine lets the UI call this without suspending.
     */
    fun onNavigationDestinationChanged(destination: Destination) {
        viewModelScope.launch {
            destinations.emit(destination)
        }
    }

    fun onStartRoundClicked() {
        golfAnalytics.logEvent("start_round_button")
    }

    /**
     * Each call starts a new collection that lasts until viewModelScope is cleared. Every non-null
     * round count either emits a rating check or calls RatingPrompt.skip, depending on
     * RatingPrompt.shouldShow.
     */
    fun checkForRatingAvailability() {
        roundDao.observeRoundCount().filterNotNull()
            .onEach { roundCount: Int ->
                if (RatingPrompt.shouldShow(roundCount)) {
                    ratingChecks.emit(Unit)
                } else {
                    RatingPrompt.skip()
                }
            }.launchIn(viewModelScope)
    }
}
