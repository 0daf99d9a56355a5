/*
 * Shows three tracker consent switches, a loading animation and two save buttons, and keeps them
 * in step with SettingsTrackersViewModel. In onCreate, each uiState emission sets the switch
 * states, and user toggles are sent back to the view model. A button press calls saveConsents,
 * which collects the view model's save flow, swaps the buttons for the loading animation while it
 * runs, and restores them on error or success. On success the screen closes, opening the
 * notification consent screen first when the system could still ask for notification permission.
 */
package com.welratix.golf.ui.trackers

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.welratix.golf.ui.notification.ConsentNotificationActivity
import com.welratix.golf.ui.settings.privacy.SettingsTrackersViewModel
import databinding.ActivityTrackersSettingsBinding
import delegates.lazyInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import resource.Resource
import extensions.hide
import extensions.setDebouncedClickListener
import extensions.show

class TrackersSettingsActivity : TrackersBaseActivity() {
    private val settingsViewModel: SettingsTrackersViewModel by viewModels()

    private val binding by lazyInit { ActivityTrackersSettingsBinding.inflate(layoutInflater) }

    /**
     * Clickable and enabled both come from the same flag, so a locked switch is greyed out and
     * also ignores taps.
     */
    private fun SwitchCompat.applySwitchState(state: SettingsTrackersViewModel.TrackerSwitches.Switch) {
        isClickable = state.clickable
        isEnabled = state.clickable
        isChecked = state.checked
    }

    private fun showButtons() {
        with(binding) {
            loadingAnimation.hide()
            buttonAcceptAll.show()
            buttonConfirmSelection.show()
        }
    }

    /**
     * Only the checked value is forwarded; these handlers also run when applySwitchState changes
     * isChecked from code, since CompoundButton calls its listener on any change of checked state.
     */
    private fun onStatisticalSwitchChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        settingsViewModel.setStatistical(isChecked)
    }

    private fun onCommunicationSwitchChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        settingsViewModel.setPersonalizedExperience(isChecked)
    }

    private fun openConsentNotification() {
        startActivity(Intent(this, ConsentNotificationActivity::class.java))
        finish()
    }

    /**
     * The view model takes its arguments in a different order (statistical, personalized,
     * functional) than this method does. Each call starts a new collection in lifecycleScope,
     * which is cancelled when the activity is destroyed.
     */
    private fun saveConsents(
        functional: Boolean,
        statistical: Boolean,
        personalizedExperience: Boolean
    ) {
        settingsViewModel.saveConsent(statistical, personalizedExperience, functional)
            .onEach {result ->
                when (result) {
                    is Resource.Loading -> showLoading()
                    is Resource.Error -> showButtons()
                    is Resource.Success -> {
                        showButtons()
                        // Both branches end this activity, so once a save succeeds the user never
                        // comes back to this screen.
                        if (canRequestNotificationPermission()) {
                            openConsentNotification()
                        } else {
                            finish()
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Returns true only when notifications are currently off and the device runs Android 13
     * (TIRAMISU) or later, where notification permission is granted at runtime. On older versions,
     * or when notifications are already enabled, it returns false.
     */
    private fun canRequestNotificationPermission(): Boolean {
        val areNotificationsEnabled =
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (areNotificationsEnabled) {
            return false
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else {
            false
        }
    }

    private fun showLoading() {
        with(binding) {
            loadingAnimation.show()
            buttonAcceptAll.hide()
            buttonConfirmSelection.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each UI state updates all three switches, and the statistical and communication
        // listeners pass those values back to the view model.
        settingsViewModel.uiState
            .onEach {
                with(binding) {
                    settingsTrackersFunctionalSwitch.applySwitchState(it.functional)
                    settingsTrackersStatisticalSwitch.applySwitchState(it.statistical)
                    settingsTrackersCommunicationSwitch.applySwitchState(it.personalizedExperience)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)

        binding.settingsTrackersStatisticalSwitch.setOnCheckedChangeListener(::onStatisticalSwitchChanged)
        binding.settingsTrackersCommunicationSwitch
            .setOnCheckedChangeListener(::onCommunicationSwitchChanged)

        binding.buttonAcceptAll.setDebouncedClickListener {
            saveConsents(
                true,
                true,
                true
            )
        }
        // Functional consent is always saved as true, and the other two values are read from the
        // switches when the button is tapped, not taken from the last UI state.
        binding.buttonConfirmSelection.setDebouncedClickListener {
            saveConsents(
                true,
                binding.settingsTrackersStatisticalSwitch.isChecked,
                binding.settingsTrackersCommunicationSwitch.isChecked
            )
        }
    }
}
