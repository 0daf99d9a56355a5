/*
 * Lazily builds a value on its first read while the fragment has a view, then caches it. An
 * observer on the fragment's own lifecycle subscribes to viewLifecycleOwnerLiveData in onCreate
 * and unsubscribes in onDestroy. When that LiveData emits null as the view is destroyed, the cache
 * is dropped, so the first read after a new view rebuilds the value.
 */
package com.welratix.golf.common.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lifecycle-aware property delegate for view binding objects. Backing storage for the delegate is
 * cleared during Fragment onDestroyView().
 */
class FragmentViewScopedProperty<T>(
    val fragment: Fragment,
    initializer: () -> T
) : ReadOnlyProperty<Fragment, T> {

    private val initializer: () -> T = initializer
    /**
     * Declared Any? so that null can mean "not built yet"; an initializer that returns null is
     * therefore invoked again on every read.
     */
    private var cachedValue: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (cachedValue == null) {
            cachedValue = initialize(thisRef)
        }
        return cachedValue as T
    }

    private fun initialize(fragment: Fragment): T {
        // Reading before the view exists or after it is gone throws IllegalStateException from
        // error().
        if (fragment.view == null) {
            error("Should not attempt to get bindings when the Fragment's view is null.")
        }
        val viewLifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Only DESTROYED ranks below INITIALIZED, so this check rejects a view lifecycle that has
        // already ended.
        if (!viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            error(
                "Cannot access view bindings." +
                        "View lifecycle is ${viewLifecycle.currentState}!" +
                        " Should not attempt to get bindings when Fragment views are destroyed."
            )
        }
        return initializer.invoke()
    }

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                private val lifecycleObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                    if (viewLifecycleOwner == null) cachedValue = null
                }

                override fun onCreate(owner: LifecycleOwner) {
                    // observeForever is used so the null emission is seen whatever the view's
                    // state; onDestroy removes the observer.
                    fragment.viewLifecycleOwnerLiveData.observeForever(lifecycleObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    fragment.viewLifecycleOwnerLiveData.removeObserver(lifecycleObserver)
                }
            }
        )
    }
}
