/*
 * Singleton error callback for the presenter's share-request stream; it checks that the throwable
 * is non-null and then drops it, with nothing logged or shown.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShareRoundErrorHandler extends Lambda implements Function1 {
    public static final ShareRoundErrorHandler INSTANCE = new ShareRoundErrorHandler();

    ShareRoundErrorHandler() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
    }

    @Override
    public Object invoke(Object value) {
        // The unchecked cast expects a Throwable.
        onError((Throwable) value);
        return Unit.INSTANCE;
    }
}
