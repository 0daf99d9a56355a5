/*
 * A stateless one-argument function, shared through one static instance, that logs any Throwable
 * reaching the accept-click subscription as a Timber error. The generic invoke casts its argument
 * to Throwable and returns Unit so it fits Kotlin's Function1.
 */
package app.legals;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Logs errors while the user taps on the accept button
 */
final class ClickAcceptErrorLogger extends Lambda implements Function1 {
    public static final ClickAcceptErrorLogger instance;

    public final void invoke(@NonNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error with the legals clickAccept observer");
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    ClickAcceptErrorLogger() {
        super(1);
    }

    static {
        instance = new ClickAcceptErrorLogger();
    }

}
