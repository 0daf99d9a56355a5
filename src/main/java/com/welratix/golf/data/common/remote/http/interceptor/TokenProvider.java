package com.welratix.golf.data.common.remote.http.interceptor;

import app.auth.json.TokenJson;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public interface TokenProvider {

    /**
     * @return the current {@link Token} to use for authorizing the HTTP request, or null if there is none.
     */
    Token getToken();

    Response<TokenJson> refreshAccessToken(String refreshToken, String clientId);

    void saveToken(TokenJson tokenResponse);

    /**
     * Migrates the refresh token to the given client ID and returns a new {@link Response} for {@link TokenJson}.
     *
     * @return Response<TokenJson>
     */
    Response<TokenJson> migrateToken(String clientId, String refreshToken);

    /**
     * A Token hold all necessary information use for managing authentication
     */
    final class Token {
        private final String accessToken;
        private final long expirationTimestampInMillis;
        private final String refreshToken;
        private final String clientId;

        /**
         * @param accessToken The OAuth access token
         * @param expirationTimestampInMillis The OAuth access token expiration timestamp in Millis
         * @param refreshToken The OAuth refresh token
         * @param clientId The OAuth client id
         */
        public Token(String accessToken, long expirationTimestampInMillis, String refreshToken, String clientId) {
            this.accessToken = accessToken;
            this.expirationTimestampInMillis = expirationTimestampInMillis;
            this.refreshToken = refreshToken;
            this.clientId = clientId;
        }

        public final String getAccessToken() {
            return accessToken;
        }

        public final String getClientId() {
            return clientId;
        }

        public final String getRefreshToken() {
            return refreshToken;
        }

        public final boolean isExpired() {
            return expirationTimestampInMillis < System.currentTimeMillis();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Token)) {
                return false;
            }
            Token token = (Token) other;
            if (!Intrinsics.areEqual(accessToken, token.accessToken)) {
                return false;
            }
            if (expirationTimestampInMillis != token.expirationTimestampInMillis) {
                return false;
            }
            if (!Intrinsics.areEqual(refreshToken, token.refreshToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(clientId, token.clientId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = accessToken.hashCode();
            result = 31 * result + Long.hashCode(expirationTimestampInMillis);
            result = 31 * result + refreshToken.hashCode();
            result = 31 * result + clientId.hashCode();

            return result;
        }

        @Override
        public String toString() {
            return "Token(accessToken=" + accessToken + ", expirationTimestampInMillis=" + expirationTimestampInMillis
                    + ", refreshToken=" + refreshToken + ", clientId=" + clientId + ")";
        }
    }
}
