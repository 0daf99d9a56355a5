package com.welratix.golf.ui.common.util;

import android.view.View;

import i.f0.c.l_2;
import i.y;

final class NoOpViewAction extends i.f0.d.m_2 implements l_2 {
	public static final NoOpViewAction INSTANCE = new NoOpViewAction();

	NoOpViewAction() {
		super(1);
	}

	@Override
	public Object m(Object v) {
		// Casts its argument, so a non-View argument throws ClassCastException.
		accept((View) v);
		return y.a;
	}

	public final void accept(View it) {
	}
}
