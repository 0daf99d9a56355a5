/*
 * Sends a newsletter choice through the sign-up use case on the injected dispatcher and reports
 * over three hot flows: loading goes true, then false, followed by success or an error message.
 */
package com.obnonia.androidapp.tag.account.newsletter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.SignUpToNewsletter
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class NewsletterSignupViewModel(
    private val signUpToNewsletter: SignUpToNewsletter,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * With no replay or buffer, emit waits for current collectors, and values sent while nothing
     * collects are lost.
     */
    private val _success: MutableSharedFlow<Unit> = MutableSharedFlow()
    val success = _success as SharedFlow<Unit>

    private val _loading: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loading = _loading as SharedFlow<Boolean>

    private val _error: MutableSharedFlow<String> = MutableSharedFlow()
    val error: SharedFlow<String> = _error

    fun newsletterSubscriptionChoice(choice: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            _loading.emit(true)
            // Cancellation is rethrown; any other failure becomes a failed Result
            val result = try {
                // await suspends until the returned Rx source finishes; its error arrives here as
                // a thrown exception.
                signUpToNewsletter(choice).await()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                _loading.emit(false)
                _success.emit(Unit)
            }.onFailure {
                _loading.emit(false)
                // A failure with a null message only clears loading; no error value is emitted.
                it.message?.let { message -> _error.emit(message) }
            }
        }
    }
}
