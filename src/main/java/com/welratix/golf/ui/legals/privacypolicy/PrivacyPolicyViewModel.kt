/*
 * Loads the privacy policy once when the view model is created, and exposes it to the UI as flows:
 * the policy item, a loading flag, acceptance events and errors. The init block runs the get use
 * case on the injected dispatcher. On success it keeps the item for display and also a
 * LoadedPolicyItem built from its content, which the accept call later sends. Acceptance therefore
 * has to follow a successful load.
 */
package com.welratix.golf.ui.legals.privacypolicy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.LoadedPolicyItem
import ui.PolicyItem
import ui.from
import usecase.AcceptPrivacyPolicyUseCase
import usecase.GetPrivacyPolicyUseCase

/**
 * Handles logic around accepting privacy policy
 */
class PrivacyPolicyViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val getPrivacyPolicyUseCase: GetPrivacyPolicyUseCase,
    private val acceptPrivacyPolicyUseCase: AcceptPrivacyPolicyUseCase
) : ViewModel() {
    private val policyItemState = MutableStateFlow<PolicyItem?>(null)
    val policyItem = policyItemState.asStateFlow()

    /**
     * Starts true because the load in init begins at once; both the load and the accept call clear
     * it on success and on failure.
     */
    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Has no replay and no buffer, so emit suspends until collectors take the event, and an event
     * emitted while nothing collects is lost.
     */
    private val acceptedChannel = MutableSharedFlow<Unit>()
    val acceptedEvents: SharedFlow<Unit> = acceptedChannel.asSharedFlow()

    private val errorChannel = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = errorChannel.asSharedFlow()

    /**
     * Only the success branch of the load sets this, and onAcceptPrivacyPolicyUseCase reads it, so
     * accepting before the load succeeds finds it uninitialized.
     */
    private lateinit var loadedPrivacyPolicyItem: LoadedPolicyItem

    init {
        viewModelScope.launch(ioDispatcher) {
            getPrivacyPolicyUseCase()
                .onFailure {
                    Timber.d(it, "getPrivacyPolicyUseCase failed")
                    loadingState.value = false
                    errorChannel.emit(it)
                }
                .onSuccess {
                    loadingState.value = false
                    // The accept request sends this converted form, not the item exposed through
                    // policyItem.
                    loadedPrivacyPolicyItem = from(it.content)
                    policyItemState.value = it
                }
        }
    }

    /**
     * Accepts the privacy policy on the user behalf.
     * Posts to acceptedEvents if the request is successful otherwise to errors.
     */
    fun onAcceptPrivacyPolicyUseCase() = viewModelScope.launch(ioDispatcher) {
        // Stays true for the whole accept request, until one of the result branches below clears
        // it.
        loadingState.value = true
        acceptPrivacyPolicyUseCase(loadedPrivacyPolicyItem)
            .onFailure {
                Timber.d(it, "acceptPrivacyPolicyUseCase failed")
                loadingState.value = false
                errorChannel.emit(it)
            }
            .onSuccess {
                loadingState.value = false
                acceptedChannel.emit(Unit) }
    }
}
