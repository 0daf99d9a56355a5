/*
 * Error callback for the course load in PlayerTeesPresenter. It logs each error through Timber
 * with a fixed message.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

final class TeesErrorLogger implements Function1<Throwable, Unit> {
    public static final TeesErrorLogger INSTANCE = new TeesErrorLogger();

    public final void onError(Throwable error) {
        Timber.e(error, "Error while displaying tees");
    }

    /**
     * Forwards to onError and returns Unit, the shape subscribeBy takes.
     */
    @Override
    public Unit invoke(Throwable error) {
        onError(error);
        return Unit.INSTANCE;
    }
}
