/*
 * Logs failures from the import screen's player-selection stream at error level through Timber. It
 * is a single shared instance used as the error callback for that stream. Because an Rx error ends
 * the stream, player selection stops updating after this runs.
 */
package com.obnonia.androidapp.tag.importround;

import kotlin.Unit;

import timber.log.Timber;

final class ImportPlayerErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final ImportPlayerErrorLogger INSTANCE = new ImportPlayerErrorLogger();

   ImportPlayerErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
      Timber.e(throwable, "Error while observing import round player");
   }

   @Override
   public Object invoke(Object value) {
      logError((Throwable)value);
      return Unit.INSTANCE;
   }
}
