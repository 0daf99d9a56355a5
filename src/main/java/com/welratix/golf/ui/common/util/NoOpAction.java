/*
 * Shared zero-argument function that does nothing and returns Unit, used as fadeIn's default end
 * action.
 */
package com.welratix.golf.ui.common.util;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class NoOpAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
	public static final NoOpAction INSTANCE = new NoOpAction();

	NoOpAction() {
		super(0);
	}

	@Override
	public Unit invoke() {
		doNothing();
		return Unit.INSTANCE;
	}

	public final void doNothing() {
	}
}
