/*
 * One shared Kotlin one-argument function serves as the onError handler of the presenter's Google
 * sign-in result stream. Unlike the click loggers, it logs at error level with the Throwable
 * attached, so its stack trace is kept.
 */
package com.welratix.golf.ui.sign.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class GoogleSignInErrorLogger extends Lambda implements Function1 {
  public static final GoogleSignInErrorLogger INSTANCE;

  GoogleSignInErrorLogger() {
    super(1);
  }

  public final void logError(final Throwable it) {
    Timber.e(it, "Unexpected failure on Google Sign-In");
  }

  @Override
  public Object invoke(Object throwable) {
    logError((Throwable) throwable);
    return Unit.INSTANCE;
  }

  static {
    INSTANCE = new GoogleSignInErrorLogger();
  }
}
