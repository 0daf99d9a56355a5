package com.obnonia.androidapp.tag.rounds.roundSettings;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Handler for a failed save started from the presenter's destroy.
 */
final class ObserveErrorLogger extends m_2 implements l_2 {
    public static final ObserveErrorLogger INSTANCE = new ObserveErrorLogger();

    ObserveErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        // Passes the throwable to a.e with a fixed message.
        a.e(th, "Error while observing");
    }

    @Override
    public Object m(Object th) {
        // Casts to Throwable, so any other argument throws ClassCastException.
        invoke((Throwable) th);
        return i.y.a;
    }
}
