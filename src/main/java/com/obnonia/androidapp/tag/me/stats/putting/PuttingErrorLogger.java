/*
 * Logs errors from the putting stats stream through Timber with a fixed message. The one shared
 * INSTANCE is handed to subscribeBy as onError and returns Unit to satisfy Function1.
 */
package com.obnonia.androidapp.tag.me.stats.putting;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class PuttingErrorLogger extends Lambda implements Function1 {
   public static final PuttingErrorLogger INSTANCE;

   PuttingErrorLogger() {
      super(1);
   }

   public final void logError(Throwable error) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
      Timber.e(error, "Error while updating tee stats");
   }

   @Override
   public Object invoke(Object o) {
      logError((Throwable) o);
      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new PuttingErrorLogger();
   }
}
