/*
 * Immutable value carrying what an account sign-up needs: an email, a password, and the
 * privacy-policy and terms items the user accepted. The constructor rejects a null for any
 * argument. equals, hashCode and toString all cover the same four fields, so two instances are
 * equal exactly when every field is equal.
 */
package app.account.user;

import app.legal.LegalConfigurationAcceptedItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountCreation {

    private final String email;
    private final String password;
    /**
     * The list reference is stored as passed and is not copied here, and hashCode and equals read
     * it at call time.
     */
    private final List<LegalConfigurationAcceptedItem> privacyPolicy;
    private final List<LegalConfigurationAcceptedItem> termsAndConditions;

    public AccountCreation(String email, String password, List<LegalConfigurationAcceptedItem> privacyPolicy, List<LegalConfigurationAcceptedItem> termsAndConditions) {
        // Each check throws with the parameter name in its message, so a null fails at
        // construction instead of later in hashCode.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");

        this.email = email;
        this.password = password;
        this.privacyPolicy = privacyPolicy;
        this.termsAndConditions = termsAndConditions;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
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
        if (!(other instanceof AccountCreation)) return false;

        AccountCreation that = (AccountCreation) other;
        if (!Intrinsics.areEqual(this.email, that.email)) return false;
        if (!Intrinsics.areEqual(this.password, that.password)) return false;
        if (!Intrinsics.areEqual(this.privacyPolicy, that.privacyPolicy)) return false;
        if (!Intrinsics.areEqual(this.termsAndConditions, that.termsAndConditions)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. With field hashes 1, 2, 3 and
        // 4 it gives 1*31+2=33, then 33*31+3=1026, then 1026*31+4=31810; int arithmetic wraps on
        // overflow.
        int result = email.hashCode();
        result = 31 * result + password.hashCode();
        result = 31 * result + privacyPolicy.hashCode();
        result = 31 * result + termsAndConditions.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, the password included.
        return "AccountCreation(email=" + email + ", password=" + password + ", privacyPolicy=" + privacyPolicy + ", termsAndConditions=" + termsAndConditions + ")";
    }
}
