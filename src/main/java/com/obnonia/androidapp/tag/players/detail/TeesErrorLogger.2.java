package com.obnonia.androidapp.tag.players.detail;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Failure handler for loading the course tees. It logs through a.e, and the tee list is not shown.
 */
final class TeesErrorLogger extends m_2 implements l_2 {
    public static final TeesErrorLogger INSTANCE = new TeesErrorLogger();

    TeesErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        i.f0.d.l_2.f(it, "it");

        a.e(it, "Error while updating tees view");

    }

    @Override
    public Object m(Object obj) {
        logError((Throwable) obj);
        return i.y.a;
    }

}
