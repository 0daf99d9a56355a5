/*
 * Holds the account sign-up payload that Gson serializes into a JSON object with the keys
 * client_id, email, password, privacy_policy and terms_and_conditions, where the last two are
 * lists of accepted legal items. AccountJsonKt.toAccountCreationJson builds it from the domain
 * request, and AuthenticationRepository.createAccount sends it through AccountApi.createUser.
 */
package app.auth.json;

import com.google.gson.annotations.SerializedName;
import com.welratix.golf.data.legals.LegalConfigurationAcceptedItemJson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountCreationJson {
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("email")
    private final String email;
    @SerializedName("password")
    private final String password;
    @SerializedName("privacy_policy")
    private final List<LegalConfigurationAcceptedItemJson> privacyPolicy;
    @SerializedName("terms_and_conditions")
    private final List<LegalConfigurationAcceptedItemJson> termsAndConditions;

    /**
     * Keeps the two lists exactly as passed, with no copy, so a later change to a caller's list
     * also shows up in this object and in its JSON.
     */
    public AccountCreationJson(String clientId, String email, String password, List<LegalConfigurationAcceptedItemJson> privacyPolicy, List<LegalConfigurationAcceptedItemJson> termsAndConditions) {
        this.clientId = clientId;
        this.email = email;
        this.password = password;
        this.privacyPolicy = privacyPolicy;
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public String toString() {
        return "AccountCreationJson(clientId=" + this.clientId + ", email=" + this.email + ", password=" + this.password + ", privacyPolicy=" + this.privacyPolicy + ", termsAndConditions=" + this.termsAndConditions + ')';
    }

    @Override
    public boolean equals(Object other) {
        AccountCreationJson json;
        if (this != other) {
            if (other instanceof AccountCreationJson) {
                json = (AccountCreationJson)other;
                if (!Intrinsics.areEqual(this.clientId, json.clientId)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.email, json.email)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.password, json.password)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.privacyPolicy, json.privacyPolicy)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.termsAndConditions, json.termsAndConditions)) {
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
        // Folds the five field hashes in declaration order with the multiplier 31, covering the
        // same fields equals compares, so equal objects hash alike.
        return (((this.clientId.hashCode() * 31 + this.email.hashCode()) * 31 + this.password.hashCode()) * 31 + this.privacyPolicy.hashCode()) * 31 + this.termsAndConditions.hashCode();
    }
}
