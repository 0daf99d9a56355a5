/*
 * Logs a failure of the pull-to-refresh stream in PlayersPresenter.start through Timber. The
 * shared INSTANCE fills the onError slot of subscribeBy, and invoke returns Unit as Function1
 * requires.
 */
package com.obnonia.androidapp.tag.players;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RefreshErrorHandler extends Lambda implements Function1 {
   public static final RefreshErrorHandler INSTANCE = new RefreshErrorHandler();

   RefreshErrorHandler() {
      super(1);
   }

   public final void logRefreshError(Throwable it) {
      Timber.e(it, "Error while refreshing after pulling");
   }

   @Override
   public Object invoke(Object value) {
      this.logRefreshError((Throwable) value);
      return Unit.INSTANCE;
   }
}
