/*
 * Singleton error callback for the presenter's delete-request subscription: it logs the throwable
 * at error level through Timber with a fixed message and keeps no state.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class DeleteRoundErrorLogger extends Lambda implements Function1 {
    public static final DeleteRoundErrorLogger INSTANCE = new DeleteRoundErrorLogger();

    DeleteRoundErrorLogger() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        Timber.e(throwable, "RoundStatsPresenter failed to delete round");
    }

    @Override
    public Object invoke(Object value) {
        // The unchecked cast throws ClassCastException for a non-Throwable; Unit satisfies the
        // Object return that Function1 needs.
        onError((Throwable) value);
        return Unit.INSTANCE;
    }
}
