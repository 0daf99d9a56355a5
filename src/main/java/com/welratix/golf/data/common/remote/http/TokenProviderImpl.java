/*
 * Implements TokenProvider by forwarding each method to one of four functions given at
 * construction: token loading, saving, refresh and exchange. Nothing is cached, so every call
 * reaches the supplied function.
 */
package com.welratix.golf.data.common.remote.http;

import kotlin.jvm.internal.Intrinsics;

import com.welratix.golf.data.common.remote.http.interceptor.TokenProvider;

import kotlin.Unit;

import retrofit2.Response;

import app.auth.json.TokenJson;

public final class TokenProviderImpl implements TokenProvider {
    private final kotlin.jvm.functions.Function2<String, String, Response<TokenJson>> exchangeToken;
    private final kotlin.jvm.functions.Function0<TokenProvider.Token> loadToken;
    private final kotlin.jvm.functions.Function2<String, String, Response<TokenJson>> refreshToken;
    private final kotlin.jvm.functions.Function1<TokenJson, Unit> saveToken;

    public TokenProviderImpl(kotlin.jvm.functions.Function2<? super String, ? super String, Response<TokenJson>> refreshToken, kotlin.jvm.functions.Function2<? super String, ? super String, Response<TokenJson>> exchangeToken, kotlin.jvm.functions.Function1<? super TokenJson, Unit> saveToken, kotlin.jvm.functions.Function0<TokenProvider.Token> loadToken) {
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        Intrinsics.checkNotNullParameter(saveToken, "saveToken");
        Intrinsics.checkNotNullParameter(loadToken, "loadToken");
        // The casts only narrow the wildcard types; they are unchecked and change no behaviour.
        this.refreshToken = (kotlin.jvm.functions.Function2<String, String, Response<TokenJson>>) refreshToken;
        this.exchangeToken = (kotlin.jvm.functions.Function2<String, String, Response<TokenJson>>) exchangeToken;
        this.saveToken = (kotlin.jvm.functions.Function1<TokenJson, Unit>) saveToken;
        this.loadToken = loadToken;
    }

    @Override
    public TokenProvider.Token getToken() {
        // No caching: each call invokes loadToken afresh, so the result reflects whatever the
        // supplier returns at that moment.
        return this.loadToken.invoke();
    }

    @Override
    public Response<TokenJson> refreshAccessToken(String token, String clientId) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        // Arguments pass in the order token, clientId.
        return this.refreshToken.invoke(token, clientId);
    }

    @Override
    public void saveToken(TokenJson token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // Rejects a null token before handing it to the save function.
        this.saveToken.invoke(token);
    }

    @Override
    public Response<TokenJson> migrateToken(String sourceClientId, String refreshToken) {
        Intrinsics.checkNotNullParameter(sourceClientId, "sourceClientId");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        // Passes sourceClientId first and refreshToken second, whereas refreshAccessToken passes
        // the token first; the two functions are not interchangeable in argument order.
        return this.exchangeToken.invoke(sourceClientId, refreshToken);
    }
}
