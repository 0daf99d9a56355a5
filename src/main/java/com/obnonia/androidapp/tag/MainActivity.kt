/*
 * Hosts the app's main screen: a navigation host tied to a bottom navigation bar, a toolbar, and a
 * presenter that drives popups, badges and the required-actions flow through the TagView
 * callbacks. Destination changes feed analytics and, for the watch tab, a relay the presenter
 * observes. Incoming intents go through a dynamic link handler whose result either opens an import
 * dialog or signals the presenter through a second relay. The lateinit navController and
 * intentHandler are set in onCreate, so navigation and intent handling depend on it having run.
 */
package com.obnonia.androidapp.tag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.golf.main.MainNavigationDirections
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.tag.account.myAccount.MyAccountActivity
import com.obnonia.androidapp.tag.courses.myCourses.MyCoursesActivity
import com.obnonia.androidapp.tag.importround.ImportRoundDialog
import com.obnonia.androidapp.tag.rating.RatingDialogFragment
import com.obnonia.androidapp.tag.watch.settings.WatchSettingsActivity
import com.obnonia.androidapp.utils.DynamicLinkHandler
import com.obnonia.androidapp.utils.RoundState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import com.welratix.golf.R
import com.welratix.golf.domain.requiredaction.RequiredAction
import com.welratix.golf.ui.requiredactions.RequiredActionActivity
import com.welratix.golf.ui.settings.SettingsActivity
import java.io.Serializable
import javax.inject.Inject

class MainActivity : PresenterActivity<MarketingPresenter, TagView>(R.layout.activity_main), TagView {
    /**
     * Must be injected before createPresenter runs; reading a lateinit property before assignment
     * throws.
     */
    @Inject
    lateinit var presenterFactory: MarketingPresenter.MarketingPresenterFactory

    override fun createPresenter(): MarketingPresenter {
        return presenterFactory.create(this)
    }

    companion object

    private lateinit var navController: NavController
    private lateinit var intentHandler: DynamicLinkHandler

    /**
     * Both relays emit Unit and are exposed to the presenter as Observables. A PublishRelay does
     * not replay, so events sent before a subscription are lost.
     */
    private val intentSubject: PublishRelay<Any> = PublishRelay.create()
    private val watchTabSubject: PublishRelay<Any> = PublishRelay.create()
    /**
     * Registered as a field initializer so it exists before the activity starts. Only RESULT_OK
     * with a "created_round_uuid" extra opens a round; any other result is ignored.
     */
    private val roundCreatedLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("created_round_uuid")?.let {
                openRound(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation Component setup

        navController = findNavController(R.id.nav_host_fragment).apply {
            // Maps destination ids to analytics events. Other destinations do nothing.
            addOnDestinationChangedListener { controller, destination, arguments ->
                when (destination.id) {
                    R.id.action_rounds -> Analytics.trackRoundsOpened()
                    R.id.action_search -> Analytics.trackCoursesOpened()

                    R.id.action_watch -> {
                        Analytics.trackWatchOpened()
                        // Feeds onWatchTabClicked, so the presenter learns of every visit to the
                        // watch destination.
                        watchTabSubject.accept(Unit)
                    }
                }
            }
        }

        requireViewById<BottomNavigationView>(R.id.bottom_navigation).apply {
            // Selecting a bottom item navigates to the destination with the same id, which in turn
            // fires the listener above.
            setupWithNavController(navController)
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // An Active state shows the import dialog for that round. An Empty state pushes to
        // intentSubject, which onCheckForRatingAvailability hands to the presenter.
        intentHandler = DynamicLinkHandler(this) { intentAction ->
            when (intentAction) {
                is RoundState.Active -> showImportRoundDialog(intentAction.roundUuid)
                is RoundState.Empty -> intentSubject.accept(Unit)
            }
        }
        // Process intent if applicable
        intentHandler.handleIntent(intent)
    }

    /**
     * Handles intents delivered while the activity is already running, alongside the one handled
     * in onCreate. A null intent is skipped.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            intentHandler.handleIntent(it)
        }
    }

    override fun showWhatsNewPopup() {
        navController.navigate(MainNavigationDirections.actionWhatsNew())
    }

    override fun showVideoPopup() {
        navController.navigate(MainNavigationDirections.actionVideoPopup())
    }

    override fun showRatingPrompt() {
        RatingDialogFragment().show(supportFragmentManager, "RatingDialogFragment")
    }

    override fun startRequiredActionsFunnel(requiredActions: List<RequiredAction>) {
        Intent(this, RequiredActionActivity::class.java).apply {
            // The list is sent as an array, put as a Serializable under the "required-actions" key
            // for RequiredActionActivity to read.
            putExtra("required-actions", requiredActions.toTypedArray() as Serializable)
        }.also {
            startActivity(it)
        }
    }

    override fun showWatchDiscovered() {
        // Shows a badge with the count 1 on the watch item; hideWatchBadge removes it.
        requireViewById<BottomNavigationView>(R.id.bottom_navigation).getOrCreateBadge(R.id.action_watch).number = 1
    }

    override fun hideWatchBadge() {
        requireViewById<BottomNavigationView>(R.id.bottom_navigation).removeBadge(R.id.action_watch)
    }

    override fun onCheckForRatingAvailability(): Observable<Any> {
        return intentSubject;
    }

    override fun onWatchTabClicked(): Observable<Any> {
        return watchTabSubject
    }

    /**
     * The settings-style screens share a scene transition from the logo ImageView under the name
     * "logo", which the target layout needs to match.
     */
    fun openMyAccount() {
        Intent(this, MyAccountActivity::class.java).also {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, requireViewById<ImageView>(R.id.logo_tag_heuer), "logo")
            startActivity(it, options.toBundle())
        }
    }

    fun openSettings() {
        Intent(this, SettingsActivity::class.java).also {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, requireViewById<ImageView>(R.id.logo_tag_heuer), "logo")
            startActivity(it, options.toBundle())
        }
    }

    fun openWatchSettings() {
        Intent(this, WatchSettingsActivity::class.java).also {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, requireViewById<ImageView>(R.id.logo_tag_heuer), "logo")
            startActivity(it, options.toBundle())
        }
    }
    fun openMyCourses() {
        Intent(this, MyCoursesActivity::class.java).also {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, requireViewById<ImageView>(R.id.logo_tag_heuer), "logo")
            // Started through roundCreatedLauncher rather than startActivity, so a round created
            // there opens on return.
            roundCreatedLauncher.launch(it, options)
        }
    }

    fun openRound(roundUuid: String) {
        navController.navigate(MainNavigationDirections.actionRound(roundUuid))
    }

    fun openRoundSummary(roundUuid: String) {
        navController.navigate(MainNavigationDirections.actionRoundSummary(roundUuid))
    }

    fun selectMeTab() {
        requireViewById<BottomNavigationView>(R.id.bottom_navigation).setSelectedItemId(R.id.action_me)
    }

    override fun onBackPressed() {
        // Back from any tab other than Me first switches to Me; only when Me is already selected
        // does the default back behaviour run.
        if (requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId != R.id.action_me) {
            selectMeTab()
        } else {
            super.onBackPressed()
        }
    }

    private fun showImportRoundDialog(roundUuid: String){
        ImportRoundDialog(roundUuid).show(supportFragmentManager, "ImportRoundDialogFragment")
    }
}
