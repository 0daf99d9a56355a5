/*
 * Error callback for the subscription that maps form data to the sign-in button state. It logs a
 * fixed message through Timber and does not pass the Throwable itself.
 */
package com.welratix.golf.ui.sign.companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class FormDataErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   /**
    * One shared stateless instance, reused by every subscription.
    */
   public static final FormDataErrorLogger INSTANCE = new FormDataErrorLogger();

   FormDataErrorLogger() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      this.logError((Throwable) value);
      return Unit.INSTANCE;
   }

   public final void logError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.e("Error while observing formData to update submit state");
   }
}
