/*
 * Singleton one-argument function that logs a Throwable through Timber.e and returns Unit; the
 * round-player presenter uses it for errors reaching its save-click stream, after which that
 * subscription has ended.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class EditPlayerSaveErrorLogger extends Lambda implements Function1 {
    public static final EditPlayerSaveErrorLogger INSTANCE = new EditPlayerSaveErrorLogger();

    EditPlayerSaveErrorLogger() {
        super(1);
    }

    public final void onError(Throwable it) {
        Timber.e(it, "Error while saving player");
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

}
