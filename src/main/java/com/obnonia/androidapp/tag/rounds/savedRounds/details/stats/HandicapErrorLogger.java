/*
 * Singleton error callback for the presenter's subscription to handicap toggle changes; it logs
 * the failure at error level through Timber and keeps no state, so one instance serves every
 * presenter.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class HandicapErrorLogger extends Lambda implements Function1 {
    public static final HandicapErrorLogger INSTANCE = new HandicapErrorLogger();

    HandicapErrorLogger() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        // A null throwable makes this check throw before anything is logged.
        Intrinsics.checkNotNullParameter(throwable, "it");
        Timber.e(throwable, "Error while observing handicap calculation");
    }

    @Override
    public Object invoke(Object value) {
        onError((Throwable) value);
        return Unit.INSTANCE;
    }
}
