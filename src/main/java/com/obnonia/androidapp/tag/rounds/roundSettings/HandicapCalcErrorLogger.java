package com.obnonia.androidapp.tag.rounds.roundSettings;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Handler for errors from the ladies-tee switch stream that sets useForHandicap.
 */
final class HandicapCalcErrorLogger extends m_2 implements l_2 {
    public static final HandicapCalcErrorLogger INSTANCE = new HandicapCalcErrorLogger();

    HandicapCalcErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        // Passes the throwable to a.e with a fixed message.
        a.e(th, "Error while observing handicap calculation");
    }

    @Override
    public Object m(Object th) {
        invoke((Throwable) th);
        return i.y.a;
    }
}
