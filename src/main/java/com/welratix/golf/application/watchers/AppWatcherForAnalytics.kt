/*
 * Sends user, profile, preference, consent and round-start data to GolfAnalytics and
 * CrashAnalytics only while the process lifecycle is started. The process observer controls
 * everything. On create it registers activity callbacks. On start it cancels any running
 * collectors and launches four flow pipelines in one shared scope. On stop it cancels them again.
 * Each pipeline catches and logs its own error, which ends only that pipeline.
 */
package com.welratix.golf.application.watchers

import android.app.Activity
import android.app.Application
import analytics.CrashAnalytics
import analytics.GolfAnalytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callbacks.SimpleActivityLifecycleCallbacks
import com.obnonia.androidapp.tag.StartActivity
import com.obnonia.fungolf.shared.golf.HoleTracking
import course.IsCourseWithMultipleGreens
import handicap.toFloatValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import mapper.AnalyticsMapper
import permission.hasNeutralLocationPermission
import preferences.ObserveUserPreferences
import preferences.UserPreferences
import profile.ObserveUserProfile
import profile.Profile
import round.RoundRepository
import settings.AnalyticsPreferences
import timber.log.Timber
import user.ObserveTrackerConsent
import user.ObserveUser
import user.TrackerConsent
import user.User

