package com.welratix.golf.ui.sign.social;

import i.f0.c.a;
import i.f0.d.m_2;

/**
 * Posted to the main thread to pass a token-fetch failure to the handler's onError.
 */
final class GoogleSignInErrorAction extends m_2 implements a {
    public final void run() {
        GoogleSignInHandler.getOnError(handler).m(throwable);
    }

    @Override
    public Object b() {
        run();
        return i.y.a;
    }

    final GoogleSignInHandler handler;
    final Throwable throwable;

    GoogleSignInErrorAction(GoogleSignInHandler handler, Throwable throwable) {
        super(0);
        this.handler = handler;
        this.throwable = throwable;
    }
}
