/*
 * Immutable value that pairs two legal-document descriptors, the privacy policy and the terms and
 * conditions, and requires both to be non-null at construction. Equality, hashing and the text
 * form are built from both fields in declaration order. Two instances holding equal items
 * therefore compare equal and hash alike.
 */
package app.legal;

import kotlin.jvm.internal.Intrinsics;

public final class LegalConfiguration {

  private final app.legal.LegalConfigurationItem privacyPolicy;
  private final app.legal.LegalConfigurationItem termsAndConditions;

  public LegalConfiguration(app.legal.LegalConfigurationItem privacyPolicy, app.legal.LegalConfigurationItem termsAndConditions) {
    Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
    Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
    this.privacyPolicy = privacyPolicy;
    this.termsAndConditions = termsAndConditions;
  }

  public final app.legal.LegalConfigurationItem getPrivacyPolicy() {
    return privacyPolicy;
  }

  public final app.legal.LegalConfigurationItem getTermsAndConditions() {
    return termsAndConditions;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LegalConfiguration)) {
      return false;
    }
    LegalConfiguration that = (LegalConfiguration) other;
    if (!Intrinsics.areEqual(privacyPolicy, that.privacyPolicy)) {
      return false;
    }
    if (!Intrinsics.areEqual(termsAndConditions, that.termsAndConditions)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The two item hashes are folded with the usual 31 multiplier. Both fields are checked
    // non-null in the constructor, so no null branch is needed.
    int result = privacyPolicy.hashCode();
    result = ((result * 31) + termsAndConditions.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "LegalConfiguration(privacyPolicy=" + privacyPolicy + ", termsAndConditions=" + termsAndConditions + ")";
  }
}
