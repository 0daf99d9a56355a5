/*
 * Drives the password-reset form. The e-mail field is prefilled from the "email" argument, and a
 * click clears the message label and submits the address. Three flows are collected while the view
 * is started: field errors go onto the input, other errors go into the message label, and success
 * shows a long toast and pops back.
 */
package com.obnonia.androidapp.tag.account.forgot

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.account.user.RegistrationDependencies
import app.domain.account.user.SendPasswordResetUseCase
import com.obnonia.androidapp.tag.account.accountViewModel
import com.welratix.golf.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Password reset, reached from the e-mail sign-in (action_forgotPassword, with the typed "email").
 * The accounts server mails a new password; the screen then returns to the sign-in.
 */
class ForgotPasswordFragment : Fragment(R.layout.fragment_forgot_password) {

    /**
     * Made lazily by accountViewModel. The reset use case is built on the shared registration
     * config, and the work runs on the IO dispatcher.
     */
    private val viewModel by accountViewModel {
        ForgotPasswordViewModel(SendPasswordResetUseCase(RegistrationDependencies.INSTANCE.registrationConfig), Dispatchers.IO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.forgot_password_email)
        val error = view.findViewById<TextView>(R.id.forgot_password_message)
        // Fills the field only on a fresh start; after recreation the EditText restores what the
        // user typed, which the argument would otherwise overwrite.
        if (savedInstanceState == null) {
            email.setText(arguments?.getString("email"))
        }
        view.findViewById<View>(R.id.forgot_password_submit).setOnClickListener {
            error.visibility = View.GONE
            viewModel.submit(email.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED, so the toast and the navigation only run while the
            // view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.emailErrors.collect { email.error = getString(it) } }
                launch {
                    viewModel.errors.collect {
                        error.setText(it)
                        error.visibility = View.VISIBLE
                    }
                }
                launch {
                    viewModel.success.collect {
                        Toast.makeText(requireContext(), R.string.forgot_password_success, Toast.LENGTH_LONG).show()
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
