/*
 * Logs errors from the rating dialog's right-button click stream at error level through Timber. It
 * is the error callback for that subscription in RatingPresenter.start().
 */
package com.obnonia.androidapp.tag.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class RightButtonErrorLogger extends Lambda implements Function1 {
   public static final RightButtonErrorLogger INSTANCE = new RightButtonErrorLogger();

   RightButtonErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
      Timber.e(throwable, "Error while observing right button clicks");
   }

   @Override
   public Object invoke(Object value) {
      logError((Throwable)value);
      return Unit.INSTANCE;
   }
}
