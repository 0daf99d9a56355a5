/*
 * Kotlin one-argument function object that logs a location failure with Timber; LocationManager
 * passes the shared INSTANCE as the error handler of its location subscription, and invoke returns
 * Unit.
 */
package com.obnonia.androidapp.manager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        Timber.e(it, "LocationManager failed to get location");
    }

    @Override
    public Object invoke(Object value) {
        this.logError((Throwable)value);
        return Unit.INSTANCE;
    }

}
