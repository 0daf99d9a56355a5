package com.welratix.golf.data.common.remote.http;

import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;

import i.y;

import m.t;

import app.auth.json.TokenJson;

/**
 * Adapts four function objects to TokenProvider and keeps no token state, so every getToken goes
 * back to loadToken.
 */
public final class TokenProviderImpl implements TokenProvider {
    private final i.f0.c.p<String, String, t<TokenJson>> exchangeToken;
    private final i.f0.c.a<TokenProvider.Token> loadToken;
    private final i.f0.c.p<String, String, t<TokenJson>> refreshToken;
    private final i.f0.c.l_2<TokenJson, y> saveToken;

    public TokenProviderImpl(i.f0.c.p<? super String, ? super String, t<TokenJson>> refreshToken, i.f0.c.p<? super String, ? super String, t<TokenJson>> exchangeToken, i.f0.c.l_2<? super TokenJson, y> saveToken, i.f0.c.a<TokenProvider.Token> loadToken) {
        i.f0.d.l_2.f(refreshToken, "refreshToken");
        i.f0.d.l_2.f(exchangeToken, "exchangeToken");
        i.f0.d.l_2.f(saveToken, "saveToken");
        i.f0.d.l_2.f(loadToken, "loadToken");
        this.refreshToken = (i.f0.c.p<String, String, t<TokenJson>>) refreshToken;
        this.exchangeToken = (i.f0.c.p<String, String, t<TokenJson>>) exchangeToken;
        this.saveToken = (i.f0.c.l_2<TokenJson, y>) saveToken;
        this.loadToken = loadToken;
    }

    @Override
    public TokenProvider.Token getToken() {
        // Can return null when nothing is stored, as RemoteClient.loadToken does.
        return this.loadToken.b();
    }

    @Override
    public t<TokenJson> refreshToken(String token, String clientId) {
        i.f0.d.l_2.f(token, "token");
        i.f0.d.l_2.f(clientId, "clientId");
        // Arguments go in the order (token, clientId).
        return this.refreshToken.h(token, clientId);
    }

    @Override
    public void saveToken(TokenJson token) {
        i.f0.d.l_2.f(token, "token");
        this.saveToken.m(token);
    }

    @Override
    public t<TokenJson> migrateToken(String sourceClientId, String refreshToken) {
        i.f0.d.l_2.f(sourceClientId, "sourceClientId");
        i.f0.d.l_2.f(refreshToken, "refreshToken");
        // The order here is (sourceClientId, refreshToken), the reverse of refreshToken's (token,
        // clientId).
        return this.exchangeToken.h(sourceClientId, refreshToken);
    }
}
