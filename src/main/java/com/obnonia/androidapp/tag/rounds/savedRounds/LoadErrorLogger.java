/*
 * Logs errors from the database stream of finished rounds through Timber. The shared instance is
 * that subscription's onError handler and returns Unit to satisfy Function1.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class LoadErrorLogger extends Lambda implements Function1 {
    public static final LoadErrorLogger INSTANCE = new LoadErrorLogger();

    public final void logError(Throwable throwable) {
        Timber.e(throwable, "Error loading saved rounds", new Object[0]);
    }

    @Override
    public Object invoke(Object value) {
        this.logError((Throwable) value);
        return Unit.INSTANCE;
    }

    LoadErrorLogger() {
        super(1);
    }
}
