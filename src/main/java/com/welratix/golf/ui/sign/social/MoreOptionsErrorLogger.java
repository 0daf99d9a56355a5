/*
 * One shared Kotlin one-argument function serves as the onError handler of the presenter's
 * more-options click subscription. It logs a fixed info-level message, ignores the Throwable it
 * receives and returns Unit.
 */
package com.welratix.golf.ui.sign.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class MoreOptionsErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final MoreOptionsErrorLogger INSTANCE;

  MoreOptionsErrorLogger() {
    super(1);
  }

  public final void logError(final Throwable it) {
    Timber.i("Error: observeMoreOptionsClicks");
  }

  @Override
  public Object invoke(Object throwable) {
    logError((Throwable) throwable);
    return Unit.INSTANCE;
  }

  static {
    INSTANCE = new MoreOptionsErrorLogger();
  }
}
