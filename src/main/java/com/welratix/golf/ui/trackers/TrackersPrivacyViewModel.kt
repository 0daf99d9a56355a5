/*
 * Lets the user accept or refuse tracking consent, stores the choice through the use case and
 * reports the change to analytics. Each public call launches a coroutine in viewModelScope that
 * emits a loading state and then the stored result on a shared flow. The flow has no replay, so a
 * collector that subscribes after an emission never sees it.
 */
package com.welratix.golf.ui.trackers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.GolfAnalytics
import consent.TrackerConsent
import consent.TrackersConsent
import usecase.UpdateTrackerConsentUseCase
import mapper.AnalyticsMapper
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import resource.Resource
import resource.toResource

class TrackersPrivacyViewModel(
    private val updateTrackerConsentUseCase: UpdateTrackerConsentUseCase,
    private val golfAnalytics: GolfAnalytics,
    private val analyticsMapper: AnalyticsMapper
) : ViewModel() {
    /**
     * With default settings this flow keeps no replay or buffer, so emissions made while nothing
     * collects are dropped rather than queued.
     */
    private val mutableConsents = MutableSharedFlow<Resource<Unit>>()
    val consents = mutableConsents.asSharedFlow()

    private fun trackConsentChange(consents: TrackersConsent) {
        golfAnalytics.trackEvent(analyticsMapper.toAnalyticsEvent(consents))
    }

    private suspend fun updateTrackers(saveAnalytics: Boolean): Resource<Unit> {
        // Functional consent is always granted, while statistical and personalized consent both
        // follow the single saveAnalytics flag, so a user cannot accept one without the other
        // here.
        val functional = TrackerConsent(true, ZonedDateTime.now())
        val statistical = TrackerConsent(saveAnalytics, ZonedDateTime.now())
        val personalizedExperience = TrackerConsent(saveAnalytics, ZonedDateTime.now())
        val consents = TrackersConsent(functional, statistical, personalizedExperience)
        // A refusal is tracked before the update is stored, an acceptance only after it
        if (!saveAnalytics) {
            trackConsentChange(consents)
        }
        // Analytics tracking happens around this call whether the stored update succeeds or fails.
        val result = updateTrackerConsentUseCase(consents).toResource()
        if (saveAnalytics) {
            trackConsentChange(consents)
        }
        return result
    }

    fun acceptConsents() {
        // Collectors get Loading first and then the outcome of the update; two quick taps start
        // two coroutines whose emissions may interleave.
        viewModelScope.launch {
            mutableConsents.emit(Resource.Loading())
            mutableConsents.emit(updateTrackers(true))
        }
    }

    fun refuseConsents() {
        viewModelScope.launch {
            mutableConsents.emit(Resource.Loading())
            mutableConsents.emit(updateTrackers(false))
        }
    }
}
