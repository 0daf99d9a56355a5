/*
 * Pairs a token response with the client id it was issued for; AuthenticationRepository returns
 * this from every sign-in and token exchange. Equality covers both fields, and areEqual treats two
 * nulls as equal.
 */
package app.auth.json;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationData {
    private final TokenJson jwtToken;
    private final String clientId;

    public AuthenticationData(TokenJson jwtToken, String clientId) {
        this.jwtToken = jwtToken;
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        return "AuthenticationData(jwtToken=" + this.jwtToken + ", clientId=" + this.clientId + ')';
    }

    @Override
    public boolean equals(Object other) {
        AuthenticationData data;
        if (this != other) {
            if (other instanceof AuthenticationData) {
                data = (AuthenticationData)other;
                if (!Intrinsics.areEqual(this.jwtToken, data.jwtToken)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.clientId, data.clientId)) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is jwtToken's hash times 31 plus clientId's hash, which matches the two fields
        // equals compares.
        return this.jwtToken.hashCode() * 31 + this.clientId.hashCode();
    }

    public final TokenJson getJwtToken() {
        return this.jwtToken;
    }

    public final String getClientId() {
        return this.clientId;
    }
}