class AppWatcherForAnalytics(
    private val application: Application,
    private val observeUser: ObserveUser,
    private val observeUserPreferences: ObserveUserPreferences,
    private val observeUserProfile: ObserveUserProfile,
    private val roundRepository: RoundRepository,
    private val golfAnalytics: GolfAnalytics,
    private val crashAnalytics: CrashAnalytics,
    private val analyticsMapper: AnalyticsMapper,
    private val observeTrackerConsent: ObserveTrackerConsent,
    private val isCourseWithMultipleGreens: IsCourseWithMultipleGreens,
    private val ioDispatcher: CoroutineDispatcher,
    processLifecycle: Lifecycle
) {

    /**
     * SupervisorJob keeps a failure in one launched collector from cancelling its siblings or the
     * scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    // Cancels the running observers while keeping the scope usable for the next start.
    private fun cancelScope() {
        scope.coroutineContext.cancelChildren()
    }

    /**
     * A null consent or a null analytics entry counts as not granted.
     */
    private fun hasAnalyticsConsent(trackerConsent: TrackerConsent?): Boolean {
        return trackerConsent?.analytics()?.isGranted() ?: false
    }

    private fun hasMarketingConsent(trackerConsent: TrackerConsent?): Boolean {
        return trackerConsent?.marketing()?.isGranted() ?: false
    }

    /**
     * onStart and onStop pair startObservers with stopObservers, so collection runs only between
     * process start and stop.
     */
    private val processLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            application.registerActivityLifecycleCallbacks(activityCallbacks)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            application.unregisterActivityLifecycleCallbacks(activityCallbacks)
            super.onDestroy(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            startObservers()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            stopObservers()
        }
    }

    /**
     * The consent is mapped before distinctUntilChanged, so only changes in the mapped value
     * count. For example, emissions granted, granted, denied that map to A, A, B become A, B, and
     * drop(1) leaves only B. Each restart drops the then-current value again.
     */
    private fun handleStatisticalOptIn() {
        observeTrackerConsent.observe()
            .map(analyticsMapper::mapStatisticalOptIn)
            .distinctUntilChanged()
            // Only changes after the current value are forwarded.
            .drop(1)
            .onEach { golfAnalytics.setStatisticalOptIn(it) }
            .catch { Timber.d(it, "Error while observing statistical opt-in.") }
            .launchIn(scope)
    }

    /**
     * Each distinct preferences value becomes an AnalyticsPreferences with handicapValue left
     * null. The handicap reaches analytics only through observeUserProperties.
     */
    private fun observeAnalyticsUserPreferences() {
        observeUserPreferences.observe()
            .distinctUntilChanged()
            .map { userPreferences ->
                AnalyticsPreferences(
                    isAutomaticHoleTracking = userPreferences.holeTracking == HoleTracking.AUTOMATIC,
                    trackingMode = analyticsMapper.mapTrackingMode(userPreferences.trackingMode),
                    handicapValue = null
                )
            }
            .onEach(golfAnalytics::setUserPreferences)
            .flowOn(ioDispatcher)
            .catch { Timber.d(it, "Error while observing user preferences.") }
            .launchIn(scope)
    }

    /**
     * Only String emissions are treated as started round ids. Anything else, including null, is
     * skipped, and distinctUntilChanged stops the same id from repeating back to back.
     */
    private fun observeRoundStarted() {
        roundRepository.observe()
            .distinctUntilChanged()
            .filterIsInstance<String>()
            .onEach { roundId ->
                val round = roundRepository.findRound(roundId)
                // Takes one current preferences snapshot per round instead of subscribing.
                val userPreferences = observeUserPreferences.observe().first()
                // If findRound returns null, nothing is tracked and the id is not cleared.
                round?.let {
                    val hasMultipleGreens = isCourseWithMultipleGreens.execute(it.courseId)
                    golfAnalytics.trackRoundStarted(
                        analyticsMapper.mapRoundStarted(
                            round = it,
                            roundSettings = userPreferences.roundSettings,
                            isCourseWithMultipleGreens = hasMultipleGreens
                        )
                    )
                    // Clearing happens only after trackRoundStarted returns. An exception earlier
                    // leaves the id in the repository and ends this pipeline through catch.
                    roundRepository.clearRoundStarted(roundId)
                }
            }
            .flowOn(ioDispatcher)
            .catch { Timber.d(it, "Error while observing round started.") }
            .launchIn(scope)
    }

    /**
     * combine emits once every source has emitted at least once, then again on any change. The Rx
     * profile stream is bridged with asFlow. The location permission is read at each emission, so
     * a permission change alone triggers nothing.
     */
    private fun observeUserProperties() {
        combine(
            observeUser.observe(),
            observeUserProfile.observe().asFlow(),
            observeUserPreferences.observe(),
            observeTrackerConsent.observe(),
            transform =
            { user: User, profile: Profile, preferences: UserPreferences, consent: TrackerConsent? ->
                GolfAnalytics.UserProperties(
                    id = user.id,
                    handicap = profile.handicap.toFloatValue(),
                    trackingMode = analyticsMapper.mapTrackingMode(preferences.trackingMode),
                    isAutomaticTracking = preferences.holeTracking == HoleTracking.AUTOMATIC,
                    hasOptInMarketing = user.optInMarketing ?: false,
                    hasTrackerConsentMarketing = hasMarketingConsent(consent),
                    hasTrackerConsentAnalytics = hasAnalyticsConsent(consent),
                    hasNeutralLocationPermission = application.hasNeutralLocationPermission()
                )
            }
        )
            .distinctUntilChanged()
            .onEach { userProperties ->
                if (userProperties.isAutomaticTracking) {
                    // The crash handicap is kept only while hole tracking is automatic and is
                    // cleared otherwise.
                    crashAnalytics.setHandicap(userProperties.handicap)
                } else {
                    crashAnalytics.clearHandicap()
                }
                golfAnalytics.setUserProperties(userProperties)
            }
            .flowOn(ioDispatcher)
            .catch { Timber.d(it, "Error while observing user properties.") }
            .launchIn(scope)
    }

    /**
     * Every start of a StartActivity is tracked, including returning to it.
     */
    private val activityCallbacks = object : SimpleActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (activity is StartActivity) {
                trackStartActivity()
            }
        }
    }

    /**
     * This must stay below the activityCallbacks declaration. Adding an observer to an
     * already-created lifecycle delivers onCreate at once, and that callback needs
     * activityCallbacks to be initialized.
     */
    init {
        processLifecycle.addObserver(processLifecycleObserver)
    }

    private fun startObservers() {
        // Cancelling first means a repeated onStart replaces the collectors instead of duplicating
        // them.
        cancelScope()
        observeAnalyticsUserPreferences()
        observeUserProperties()
        observeRoundStarted()
        handleStatisticalOptIn()
    }

    private fun stopObservers() {
        // Only the children are cancelled, so the scope stays active for the next startObservers.
        cancelScope()
    }

    private fun trackStartActivity() {
        golfAnalytics.trackStartActivity()
    }
}
