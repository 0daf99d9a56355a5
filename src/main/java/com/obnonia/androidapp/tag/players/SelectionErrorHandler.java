/*
 * Logs an error from the view's player selection stream through Timber. The stateless shared
 * INSTANCE is the onError callback, and invoke casts its argument to Throwable before logging.
 */
package com.obnonia.androidapp.tag.players;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class SelectionErrorHandler extends Lambda implements Function1 {
   public static final SelectionErrorHandler INSTANCE = new SelectionErrorHandler();

   SelectionErrorHandler() {
      super(1);
   }

   public final void logSelectionError(Throwable it) {
      Timber.e(it, "Error while observing player selection");
   }

   @Override
   public Object invoke(Object value) {
      this.logSelectionError((Throwable) value);
      return Unit.INSTANCE;
   }
}
