/*
 * Logs an error from the back-click subscription in PlayersPresenter.start through Timber. The
 * stateless shared INSTANCE fills the onError slot of subscribeBy, and invoke returns Unit because
 * the callback yields no value.
 */
package com.obnonia.androidapp.tag.players;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class AddClickErrorHandler extends Lambda implements Function1 {
   public static final AddClickErrorHandler INSTANCE = new AddClickErrorHandler();

   AddClickErrorHandler() {
      super(1);
   }

   public final void logAddClickError(Throwable it) {
      Timber.e(it, "Error while observing add player clicks");
   }

   @Override
   public Object invoke(Object value) {
      this.logAddClickError((Throwable) value);
      return Unit.INSTANCE;
   }
}
