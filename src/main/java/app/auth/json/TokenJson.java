/*
 * Token response model with private, mutable fields and no constructor or setters. Its values can
 * only be filled in reflectively, as Gson does through the SerializedName keys, and are then read
 * through the getters.
 */
package app.auth.json;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TokenJson {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * This is a primitive, so if the key is absent from the JSON it stays at its default of 0
     * instead of null.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("refresh_expires_in")
    private long refreshExpiresIn;

    @SerializedName("scope")
    private String scope;

    @SerializedName("token_type")
    private String tokenType;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresIn() {
        return this.expiresIn;
    }

    public final long getRefreshExpiresIn() {
        return this.refreshExpiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getScope() {
        return this.scope;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TokenJson)) return false;
        TokenJson tokenJson = (TokenJson) other;
        if (!Intrinsics.areEqual(this.accessToken, tokenJson.accessToken)) return false;
        // The two longs are compared by value. The strings go through areEqual, which accepts
        // nulls on either side.
        if (this.expiresIn != tokenJson.expiresIn) return false;
        if (!Intrinsics.areEqual(this.refreshToken, tokenJson.refreshToken)) return false;
        if (this.refreshExpiresIn != tokenJson.refreshExpiresIn) return false;
        if (!Intrinsics.areEqual(this.scope, tokenJson.scope)) return false;
        if (!Intrinsics.areEqual(this.tokenType, tokenJson.tokenType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode calls a method on all four string fields, so it needs each of them to be
        // non-null. Long.hashCode folds each 64-bit lifetime into an int.
        return (((((((((this.accessToken.hashCode() * 31) + Long.hashCode(this.expiresIn)) * 31) + this.refreshToken.hashCode()) * 31) + Long.hashCode(this.refreshExpiresIn)) * 31) + this.scope.hashCode()) * 31) + this.tokenType.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TokenJson(accessToken=");
        sb.append(this.accessToken);
        sb.append(", expiresIn=");
        sb.append(this.expiresIn);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", refreshExpiresIn=");
        sb.append(this.refreshExpiresIn);
        sb.append(", scope=");
        sb.append(this.scope);
        sb.append(", tokenType=");
        sb.append(this.tokenType);
        sb.append(')');
        return sb.toString();
    }
}
