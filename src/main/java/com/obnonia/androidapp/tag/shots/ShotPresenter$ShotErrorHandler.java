package com.obnonia.androidapp.tag.shots;

import i.y;

// Ignores errors of the observed shot stream.
final class ShotPresenter$ShotErrorHandler extends i.f0.d.m_2 implements i.f0.c.l_2 {
    public static final ShotPresenter$ShotErrorHandler INSTANCE = new ShotPresenter$ShotErrorHandler();

    ShotPresenter$ShotErrorHandler() {
        super(1);
    }

    /**
     * Checks the error for null, then drops it without logging.
     */
    public final void ignoreError(Throwable it) {
        i.f0.d.l_2.f(it, "it");
    }

    /**
     * The argument must be a Throwable, or the cast fails.
     */
    @Override
    public Object m(Object obj) {
        ignoreError((Throwable) obj);
        return y.a;
    }
}
