/*
 * Validates an email and password for account creation, runs the account-creation use case on the
 * injected dispatcher, and reports the outcome through four one-way event streams. submit calls
 * validateForm first. Only when both fields pass does it await the use case. It then either emits
 * on navigation or maps the failure to an email error resource id or to a raw message on
 * submitErrors. The streams are shared flows with no replay, so a collector must already be active
 * when an event is emitted in order to receive it.
 */
package com.obnonia.androidapp.tag.account.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.R
import hi.CreateAccountUseCase
import ji.IsPasswordValidForAccountCreationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import mi.AccountException
import app.domain.account.user.EmailAlreadyExistsError
import result.DomainException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

class CreateAccountViewModel(
    private val createAccount: CreateAccountUseCase,
    private val isPasswordValidForAccountCreation: IsPasswordValidForAccountCreationUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val navigationFlow = MutableSharedFlow<Unit>()
    val navigation: SharedFlow<Unit> = navigationFlow.asSharedFlow()

    private val emailErrorFlow = MutableSharedFlow<Int>()
    val emailErrors: SharedFlow<Int> = emailErrorFlow.asSharedFlow()

    private val passwordErrorFlow = MutableSharedFlow<Int>()
    val passwordErrors: SharedFlow<Int> = passwordErrorFlow.asSharedFlow()

    private val submitErrorFlow = MutableSharedFlow<String>()
    val submitErrors: SharedFlow<String> = submitErrorFlow.asSharedFlow()

    /**
     * Both fields are checked without stopping at the first failure, so one call can emit an email
     * error and a password error together. For example, an empty email with a password the use
     * case rejects emits missing_mail, then invalid_password, and returns false.
     */
    private suspend fun validateForm(email: String, password: String): Boolean {
        val emailValid = when {
            email.isEmpty() -> {
                emailErrorFlow.emit(R.string.missing_mail)
                false
            }
            EmailValidator.isValid(email).not() -> {
                emailErrorFlow.emit(R.string.invalid_mail)
                false
            }
            else -> true
        }

        val passwordValid = when {
            password.isEmpty() -> {
                passwordErrorFlow.emit(R.string.missing_password)
                false
            }
            (isPasswordValidForAccountCreation(password)).not() -> {
                passwordErrorFlow.emit(R.string.invalid_password)
                false
            }
            else -> true
        }

        return emailValid && passwordValid
    }

    fun submit(email: String, password: String) {
        viewModelScope.launch(ioDispatcher) {
            if (validateForm(email, password).not()) return@launch

            // Cancellation is rethrown so the coroutine stops; any other failure is kept as the result
            val result = try {
                // await suspends until the result arrives and rethrows its error here, where the
                // catches below turn it into a failed Result.
                Result.success(createAccount(email, password).await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val error = result.exceptionOrNull()

            if (error == null) {
                navigationFlow.emit(Unit)

            } else {
                Timber.d(error, "credentialsCheck failed")
                // AccountException is checked before the domain error, and its message is shown as
                // it stands; if that message is null, nothing is emitted for this failure.
                if (error is AccountException) {
                    error.localizedMessage?.let { submitErrorFlow.emit(it) }
                } else if ((error as? DomainException)?.error is EmailAlreadyExistsError) {
                    emailErrorFlow.emit(R.string.existing_mail)
                } else {
                    // Any other failure, no connection included, is shown as the generic error.
                    emailErrorFlow.emit(R.string.error_generic)
                }
            }
        }
    }
}
