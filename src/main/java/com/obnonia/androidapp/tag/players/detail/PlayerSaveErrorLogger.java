/*
 * Singleton one-argument function that logs a Throwable through Timber.e, tagged with the
 * save-click source name, and returns Unit; the profile presenter uses it for errors from its
 * save-click stream.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class PlayerSaveErrorLogger extends Lambda implements Function1 {
    public static final PlayerSaveErrorLogger INSTANCE = new PlayerSaveErrorLogger();

    PlayerSaveErrorLogger() {
        super(1);
    }

    public final void onError(Throwable it) {
        Timber.e(it, "view.onSavePlayerClicked");
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

}
