package com.obnonia.androidapp.tag.shots;

import i.y;

// Ignores errors of the delete-shot stream.
final class ShotPresenter$DeleteErrorHandler extends i.f0.d.m_2 implements i.f0.c.l_2 {
    public static final ShotPresenter$DeleteErrorHandler INSTANCE = new ShotPresenter$DeleteErrorHandler();

    ShotPresenter$DeleteErrorHandler() {
        super(1);
    }

    /**
     * Only checks that the error is non-null. The error is otherwise dropped.
     */
    public final void ignoreError(Throwable it) {
        i.f0.d.l_2.f(it, "it");
    }

    /**
     * The argument must be a Throwable, or the cast fails with ClassCastException.
     */
    @Override
    public Object m(Object obj) {
        ignoreError((Throwable) obj);
        return y.a;
    }
}
