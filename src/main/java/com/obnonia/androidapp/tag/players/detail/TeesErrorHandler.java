/*
 * Singleton one-argument function that logs a Throwable through Timber.e and returns Unit; the
 * round-player presenter uses it as the error callback when loading the course tees fails.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class TeesErrorHandler extends Lambda implements Function1 {
    public static final TeesErrorHandler INSTANCE = new TeesErrorHandler();

    TeesErrorHandler() {
        super(1);
    }

    public final void onError(Throwable it) {
        Timber.e(it, "Error while displaying tees");
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

}
