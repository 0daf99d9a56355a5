/*
 * Singleton error callback for the presenter's database subscription to the complete round; it
 * logs the failure at error level, after which that Rx subscription has ended and the stats screen
 * gets no further round updates.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class RoundStatsErrorLogger extends Lambda implements Function1 {
    public static final RoundStatsErrorLogger INSTANCE = new RoundStatsErrorLogger();

    RoundStatsErrorLogger() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        Timber.e(throwable, "Error while observing round for stats");
    }

    @Override
    public Object invoke(Object value) {
        onError((Throwable) value);
        return Unit.INSTANCE;
    }
}
