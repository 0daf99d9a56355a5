/*
 * Error callback for SavePlayerPresenter's save stream. Every error is dropped without logging.
 */
package com.obnonia.androidapp.tag.players.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SavePlayerErrorHandler implements Function1<Throwable, Unit> {
    public static final SavePlayerErrorHandler INSTANCE = new SavePlayerErrorHandler();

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
