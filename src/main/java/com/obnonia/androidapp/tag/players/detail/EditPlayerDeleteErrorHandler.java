/*
 * Singleton one-argument function that logs the Throwable it gets through Timber.e and returns
 * Unit; the round-player presenter passes it as its delete error callback.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class EditPlayerDeleteErrorHandler extends Lambda implements Function1 {
    public static final EditPlayerDeleteErrorHandler INSTANCE = new EditPlayerDeleteErrorHandler();

    EditPlayerDeleteErrorHandler() {
        super(1);
    }

    public final void onError(Throwable it) {
        Timber.e(it, "EditPlayerReturnRoundPlayerPresenter failed to delete player");
    }

    @Override
    public Object invoke(Object throwable) {
        // The cast assumes a Throwable argument; anything else throws ClassCastException.
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
