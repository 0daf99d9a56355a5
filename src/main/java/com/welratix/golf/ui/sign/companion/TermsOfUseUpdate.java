/*
 * Update function for the form subject: it returns a copy with the terms flag set to the accepted
 * value and leaves the privacy flag as it was.
 */
package com.welratix.golf.ui.sign.companion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TermsOfUseUpdate extends Lambda<FormData> implements Function1<FormData, FormData> {
   final boolean accepted;

   TermsOfUseUpdate(boolean accepted) {
      super(1);
      this.accepted = accepted;
   }

   @Override
   public final FormData invoke(FormData it) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      // Mask 2 keeps privacy, so the false argument is ignored; for example, (false,true) with
      // accepted true becomes (true,true).
      return FormData.copyDefault(it, this.accepted, false, 2, null);
   }
}
