/*
 * Turns sign-in and confirmation-email requests into one-shot UI events. Each public call launches
 * a coroutine in viewModelScope on the injected dispatcher and awaits an RxJava use case. It then
 * reports the outcome by emitting on one of several private shared flows, each exposed read-only.
 * Messages travel as string resource ids, so the view resolves the text. The flows keep no replay,
 * so an event emitted while nothing is collecting is not kept for a later collector.
 */
package com.obnonia.androidapp.tag.account.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ResendConfirmationEmailUseCase
import auth.SignInUseCase
import auth.UnverifiedAccountError
import auth.WrongPasswordError
import com.welratix.golf.R
import errors.SignInException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import util.maskEmail

internal class LoginViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val signIn: SignInUseCase,
    private val resendConfirmationEmail: ResendConfirmationEmailUseCase
) : ViewModel() {

    /**
     * Emitted after signIn completes without error; it carries no data.
     */
    private val _loginSuccess = MutableSharedFlow<Unit>()
    val loginSuccess = _loginSuccess.asSharedFlow()

    private val _resendSuccess = MutableSharedFlow<Unit>()
    val resendSuccess = _resendSuccess.asSharedFlow()

    private val _missingMailMessages = MutableSharedFlow<Int>()
    val missingMailMessages = _missingMailMessages.asSharedFlow()

    private val _unverifiedAccount = MutableSharedFlow<Unit>()
    val unverifiedAccount = _unverifiedAccount.asSharedFlow()

    /**
     * Both the empty-password check and the wrong-password sign-in error emit here, so both
     * messages reach the same listener.
     */
    private val _wrongPasswordMessages = MutableSharedFlow<Int>()
    val wrongPasswordMessages = _wrongPasswordMessages.asSharedFlow()

    private val _errorMessages = MutableSharedFlow<Int>()
    val errorMessages = _errorMessages.asSharedFlow()

    // Emits the matching message and returns false when a field is empty.
    private suspend fun validateForm(email: String, password: String): Boolean {
        if (email.isEmpty()) {
            _missingMailMessages.emit(R.string.missing_mail)
            return false
        }
        if (password.isEmpty()) {
            _wrongPasswordMessages.emit(R.string.missing_password)
            return false
        }
        return true
    }

    fun resendConfirmationEmail(email: String) {
        viewModelScope.launch(ioDispatcher) {
            try {
                resendConfirmationEmail.invoke(email).await()
                _resendSuccess.emit(Unit)
            } catch (throwable: Throwable) {
                // Rethrown so that coroutine cancellation, such as when the ViewModel is cleared,
                // is not reported as a failed resend.
                if (throwable is CancellationException) throw throwable
                // The address is masked before it reaches the log.
                Timber.d(throwable, "resendConfirmationEmail for ${email.maskEmail()} failed")
                _errorMessages.emit(R.string.sign_in_resend_confirmation_email_error)
            }
        }
    }

    fun submit(email: String, password: String) {
        viewModelScope.launch(ioDispatcher) {
            // Email is checked first, so with both fields empty only the missing-mail message is
            // emitted and no sign-in call is made.
            if (validateForm(email, password).not()) return@launch

            try {
                signIn(email, password).await()
                _loginSuccess.emit(Unit)
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Timber.d(throwable, "login failed")
                // Anything that is not a SignInException yields null here and falls through to the
                // generic sign-in error.
                val error = (throwable as? SignInException)?.error
                // UnverifiedAccountError emits no message id, so the view decides how to present
                // the unverified state.
                when (error) {
                    is WrongPasswordError -> _wrongPasswordMessages.emit(R.string.wrong_password)
                    is UnverifiedAccountError -> _unverifiedAccount.emit(Unit)
                    else -> _errorMessages.emit(R.string.sign_in_error)
                }
            }
        }
    }
}
