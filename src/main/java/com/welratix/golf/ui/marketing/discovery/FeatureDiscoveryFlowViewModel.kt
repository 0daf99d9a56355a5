/*
 * Loads the feature discovery flow for parameters read from saved state, maps its steps into a UI
 * state that starts as Empty, and sends step changes and close requests to the screen as one-off
 * events. Creating the view model also records that the flow was displayed. onStepValidated
 * compares against stepIndex, which is set only once loading has finished.
 */
package com.welratix.golf.ui.marketing.discovery

import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import featurediscovery.DiscoveryParams
import featurediscovery.GetFeatureDiscoveryFlow
import featurediscovery.SetHasDisplayedDiscoveryFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.fromSavedStateHandle
import resources.ResourceProvider

class FeatureDiscoveryFlowViewModel(
    savedStateHandle: SavedStateHandle,
    private val getFeatureDiscoveryFlow: GetFeatureDiscoveryFlow,
    private val setHasDisplayedDiscoveryFlow: SetHasDisplayedDiscoveryFlow,
    private val resources: ResourceProvider,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    // Number of steps in the loaded discovery flow
    private var stepIndex = 0
    private val args: FeatureDiscoveryFlowFragment.FeatureDiscoveryFlowArgs = fromSavedStateHandle(savedStateHandle)
    private val discoveryParams: DiscoveryParams = args.discoveryParams

    /**
     * These shared flows have no replay, so an event emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val stepIndexChannel = MutableSharedFlow<Int>()
    val stepIndexFlow: SharedFlow<Int> = stepIndexChannel.asSharedFlow()
    private val closeChannel = MutableSharedFlow<Unit>()
    val closeFlow: SharedFlow<Unit> = closeChannel.asSharedFlow()

    private val discoveryFlow = flow {
        emit(getFeatureDiscoveryFlow.invoke(discoveryParams))
    }
        .flowOn(ioDispatcher)
        .onEach {
            // Because uiState collects eagerly, this runs as soon as the load completes. Until
            // then stepIndex stays 0, so validating any step closes the flow.
            stepIndex = it.steps.size
        }

    val uiState: StateFlow<UiState> = discoveryFlow.map {
        UiState.Data(mapDiscoverySteps(it, resources))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = UiState.Empty)

    init {
        viewModelScope.launch {
            setHasDisplayedDiscoveryFlow.invoke(discoveryParams)
        }
    }

    sealed interface UiState {
        data class Data(val steps: List<UiStep>) : UiState {
            data class UiStep(
                val title: String?,
                val description: String,
                @DrawableRes val imageResourceId: Int
            )
        }

        object Empty : UiState
    }

    fun onClose() {
        viewModelScope.launch {
            closeChannel.emit(Unit)
        }
    }

    fun onStepValidated(step: Int) {
        viewModelScope.launch {
            // With 3 steps, validating step 2 closes the flow, while validating step 0 emits 1.
            if (step >= stepIndex - 1) {
                closeChannel.emit(Unit)
            } else {
                stepIndexChannel.emit(step + 1)
            }
        }
    }
}
