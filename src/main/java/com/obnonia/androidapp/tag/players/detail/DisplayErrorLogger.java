package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Failure handler for the round player display stream. It logs through Timber.e and leaves the view
 * unchanged.
 */
final class DisplayErrorLogger extends Lambda implements Function1 {
    public static final DisplayErrorLogger INSTANCE = new DisplayErrorLogger();

    DisplayErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        Intrinsics.checkNotNullParameter(it, "it");

        Timber.e(it, "Error while displaying player");

    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

}
