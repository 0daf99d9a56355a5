/*
 * Update function for the form subject: it returns a copy with the privacy flag set to the
 * accepted value and leaves the terms flag as it was.
 */
package com.welratix.golf.ui.sign.companion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PrivacyPolicyUpdate extends Lambda<FormData> implements Function1<FormData, FormData> {
   final boolean accepted;

   PrivacyPolicyUpdate(boolean accepted) {
      super(1);
      this.accepted = accepted;
   }

   @Override
   public final FormData invoke(FormData it) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      // Mask 1 keeps terms, so the false argument is ignored; for example, (true,false) with
      // accepted true becomes (true,true).
      return FormData.copyDefault(it, false, this.accepted, 1, null);
   }
}
