/*
 * Logs errors from the dialog's dismiss-event stream at error level through Timber. It is the
 * error callback for that subscription in RatingPresenter.start().
 */
package com.obnonia.androidapp.tag.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class DismissErrorLogger extends Lambda implements Function1 {
   public static final DismissErrorLogger INSTANCE = new DismissErrorLogger();

   DismissErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
      Timber.e(throwable, "Error while observing dialog dismiss");
   }

   @Override
   public Object invoke(Object value) {
      logError((Throwable)value);
      return Unit.INSTANCE;
   }
}
