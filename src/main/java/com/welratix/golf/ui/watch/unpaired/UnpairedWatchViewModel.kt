/*
 * Holds the state for the unpaired-watch screen: a display state that switches between Idle and a
 * Download state listing paired watches that lack the golf app, and the highlighted edition's
 * watch asset. Both flows are written only from coroutines in viewModelScope, so pending work is
 * cancelled when the ViewModel is cleared. The two tracking methods only send click events to
 * analytics and never touch either flow.
 */
package com.welratix.golf.ui.watch.unpaired

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ei.PairedWatch
import jj.GetPairedWatchesMissingGolfAppUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import al.WatchAsset
import al.toWatchAsset
import we.GolfAnalytics
import yi.GetWatchHighlightedEditionWatchAssetUseCase

class UnpairedWatchViewModel(
    private val getPairedWatchesMissingGolfApp: GetPairedWatchesMissingGolfAppUseCase,
    private val getWatchHighlightedEditionWatchAsset: GetWatchHighlightedEditionWatchAssetUseCase,
    private val golfAnalytics: GolfAnalytics
) : ViewModel() {

    private val mutableDisplayState = MutableStateFlow<State>(State.Idle)
    /**
     * Exposed without asStateFlow, unlike watchAsset below.
     */
    val displayState: StateFlow<State> = mutableDisplayState

    /**
     * Stays null until the first updateWatchAsset call has finished.
     */
    private val mutableWatchAsset = MutableStateFlow<WatchAsset?>(null)
    val watchAsset: StateFlow<WatchAsset?> = mutableWatchAsset.asStateFlow()

    fun displayDownloadState() {
        viewModelScope.launch {
            // Takes only the first emitted list, so later changes to the paired watches show up
            // only if this is called again.
            val watches = getPairedWatchesMissingGolfApp().first()
            // A StateFlow skips values equal to the current one, so a Download holding an equal
            // list does not notify collectors again.
            mutableDisplayState.emit(State.Download(watches))
        }
    }

    fun trackDiscoverClick() {
        golfAnalytics.track(
            GolfAnalytics.ClickEvent(
                GolfAnalytics.Product.GOLF_EDITION,
                GolfAnalytics.Screen.UNPAIRED_WATCH_TAB,
                GolfAnalytics.Action.DISCOVER
            )
        )
    }

    fun trackPlayVideoClick() {
        golfAnalytics.track(
            GolfAnalytics.ClickEvent(
                GolfAnalytics.Product.GOLF_EDITION,
                GolfAnalytics.Screen.UNPAIRED_WATCH_TAB,
                GolfAnalytics.Action.PLAY_VIDEO
            )
        )
    }

    /**
     * Despite the name, this resets the state to Idle, the same value the flow starts with.
     */
    fun setDisplayStateToPairing() {
        viewModelScope.launch {
            mutableDisplayState.emit(State.Idle)
        }
    }

    fun updateWatchAsset() {
        viewModelScope.launch {
            // Each call starts its own coroutine, so if calls overlap, whichever finishes last
            // sets the asset.
            mutableWatchAsset.emit(getWatchHighlightedEditionWatchAsset().toWatchAsset())
        }
    }

    sealed interface State {
        object Idle : State
        data class Download(val pairedWatchesMissingGolfApp: List<PairedWatch>) : State
    }
}
