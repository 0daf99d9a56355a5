/*
 * Singleton error callback for the watch-tab click subscription; it logs the throwable through
 * Timber at error level and returns Unit.
 */
package com.obnonia.androidapp.tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class TabClickErrorLogger extends Lambda implements Function1 {
    public static final TabClickErrorLogger INSTANCE = new TabClickErrorLogger();

    TabClickErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while observing tab clicks", new Object[0]);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast requires a Throwable argument; anything else throws instead of being logged.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
