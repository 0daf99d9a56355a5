package com.welratix.golf.ui.common.util;

import i.f0.c.a;
import i.y;

final class NoOpAction extends i.f0.d.m_2 implements a<y> {
	/**
	 * Shared default end action for fadeIn$default.
	 */
	public static final NoOpAction INSTANCE = new NoOpAction();

	NoOpAction() {
		super(0);
	}

	@Override
	public y b() {
		doNothing();
		return y.a;
	}

	public final void doNothing() {
	}
}
