package com.welratix.golf.ui.common.util;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s;

import i.h0.a;

/**
 * A property delegate that gets initialized lazily inside a Fragment's view lifecycle, and is
 * reset when the Fragment's view is destroyed so that it is initialized again on the next access.
 */
final class FragmentViewScopedProperty<T> implements a<Fragment, T> {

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
		final androidx.lifecycle.k_2 viewLifecycle = fragmentRef.b5().D();
		if (!viewLifecycle.b().f(androidx.lifecycle.k_2.c_2.INITIALIZED)) {
			throw new IllegalStateException("Should not attempt to get value when Fragment views are destroyed.");
		}
		T initialValue = initializer.b();
		observeViewLifecycle(viewLifecycle);
		return initialValue;
	}

	/**
	 * One observer is added per initialization, and it removes itself on destroy. Values therefore
	 * never outlive the view that created them.
	 */
	private final void observeViewLifecycle(androidx.lifecycle.k_2 viewLifecycle) {
		viewLifecycle.a(new androidx.lifecycle.f_2() {
			@Override
			public void b(s owner) {
				androidx.lifecycle.e_2.d(this, owner);
			}

			// Drops the value when the view is destroyed and stops observing
			@Override
			public void c(s owner) {
				FragmentViewScopedProperty.this.propertyValue = UninitializedMarker.UNINITIALIZED;
				owner.D().c(this);
			}

			@Override
			public void d(s owner) {
				androidx.lifecycle.e_2.a(this, owner);
			}

			@Override
			public void f(s owner) {
				androidx.lifecycle.e_2.c(this, owner);
			}

			@Override
			public void g(s owner) {
				androidx.lifecycle.e_2.e(this, owner);
			}

			@Override
			public void h(s owner) {
				androidx.lifecycle.e_2.f(this, owner);
			}
		});
	}

	@Override
	public T a(Fragment thisRef, i.k0.f_2<?> property) {
		// Initializes only when the marker is present: on the first access and after each view
		// destroy.
		if (Intrinsics.areEqual(propertyValue, UninitializedMarker.UNINITIALIZED)) {
			propertyValue = resolveValue(thisRef);
		}
		return (T) propertyValue;
	}
}
