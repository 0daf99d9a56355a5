/*
 * Turns clicks on a two-button rating prompt into one-shot events on shared flows, and records in
 * RatingPrefs that the prompt was answered. The first left click only emits firstLeftEvents. Any
 * later left click, and any right click, sets answered and emits pairedEvents. A right click made
 * before that first left click also emits rightEvents. A right click made after it resolves the
 * user and the watch pairing on ioDispatcher and emits both as one ratingResults value.
 */
package com.obnonia.androidapp.tag.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fo.k_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ko.j_2
import prefs.RatingPrefs
import user.ObserveUser
import user.User
import watch.WatchIsPairedUseCase

class RatingViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val watchIsPairedUseCase: WatchIsPairedUseCase,
    private val observeUser: ObserveUser
) : ViewModel() {

    private val pairedChannel = MutableSharedFlow<Unit>()
    val pairedEvents: SharedFlow<Unit> = pairedChannel.asSharedFlow()

    private val firstLeftChannel = MutableSharedFlow<Unit>()
    val firstLeftEvents: SharedFlow<Unit> = firstLeftChannel.asSharedFlow()

    private val rightChannel = MutableSharedFlow<Unit>()
    val rightEvents: SharedFlow<Unit> = rightChannel.asSharedFlow()

    /**
     * Each result pairs the user with whether a watch is paired; these flows keep no replay, so a
     * value emitted while nothing collects is lost.
     */
    private val ratingResultChannel = MutableSharedFlow<Pair<User, Boolean>>()
    val ratingResults: SharedFlow<Pair<User, Boolean>> = ratingResultChannel.asSharedFlow()

    /**
     * True until the first left click; both click handlers read it to choose a branch, and only
     * onLeftButtonClicked clears it.
     */
    private var firstLeftPending = true
    private var pairedPending = true

    fun resetCounter() {
        RatingPrefs.instance.counter().set(0)
    }

    fun onLeftButtonClicked() {
        viewModelScope.launch {
            if (firstLeftPending) {
                firstLeftPending = false
                firstLeftChannel.emit(Unit)
            } else {
                RatingPrefs.instance.answered().set(true)
                pairedPending = false
                pairedChannel.emit(Unit)
            }
        }
    }

    fun onRightButtonClicked() {
        // Read on the calling thread before switching to ioDispatcher, so the branch follows the
        // state at the moment of the click.
        val leftPending = firstLeftPending
        viewModelScope.launch(ioDispatcher) {
            if (leftPending) {
                RatingPrefs.instance.answered().set(true)
                pairedPending = false
                pairedChannel.emit(Unit)
                rightChannel.emit(Unit)
            } else {
                val user = k_2.y(j_2.b(observeUser.invoke()))
                RatingPrefs.instance.answered().set(true)
                pairedPending = false
                pairedChannel.emit(Unit)

                // The pairing check runs only after pairedEvents has been emitted, so collectors
                // receive that event before the result.
                val isPaired = watchIsPairedUseCase.invoke()
                ratingResultChannel.emit(Pair(user, isPaired))
            }
        }
    }
}
