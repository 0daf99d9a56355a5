/*
 * Shows the settings screen: it inflates a view binding, wires each row to a navigation or view
 * model action, and renders what SettingsViewModel emits. onCreate sets the content, wires the
 * clicks, logs an analytics event and then subscribes to three view model flows, each launched
 * with launchWhen at Lifecycle.State.STARTED. uiState fills the version labels and distance unit,
 * toasts become snackbars, and navigation effects open the contact screen. A unit picked in the
 * dialog goes to updateUnits and comes back through uiState. Most navigation rows start their
 * activity with a shared-element transition on the toolbar logo.
 */
package com.welratix.golf.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import app.resources.ui.ActivityViewsKt.getContentView
import app.ui.binding.SettingsBinding
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.tag.account.myAccount.MyAccountActivity
import com.obnonia.androidapp.tag.clubs.clubList.ClubListActivity
import com.obnonia.androidapp.tag.me.settings.privacy.PrivacySettingsActivity
import com.obnonia.androidapp.tag.players.PlayersActivity
import com.obnonia.androidapp.tag.players.PlayersArgs
import com.obnonia.androidapp.tag.players.PlayersState
import com.obnonia.androidapp.utils.NavigationIntents
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.golf.ui.common.util.launchWhen
import com.welratix.golf.ui.settings.SettingsState as State
import kotlinx.coroutines.flow.onEach

class SettingsActivity : SettingsActivityBase() {

    private val viewModel by viewModels<SettingsViewModel>()
    /**
     * Lazy, so inflation happens on first access, which is setContentView in onCreate, once
     * layoutInflater is usable.
     */
    private val binding by lazy { SettingsBinding.inflate(layoutInflater) }
    /**
     * A getter, so it resolves through the lazy binding on each access instead of forcing
     * inflation at construction.
     */
    private val toolbarBinding get() = binding.toolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        Analytics.trackSettingsOpened()
        observeViewModel()
    }

    private fun setupViews() = binding.run {
        setSupportActionBar(toolbarBinding.root.findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        myAccountButton.setOnClickListener(::openAccount)
        sizeUnitsLayout.setOnClickListener(::openUnitsDialog)
        playersButton.setOnClickListener(::openPlayers)
        myClubsButton.setOnClickListener(::openClubs)
        faqButton.setOnClickListener(::openFaq)
        // Throttled to 350 ms so rapid taps don't stack screens. The view model decides the
        // target, and the result returns through the navigation flow to showEffect.
        ViewExtensionsKt.setThrottledClickListener(contactSupportButton, 350L) { viewModel.navigateToSupportScreen() }
        privacyPoliciesButton.setOnClickListener(::openPrivacy)
    }

    private fun observeViewModel() {
        viewModel.apply {
            uiState
                .onEach {
                    // SettingsEmpty leaves the labels as inflated. Any other state that isn't
                    // SettingsData is also ignored.
                    if (it == State.SettingsEmpty) {
                        return@onEach
                    }

                    if (it is State.SettingsData) {
                        renderState(it)
                    }
                }
                .launchWhen(this@SettingsActivity, Lifecycle.State.STARTED)

            toasts
                .onEach { showMessage(it.message) }
                .launchWhen(this@SettingsActivity, Lifecycle.State.STARTED)

            navigation
                .onEach { showEffect(it) }
                .launchWhen(this@SettingsActivity, Lifecycle.State.STARTED)
        }
    }

    private fun showEffect(effect: SettingsNavigation) {
        when (effect) {
            is SettingsNavigation.SupportScreen -> {
                NavigationIntents.openContactUs(this, effect.user)
            }
        }
    }

    private fun renderState(state: State.SettingsData) {
        binding.run {
            appVersionLabel.text = state.version
            watchAppVersionLabel.text = state.watchApplication.version
            // A null watch date hides the view. Otherwise the view is shown again before its text
            // is set, so a later non-null date reappears after an earlier null hid it.
            if (state.watchApplication.date == null) {
                ViewExtensionsKt.gone(watchAppDate)
            } else {
                ViewExtensionsKt.show(watchAppDate)
                watchAppDate.text = state.watchApplication.date
            }
            // The when covers both enum values with no else, so adding a DistanceUnit forces this
            // mapping to be updated.
            sizeUnit.setText(
                when (state.distanceUnit) {
                    State.SettingsData.DistanceUnit.METER -> { R.string.meters}
                    State.SettingsData.DistanceUnit.YARD -> { R.string.yards }
                }
            )
        }
    }

    private fun showMessage(message: String) {
        Snackbar.make(getContentView(this), message, Snackbar.LENGTH_LONG).show()
    }

    private fun openAccount(view: View) {
        Analytics.trackMyAccountOpened()
        val toolbarLogo = toolbarBinding.logo
        // The logo is the shared element, and its transitionName is the key the started activity
        // must use for the animation to match.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SettingsActivity,
                    toolbarLogo,
                    toolbarLogo.transitionName
            )
        startActivity(Intent(this,  MyAccountActivity::class.java), options.toBundle())
    }

    private fun openUnitsDialog(view: View) {
        lateinit var dialog: AlertDialog

        val items = arrayOf(
            getString(R.string.meters),
            getString(R.string.yards)
        )
        dialog = MaterialAlertDialogBuilder(view.context)
            .setTitle(R.string.units)
            .setItems(items) { _, which ->
                val unit = when (which) {
                    0 -> State.SettingsData.DistanceUnit.METER
                    else -> State.SettingsData.DistanceUnit.YARD
                }
                // The label isn't set here; it changes only when uiState emits new SettingsData.
                viewModel.updateUnits(unit)
            }.create()
        showDialog(dialog)
    }
    private fun openFaq(view: View) {
        Analytics.trackFaqOpened()
        // The URL comes from a string resource, and ACTION_VIEW lets whatever app handles it open
        // the page.
        startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_external_link))))
    }

    private fun openClubs(view: View) {
        Analytics.trackMyClubsOpened()
        val toolbarLogo = toolbarBinding.logo
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SettingsActivity,
                    toolbarLogo,
                    toolbarLogo.transitionName
            )
        startActivity(Intent(this, ClubListActivity::class.java), options.toBundle())
    }

    private fun openPlayers(view: View) {
        Analytics.trackPlayersOpened()
        val toolbarLogo = toolbarBinding.logo
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SettingsActivity,
                    toolbarLogo,
                    toolbarLogo.transitionName
            )
        // Resolves to the ActivityOptionsCompat overload below, which holds the shared launch
        // logic.
        openPlayers(options)
    }

    private fun openPrivacy(view: View) {
        val toolbarLogo = toolbarBinding.logo
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SettingsActivity,
                    toolbarLogo,
                    toolbarLogo.transitionName
            )
        startActivity(Intent(this, PrivacySettingsActivity::class.java), options.toBundle())
    }


    private fun openPlayers(options: ActivityOptionsCompat?) {
        // Opens the players screen in list mode with a null first argument. The extras are added
        // only when toBundle returns non-null.
        val arguments = PlayersArgs(null, PlayersState.PLAYER_LIST_STATE).toBundle()
        val intent = Intent(this, PlayersActivity::class.java)
            .apply { if (arguments != null) { putExtras(arguments) } }
        // A null options value starts the activity with no transition bundle.
        startActivity(intent, options?.toBundle())
    }
}
