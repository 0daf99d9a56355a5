package com.welratix.golf.common.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Invokes [onDestroyAction] when the observed lifecycle is destroyed, then stops observing it.
 */
class OnDestroyObserver(onDestroyAction: () -> Unit = {}) : DefaultLifecycleObserver {

    private var onDestroyAction: () -> Unit = onDestroyAction

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The observer unregisters before running the action, so it stays removed even if the
        // action throws.
        owner.lifecycle.removeObserver(this)
        onDestroyAction()
    }
}
