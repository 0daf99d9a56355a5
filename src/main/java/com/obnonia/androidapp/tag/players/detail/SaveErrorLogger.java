package com.obnonia.androidapp.tag.players.detail;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Failure handler for the save pipeline. It logs through a.e, and returnRoundPlayer is not called.
 */
final class SaveErrorLogger extends m_2 implements l_2 {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    SaveErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        i.f0.d.l_2.f(it, "it");

        a.e(it, "failed to save RoundPlayer");

    }

    @Override
    public Object m(Object obj) {
        logError((Throwable) obj);
        return i.y.a;
    }

}
