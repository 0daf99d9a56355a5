/*
 * Turns a token response into an AuthenticationEntity, converting the relative lifetimes in
 * seconds into absolute expiry times in epoch milliseconds.
 */
package auth.database;

import app.auth.json.TokenJson;

import java.util.concurrent.TimeUnit;

public final class AuthenticationEntityKt {
    public static final AuthenticationEntity toAuthenticationEntity(TokenJson token, String clientId) {
        return buildAuthenticationEntity(token, clientId);
    }

    private static final long expirationTimestamp(long expiresInSeconds) {
        // Uses the device clock at the moment of the call: expiresIn 3600 at time T gives T +
        // 3,600,000.
        return System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expiresInSeconds);
    }

    private static final AuthenticationEntity buildAuthenticationEntity(TokenJson token, String clientId) {
        // Mask 1 sets id to 0 for every entity built here.
        return new AuthenticationEntity(0, token.getAccessToken(), expirationTimestamp(token.getExpiresIn()), token.getRefreshToken(), expirationTimestamp(token.getRefreshExpiresIn()), clientId, 1, null);
    }
}
