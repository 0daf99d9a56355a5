/*
 * Reports whether the app process is in the foreground, based on the process-wide lifecycle, both
 * as a public Rx Flowable and as a private coroutine flow. Each form registers a
 * DefaultLifecycleObserver that emits true on start and false on stop, then emits the current
 * state. Each removes the observer when its consumer cancels, and drops repeated values.
 */
package com.welratix.golf.data.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.Flowable
import io.reactivex.BackpressureStrategy
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

object AppStateRepository {
    /**
     * LATEST keeps only the newest state for a slow subscriber; subscribing on the main thread is
     * needed because Lifecycle.addObserver must be called there.
     */
    val isForeground: Flowable<Boolean> = Flowable.create(
        { emitter: FlowableEmitter<Boolean> -> this.observeAppForeground(emitter) },
        BackpressureStrategy.LATEST
    ).distinctUntilChanged()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
    private val foregroundStateFlow = createAppForegroundStateFlow()

    /**
     * Lifecycle callbacks push into the channel with trySendBlocking, since they are not suspend
     * functions.
     */
    private fun createAppForegroundStateFlow() = callbackFlow<Boolean> {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                channel.trySendBlocking(true)
            }

            override fun onStop(owner: LifecycleOwner) {
                channel.trySendBlocking(false)
            }
        }
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(lifecycleObserver)
        // Unregisters the observer once the collector cancels or the channel closes.
        awaitClose { lifecycle.removeObserver(lifecycleObserver) }

        // Initial value
        send(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }.distinctUntilChanged()

    /**
     * Registering on an already started lifecycle replays onStart at once, so the initial value
     * may repeat it; distinctUntilChanged drops the duplicate.
     */
    private fun observeAppForeground(emitter: FlowableEmitter<Boolean>) {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                emitter.onNext(true)
            }

            override fun onStop(owner: LifecycleOwner) {
                emitter.onNext(false)
            }
        }
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(observer)
        // Disposing the subscription removes the observer, so the lifecycle stops holding the
        // emitter.
        emitter.setCancellable { lifecycle.removeObserver(observer) }

        // Emit initial value.
        emitter.onNext(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }
}
