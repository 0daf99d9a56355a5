/*
 * Singleton one-argument function that logs a Throwable through Timber.e and returns Unit; the
 * profile presenter uses it when its delete-click stream fails, which ends that stream so later
 * close clicks do nothing.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class PlayerDeleteErrorLogger extends Lambda implements Function1 {
    public static final PlayerDeleteErrorLogger INSTANCE = new PlayerDeleteErrorLogger();

    PlayerDeleteErrorLogger() {
        super(1);
    }

    public final void onError(Throwable it) {
        Timber.e(it, "Failed to delete player");
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

}
