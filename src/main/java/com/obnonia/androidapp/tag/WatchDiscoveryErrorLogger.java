/*
 * Singleton error callback for the watch-discovery subscription, logging the throwable at error
 * level through Timber and returning Unit.
 */
package com.obnonia.androidapp.tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class WatchDiscoveryErrorLogger extends Lambda implements Function1 {
    public static final WatchDiscoveryErrorLogger INSTANCE = new WatchDiscoveryErrorLogger();

    WatchDiscoveryErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while observing watch discovering", new Object[0]);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast requires a Throwable argument; any other value throws before anything is
        // logged.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
