/*
 * Singleton Kotlin one-argument function that MessagingService uses as the error callback for the
 * token upload. invoke casts its argument to Throwable, logs it and returns Unit.
 */
package com.obnonia.androidapp.pushnotif;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class TokenUploadErrorHandler extends Lambda implements Function1 {
    public static final TokenUploadErrorHandler INSTANCE = new TokenUploadErrorHandler();

    TokenUploadErrorHandler() {
        // Arity 1 matches Function1.
        super(1);
    }

    public final void logUploadError(Throwable it) {
        Timber.e(it, "Failed to upload new token");
    }

    @Override
    public Object invoke(Object obj) {
        logUploadError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
