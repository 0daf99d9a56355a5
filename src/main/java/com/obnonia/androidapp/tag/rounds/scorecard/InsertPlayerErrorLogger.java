package com.obnonia.androidapp.tag.rounds.scorecard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Error callback for saving an added player; passes the throwable with a message to Timber.e.
 */
final class InsertPlayerErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final InsertPlayerErrorLogger INSTANCE = new InsertPlayerErrorLogger();

    InsertPlayerErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable it) {
        Timber.e(it, "Failed to insert new player");
        return Unit.INSTANCE;
    }
}
