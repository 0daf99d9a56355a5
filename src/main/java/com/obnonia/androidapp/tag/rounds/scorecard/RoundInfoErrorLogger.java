package com.obnonia.androidapp.tag.rounds.scorecard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Error callback for the round-info subscription; passes the throwable with a fixed message to
 * Timber.e.
 */
final class RoundInfoErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final RoundInfoErrorLogger INSTANCE = new RoundInfoErrorLogger();

    RoundInfoErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable it) {
        Timber.e(it, "Error while updating tound info");
        return Unit.INSTANCE;
    }
}
