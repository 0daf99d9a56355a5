/*
 * Adapts an optional error callback to a one-argument Kotlin function so it can serve as an Rx
 * error consumer. Each Throwable it receives is logged with Timber.w and then forwarded to onError
 * if that callback is non-null.
 */
package app.sync2;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Passes each error to Timber.d and then, when one was given, to onError. m always returns kotlin.Unit.INSTANCE.
 */
final class SyncErrorHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * May be null; handleError checks for null before calling it.
     */
    final Function1<Throwable, kotlin.Unit> onError;

    SyncErrorHandler(Function1<? super Throwable, kotlin.Unit> onError) {
        super(1);
        this.onError = (Function1<Throwable, kotlin.Unit>) onError;
    }

    public final void handleError(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Timber.w(it);
        Function1<Throwable, kotlin.Unit> onError = this.onError;
        if (onError != null) {
            onError.invoke(it);
        }

    }

    @Override
    public Object invoke(Object arg) {
        this.handleError((Throwable)arg);
        return kotlin.Unit.INSTANCE;
    }
}
