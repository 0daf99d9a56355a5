/*
 * Sends a password-reset request for an email and reports the result as one-off events. A blank
 * email emits missing_mail on emailErrors without calling the use case. Success emits on success,
 * and every failure emits forgot_password_error on errors. The flows have no replay, so events
 * emitted while nothing collects are lost.
 */
package com.obnonia.androidapp.tag.account.forgot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.account.user.SendPasswordResetUseCase
import com.welratix.golf.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.io.IOException
import java.util.concurrent.CancellationException

class ForgotPasswordViewModel(
    private val forgotPasswordUseCase: SendPasswordResetUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val successFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val success: SharedFlow<Unit> = successFlow.asSharedFlow()

    private val emailErrorFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    val emailErrors: SharedFlow<Int> = emailErrorFlow.asSharedFlow()

    private val errorFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    val errors: SharedFlow<Int> = errorFlow.asSharedFlow()

    fun submit(email: String) {
        viewModelScope.launch(ioDispatcher) {
            // isBlank treats whitespace-only input such as "  " as missing; any non-blank text is
            // sent unchanged, with no format check.
            val isEmailValid = email.isBlank().not()
            if (isEmailValid.not()) {
                emailErrorFlow.emit(R.string.missing_mail)
                return@launch
            }

            // Cancellation is rethrown so the coroutine stops; any other failure is kept as the result
            val result = try {
                Result.success(forgotPasswordUseCase.sendPasswordReset(email).await())
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // The value returned by the use case is ignored, and failures are not told apart, so
            // whatever the cause, the same error resource is emitted.
            result.onSuccess {
                successFlow.emit(Unit)
            }.onFailure {
                errorFlow.emit(R.string.forgot_password_error)
            }
        }
    }
}
