package com.obnonia.androidapp.tag.account.complete;

import i.f0.c.l_2;
import i.f0.d.m_2;

import n.a.a;

/**
 * Only logs the failure. The view is not told, so showIncompleteUser is never called for that
 * load.
 */
final class IncompleteUserErrorHandler extends m_2 implements l_2 {
    public static final com.obnonia.androidapp.tag.account.complete.IncompleteUserErrorHandler INSTANCE = new com.obnonia.androidapp.tag.account.complete.IncompleteUserErrorHandler();
    IncompleteUserErrorHandler() {
        super(1);
    }

    public final void logError(Throwable it) {
        i.f0.d.l_2.f(it, "it");
        a.e(it, "Error while getting the incomplete user.");
    }

    @Override
    public Object m(Object o) {
        logError((Throwable) o);
        return i.y.a;
    }
}
