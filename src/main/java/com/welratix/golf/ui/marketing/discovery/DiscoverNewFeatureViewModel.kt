/*
 * Backs a screen that presents one new feature, taken from navigation arguments stored in the
 * SavedStateHandle. Its display content is built once on the injected dispatcher and exposed as a
 * StateFlow that starts in Loading. Creating the view model also records the feature as
 * discovered, and clicks are turned into one-off events on a separate SharedFlow.
 */
package com.welratix.golf.ui.marketing.discovery

import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mk.ResourceProvider
import yi.NewFeature
import yi.NewFeatureEvent
import yi.SetHasDiscoveredNewFeature

internal class DiscoverNewFeatureViewModel(
    savedStateHandle: SavedStateHandle,
    private val setHasDiscoveredNewFeature: SetHasDiscoveredNewFeature,
    private val resources: ResourceProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val args = DiscoverNewFeatureFragmentArgs.fromSavedStateHandle(savedStateHandle).args
    private val feature: NewFeature = args.feature

    /**
     * Lazily starts the build at the first collector and keeps it running, so the single emission
     * replaces Loading exactly once.
     */
    val state: StateFlow<State> = flow { emit(feature.toContent(resources)) }
        .flowOn(ioDispatcher)
        .stateIn(viewModelScope, started = SharingStarted.Lazily, State.Loading)

    /**
     * With no replay or buffer, an event emitted while nobody collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<NewFeatureEvent>()

    val events: SharedFlow<NewFeatureEvent> = mutableEvents.asSharedFlow()

    init {
        // Showing the screen marks the feature as discovered.
        viewModelScope.launch {
            setHasDiscoveredNewFeature(feature)
        }
    }

    fun onLearnModeClicked() {
        viewModelScope.launch {
            mutableEvents.emit(feature.toEvent())
        }
    }

    sealed interface State {
        object Loading : State
        data class Data(
            val title: String,
            val description: String,
            @DrawableRes val imageResourceId: Int,
        ) : State
    }
}
