package com.obnonia.androidapp.tag.rounds.scorecard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Error callback for deleting a removed player; passes the throwable with a message to Timber.e.
 */
final class DeletePlayerErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final DeletePlayerErrorLogger INSTANCE = new DeletePlayerErrorLogger();

    DeletePlayerErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable it) {
        Timber.e(it, "Failed to delete player");
        return Unit.INSTANCE;
    }
}
