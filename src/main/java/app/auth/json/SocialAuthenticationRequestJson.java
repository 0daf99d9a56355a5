/*
 * Immutable request body for signing in through an external identity provider. It carries the
 * client id, the access token and ID token, a subject issuer string, and the terms-and-conditions
 * and privacy-policy items the user accepted. The SerializedName annotations map each field to a
 * snake_case JSON key. All six values must be non-null at construction, and equality, hashing and
 * the string form each cover every field.
 */
package app.auth.json;

import com.google.gson.annotations.SerializedName;
import com.welratix.golf.data.legals.LegalConfigurationAcceptedItemJson;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SocialAuthenticationRequestJson {

    @SerializedName("client_id")
    private final String clientId;

    /**
     * Sent under the key access_token, next to the ID token below. Both are required by the
     * constructor, so neither can be left out of the body.
     */
    @SerializedName("access_token")
    private final String accessToken;

    @SerializedName("id_token")
    private final String idToken;

    @SerializedName("subject_issuer")
    private final String subjectIssuer;

    /**
     * The list reference is stored as given, not copied, so any later change the caller makes to
     * the list also shows up in this object.
     */
    @SerializedName("terms_and_conditions")
    private final List<LegalConfigurationAcceptedItemJson> termsAndConditions;

    @SerializedName("privacy_policy")
    private final List<LegalConfigurationAcceptedItemJson> privacyPolicy;

    /**
     * Every argument is checked for null, including both lists. An empty list passes the check.
     */
    public SocialAuthenticationRequestJson(String clientId, String accessToken, String idToken, String subjectIssuer, List<LegalConfigurationAcceptedItemJson> termsAndConditions, List<LegalConfigurationAcceptedItemJson> privacyPolicy) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        Intrinsics.checkNotNullParameter(subjectIssuer, "subjectIssuer");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        this.clientId = clientId;
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.subjectIssuer = subjectIssuer;
        this.termsAndConditions = termsAndConditions;
        this.privacyPolicy = privacyPolicy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SocialAuthenticationRequestJson)) return false;
        SocialAuthenticationRequestJson socialAuthenticationRequestJson = (SocialAuthenticationRequestJson) other;
        if (!Intrinsics.areEqual(this.clientId, socialAuthenticationRequestJson.clientId)) return false;
        if (!Intrinsics.areEqual(this.accessToken, socialAuthenticationRequestJson.accessToken)) return false;
        if (!Intrinsics.areEqual(this.idToken, socialAuthenticationRequestJson.idToken)) return false;
        if (!Intrinsics.areEqual(this.subjectIssuer, socialAuthenticationRequestJson.subjectIssuer)) return false;
        // List equality compares elements one by one in order, so the same accepted items in a
        // different order make two requests unequal.
        if (!Intrinsics.areEqual(this.termsAndConditions, socialAuthenticationRequestJson.termsAndConditions)) return false;
        if (!Intrinsics.areEqual(this.privacyPolicy, socialAuthenticationRequestJson.privacyPolicy)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash. The lists
        // use their own hashCode, so element order also changes the result here.
        return (((((((((this.clientId.hashCode() * 31) + this.accessToken.hashCode()) * 31) + this.idToken.hashCode()) * 31) + this.subjectIssuer.hashCode()) * 31) + this.termsAndConditions.hashCode()) * 31) + this.privacyPolicy.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SocialAuthenticationRequestJson(clientId=");
        sb.append(this.clientId);
        sb.append(", accessToken=");
        sb.append(this.accessToken);
        sb.append(", idToken=");
        sb.append(this.idToken);
        sb.append(", subjectIssuer=");
        sb.append(this.subjectIssuer);
        sb.append(", termsAndConditions=");
        sb.append(this.termsAndConditions);
        sb.append(", privacyPolicy=");
        sb.append(this.privacyPolicy);
        sb.append(')');
        return sb.toString();
    }
}
