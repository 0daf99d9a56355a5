package com.welratix.golf.common.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Invokes [onDestroyAction] when the observed lifecycle is destroyed, then stops observing it.
 */
class OnDestroyObserver : DefaultLifecycleObserver {

    private lateinit var onDestroyAction: () -> Unit

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The observer unregisters before running the action, so it stays removed even if the
        // action throws.
        owner.lifecycle.removeObserver(this)
        onDestroyAction()
    }
}
