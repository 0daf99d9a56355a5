/*
 * Holds the round screen's mode and its one-off navigation events for RoundActivity, seeded from
 * the "finishedRound" saved-state flag. It also stores a map controller and a player position
 * stream that are set from outside.
 */
package com.welratix.golf.ui.round

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import map.MapController
import com.welratix.golf.ui.renderer.models.ShapeType
import com.welratix.shared.location.Location
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import zl.q

class RoundViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * This is null when the key is absent. In that case init opens the round map and handleBack
     * always navigates home.
     */
    private val finishedRound = savedStateHandle.get<Boolean>("finishedRound")

    private val mutableViewState = MutableStateFlow<RoundViewState>(RoundViewState.ExpandedScorecardState)
    val viewState = mutableViewState.asStateFlow()

    /**
     * The flow has no replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit suspends until the current collectors take it.
     */
    private val mutableEvents = MutableSharedFlow<RoundEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * This block must stay below mutableViewState, because property initializers and init blocks
     * run in declaration order.
     */
    init {
        if (finishedRound == true) openExpandedScorecard() else openRoundMap()
    }

    private var mapControllerValue: MapController? = null
    var mapController: MapController?
        get() = mapControllerValue
        set(value) {
            mapControllerValue = value
        }

    private var playerPositionStream: q<Pair<Location, ShapeType>>? = null

    var playerPosition: q<Pair<Location, ShapeType>>
        get() = playerPositionStream
            ?: q.s(IllegalStateException("playerPosition stream is not initialized yet"))
        set(value) {
            playerPositionStream = value
        }

    private fun navigateHome() {
        viewModelScope.launch {
            mutableEvents.emit(RoundEvent.NavigateHomeEvent)
        }
    }

    fun handleBack() {
        // For example, a finished round on the map goes back to the scorecard, and an unfinished
        // round on the scorecard goes back to the map. Any other pairing leaves the round.
        if (finishedRound == true && viewState.value is RoundViewState.RoundMapState) {
            openExpandedScorecard()
        } else if (finishedRound == false && viewState.value is RoundViewState.ExpandedScorecardState) {
            openRoundMap()
        } else {
            navigateHome()
        }
    }

    fun displayNextHole() {
        viewModelScope.launch {
            mutableEvents.emit(RoundEvent.NextHoleEvent)
        }
    }

    fun openExpandedScorecard() {
        viewModelScope.launch {
            mutableViewState.emit(RoundViewState.ExpandedScorecardState)
        }
    }

    fun openRoundMap() {
        viewModelScope.launch {
            mutableViewState.emit(RoundViewState.RoundMapState)
        }
    }
}
