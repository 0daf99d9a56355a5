/*
 * Singleton error callback for the required-actions subscription; it logs the throwable through
 * Timber with a fixed message and returns Unit.
 */
package com.obnonia.androidapp.tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RequiredActionsErrorLogger extends Lambda implements Function1 {
    public static final RequiredActionsErrorLogger INSTANCE = new RequiredActionsErrorLogger();

    RequiredActionsErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while getting the required actions", new Object[0]);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast requires a Throwable; any other argument throws ClassCastException before
        // logging.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
