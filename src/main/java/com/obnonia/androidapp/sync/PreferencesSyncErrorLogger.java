/*
 * Logs, at error level, a failure of the preferences backend watch in
 * IGUserPreferencesSynchronizer.
 */
package com.obnonia.androidapp.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class PreferencesSyncErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final PreferencesSyncErrorLogger INSTANCE = new PreferencesSyncErrorLogger();

    PreferencesSyncErrorLogger() {
        super(1);
    }

    public final void logSyncError(Throwable it) {
        // The Throwable is passed to Timber with the message, so its stack trace is kept.
        Timber.e(it, "Error while synchronizing preferences with backend");
    }

    @Override
    public Unit invoke(Throwable it) {
        logSyncError(it);
        return Unit.INSTANCE;
    }
}
