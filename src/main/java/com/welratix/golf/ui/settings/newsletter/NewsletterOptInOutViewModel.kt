/*
 * Exposes the newsletter subscription state and runs subscribe or unsubscribe requests. The
 * observed subscription is combined with a pending value written by updateSubscription. While a
 * request runs, the pending value wins; once it ends, with or without error, the observed value
 * shows again.
 */
package com.welratix.golf.ui.settings.newsletter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hi.ObserveNewsletterSubscription
import hi.SubscribeToNewsletter
import hi.UnsubscribeFromNewsletter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ko.j_2
import timber.log.Timber

class NewsletterOptInOutViewModel(
    observeSubscription: ObserveNewsletterSubscription,
    private val subscribeToNewsletter: SubscribeToNewsletter,
    private val unsubscribeFromNewsletter: UnsubscribeFromNewsletter,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Null means no request is running and the observed value is shown.
     */
    private val pendingSubscription = MutableStateFlow<Boolean?>(null)

    /**
     * Starts as not subscribed until the first emission. Example: observed false, user enables, so
     * the state is true; if subscribing throws, pending is cleared and the state becomes false
     * again.
     */
    private val subscriptionState: StateFlow<SubscriptionState> = combine(
        j_2
            .b(observeSubscription.observe())
            .map { SubscriptionState(it) }
            .flowOn(ioDispatcher),
        pendingSubscription
    ) { observed, pending -> if (pending != null) SubscriptionState(subscribed = pending) else observed }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SubscriptionState(subscribed = false))

    val state: StateFlow<SubscriptionState>
        get() = subscriptionState

    fun updateSubscription(subscribed: Boolean) {
        pendingSubscription.value = subscribed
        viewModelScope.launch {
            try {
                if (subscribed) {
                    subscribeToNewsletter()
                } else {
                    unsubscribeFromNewsletter()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Failures are only logged; the finally block makes the UI revert to the observed
                // value.
                Timber.d(e, "Error while setting the newsletter opt out")
            } finally {
                pendingSubscription.value = null
            }
        }
    }
}
