package com.welratix.golf.data.common.remote;

import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;

import i.f0.d.j_2;

/**
 * Singleton supplier that forwards to RemoteClient.loadToken. Its result is null when no
 * authentication is stored.
 */
final class LoadTokenReference extends j_2 implements i.f0.c.a<TokenProvider.Token> {

    public static final LoadTokenReference INSTANCE = new LoadTokenReference();

    LoadTokenReference() {
        super(0, RemoteClient.class, "loadToken", "loadToken()Lcom/welratix/golf/data/common/remote/http/interceptors/TokenProvider$Token;", 1);
    }

    @Override
    public final TokenProvider.Token b() {
        return RemoteClient.loadToken();
    }
}
