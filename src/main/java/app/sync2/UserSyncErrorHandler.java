package app.sync2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Unlike the profile handler, this does not call timber.log.Timber.d. With a null onError, the failure is
 * dropped silently.
 */
final class UserSyncErrorHandler extends Lambda implements Function1 {
    final Function1<Throwable, Unit> onError;

    UserSyncErrorHandler(Function1<? super Throwable, Unit> onError) {
        super(1);
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    public final void invoke(Throwable it) {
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
