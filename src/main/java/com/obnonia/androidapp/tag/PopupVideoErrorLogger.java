/*
 * Singleton error callback for the marketing-popup subscription; it logs the throwable through
 * Timber at error level with a fixed message and returns Unit.
 */
package com.obnonia.androidapp.tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class PopupVideoErrorLogger extends Lambda implements Function1 {
    public static final PopupVideoErrorLogger INSTANCE = new PopupVideoErrorLogger();

    PopupVideoErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "show popup video failed", new Object[0]);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails the cast instead of being logged.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
