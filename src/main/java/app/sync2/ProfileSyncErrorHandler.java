package app.sync2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts onError for subscribeBy. The error always goes to timber.log.Timber.d first. With a null onError, it
 * stops there.
 */
final class ProfileSyncErrorHandler extends Lambda implements Function1 {
    final Function1<Throwable, Unit> onError;

    ProfileSyncErrorHandler(Function1<? super Throwable, Unit> onError) {
        super(1);
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    public final void invoke(Throwable it) {
        timber.log.Timber.w(it);
        Function1<Throwable, Unit> onError = this.onError;
        if (onError != null) {
            onError.invoke(it);
        }
    }

    /**
     * Erased bridge for Function1. It always returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
