/*
 * Immutable password-reset body holding a client id and an email. The SerializedName annotations
 * set the JSON keys, and equality, hashing and the string form all cover both fields.
 */
package app.auth.email;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordRequestJson {

    /**
     * Renaming the Java field leaves the JSON key client_id as it is, but editing the annotation
     * value changes the key sent to the server.
     */
    @SerializedName("client_id")
    private final String clientId;

    @SerializedName("email")
    private final String email;

    public ForgotPasswordRequestJson(String clientId, String email) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(email, "email");
        this.clientId = clientId;
        this.email = email;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ForgotPasswordRequestJson)) return false;
        ForgotPasswordRequestJson forgotPasswordRequestJson = (ForgotPasswordRequestJson) other;
        if (!Intrinsics.areEqual(this.clientId, forgotPasswordRequestJson.clientId)) return false;
        if (!Intrinsics.areEqual(this.email, forgotPasswordRequestJson.email)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. The constructor rejects nulls, so neither
        // hashCode call needs a null guard.
        return (this.clientId.hashCode() * 31) + this.email.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ForgotPasswordRequestJson(clientId=");
        sb.append(this.clientId);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(')');
        return sb.toString();
    }
}
