/*
 * Exposes the shot tracking mode screen as a StateFlow of options plus a stream of one-off events.
 * State is rebuilt from observed user preferences combined with the two watch availability checks,
 * and starts as Loading until the first preferences arrive. A mode click writes the new mode,
 * records analytics, and may emit an event. An info click always emits its event.
 */
package com.welratix.golf.ui.watch.paired.tracking.shot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bj.IsDriveShotTrackingAvailableOnWatch
import bj.IsFullShotTrackingAvailableOnWatch
import fj.UpdateShotTrackingModeSetting
import ii.ObserveUserPreferences
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import we.GolfAnalytics
import yi.ShotTrackingSettingEvent
import yi.ShouldDisplayDiscoveryFlow
import zk.toAnalyticsMode
import zk.toDomainMode
import zk.toEvent
import zk.toOptions

class ShotTrackingSettingViewModel(
    observeUserPreferences: ObserveUserPreferences,
    private val isDriveShotTrackingAvailableOnWatch: IsDriveShotTrackingAvailableOnWatch,
    private val isFullShotTrackingAvailableOnWatch: IsFullShotTrackingAvailableOnWatch,
    private val updateShotTrackingModeSetting: UpdateShotTrackingModeSetting,
    private val shouldDisplayDiscoveryFlow: ShouldDisplayDiscoveryFlow,
    private val golfAnalytics: GolfAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Eager sharing starts collecting when the ViewModel is created, and the upstream work runs on
     * ioDispatcher. The first distinctUntilChanged skips repeated preference values. The second
     * skips rebuilt option lists that compare equal, for example when an unrelated preference
     * changed. Both availability checks are re-run on every new preferences value.
     */
    val state: StateFlow<State> =
        observeUserPreferences()
            .distinctUntilChanged()
            .map {
                State.Data(
                    toOptions(
                        it.shotTrackingMode,
                        isDriveShotTrackingAvailableOnWatch(),
                        isFullShotTrackingAvailableOnWatch(),
                    )
                )
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
            .stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    /**
     * With no replay or buffer, emit suspends until current collectors receive the event, and an
     * event emitted while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<ShotTrackingSettingEvent>()
    val events: SharedFlow<ShotTrackingSettingEvent> = mutableEvents

    /**
     * Unlike a mode click, this emits the mode's event without consulting
     * shouldDisplayDiscoveryFlow.
     */
    fun onInfoClicked(mode: State.Data.Option.ShotTrackingMode) {
        viewModelScope.launch {
            val event = mode.toEvent()
            mutableEvents.emit(event)
        }
    }

    fun onTrackingModeClicked(mode: State.Data.Option.ShotTrackingMode) {
        viewModelScope.launch {
            // Cancellation is rethrown, any other failure is only logged
            val result = try {
                updateShotTrackingModeSetting(mode.toDomainMode())

                // Analytics
                Result.success(mode.toAnalyticsMode().propertyValue?.let(golfAnalytics::trackShotTrackingMode))
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A failed update is only logged, so the UI gets no error.
            result.onFailure { Timber.d(it, "Error while updating shot tracking setting.") }

            val event = mode.toEvent()
            // Reached whether or not the update succeeded, so the discovery event can still appear
            // after a failed write.
            if (shouldDisplayDiscoveryFlow(event)) {
                mutableEvents.emit(event)
            }
        }
    }

    sealed interface State {
        object Loading : State
        data class Data(val options: List<Option>) : State {
            /**
             * One entry per mode, carrying whether it is shown and whether it is the current
             * choice.
             */
            data class Option(
                val mode: ShotTrackingMode,
                val isVisible: Boolean,
                val isSelected: Boolean,
            ) {
                enum class ShotTrackingMode {
                    MANUAL, DRIVE, FULL
                }
            }
        }
    }
}
