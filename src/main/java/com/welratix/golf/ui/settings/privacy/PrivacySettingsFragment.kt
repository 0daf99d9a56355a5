/*
 * Shows the privacy settings menu and turns taps on its four rows into navigation. Each row's
 * listener asks the fragment's NavController to follow a direction from PrivacyDirections, so what
 * each row opens is set there, not here.
 */
package com.welratix.golf.ui.settings.privacy

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.welratix.golf.R
import databinding.FragmentSettingsPrivacyBinding
import viewbinding.viewBinding

class PrivacySettingsFragment : BaseFragment(R.layout.fragment_settings_privacy) {
    /**
     * Built lazily from requireView(), so it can only be read once the view exists, from
     * onViewCreated on.
     */
    private val binding by viewBinding { FragmentSettingsPrivacyBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached on every view creation, because a view rebuilt after back
        // navigation has new row views.
        binding.firstItem.setOnClickListener {
            findNavController().navigate(PrivacyDirections.actionFirst())
        }
        binding.secondItem.setOnClickListener {
            findNavController().navigate(PrivacyDirections.actionSecond())
        }
        binding.thirdItem.setOnClickListener {
            findNavController().navigate(PrivacyDirections.actionThird())
        }
        binding.fourthItem.setOnClickListener {
            findNavController().navigate(PrivacyDirections.actionFourth())
        }
    }
}
