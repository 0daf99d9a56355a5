package com.welratix.golf.ui.sign.social;

import i.f0.c.a;
import i.f0.d.l_2;
import i.f0.d.m_2;

/**
 * Posted to the main thread after the access token is fetched. It passes both tokens to the
 * handler's onSuccess.
 */
final class GoogleSignInSuccessAction extends m_2 implements a {
    public final void run() {
        i.f0.c.p onSuccess = GoogleSignInHandler.getOnSuccess(handler);
        l_2.e(accessToken, "accessToken");
        onSuccess.h(idToken, accessToken);
    }

    @Override
    public Object b() {
        run();
        return i.y.a;
    }

    final GoogleSignInHandler handler;
    final String idToken;
    final String accessToken;

    GoogleSignInSuccessAction(GoogleSignInHandler handler, String idToken, String accessToken) {
        super(0);
        this.handler = handler;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
