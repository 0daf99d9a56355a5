/*
 * Singleton error callback for the presenter's tooltip-button click subscription; the throwable is
 * null-checked and discarded, and once that subscription ends, later clicks no longer update the
 * preference.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewStateErrorHandler extends Lambda implements Function1 {
    public static final ViewStateErrorHandler INSTANCE = new ViewStateErrorHandler();

    ViewStateErrorHandler() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
    }

    @Override
    public Object invoke(Object value) {
        onError((Throwable) value);
        return Unit.INSTANCE;
    }
}
