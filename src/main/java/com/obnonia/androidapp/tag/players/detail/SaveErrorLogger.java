package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Failure handler for the save pipeline. It logs through Timber.e, and returnRoundPlayer is not called.
 */
final class SaveErrorLogger extends Lambda implements Function1 {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    SaveErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        Intrinsics.checkNotNullParameter(it, "it");

        Timber.e(it, "failed to save RoundPlayer");

    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

}
