/*
 * Singleton one-argument function that logs the Throwable it gets through Timber.e and returns
 * Unit; the round-player presenter passes it as the error callback of each player update, so a
 * failed save leaves the view open.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class EditPlayerSaveErrorHandler extends Lambda implements Function1 {
    public static final EditPlayerSaveErrorHandler INSTANCE = new EditPlayerSaveErrorHandler();

    EditPlayerSaveErrorHandler() {
        super(1);
    }

    public final void onError(Throwable it) {
        Timber.e(it, "EditPlayerReturnRoundPlayerPresenter failed to save player");
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
