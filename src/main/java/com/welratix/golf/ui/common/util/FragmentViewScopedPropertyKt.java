/*
 * Creates a FragmentViewScopedProperty from the initializer; thisRef is ignored and only the
 * initializer is passed on.
 */
package com.welratix.golf.ui.common.util;

import androidx.fragment.app.Fragment;

import kotlin.properties.ReadOnlyProperty;

public final class FragmentViewScopedPropertyKt {

	public static final <T> ReadOnlyProperty<Fragment, T> viewScoped(Fragment thisRef, kotlin.jvm.functions.Function0<? extends T> initialize) {
		return new FragmentViewScopedProperty<>(initialize);
	}
}
