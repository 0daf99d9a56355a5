/*
 * Single-argument Kotlin function that logs a throwable from the player-state stream through
 * Timber at error level. VideoPopupActivity passes the shared INSTANCE as its onError handler.
 */
package com.welratix.golf.ui.marketing.video;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class PlayerErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final PlayerErrorLogger INSTANCE = new PlayerErrorLogger();

    PlayerErrorLogger() {
        super(1);
    }

    public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while observing player state", new Object[0]);
    }

    @Override
    public Object invoke(Object a) {
        // Any argument that is not a Throwable fails here with ClassCastException.
        logError((Throwable) a);
        return Unit.INSTANCE;
    }

}
