/*
 * Derives the watch screen's state from three use-case flows: combine recomputes on every emission
 * from any of them, treating the watch as paired only when a device is paired and watch info is
 * non-null, then publishing a status label. Both states start null and are filtered, so collectors
 * see nothing until all three sources have emitted.
 */
package com.welratix.golf.ui.watch

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import usecases.CheckWatchConnectionState
import usecases.GetWatchInfo
import usecases.ObserveWatchIsPaired
import usecases.ObserveWatchMessageReceived

class WatchViewModel(
    observeWatchIsPaired: ObserveWatchIsPaired,
    observeWatchMessageReceived: ObserveWatchMessageReceived,
    getWatchInfo: GetWatchInfo,
    private val checkWatchConnectionState: CheckWatchConnectionState,
) : ViewModel() {

    /**
     * StateFlow keeps only the latest value and skips equal ones, so an unchanged pairing state is
     * not re-emitted.
     */
    private val pairedState = MutableStateFlow<Boolean?>(value = null)
    val pairedFlow: Flow<Boolean> = pairedState.filterNotNull()

    private val statusState = MutableStateFlow<WatchStatus?>(value = null)
    val statusFlow: Flow<WatchStatus> = statusState.filterNotNull()

    init {
        combine(
            observeWatchIsPaired.observe(),
            getWatchInfo.observe(),
            observeWatchMessageReceived.observe()
        ) { hasPairedDevice, watchInfo, hasReceivedMessage ->
            val isPaired = (hasPairedDevice && watchInfo != null)
            pairedState.emit(isPaired)
            statusState.emit(
                when {
                    // Example: a paired device with null watch info gives isPaired false, so the
                    // status is hidden whatever hasReceivedMessage is.
                    !isPaired -> WatchStatus.HiddenStatus
                    hasReceivedMessage -> WatchStatus.VisibleStatus(R.string.watch_status_connected)
                    else -> WatchStatus.VisibleStatus(R.string.watch_status_not_connected)
                }
            )
        }.launchIn(viewModelScope)
    }

    fun checkConnection() {
        checkWatchConnectionState.check()
    }

    sealed interface WatchStatus {
        object HiddenStatus : WatchStatus
        data class VisibleStatus(@StringRes val textRes: Int) : WatchStatus {
            override fun toString(): String = "Visible(text=$textRes)"
        }
    }
}
