/*
 * Logs any error from the long-game stats stream through Timber under a fixed message. INSTANCE is
 * the single shared callback passed as onError, and it returns Unit so it fits the Function1
 * shape.
 */
package com.obnonia.androidapp.tag.me.stats.longGame;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class StatsErrorLogger extends Lambda implements Function1 {
   public static final StatsErrorLogger INSTANCE;

   StatsErrorLogger() {
      super(1);
   }

   public final void logError(Throwable error) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
      Timber.e(error, "Error while displaying stats");
   }

   @Override
   public Object invoke(Object o) {
      logError((Throwable) o);
      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new StatsErrorLogger();
   }
}
