/*
 * Backs a paired-watch settings screen by holding each setting in a nullable MutableStateFlow and
 * exposing it as a filterNotNull flow, so observers see nothing until the first value arrives. At
 * start-up the watch discovery asset fills the preferences state. The stored user preferences,
 * combined with whether a round is ongoing, fill every other setting state. Each user action emits
 * into its own state, sends analytics once the first pass is done, and then rebuilds a full
 * UserPreferences snapshot from the first value of every setting flow. Because those reads use
 * first() on filterNotNull flows, a write waits until every setting has a value.
 */
package com.welratix.golf.ui.watch.paired

import analytics.GolfAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnonia.fungolf.shared.golf.HoleTracking
import com.obnonia.fungolf.shared.golf.MeasurementSystem
import com.obnonia.fungolf.shared.golf.Target
import courses.Course
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import preferences.GetUserPreferences
import preferences.ShotTrackingMode
import preferences.UpdateUserPreferences
import preferences.UserPreferences
import selection.Selection
import trackingmode.TrackingModeModificationPolicy
import watchdiscovery.GetWatchDiscoveryAsset
import watchfeatures.IsDriveShotTrackingAvailableOnWatch
import watchfeatures.IsFullShotTrackingAvailableOnWatch
import watchfeatures.IsRoundPausingAvailableOnWatch
import watchfeatures.ObserveOngoingRoundUuid
import watchsettings.DeviceType
import watchsettings.FeatureToggle
import watchsettings.Preferences
import watchsettings.TrackingModeSetting
import watchsettings.isHapticFeedbackEnabled
import watchsettings.toAnalyticsGps
import watchsettings.toAnalyticsMeasurement
import watchsettings.toAnalyticsTarget
import watchsettings.toDeviceSelection
import watchsettings.toHapticToggle
import watchsettings.toMeasurementSelection
import watchsettings.toPreferences
import watchsettings.toTrackingModeSetting
import watchtracking.IsTrackingModeEditionDuringRoundAvailableOnWatch

