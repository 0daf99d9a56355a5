/*
 * Gives each app event a named method that builds an event name, plus at most a few properties,
 * and hands them to the base tracker's logging calls. init chooses the handlers: Firebase and
 * Crashlytics ones when FirebaseApp reports a configured app, and logging handlers otherwise.
 * These go to initialize together with an Amplitude handler keyed by a string resource. Most
 * events use logEvent; main_screen_navigation alone uses logFirebaseEvent, and trackEvent and
 * logError feed the crash-report calls.
 */
package com.obnonia.androidapp.application

import android.app.Application
import com.google.firebase.FirebaseApp
import com.welratix.golf.R
import com.welratix.shared.core.AnalyticsTracker

/**
 * The app's analytics events, sent through [AnalyticsTracker] to Amplitude, Firebase and Crashlytics.
 * [init] runs once from the Application; Java callers reach it through INSTANCE or Companion.
 */
object Analytics : AnalyticsTracker() {

    @JvmField
    val Companion: Analytics = this

    enum class LoginMethod { EMAIL_PASSWORD, GOOGLE, COMPANION }

    /** Firebase and Crashlytics are used when a Firebase app is configured, else their logging handlers. */
    @JvmStatic
    fun init(app: Application) {
        // getApps lists the configured Firebase apps; an empty list means none is configured, so
        // both Firebase slots get logging handlers.
        val firebase = FirebaseApp.getApps(app).isNotEmpty()
        initialize(
            AmplitudeAnalyticsHandler(app, app.getString(R.string.amplitude_api_key)),
            if (firebase) FirebaseAnalyticsHandler(app) else LoggingFirebaseHandler(),
            if (firebase) CrashlyticsReporter() else LoggingCrashlyticsHandler()
        )
    }

    /**
     * Passes the flag straight to the base class's opt-in setting.
     */
    fun setTrackingEnabled(enabled: Boolean) = setOptIn(enabled)

    /** A breadcrumb for crash reports. */
    fun trackEvent(message: String) = logCrashlyticsEvent(message)

    fun logError(throwable: Throwable) = logCrashlyticsException(throwable)

    /**
     * Every one-property event goes through here: trackCourseDownloaded("Pine") logs
     * course_downloaded with club set to "Pine".
     */
    private fun event(name: String, key: String, value: String) =
        logEventWithProperties(name, EventProperties().putString(key, value))

    /**
     * The login method is stored under the key method as the string EnumLabels.authMethodToString
     * returns for it.
     */
    private fun method(name: String, method: LoginMethod) = event(name, "method", EnumLabels.authMethodToString(method))

    fun trackOnBoardingCompleted(loginMethod: LoginMethod) = method("onboarding_completed", loginMethod)
    fun trackOnBoardingCompleteProfileSubmitted(loginMethod: LoginMethod) = method("onboarding_complete_profile_submitted", loginMethod)
    /**
     * Shares its event name with trackProfilePrompt; this variant adds the method property, the
     * other sends none.
     */
    fun trackProfilePromptWithMethod(loginMethod: LoginMethod) = method("onboarding_complete_profile_prompt", loginMethod)
    fun trackProfilePrompt() = logEvent("onboarding_complete_profile_prompt")
    fun trackCompleteProfileSubmitted() = logEvent("onboarding_complete_profile_submitted")
    fun trackOnBoardingSignInClicked() = logEvent("onboarding_sign_in_clicked")
    fun trackOnBoardingSignUpClicked() = logEvent("onboarding_sign_up_clicked")
    fun trackOnBoardingGoogleSignInClicked() = logEvent("onboarding_google_sign_in_clicked")
    fun trackOnBoardingSignInMoreOptionsClicked() = logEvent("onboarding_sign_in_more_options_clicked")
    fun trackOnBoardingCompanionSignInMoreOptionsClicked() = logEvent("onboarding_companion_sign_in_more_options_clicked")
    fun trackOnBoardingCompanionSignInSubmitted() = logEvent("onboarding_companion_sign_in_submitted")
    fun trackOnboardingResendConfirmationEmailClicked() = logEvent("onboarding_resend_confirmation_email_clicked")
    fun trackCompanionPrompt() = logEvent("onboarding_companion_prompt")
    fun trackLoginStart() = logEvent("onboarding_login_start")
    fun trackSignInGenericError() = logEvent("sign_in_generic_error")
    fun trackSignInUnverifiedEmailError() = logEvent("sign_in_unverified_email_error")

