/*
 * Logs an error from the player list subscription through Timber. super(1) sets the Kotlin
 * Lambda's arity to one, and invoke returns Unit since the callback yields no value.
 */
package com.obnonia.androidapp.tag.players;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ViewUpdateErrorHandler extends Lambda implements Function1 {
   public static final ViewUpdateErrorHandler INSTANCE = new ViewUpdateErrorHandler();

   ViewUpdateErrorHandler() {
      super(1);
   }

   public final void logUpdateError(Throwable it) {
      Timber.e(it, "Error while updating player view");
   }

   @Override
   public Object invoke(Object value) {
      this.logUpdateError((Throwable) value);
      return Unit.INSTANCE;
   }
}
