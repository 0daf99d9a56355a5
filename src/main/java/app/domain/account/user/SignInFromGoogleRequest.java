/*
 * Immutable value carrying an access token, an id token and the privacy-policy and terms items a
 * user accepted. SignInFromGoogleUseCase passes it to UserRepository.completeRegistration. The
 * constructor checks all four fields for null, and equals, hashCode and toString cover all four.
 */
package app.domain.account.user;

import app.legal.LegalConfigurationAcceptedItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SignInFromGoogleRequest {
    private final String accessToken;
    private final String idToken;
    /**
     * The lists are stored as given, so equality follows List.equals: the same items in the same
     * order.
     */
    private final List<LegalConfigurationAcceptedItem> privacyPolicy;
    private final List<LegalConfigurationAcceptedItem> termsAndConditions;

    /**
     * Each argument is null-checked under its own parameter name, so a null fails here before any
     * field is assigned.
     */
    public SignInFromGoogleRequest(String accessToken, String idToken, List<LegalConfigurationAcceptedItem> privacyPolicy, List<LegalConfigurationAcceptedItem> termsAndConditions) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.privacyPolicy = privacyPolicy;
        this.termsAndConditions = termsAndConditions;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final List<LegalConfigurationAcceptedItem> getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public boolean equals(Object obj) {
        // The same reference skips straight to true; any other object must be a
        // SignInFromGoogleRequest with all four fields equal.
        if (this != obj) {
            if (!(obj instanceof SignInFromGoogleRequest)) {
                return false;
            }
            SignInFromGoogleRequest signInFromGoogleRequest = (SignInFromGoogleRequest) obj;
            if (!Intrinsics.areEqual(this.accessToken, signInFromGoogleRequest.accessToken) || !Intrinsics.areEqual(this.idToken, signInFromGoogleRequest.idToken) || !Intrinsics.areEqual(this.privacyPolicy, signInFromGoogleRequest.privacyPolicy) || !Intrinsics.areEqual(this.termsAndConditions, signInFromGoogleRequest.termsAndConditions)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // No null guards are needed because the constructor rejects null for every field. Each
        // list contributes its List.hashCode, which depends on element order.
        return (((((this.accessToken.hashCode() * 31) + this.idToken.hashCode()) * 31) + this.privacyPolicy.hashCode()) * 31) + this.termsAndConditions.hashCode();
    }

    public String toString() {
        String accessToken = this.accessToken;
        String idToken = this.idToken;
        List<LegalConfigurationAcceptedItem> privacyPolicy = this.privacyPolicy;
        List<LegalConfigurationAcceptedItem> termsAndConditions = this.termsAndConditions;
        return "SignInFromGoogleRequest(accessToken=" + accessToken + ", idToken=" + idToken + ", privacyPolicy=" + privacyPolicy + ", termsAndConditions=" + termsAndConditions + ")";
    }
}
