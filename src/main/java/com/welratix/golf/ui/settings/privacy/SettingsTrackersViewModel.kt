/*
 * Exposes tracker-consent switch states for a privacy settings screen and saves the user's choice.
 * The init block subscribes to stored consent and maps it into switch states, which are held in a
 * nullable state flow; uiState hides the initial null. The toggle setters rebuild the switches
 * from the current state. saveConsent returns a cold flow that emits Loading, updates the consent,
 * reports an analytics event and then emits the result.
 */
package com.welratix.golf.ui.settings.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsMapper
import consent.ConsentItem
import consent.ObserveTrackerConsent
import consent.TrackerConsent
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import resource.Resource
import resource.toResource
import tracking.GolfAnalytics
import usecase.UpdateTrackerConsent

class SettingsTrackersViewModel(
    private val updateTrackerConsent: UpdateTrackerConsent,
    observeTrackerConsent: ObserveTrackerConsent,
    private val golfAnalytics: GolfAnalytics,
    private val analyticsMapper: AnalyticsMapper,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Stays null until the first observed consent arrives, and the setters do nothing while it is
     * null.
     */
    private val state: MutableStateFlow<TrackerSwitches?> = MutableStateFlow(null)

    val uiState: Flow<TrackerSwitches> = state
        .filterNotNull()
        .flowOn(ioDispatcher)

    init {
        observeTrackerConsent
            .observe()
            .map {
                // A missing consent, or a missing item within it, counts as not accepted.
                val statistical = it?.statistical?.accepted ?: false
                val personalizedExperience = it?.personalizedExperience?.accepted ?: false
                buildSwitches(statistical, personalizedExperience)
            }
            .onEach {
                state.emit(it)
            }
            .launchIn(viewModelScope)
    }

    fun setPersonalizedExperience(enabled: Boolean) {
        val value = state.value ?: return
        // Passing through buildSwitches keeps the personalized rule, so turning off statistical
        // also unchecks personalized.
        state.value = buildSwitches(value.statistical.checked, enabled)
    }

    fun setStatistical(enabled: Boolean) {
        val value = state.value ?: return
        state.value = buildSwitches(enabled, value.personalizedExperience.checked)
    }

    fun saveConsent(
        statistical: Boolean,
        personalizedExperience: Boolean,
        functional: Boolean
    ): Flow<Resource<Unit>> {
        // Nothing is saved until the caller collects this flow, and each collection saves and
        // tracks again.
        return flow {
            emit(Resource.Loading())

            // Each item calls now() on its own, so the three timestamps can differ slightly.
            val consent = TrackerConsent(
                statistical = ConsentItem(statistical, ZonedDateTime.now()),
                personalizedExperience = ConsentItem(personalizedExperience, ZonedDateTime.now()),
                functional = ConsentItem(functional, ZonedDateTime.now())
            )

            // Without personalized experience the consent is tracked before the update, otherwise after it
            if (!personalizedExperience) {
                persistConsent(consent)
            }

            val result = updateTrackerConsent(consent)
            val resource = result.toResource()

            if (personalizedExperience) {
                persistConsent(consent)
            }
            emit(resource)
        }
    }

    private fun buildSwitches(
        statistical: Boolean,
        personalizedExperience: Boolean
    ) : TrackerSwitches {
        // Personalized shows as on only when statistical is on: statistical=false with
        // personalized=true gives checked=false and clickable=false.
        val personalizedChecked = statistical && personalizedExperience
        return TrackerSwitches(
            functional = TrackerSwitches.Switch(clickable = false, checked = true),
            statistical = TrackerSwitches.Switch(clickable = true, checked = statistical),
            personalizedExperience = TrackerSwitches.Switch(clickable = statistical, checked = personalizedChecked)
        )
    }

    /**
     * saveConsent calls this exactly once per save, either before or after the update.
     */
    private fun persistConsent(consent: TrackerConsent) {
        val event = analyticsMapper.map(consent)
        golfAnalytics.track(event)
    }

    data class TrackerSwitches(
        val functional: Switch,
        val statistical: Switch,
        val personalizedExperience: Switch
    ) {
        /**
         * clickable says whether the user may toggle the switch; checked says whether it shows as
         * on.
         */
        data class Switch(
            val clickable: Boolean,
            val checked: Boolean
        )
    }
}
