package com.welratix.golf.data.common.remote;

import i.f0.c.l_2;
import i.f0.d.j_2;
import i.y;

import app.auth.json.TokenJson;

/**
 * Singleton function object that forwards a TokenJson to RemoteClient.storeToken; createService
 * receives it as saveToken.
 */
final class SaveTokenReference extends j_2 implements l_2 {

    public static final SaveTokenReference INSTANCE = new SaveTokenReference();

    SaveTokenReference() {
        super(1, RemoteClient.class, "saveToken", "saveToken(Lcom/welratix/golf/data/account/authentication/remote/TokenJson;)V", 1);
    }

    @Override
    public Object m(Object o) {
        // An argument that is not a TokenJson throws ClassCastException here.
        saveToken((TokenJson) o);
        return y.a;
    }

    public final void saveToken(TokenJson p0) {
        i.f0.d.l_2.f(p0, "p0");
        RemoteClient.storeToken(p0);
    }
}
