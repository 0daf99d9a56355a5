package com.obnonia.androidapp.tag.players.detail;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Failure handler for the round player display stream. It logs through a.e and leaves the view
 * unchanged.
 */
final class DisplayErrorLogger extends m_2 implements l_2 {
    public static final DisplayErrorLogger INSTANCE = new DisplayErrorLogger();

    DisplayErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        i.f0.d.l_2.f(it, "it");

        a.e(it, "Error while displaying player");

    }

    @Override
    public Object m(Object obj) {
        logError((Throwable) obj);
        return i.y.a;
    }

}
