/*
 * Collects the flow only while the owner's lifecycle is at least the given state, restarting on
 * each re-entry, and returns the launched Job from the lifecycle scope.
 */
package com.welratix.golf.ui.common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchWhen(owner: LifecycleOwner, state: Lifecycle.State) =
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(state) {
            collect()
        }
    }
