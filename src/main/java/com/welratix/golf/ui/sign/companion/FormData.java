/*
 * Holds an immutable pair of acceptance flags with value equality, so distinctUntilChanged can
 * drop repeated states. copyDefault lets each update function change one flag and keep the other.
 */
package com.welratix.golf.ui.sign.companion;

final class FormData {
   private final boolean isTermsOfUseAccepted;
   private final boolean isPrivacyPolicyAccepted;

   // Bits set in mask keep the current value of the matching field.
   public static FormData copyDefault(FormData data, boolean isTermsOfUseAccepted, boolean isPrivacyPolicyAccepted, int mask, Object marker) {
      // For example, mask 1 keeps terms from data and uses the given privacy flag, mask 2 does the
      // opposite, and mask 3 copies both.
      if ((mask & 1) != 0) {
         isTermsOfUseAccepted = data.isTermsOfUseAccepted;
      }

      if ((mask & 2) != 0) {
         isPrivacyPolicyAccepted = data.isPrivacyPolicyAccepted;
      }

      return data.copy(isTermsOfUseAccepted, isPrivacyPolicyAccepted);
   }

   public FormData(boolean isTermsOfUseAccepted, boolean isPrivacyPolicyAccepted) {
      this.isTermsOfUseAccepted = isTermsOfUseAccepted;
      this.isPrivacyPolicyAccepted = isPrivacyPolicyAccepted;
   }

   public final boolean getTermsOfUseAccepted() {
      return this.isTermsOfUseAccepted;
   }

   public final boolean getPrivacyPolicyAccepted() {
      return this.isPrivacyPolicyAccepted;
   }

   public final FormData copy(boolean isTermsOfUseAccepted, boolean isPrivacyPolicyAccepted) {
      return new FormData(isTermsOfUseAccepted, isPrivacyPolicyAccepted);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FormData) {
            FormData formData = (FormData) other;
            // Equal only when both flags match.
            if (this.isTermsOfUseAccepted == formData.isTermsOfUseAccepted && this.isPrivacyPolicyAccepted == formData.isPrivacyPolicyAccepted) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int terms = this.isTermsOfUseAccepted ? 1 : 0;
      // The hash is terms*31 + privacy, so (false,false)=0, (false,true)=1, (true,false)=31 and
      // (true,true)=32, giving four distinct values.
      int result = (terms != 0 ? 1 : terms) * 31;
      int privacy = this.isPrivacyPolicyAccepted ? 1 : 0;
      return result + (privacy == 0 ? privacy : 1);
   }

   @Override
   public String toString() {
      return "FormData(isTermsOfUseAccepted=" + this.isTermsOfUseAccepted + ", isPrivacyPolicyAccepted=" + this.isPrivacyPolicyAccepted + ")";
   }
}
