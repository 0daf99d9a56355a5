/*
 * Shows the newsletter settings screen, filling its title, text and description from string
 * resources. Each toggle click passes the checked value to the view model, and every emitted state
 * sets the toggle back.
 */
package com.welratix.golf.ui.settings.newsletter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.obnonia.androidapp.databinding.FragmentSettingsOptinBinding
import com.welratix.golf.R
import dagger.hilt.android.AndroidEntryPoint
import ff.launchWithLifecycle
import hf.viewBinding
import kotlinx.coroutines.flow.onEach
import wk.setDebouncedClickListener

@AndroidEntryPoint
class NewsletterOptInOutFragment : Fragment(R.layout.fragment_settings_optin) {

    private val viewModel: NewsletterOptInOutViewModel by viewModels()
    /**
     * Binds lazily through requireView(), so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding: FragmentSettingsOptinBinding by viewBinding {
        FragmentSettingsOptinBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = getString(R.string.mobile_settings_privacy_newsletter_title)
        binding.text.text = getString(R.string.mobile_settings_privacy_newsletter_text)

        binding.description.text = getString(R.string.mobile_settings_privacy_newsletter_description)

        // The view model reports the clicked value as pending until the request ends. If the
        // request fails, the toggle falls back to the observed subscription.
        binding.settingToggle.setDebouncedClickListener {
            viewModel.updateSubscription(binding.settingToggle.isChecked)
        }

        viewModel.state
            .onEach {
                binding.settingToggle.isChecked = it.subscribed
            }
            .launchWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED)
    }
}
