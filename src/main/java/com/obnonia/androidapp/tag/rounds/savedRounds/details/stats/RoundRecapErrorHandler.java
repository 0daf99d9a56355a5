package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Error handler for recap clicks. It logs the error of a failed share; the recap stream goes on
 * with later clicks.
 */
final class RoundRecapErrorHandler extends Lambda implements Function1 {
    public static final RoundRecapErrorHandler INSTANCE = new RoundRecapErrorHandler();

    RoundRecapErrorHandler() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        Timber.e(throwable, "Error while sharing the round recap");
    }

    @Override
    public Object invoke(Object value) {
        onError((Throwable) value);
        return Unit.INSTANCE;
    }
}
