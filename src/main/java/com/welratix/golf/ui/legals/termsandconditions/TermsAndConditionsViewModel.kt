/*
 * Loads the terms and conditions once, when the view model is created, and lets the screen accept
 * them. The init block fetches on the IO dispatcher, caches the privacy policy item taken from the
 * result, and then publishes the terms. Accepting sends that cached item back through the accept
 * use case. Loading starts true and is cleared on both outcomes, while success and error reach the
 * UI as one-shot events.
 */
package com.welratix.golf.ui.legals.termsandconditions

import acceptterms.AcceptTermsAndConditionsUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import getterms.GetTermsAndConditionsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.PrivacyPolicyItem
import ui.TermsAndConditions
import ui.toPrivacyPolicyItem

class TermsAndConditionsViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val getTermsAndConditionsUseCase: GetTermsAndConditionsUseCase,
    private val acceptTermsAndConditionsUseCase: AcceptTermsAndConditionsUseCase,
) : ViewModel() {

    // region Terms & Conditions

    private lateinit var loadedPrivacyPolicyItem: PrivacyPolicyItem

    private val termsAndConditionsState: MutableStateFlow<TermsAndConditions?> =
        MutableStateFlow(null)
    /**
     * The null filter hides the initial empty state, so collectors only ever receive loaded terms.
     */
    val termsAndConditionsFlow: Flow<TermsAndConditions> =
        termsAndConditionsState.filterNotNull()

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped.
     */
    private val successChannel = MutableSharedFlow<Unit>()
    val successEvents: SharedFlow<Unit> = successChannel

    // endregion Terms & Conditions

    // region Infos

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState

    private val errorChannel = MutableSharedFlow<Unit>()
    val errorEvents: SharedFlow<Unit> = errorChannel

    // endregion Infos

    init {
        viewModelScope.launch(ioDispatcher) {
            getTermsAndConditionsUseCase()
                .onFailure {
                    Timber.d(it, "getTermsAndConditionsUseCase failed")
                    loadingState.value = false
                    errorChannel.emit(Unit)
                }.onSuccess {
                    loadingState.value = false
                    // Cached before the terms are emitted, so by the time the UI can show them and
                    // offer acceptance, the item is already set.
                    loadedPrivacyPolicyItem = it.privacyPolicy.toPrivacyPolicyItem()

                    termsAndConditionsState.emit(it)
                }
        }
    }

    fun onAcceptTermsAndConditionsUseCase() {
        viewModelScope.launch(ioDispatcher) {
            // Switches the spinner back on for the accept request, since the load already cleared
            // it.
            loadingState.value = true
            acceptTermsAndConditionsUseCase(loadedPrivacyPolicyItem)
                .onSuccess {
                    loadingState.value = false
                    successChannel.emit(Unit)
                }.onFailure {
                    Timber.d(it, "acceptTermsAndConditionsUseCase failed")
                    loadingState.value = false
                    errorChannel.emit(Unit)
                }
        }
    }
}
