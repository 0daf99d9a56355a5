/*
 * Singleton error callback for the rating-check subscription, logging the throwable at error level
 * through Timber and returning Unit.
 */
package com.obnonia.androidapp.tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RatingErrorLogger extends Lambda implements Function1 {
    public static final RatingErrorLogger INSTANCE = new RatingErrorLogger();

    RatingErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while observing rating", new Object[0]);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        // The cast requires a Throwable argument; anything else throws before logging.
        return Unit.INSTANCE;
    }
}
