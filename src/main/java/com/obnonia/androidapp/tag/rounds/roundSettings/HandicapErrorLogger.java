package com.obnonia.androidapp.tag.rounds.roundSettings;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Handler for errors from the handicap system stream in bindView.
 */
final class HandicapErrorLogger extends m_2 implements l_2 {
    public static final HandicapErrorLogger INSTANCE = new HandicapErrorLogger();

    HandicapErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        // Passes the throwable to a.e with a fixed message.
        a.e(th, "Error while observing handicap");
    }

    @Override
    public Object m(Object th) {
        invoke((Throwable) th);
        return i.y.a;
    }
}
