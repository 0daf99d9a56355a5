/*
 * Shows the watch screen: a child fragment chosen by whether a watch is paired, plus a
 * connection-status label. Both come from WatchViewModel flows collected against the view
 * lifecycle in onViewCreated, and onResume asks the ViewModel to recheck the connection each time
 * the screen returns to the foreground.
 */
package com.welratix.golf.ui.watch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bindings.viewBindings
import com.welratix.golf.R
import databinding.FragmentWatchBinding
import flows.observe
import kotlinx.coroutines.flow.onEach
import pairedwatch.PairedWatchFragment
import unpairedwatch.UnpairedWatchFragment
import views.gone
import views.show

class WatchFragment : Fragment(R.layout.fragment_watch) {

    private val viewModel by viewModels<WatchViewModel>()

    private val binding: FragmentWatchBinding by viewBindings(
        bind = { FragmentWatchBinding.bind(requireView()) }
    )

    private fun showFragment(tag: String, fragment: Fragment) {
        val fragmentManager = childFragmentManager
        // Skips the swap when a fragment with this tag is already present, so repeated emissions
        // of the same pairing state do not recreate it, and when state is saved, since committing
        // then would throw.
        val shouldShow = fragmentManager.findFragmentByTag(tag) == null &&
            !fragmentManager.isStateSaved
        if (shouldShow) {
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment, tag)
                .commit()
        }
    }

    private fun showPairingFragment(isPaired: Boolean) {
        if (isPaired) {
            showFragment("paired-watch", PairedWatchFragment())
        } else {
            showFragment("unpaired-watch", UnpairedWatchFragment())
        }
    }

    private fun updateConnectionStatus(watchStatus: WatchViewModel.WatchStatus?) {
        with(binding.connectionStatus) {
            // The when covers both WatchStatus subtypes; a null status matches neither branch and
            // leaves the label as it was.
            when (watchStatus) {
                WatchViewModel.WatchStatus.HiddenStatus -> gone()
                is WatchViewModel.WatchStatus.VisibleStatus -> {
                    setText(watchStatus.textRes)
                    show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkConnection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.pairedFlow.onEach { isPaired ->
            showPairingFragment(isPaired)
        }.observe(viewLifecycleOwner)

        viewModel.statusFlow.onEach { watchStatus ->
            updateConnectionStatus(watchStatus)
        }.observe(viewLifecycleOwner)
    }
}
