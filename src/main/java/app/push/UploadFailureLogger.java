/*
 * A Kotlin one-argument function object, used as the onError callback for the token upload. invoke
 * casts its argument to Throwable, logs it through Timber and returns Unit.
 */
package app.push;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import timber.log.Timber;

final class UploadFailureLogger extends Lambda implements Function1 {
    public static final UploadFailureLogger INSTANCE = new UploadFailureLogger();

    UploadFailureLogger() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    public final void logFailure(Throwable e) {
        Timber.e(e, "Failed to upload push token");
    }

    @Override
    public Object invoke(Object o) {
        logFailure((Throwable) o);
        return Unit.INSTANCE;
    }
}
