package com.welratix.golf.ui.common.util;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.properties.ReadOnlyProperty;

/**
 * A property delegate that gets initialized lazily inside a Fragment's view lifecycle, and is
 * reset when the Fragment's view is destroyed so that it is initialized again on the next access.
 */
final class FragmentViewScopedProperty<T> implements ReadOnlyProperty<Fragment, T> {

	private final kotlin.jvm.functions.Function0<T> initializer;
	/**
	 * Starts at a marker rather than null. The marker's constructor is private, so no caller
	 * outside this package can produce it as a value.
	 */
	private Object propertyValue = UninitializedMarker.UNINITIALIZED;

	public FragmentViewScopedProperty(kotlin.jvm.functions.Function0<? extends T> initializer) {
		this.initializer = (kotlin.jvm.functions.Function0<T>) initializer;
	}

	/**
	 * The initializer runs before the observer is registered. If it throws, nothing is observed
	 * and the next access tries again.
	 */
	private final T resolveValue(Fragment fragmentRef) {
		final Lifecycle viewLifecycle = fragmentRef.getViewLifecycleOwner().getLifecycle();
		if (!viewLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
			throw new IllegalStateException("Should not attempt to get value when Fragment views are destroyed.");
		}
		T initialValue = initializer.invoke();
		observeViewLifecycle(viewLifecycle);
		return initialValue;
	}

	/**
	 * One observer is added per initialization, and it removes itself on destroy. Values therefore
	 * never outlive the view that created them.
	 */
	private final void observeViewLifecycle(Lifecycle viewLifecycle) {
		viewLifecycle.addObserver(new DefaultLifecycleObserver() {
			// Drops the value when the view is destroyed and stops observing
			@Override
			public void onDestroy(LifecycleOwner owner) {
				FragmentViewScopedProperty.this.propertyValue = UninitializedMarker.UNINITIALIZED;
				owner.getLifecycle().removeObserver(this);
			}

		});
	}

	@Override
	public T getValue(Fragment thisRef, kotlin.reflect.KProperty<?> property) {
		// Initializes only when the marker is present: on the first access and after each view
		// destroy.
		if (Intrinsics.areEqual(propertyValue, UninitializedMarker.UNINITIALIZED)) {
			propertyValue = resolveValue(thisRef);
		}
		return (T) propertyValue;
	}
}
