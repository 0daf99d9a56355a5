/*
 * Singleton one-argument function that logs the Throwable it gets through Timber.e and returns
 * Unit; the round-player presenter uses it as the error callback of its close-click stream.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class EditPlayerDeleteErrorLogger extends Lambda implements Function1 {
    public static final EditPlayerDeleteErrorLogger INSTANCE = new EditPlayerDeleteErrorLogger();

    EditPlayerDeleteErrorLogger() {
        super(1);
    }

    public final void onError(Throwable it) {
        Timber.e(it, "Error while deleting player");
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
