/*
 * Shows three tracker-consent switches and saves the user's choice. UI state from
 * SettingsTrackersViewModel is collected for the view's lifetime and written into the switches.
 * Toggles of the statistical and communication switches are reported back to the view model. The
 * save button sends all three values and leaves the screen once the save succeeds.
 */
package com.welratix.golf.ui.settings.privacy

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welratix.golf.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsTrackersBinding
import extensions.setSafeClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resource.Resource
import viewbinding.viewBinding

@AndroidEntryPoint
class SettingsTrackersFragment : BaseSettingsFragment(R.layout.fragment_settings_trackers) {
    private val viewModel by viewModels<SettingsTrackersViewModel>()
    private val binding by viewBinding { FragmentSettingsTrackersBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected on the view lifecycle scope, so collection stops when the view is destroyed
        // and starts again with the new binding; each emission overwrites all three switches.
        viewModel.uiState
            .onEach { state ->
                applySwitchState(binding.settingsTrackersFunctionalSwitch, state.functional)
                applySwitchState(binding.settingsTrackersStatisticalSwitch, state.statistical)
                applySwitchState(
                    binding.settingsTrackersCommunicationSwitch,
                    state.personalizedExperience
                )
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.settingsTrackersStatisticalSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setStatistical(isChecked)
        }
        binding.settingsTrackersCommunicationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setPersonalizedExperience(isChecked)
        }
        // Functional consent is always sent as true; the other two values are read from the
        // switches at click time, not from uiState.
        binding.settingsTrackersSave.setSafeClickListener {
            saveTrackerSettings(
                functional = true,
                statistical = binding.settingsTrackersStatisticalSwitch.isChecked,
                communication = binding.settingsTrackersCommunicationSwitch.isChecked
            )
        }
    }

    /**
     * Clickable and enabled both come from isClickable, so a switch that can't be toggled is also
     * shown as disabled.
     */
    private fun applySwitchState(switch: SwitchCompat, state: SettingsTrackersViewModel.UiState.Switch) {
        switch.isClickable = state.isClickable
        switch.isEnabled = state.isClickable
        switch.isChecked = state.isChecked
    }

    /**
     * Each call starts a new collection of the save flow on the fragment's lifecycleScope, not the
     * view's. Loading shows progress on the save button, and Failure only hides it.
     */
    private fun saveTrackerSettings(functional: Boolean, statistical: Boolean, communication: Boolean) {
        viewModel.saveConsent(functional, statistical, communication)
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> showSaveProgress()
                    is Resource.Failure -> hideSaveProgress()
                    is Resource.Success -> {
                        hideSaveProgress()
                        // The screen is left only after a successful save; after a failure the
                        // user stays with their choices.
                        findNavController().popBackStack()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showSaveProgress() {
        binding.settingsTrackersSave.setLoading(true)
    }

    private fun hideSaveProgress() {
        binding.settingsTrackersSave.setLoading(false)
    }
}
