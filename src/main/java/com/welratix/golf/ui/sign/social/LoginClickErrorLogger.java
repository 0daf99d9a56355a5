/*
 * One shared Kotlin one-argument function serves as the onError handler of the presenter's login
 * click subscription. It logs a fixed info-level message, ignores the Throwable it receives and
 * returns Unit.
 */
package com.welratix.golf.ui.sign.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class LoginClickErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final LoginClickErrorLogger INSTANCE;

  LoginClickErrorLogger() {
    super(1);
  }

  public final void logError(final Throwable it) {
    Timber.i("Error: observeLoginClicks");
  }

  @Override
  public Object invoke(Object throwable) {
    logError((Throwable) throwable);
    return Unit.INSTANCE;
  }

  static {
    INSTANCE = new LoginClickErrorLogger();
  }
}
