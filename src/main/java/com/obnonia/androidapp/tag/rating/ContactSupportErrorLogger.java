/*
 * Logs a failure while fetching the user for the contact-support step at error level through
 * Timber. It is the error callback of the one-shot user subscription in RatingPresenter.
 */
package com.obnonia.androidapp.tag.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class ContactSupportErrorLogger extends Lambda implements Function1 {
   public static final ContactSupportErrorLogger INSTANCE = new ContactSupportErrorLogger();

   ContactSupportErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
      Timber.e(throwable, "openContactSupport failed");
   }

   @Override
   public Object invoke(Object value) {
      logError((Throwable)value);
      return Unit.INSTANCE;
   }
}
