package com.obnonia.androidapp.tag.players.detail;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Failure handler for the delete pipeline. It passes the error to a.e with a fixed message and
 * shows nothing.
 */
final class DeleteErrorLogger extends m_2 implements l_2 {
    public static final DeleteErrorLogger INSTANCE = new DeleteErrorLogger();

    DeleteErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        i.f0.d.l_2.f(it, "it");

        a.e(it, "failed to delete RoundPlayer");

    }

    @Override
    public Object m(Object obj) {
        logError((Throwable) obj);
        return i.y.a;
    }

}
