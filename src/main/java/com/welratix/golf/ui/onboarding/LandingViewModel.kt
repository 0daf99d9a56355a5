/*
 * Picks the first screen once, at creation. It loads the current user and sends WithUser when one
 * is found, or Default when none comes back or loading fails.
 */
package com.welratix.golf.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratix.golf.data.UserRepository
import com.welratix.golf.util.coroutines.runSuspendCatching
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LandingViewModel(private val repository: UserRepository) : ViewModel() {

    /**
     * A rendezvous channel: send suspends until the UI receives, and each event goes to one
     * collector, so it is not replayed when the screen resubscribes.
     */
    private val navigationChannel = Channel<NavigateFirstScreen>()
    val navigationFlow: Flow<NavigateFirstScreen> = navigationChannel.receiveAsFlow()

    init {
        navigateToFirstScreen()
    }

    private fun navigateToFirstScreen() {
        viewModelScope.launch {
            val user = runSuspendCatching {
                repository.getCurrentUser()
            }.getOrNull()

            if (user != null) {
                navigationChannel.send(NavigateFirstScreen.WithUser(user))
            } else {
                navigationChannel.send(NavigateFirstScreen.Default)
            }
        }
    }
}
