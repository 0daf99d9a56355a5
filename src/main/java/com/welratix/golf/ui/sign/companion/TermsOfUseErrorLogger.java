/*
 * Error callback for the terms-of-use checkbox subscription. It logs a fixed message through
 * Timber and does not pass the Throwable itself.
 */
package com.welratix.golf.ui.sign.companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class TermsOfUseErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   /**
    * One shared stateless instance, reused by every subscription.
    */
   public static final TermsOfUseErrorLogger INSTANCE = new TermsOfUseErrorLogger();

   TermsOfUseErrorLogger() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      this.logError((Throwable) value);
      return Unit.INSTANCE;
   }

   public final void logError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.e("Error while observing onAcceptTermsOfUseChange");
   }
}
