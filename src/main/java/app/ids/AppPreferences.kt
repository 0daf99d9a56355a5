package app.ids

import android.content.SharedPreferences
import app.cache.store.PreferenceHolder
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The app's own settings (prefs file "app_preferences"), each an observable rx-preference. Opened
 * on first use, after PreferenceHolder.init has run.
 */
object AppPreferences {
    private val prefs: SharedPreferences by lazy { PreferenceHolder.instance.openPrefs("app_preferences") }
    private val rx: RxSharedPreferences by lazy { RxSharedPreferences.create(prefs) }

    val applicationUuid: Preference<String> by lazy { rx.getString("application_uuid") }
    /** Set when the watch's token request is answered: the watch is paired (the watch tab reads isPaired). */
    val tokenFlag: Preference<Boolean> get() = isPaired
    @get:JvmName("ratingAppLaunchCount")
    val ratingAppLaunchCount: Preference<Int> by lazy { rx.getInteger("rating_app_launch_count", 0) }
    @get:JvmName("ratingPromptShown")
    val ratingPromptShown: Preference<Boolean> by lazy { rx.getBoolean("rating_prompt_shown") }
    val seeRoundRecap: Preference<Boolean> by lazy { rx.getBoolean("see_round_recap", true) }
    @get:JvmName("seeSharingTooltip")
    val seeSharingTooltip: Preference<Boolean> by lazy { rx.getBoolean("see_sharing_tooltip", true) }
    @get:JvmName("tooltipLaunched")
    val tooltipLaunched: Preference<Boolean> by lazy { rx.getBoolean("tooltip_launched") }
    val endRoundPromptShown: Preference<Boolean> by lazy { rx.getBoolean("end_round_prompt_shown") }
    val isPaired: Preference<Boolean> by lazy { rx.getBoolean("is_paired") }
    @get:JvmName("marketingPopupShown")
    val marketingPopupShown: Preference<Boolean> by lazy { rx.getBoolean("marketing_popup_shown") }
    val displayMode: Preference<Int> by lazy { rx.getInteger("display_mode", 0) }

    /** Settings that are synced with the user's account. */
    @JvmField
    val syncPreferences = SyncPreferences()

    class SyncPreferences {
        var isAnalyticsOptIn: Boolean
            get() = prefs.getBoolean("analytics_opt_in", false)
            set(value) = prefs.edit().putBoolean("analytics_opt_in", value).apply()
    }

    @JvmStatic
    fun clear() = prefs.edit().clear().apply()
}
