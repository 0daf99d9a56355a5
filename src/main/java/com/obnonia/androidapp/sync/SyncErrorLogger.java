/*
 * Logs, at error level, a failure of the rounds HTTP sync stream in IGRoundSynchronizer.
 */
package com.obnonia.androidapp.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class SyncErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final SyncErrorLogger INSTANCE = new SyncErrorLogger();

    SyncErrorLogger() {
        super(1);
    }

    /**
     * The Throwable is logged with the message, so its stack trace is kept.
     */
    public final void logSyncError(Throwable it) {
        Timber.e(it, "Rounds sync encountered an error.");
    }

    @Override
    public Unit invoke(Throwable it) {
        logSyncError(it);
        return Unit.INSTANCE;
    }
}
