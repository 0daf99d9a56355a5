/*
 * Builds the account-creation form. A click on submit hides the previous error and hands the typed
 * e-mail and password to the view model. Four view-model flows are collected while the view is at
 * least started. Field errors arrive as string resources and go onto the matching input, and
 * submit errors appear as text in the shared label. A navigation event opens the e-mail sign-in
 * with the address from the email field.
 */
package com.obnonia.androidapp.tag.account.create

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.account.user.RegistrationDependencies
import com.obnonia.androidapp.tag.account.accountViewModel
import com.welratix.golf.R
import hi.CreateAccountUseCase
import ji.IsPasswordValidForAccountCreationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Account creation with e-mail and password, reached from the social sign-in screen
 * (social_sign_in_to_create_account). A created account goes on to the e-mail sign-in with its
 * address, where it signs in once the address is confirmed.
 */
class CreateAccountFragment : Fragment(R.layout.fragment_create_account) {

    /**
     * Built on first read through accountViewModel. The use cases share the registration config,
     * and the work runs on the IO dispatcher.
     */
    private val viewModel by accountViewModel {
        CreateAccountViewModel(
            CreateAccountUseCase(RegistrationDependencies.INSTANCE.registrationConfig),
            IsPasswordValidForAccountCreationUseCase(),
            Dispatchers.IO
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.create_account_email)
        val password = view.findViewById<EditText>(R.id.create_account_password)
        val error = view.findViewById<TextView>(R.id.create_account_error)
        view.findViewById<View>(R.id.create_account_submit).setOnClickListener {
            // Cleared before each attempt, so an earlier failure does not stay on screen while the
            // new submit runs.
            error.visibility = View.GONE
            viewModel.submit(email.text.toString(), password.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and relaunched on the
            // next start, so no view is touched while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.emailErrors.collect { email.error = getString(it) } }
                launch { viewModel.passwordErrors.collect { password.error = getString(it) } }
                launch {
                    viewModel.submitErrors.collect {
                        error.text = it
                        error.visibility = View.VISIBLE
                    }
                }
                launch {
                    viewModel.navigation.collect {
                        // The "email" argument is the field's current text when the event arrives.
                        findNavController().navigate(R.id.create_account_to_login, bundleOf("email" to email.text.toString()))
                    }
                }
            }
        }
    }
}
