/*
 * Logs, at error level, a failure of the watch-facing preferences sync server.
 */
package com.obnonia.androidapp.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class PreferencesServerErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final PreferencesServerErrorLogger INSTANCE = new PreferencesServerErrorLogger();

    PreferencesServerErrorLogger() {
        super(1);
    }

    public final void logServerError(Throwable it) {
        // The Throwable is logged with the message, so its stack trace is kept.
        Timber.e(it, "The Sync Server has encountered an error");
    }

    @Override
    public Unit invoke(Throwable it) {
        logServerError(it);
        return Unit.INSTANCE;
    }
}