    /**
     * The only event sent through logFirebaseEvent instead of logEvent.
     */
    fun trackMainScreenNavigation() = logFirebaseEvent("main_screen_navigation")
    fun trackRoundsOpened() = logEvent("rounds_opened")
    fun trackRoundDetailOpened() = logEvent("round_detail_opened")
    fun trackRoundCreationOpened() = logEvent("round_creation_opened")
    fun trackRoundStatOpened(stat: String) = event("round_stat_opened", "stat", stat)
    fun trackPerformanceTabNavigation(tab: String) = event("performance_tab_navigation", "tab", tab)
    fun trackRoundImportYes() = logEvent("round_import_yes")
    fun trackRoundImportCancel() = logEvent("round_import_cancel")
    fun trackSharedScorecard() = logEvent("shared_scorecard")
    fun trackSharedRoundRecap() = logEvent("shared_round_recap")
    fun trackSharedRoundDetail() = logEvent("shared_round_detail")
    fun trackScorecardPlayerAdded() = logEvent("scorecard_player_added")
    fun trackScorecardPlayerCreated() = logEvent("scorecard_player_created")
    fun trackScorecardPlayerRemoved() = logEvent("scorecard_player_removed")
    fun trackNoteOpened() = logEvent("note_opened")
    fun trackNoteSaved() = logEvent("note_saved")

    fun trackPlayersOpened() = logEvent("players_opened")
    fun trackPlayerAdded() = logEvent("player_added")

    fun trackCoursesOpened() = logEvent("courses_opened")
    fun trackMapOpened() = logEvent("map_opened")
    fun trackCourseRoundStarted() = logEvent("course_round_started")
    fun trackCourseDetailsClicked(action: String) = event("course_details_clicked", "action", action)
    fun trackCourseDownloaded(clubName: String) = event("course_downloaded", "club", clubName)
    fun trackCourseDeleted(clubName: String) = event("course_deleted", "club", clubName)

    fun trackSettingsOpened() = logEvent("settings_opened")
    fun trackMyAccountOpened() = logEvent("settings_my_account_opened")
    fun trackMyClubsOpened() = logEvent("settings_my_clubs_opened")
    fun trackFaqOpened() = logEvent("settings_faq_opened")
    fun trackContactSupportOpened() = logEvent("settings_contact_support_opened")
    fun trackSettingsSignoutClicked() = logEvent("settings_signout_clicked")
    /**
     * The handicap is sent as a double under the key hcp.
     */
    fun trackSettingsHcpUpdated(handicap: Double) =
        logEventWithProperties("settings_hcp_updated", EventProperties().putDouble("hcp", handicap))
    fun trackNewsletterPrivacyModified(subscribed: Boolean) =
        logEventWithProperties("settings_privacy_newsletter_modified", EventProperties().putBoolean("enabled", subscribed))
    /**
     * Builds its properties step by step because number and distance are optional and left out
     * when null. trackSettingsClubAdded("wood", 3, null) logs kind and number only. Any Number
     * distance, such as an Int 150, is sent as 150.0.
     */
    fun trackSettingsClubAdded(kind: String, number: Int?, distance: Number?) {
        val properties = EventProperties().putString("kind", kind)
        if (number != null) properties.putInt("number", number)
        if (distance != null) properties.putDouble("distance", distance.toDouble())
        logEventWithProperties("settings_club_added", properties)
    }

    fun trackWatchOpened() = logEvent("watch_opened")
    fun trackWatchDiscoverClicked() = logEvent("watch_discover_clicked")
    fun trackMyWatchPlayVideo() = logEvent("watch_play_video")
    fun trackGolfeditionPopupDiscover() = logEvent("golfedition_popup_discover")
    /**
     * The elapsed time goes as an int property, elapsed_seconds.
     */
    fun trackGolfeditionPopupClose(elapsedSeconds: Int) =
        logEventWithProperties("golfedition_popup_close", EventProperties().putInt("elapsed_seconds", elapsedSeconds))

    /**
     * The rating and feedback events carry no properties.
     */
    fun logRatingPositive() = logEvent("rating_positive")
    fun logRatingNegative() = logEvent("rating_negative")
    fun logRatingDismissed() = logEvent("rating_dismissed")
    fun logFeedbackAccepted() = logEvent("feedback_accepted")
    fun logFeedbackDeclined() = logEvent("feedback_declined")
}
