/*
 * Holds a two-flag sign-in form and runs a token-exchange sign-in on request. Flag changes go into
 * a BehaviorSubject whose deduplicated values are bridged to a Flow, and canSubmit is true only
 * when both flags are true. submit runs the exchange on the injected dispatcher and reports
 * through three shared flows: loading true, then loading false followed by either success or
 * failure.
 */
package com.welratix.golf.ui.sign.companion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import rxextensions.update
import signin.SignInWithExchangeToken
import timber.log.Timber

class CompanionSignInViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val signInWithExchangeToken: SignInWithExchangeToken
) : ViewModel() {

    /**
     * Seeded with defaultFormData(), so a new canSubmit collector gets a value at once; each
     * setter replaces the whole value via update.
     */
    private val formDataSubject = BehaviorSubject.createDefault(defaultFormData())

    /**
     * Setting a flag to the value it already holds yields an equal value, which
     * distinctUntilChanged drops.
     */
    private val formData = formDataSubject
        .distinctUntilChanged()
        .asFlow()

    val canSubmit: Flow<Boolean> = formData.map { it.first && it.second }

    /**
     * There is no replay, so an event emitted while nothing collects is lost; the UI must collect
     * before calling submit.
     */
    private val failureEvents = MutableSharedFlow<Unit>()
    val failureFlow = failureEvents.asSharedFlow()

    private val successEvents = MutableSharedFlow<Unit>()
    val successFlow = successEvents.asSharedFlow()

    private val loadingEvents = MutableSharedFlow<Boolean>()
    val loadingFlow = loadingEvents.asSharedFlow()

    fun setFirstFlag(value: Boolean) {
        formDataSubject.update<CompanionSignInFormData> {
            it.copy(second = value)
        }
    }

    fun setSecondFlag(value: Boolean) {
        formDataSubject.update<CompanionSignInFormData> {
            it.copy(first = value)
        }
    }

    fun submit(clientId: String?, token: String?) {
        // With a null input nothing is launched, so no loading or result event is emitted and only
        // an error is logged.
        if (clientId != null && token != null) {
            viewModelScope.launch(ioDispatcher) {
                loadingEvents.emit(true)

                // Cancellation must propagate; any other error becomes a failure result.
                val result: Result<Any?> = try {
                    Result.success(signInWithExchangeToken.invoke(clientId, token).await())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: IOException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(e)
                }

                // Both branches clear loading before emitting the outcome, so observers see
                // loading false before success or failure.
                result.fold(
                    onSuccess = {
                        loadingEvents.emit(false)

                        successEvents.emit(Unit)
                    },
                    onFailure = {
                        Timber.d(it, "Error handling logging in with companion")

                        loadingEvents.emit(false)

                        failureEvents.emit(Unit)
                    }
                )
            }
        } else {
            Timber.e("Client id or token are null")
        }
    }
}
