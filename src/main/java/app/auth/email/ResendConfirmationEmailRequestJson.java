/*
 * Immutable body for resending the confirmation email, with the same shape as the password-reset
 * request: a client id and an email under fixed JSON keys. Equality, hashing and the string form
 * all compare or print both fields.
 */
package app.auth.email;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResendConfirmationEmailRequestJson {

    /**
     * The JSON key comes from the annotation value, not the field name, so only editing the
     * annotation changes what the server receives.
     */
    @SerializedName("client_id")
    private final String clientId;

    @SerializedName("email")
    private final String email;

    public ResendConfirmationEmailRequestJson(String clientId, String email) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(email, "email");
        this.clientId = clientId;
        this.email = email;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResendConfirmationEmailRequestJson)) return false;
        ResendConfirmationEmailRequestJson resendConfirmationEmailRequestJson = (ResendConfirmationEmailRequestJson) other;
        if (!Intrinsics.areEqual(this.clientId, resendConfirmationEmailRequestJson.clientId)) return false;
        if (!Intrinsics.areEqual(this.email, resendConfirmationEmailRequestJson.email)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the two non-null fields with a multiplier of 31. Two requests that are equal by
        // the method above always get the same hash.
        return (this.clientId.hashCode() * 31) + this.email.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResendConfirmationEmailRequestJson(clientId=");
        sb.append(this.clientId);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(')');
        return sb.toString();
    }
}
