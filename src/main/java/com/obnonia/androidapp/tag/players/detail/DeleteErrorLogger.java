package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Failure handler for the delete pipeline. It passes the error to Timber.e with a fixed message and
 * shows nothing.
 */
final class DeleteErrorLogger extends Lambda implements Function1 {
    public static final DeleteErrorLogger INSTANCE = new DeleteErrorLogger();

    DeleteErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        Intrinsics.checkNotNullParameter(it, "it");

        Timber.e(it, "failed to delete RoundPlayer");

    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

}
