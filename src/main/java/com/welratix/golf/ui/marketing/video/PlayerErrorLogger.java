package com.welratix.golf.ui.marketing.video;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

import n.a.a;

/**
 * Stateless shared error handler for the player-state stream. It logs the failure and does nothing
 * more.
 */
final class PlayerErrorLogger extends m_2 implements l_2 {

    public static final PlayerErrorLogger INSTANCE = new PlayerErrorLogger();

    PlayerErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        i.f0.d.l_2.f(it, "it");
        a.e(it, "Error while observing player state", new Object[0]);
    }

    @Override
    public Object m(Object a) {
        logError((Throwable) a);
        return y.a;
    }

}
