/*
 * Shared one-argument function that ignores its View and returns Unit, used as fadeOut's default
 * end action.
 */
package com.welratix.golf.ui.common.util;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class NoOpViewAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public static final NoOpViewAction INSTANCE = new NoOpViewAction();

	NoOpViewAction() {
		super(1);
	}

	@Override
	public Object invoke(Object v) {
		// A non-null argument that is not a View throws ClassCastException at this cast.
		accept((View) v);
		return Unit.INSTANCE;
	}

	public final void accept(View it) {
	}
}
