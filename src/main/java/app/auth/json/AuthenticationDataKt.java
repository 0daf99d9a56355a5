/*
 * Wraps a token response and a client id into AuthenticationData; toAuthenticationData only
 * delegates to the private builder.
 */
package app.auth.json;

public final class AuthenticationDataKt {
    public static final AuthenticationData toAuthenticationData(TokenJson token, String clientId) {
        return buildAuthenticationData(token, clientId);
    }

    private static final AuthenticationData buildAuthenticationData(TokenJson token, String clientId) {
        return new AuthenticationData(token, clientId);
    }
}
