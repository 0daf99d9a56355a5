package com.obnonia.androidapp.data;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

/**
 * Consumes stream errors without acting on them. The argument must be a Throwable or the cast
 * fails.
 */
final class ErrorIgnorer extends m_2 implements l_2 {
    public static final ErrorIgnorer instance;

    ErrorIgnorer() {
        super(1);
    }

    public final void ignore(Throwable it) {
        // errors of the preference stream are ignored
    }

    @Override
    public Object m(Object arg) {
        this.ignore((Throwable)arg);
        return y.a;
    }

    static {
        instance = new ErrorIgnorer();
    }
}