class PairedWatchSettingsViewModel(
    private val getWatchDiscoveryAsset: GetWatchDiscoveryAsset,
    private val isDriveShotTrackingAvailableOnWatch: IsDriveShotTrackingAvailableOnWatch,
    private val isFullShotTrackingAvailableOnWatch: IsFullShotTrackingAvailableOnWatch,
    private val isTrackingModeEditionDuringRoundAvailableOnWatch: IsTrackingModeEditionDuringRoundAvailableOnWatch,
    private val isRoundPausingAvailableOnWatch: IsRoundPausingAvailableOnWatch,
    observeOngoingRoundUuid: ObserveOngoingRoundUuid,
    getUserPreferences: GetUserPreferences,
    private val updateUserPreferences: UpdateUserPreferences,
    private val shouldAllowTrackingModeSettingModification: TrackingModeModificationPolicy,
    private val golfAnalytics: GolfAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
    private val computationScope: CoroutineScope,
) : ViewModel() {

    /**
     * Filled only from the discovery asset; it is never read back into the stored user
     * preferences.
     */
    private val preferencesState = MutableStateFlow<Preferences?>(null)
    val preferences = preferencesState.filterNotNull()

    private val targetState = MutableStateFlow<Target?>(null)
    val target = targetState.filterNotNull()

    private val shotTrackingModeState = MutableStateFlow<TrackingModeSetting?>(null)
    val shotTrackingMode = shotTrackingModeState.filterNotNull()

    private val roundPausingState = MutableStateFlow<FeatureToggle?>(null)
    val roundPausing = roundPausingState.filterNotNull()

    private val hapticFeedbackState = MutableStateFlow<FeatureToggle?>(null)
    val hapticFeedback = hapticFeedbackState.filterNotNull()

    private val clubsRecommendationState = MutableStateFlow<Boolean?>(null)
    val clubsRecommendation = clubsRecommendationState.filterNotNull()

    private val holeTrackingState = MutableStateFlow<HoleTracking?>(null)
    val holeTracking = holeTrackingState.filterNotNull()

    private val deviceState = MutableStateFlow<Selection<DeviceType>?>(null)
    val device = deviceState.filterNotNull()

    private val measurementSystemState = MutableStateFlow<Selection<MeasurementSystem>?>(null)
    val measurementSystem = measurementSystemState.filterNotNull()

    /**
     * Has no public flow; it only carries the stored course into each written snapshot so a
     * settings change keeps it as it is.
     */
    private val courseState = MutableStateFlow<Course?>(null)

    /**
     * Serializes preference writes so that each snapshot is written in the order it was taken.
     */
    private val updateMutex = Mutex()

    /**
     * With distinctUntilChanged the mirroring block reruns only on a real uuid change, though two
     * different non-null uuids still produce true again.
     */
    private val ongoingRoundUuid = observeOngoingRoundUuid().distinctUntilChanged()
    private val hasOngoingRound = ongoingRoundUuid.map { it != null }

    /**
     * Stays false until the first mirroring pass and its delay have finished, so early actions
     * still update state and storage but send no analytics.
     */
    private var initialized = false

    init {
        // Runs apart from the preferences pipeline below, so the two may finish in either order.
        viewModelScope.launch(ioDispatcher) {
            val assetState = getWatchDiscoveryAsset()
            preferencesState.emit(assetState.toPreferences())
        }

        // Mirror the stored user preferences into the individual settings states.
        getUserPreferences().combine(
            hasOngoingRound
        ) { preferences, hasOngoingRound ->

            val driveShotTrackingAvailable = isDriveShotTrackingAvailableOnWatch()
            // Only full-shot availability triggers the fallback below; drive-shot availability is
            // passed on to the setting and the haptic toggle instead.
            val fullShotTrackingAvailable = isFullShotTrackingAvailableOnWatch()
            // For example, a stored FULL with fullShotTrackingAvailable false becomes NONE, while
            // a stored FULL with it true stays FULL.
            val currentTrackingMode =
                if (
                    preferences.shotTrackingMode == ShotTrackingMode.FULL
                    && !fullShotTrackingAvailable
                ) {
                    // Full shot tracking isn't available on the watch: fall back on the NONE mode.
                    ShotTrackingMode.NONE
                } else {
                    preferences.shotTrackingMode
                }
            // Whether the mode may be changed comes from the policy, given the ongoing-round flag
            // and the watch's support for edits during a round, so starting or ending a round
            // re-emits this setting.
            shotTrackingModeState.emit(
                toTrackingModeSetting(
                    driveShotTrackingAvailable,
                    fullShotTrackingAvailable,
                    shouldAllowTrackingModeSettingModification(
                        hasOngoingRound, isTrackingModeEditionDuringRoundAvailableOnWatch()
                    ),
                    currentTrackingMode
                )
            )

            // When the watch cannot pause rounds the toggle is Disabled, and updateUserPreferences
            // then stores round pausing as false whatever was saved before.
            roundPausingState.emit(
                if (isRoundPausingAvailableOnWatch()) {
                    FeatureToggle.Enabled(preferences.roundPausing)
                } else {
                    FeatureToggle.Disabled
                })

            targetState.emit(preferences.target)
            holeTrackingState.emit(preferences.holeTracking)
            deviceState.emit(preferences.toDeviceSelection())
            measurementSystemState.emit(preferences.toMeasurementSelection())
            // The haptic toggle depends on drive-shot availability, so its shown state can differ
            // from the stored flag.
            hapticFeedbackState.emit(preferences.toHapticToggle(driveShotTrackingAvailable))
            clubsRecommendationState.emit(preferences.clubsRecommendation)

            courseState.emit(preferences.course)

            // Analytics are only sent once the initial preferences have been applied
            delay(500)
            // These emissions never call updateUserPreferences, so mirroring stored values does
            // not write them back. Every later preferences change reruns the block and its 500 ms
            // delay, but the flag only ever goes from false to true.
            initialized = true
        }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Sent on every call, without the initialized check the setting actions use.
     */
    fun trackDiscoverWatchClicked() {
        golfAnalytics.track(
            GolfAnalytics.GolfAnalyticsEvent(
                GolfAnalytics.GolfAnalyticsBrand.TAG_HEUER,
                GolfAnalytics.GolfAnalyticsScreen.WATCH_TAB,
                GolfAnalytics.GolfAnalyticsAction.DISCOVER
            )
        )
    }

    /**
     * The index refers to the order of DeviceType.values() and must be a valid position in that
     * array, because the analytics lookup indexes it directly.
     */
    fun preferredGpsSelected(index: Int) {
        // The state update and the write run in the injected computationScope rather than
        // viewModelScope.
        computationScope.launch {
            val gpsType = DeviceType.values()
            deviceState.emit(Selection(gpsType.asList(), index))

            if (initialized) {
                golfAnalytics.trackPreferredGps(gpsType[index].toAnalyticsGps())
            }

            updateUserPreferences()
        }
    }

    /**
     * The index refers to the order of MeasurementSystem.values() and must fit within that array.
     */
    fun unitSelected(index: Int) {
        computationScope.launch {
            val measurementSystem = MeasurementSystem.values()
            measurementSystemState.emit(Selection(measurementSystem.asList(), index))

            if (initialized) {
                golfAnalytics.trackMeasurementSystem(measurementSystem[index].toAnalyticsMeasurement())
            }

            updateUserPreferences()
        }
    }

    /**
     * Chooses the suggested-shot target, then follows the same emit, track and store sequence as
     * the other setters.
     */
    fun selectTargetSmart() {
        computationScope.launch {
            targetState.emit(Target.SUGGESTED_SHOT)

            if (initialized) {
                golfAnalytics.trackTarget(Target.SUGGESTED_SHOT.toAnalyticsTarget())
            }

            updateUserPreferences()
        }
    }

    /**
     * Chooses the green as the target.
     */
    fun selectTargetGreen() {
        computationScope.launch {
            targetState.emit(Target.GREEN)

            if (initialized) {
                golfAnalytics.trackTarget(Target.GREEN.toAnalyticsTarget())
            }

            updateUserPreferences()
        }
    }

    private suspend fun updateUserPreferences() {
        updateMutex.withLock {
            // Each first() suspends until its state is non-null, so a write made before the
            // mirroring pass waits for it.
            val trackingModeSetting = shotTrackingMode.first()
            val roundPausingToggle = roundPausing.first()
            val clubsRecommendationEnabled = clubsRecommendation.first()
            val selectedMeasurementSystem = measurementSystem.first().selected
            val selectedHoleTracking = holeTracking.first()
            // Only the yes-or-no of whether WATCH is selected is stored; other DeviceType values
            // all become false.
            val watch = device.first().selected == DeviceType.WATCH
            val selectedTarget = target.first()
            // An Unset tracking setting is stored as ShotTrackingMode.INVALID rather than any real
            // mode.
            val selectedShotTrackingMode = when (trackingModeSetting) {
                TrackingModeSetting.Unset -> ShotTrackingMode.INVALID
                is TrackingModeSetting.Set -> trackingModeSetting.mode
            }
            val roundPausingEnabled = when (roundPausingToggle) {
                FeatureToggle.Disabled -> false
                is FeatureToggle.Enabled -> roundPausingToggle.value
            }
            // The stored haptic flag is derived together with the tracking-mode setting read
            // above, not from the haptic toggle alone.
            val hapticFeedbackEnabled = hapticFeedback.first().isHapticFeedbackEnabled(trackingModeSetting)
            // Reads the current value directly, so this may be null when the stored preferences
            // had no course.
            val course = courseState.first()
            updateUserPreferences(
                UserPreferences(
                    selectedMeasurementSystem,
                    selectedHoleTracking,
                    watch,
                    selectedTarget,
                    selectedShotTrackingMode,
                    roundPausingEnabled,
                    hapticFeedbackEnabled,
                    clubsRecommendationEnabled,
                    course
                )
            )
        }
    }

    /**
     * true maps to AUTOMATIC and false maps to MANUAL.
     */
    fun enableAutomaticHoleTracking(enable: Boolean) {
        computationScope.launch {
            holeTrackingState.emit(if (enable) HoleTracking.AUTOMATIC else HoleTracking.MANUAL)

            if (initialized) {
                golfAnalytics.trackAutomaticHoleTracking(enable)
            }

            updateUserPreferences()
        }
    }

    fun enableRoundPausing(enable: Boolean) {
        computationScope.launch {
            // Always emits Enabled, even if the mirroring pass had set Disabled because the watch
            // cannot pause rounds.
            roundPausingState.emit(FeatureToggle.Enabled(enable))

            if (initialized) {
                golfAnalytics.trackRoundPausing(enable)
            }

            updateUserPreferences()
        }
    }

    fun enableHapticFeedback(enable: Boolean) {
        computationScope.launch {
            // Always emits Enabled with the chosen value, replacing whatever toggle the mirroring
            // pass built.
            hapticFeedbackState.emit(FeatureToggle.Enabled(enable))

            if (initialized) {
                golfAnalytics.trackHapticFeedback(enable)
            }

            updateUserPreferences()
        }
    }

    fun enableClubsRecommendation(enable: Boolean) {
        computationScope.launch {
            clubsRecommendationState.emit(enable)

            if (initialized) {
                // Unlike the other trackers, this call also passes a screen name string.
                golfAnalytics.trackClubsRecommendation(enable, "watch_tab")
            }

            updateUserPreferences()
        }
    }
}
