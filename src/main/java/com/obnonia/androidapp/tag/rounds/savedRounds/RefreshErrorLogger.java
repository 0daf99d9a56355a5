/*
 * Logs errors that reach the pull-to-refresh subscriber through Timber. Sync failures are already
 * turned into a false result upstream, so only other errors arrive here.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RefreshErrorLogger extends Lambda implements Function1 {
    public static final RefreshErrorLogger INSTANCE = new RefreshErrorLogger();

    public final void logError(Throwable throwable) {
        Timber.e(throwable, "Error while refreshing after pulling", new Object[0]);
    }

    @Override
    public Object invoke(Object value) {
        this.logError((Throwable) value);
        return Unit.INSTANCE;
    }

    RefreshErrorLogger() {
        super(1);
    }
}
