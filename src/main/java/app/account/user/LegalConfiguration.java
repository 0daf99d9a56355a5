/*
 * Immutable pair of legal-item lists, one for the privacy policy and one for the terms and
 * conditions. It has null checks at construction and value equality, hashing and text over both
 * lists, and holds the same two lists as the legal part of AccountCreation.
 */
package app.account.user;

import app.legal.LegalConfigurationAcceptedItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LegalConfiguration {

    private final List<LegalConfigurationAcceptedItem> privacyPolicy;
    private final List<LegalConfigurationAcceptedItem> termsAndConditions;

    /**
     * A null for either list throws, naming it, before any field is set; both lists are stored as
     * passed.
     */
    public LegalConfiguration(List<LegalConfigurationAcceptedItem> privacyPolicy, List<LegalConfigurationAcceptedItem> termsAndConditions) {
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");

        this.privacyPolicy = privacyPolicy;
        this.termsAndConditions = termsAndConditions;
    }

    public final List<LegalConfigurationAcceptedItem> getPrivacyPolicy() {
        return privacyPolicy;
    }

    public final List<LegalConfigurationAcceptedItem> getTermsAndConditions() {
        return termsAndConditions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LegalConfiguration)) return false;

        LegalConfiguration that = (LegalConfiguration) other;
        if (!Intrinsics.areEqual(this.privacyPolicy, that.privacyPolicy)) return false;
        if (!Intrinsics.areEqual(this.termsAndConditions, that.termsAndConditions)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Two-field fold with multiplier 31: list hashes 10 and 20 give 10*31+20 = 330.
        int result = privacyPolicy.hashCode();
        result = 31 * result + termsAndConditions.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "LegalConfiguration(privacyPolicy=" + privacyPolicy + ", termsAndConditions=" + termsAndConditions + ")";
    }
}
