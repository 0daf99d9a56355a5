/*
 * Error callback for PlayerTeesPresenter's save stream and its missing-tee check. Every error
 * passed in is dropped.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PlayerSaveErrorHandler implements Function1<Throwable, Unit> {
    public static final PlayerSaveErrorHandler INSTANCE = new PlayerSaveErrorHandler();

    public final void onError(Throwable error) {
        // Errors are ignored.
    }

    /**
     * Adapts onError to the Kotlin Function1 shape that subscribeBy takes, returning Unit.
     */
    @Override
    public Unit invoke(Throwable error) {
        onError(error);
        return Unit.INSTANCE;
    }
}
