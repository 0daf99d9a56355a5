/*
 * Turns the outcome of a Google sign-in attempt into one-shot UI events on four shared flows. For
 * a successful attempt it loads the legals config, signs in with it, and maps the result to
 * success, navigation or an error message. Every branch emits false on the loading flow before any
 * other event.
 */
package com.welratix.golf.ui.sign.social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.R
import hi.NavigateAway
import hi.SignInFromGoogle
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import mi.SignInException
import timber.log.Timber
import ui.GetLegalsConfig

class SocialSignInViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val signInFromGoogle: SignInFromGoogle,
    private val getLegalsConfig: GetLegalsConfig,
) : ViewModel() {
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and an
     * event emitted while nothing collects is dropped.
     */
    private val successEvents = MutableSharedFlow<Unit>()
    val successEventsFlow = successEvents.asSharedFlow()
    private val navigationEvents = MutableSharedFlow<Unit>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()
    private val errorMessageEvents = MutableSharedFlow<Int>()
    val errorMessageFlow = errorMessageEvents.asSharedFlow()
    private val loadingEvents = MutableSharedFlow<Boolean>()
    val loadingFlow = loadingEvents.asSharedFlow()

    fun handleGoogleSignInResult(result: GoogleSignInResult) {
        // The coroutine is tied to the ViewModel scope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(ioDispatcher) {
            when (result) {
                is GoogleSignInResult.Success -> {
                    // Cancellation is rethrown so the coroutine still stops; any other error becomes a failure
                    val signInResult = try {
                        // toRequest needs the legals, so a failure here skips the sign-in call and
                        // goes to the failure branch.
                        val legals = getLegalsConfig.load().await()
                        signInFromGoogle.signIn(result.toRequest(legals)).await()
                        Result.success(Unit)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: IOException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    signInResult.onSuccess {
                        loadingEvents.emit(false)
                        successEvents.emit(Unit)
                    }.onFailure {
                        loadingEvents.emit(false)
                        val signInException = it as? SignInException
                        // A NavigateAway reason goes to navigation without logging; any other
                        // error, including one that is not a SignInException, is logged and shown
                        // as the generic error.
                        if (signInException?.reason() is NavigateAway) {
                            navigationEvents.emit(Unit)
                        } else {
                            Timber.e(it, "Sign in with Google failed")
                            errorMessageEvents.emit(R.string.create_google_sign_in_error)
                        }
                    }
                }

                GoogleSignInResult.Error -> {
                    Timber.d("$result", "Sign in with Google failed")
                    loadingEvents.emit(false)
                    errorMessageEvents.emit(R.string.create_google_sign_in_error)
                }

                // A cancelled attempt only clears loading; no error is shown.
                GoogleSignInResult.Cancel -> loadingEvents.emit(false)
            }
        }
    }
}
