/*
 * Emits one Unit on controlEventFlow three seconds after each hideControlsAfterDelay call, each
 * call waiting in its own viewModelScope coroutine on the injected dispatcher.
 */
package com.welratix.golf.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FullScreenVideoViewModel(
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Without replay or buffer, an emission with no active collector is dropped.
     */
    private val controlEvents = MutableSharedFlow<Unit>()
    val controlEventFlow: SharedFlow<Unit> = controlEvents.asSharedFlow()

    fun hideControlsAfterDelay() {
        viewModelScope.launch(ioDispatcher) {
            delay(TimeUnit.SECONDS.toMillis(3))
            controlEvents.emit(Unit)
        }
    }
}
