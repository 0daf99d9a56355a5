package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Failure handler for loading the course tees. It logs through Timber.e, and the tee list is not shown.
 */
final class TeesErrorLogger extends Lambda implements Function1 {
    public static final TeesErrorLogger INSTANCE = new TeesErrorLogger();

    TeesErrorLogger() {
        super(1);

    }

    public void logError(Throwable it) {

        Intrinsics.checkNotNullParameter(it, "it");

        Timber.e(it, "Error while updating tees view");

    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

}
