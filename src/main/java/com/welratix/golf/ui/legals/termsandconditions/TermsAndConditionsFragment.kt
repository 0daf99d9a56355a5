/*
 * A terms-of-use screen built on LegalFragment. It connects the four flows of
 * TermsAndConditionsViewModel to the base class's hooks for showing the policy, loading and
 * acceptance, and it sends the accept click back to the view model. Any error shows one dialog
 * whose OK button navigates up and leaves the screen. Whether the toolbar shows comes from the
 * navigation arguments.
 */
package com.welratix.golf.ui.legals.termsandconditions

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welratix.golf.R
import extensions.collectIn
import kotlinx.coroutines.flow.onEach
import legal.LegalFragment
import legal.LegalFragmentArgs
import ui.PolicyItem

class TermsAndConditionsFragment : LegalFragment() {

    private val viewModel by viewModels<TermsAndConditionsViewModel>()
    private val args: LegalFragmentArgs by navArgs()

    private fun renderPolicy(policyItem: PolicyItem) {
        showPolicy(policyItem)
    }

    private fun handleError() {
        showNetworkError()
    }

    private fun handleAccepted() {
        onAccepted()
    }

    private fun handleLoading(isLoading: Boolean) {
        showLoading(isLoading)
    }

    /**
     * The OK button calls onErrorDismissed.
     */
    private fun showNetworkError() = AlertDialog.Builder(requireActivity())
        .setMessage(R.string.network_error_try_again)
        .setPositiveButton(R.string.ok, this::onErrorDismissed)
        .show()

    /**
     * Ignores the dialog and the button value, and always leaves the screen.
     */
    private fun onErrorDismissed(dialog: DialogInterface, value: Int) {
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each flow below is collected against viewLifecycleOwner rather than the fragment itself,
        // so every subscription is tied to the current view.
        viewModel.termsAndConditionsFlow
            .onEach(this::renderPolicy)
            .collectIn(viewLifecycleOwner)

        viewModel.loading
            .onEach(this::handleLoading)
            .collectIn(viewLifecycleOwner)

        viewModel.successEvents
            .onEach { handleAccepted() }
            .collectIn(viewLifecycleOwner)

        // The error value is dropped, so every failure shows the same network error dialog.
        viewModel.errorEvents
            .onEach { handleError() }
            .collectIn(viewLifecycleOwner)
    }

    /**
     * The caller that navigates here sets this value in LegalFragmentArgs.
     */
    override fun showTosToolbar(): Boolean {
        return args.showTosToolbar
    }

    override fun getToolbarTitle(): Int {
        return R.string.terms_of_use
    }

    override fun onAcceptButtonClicked() {
        viewModel.onAcceptTermsAndConditions()
    }
}
