/*
 * Supplies a shared one-argument function that takes a Throwable and returns Unit without acting
 * on it; IGPlayerSynchronizer uses it as the error handler of its sync-state subscription.
 */
package com.obnonia.androidapp.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorIgnorer extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    ErrorIgnorer() {
        // Arity 1 matches the single Throwable parameter of Function1.
        super(1);
    }

    public final void handleError(Throwable it) {
        // Errors while observing the sync state are ignored.
    }

    @Override
    public Unit invoke(Throwable it) {
        handleError(it);
        return Unit.INSTANCE;
    }
}
