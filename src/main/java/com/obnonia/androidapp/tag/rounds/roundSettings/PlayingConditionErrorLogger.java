package com.obnonia.androidapp.tag.rounds.roundSettings;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Handler for errors from the handicap adjustment stream in bindView.
 */
final class PlayingConditionErrorLogger extends m_2 implements l_2 {
    public static final PlayingConditionErrorLogger INSTANCE = new PlayingConditionErrorLogger();

    PlayingConditionErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable th) {
        // Passes the throwable to a.e with a fixed message.
        a.e(th, "Error while observing playing condition");
    }

    @Override
    public Object m(Object th) {
        invoke((Throwable) th);
        return i.y.a;
    }
}
