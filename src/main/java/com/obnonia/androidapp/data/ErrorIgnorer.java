/*
 * Shared one-argument Kotlin function used as the error handler of the preference subscription. It
 * drops the throwable and returns Unit, so a stream error ends the stream silently.
 */
package com.obnonia.androidapp.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ErrorIgnorer extends Lambda implements Function1 {
    public static final ErrorIgnorer instance;

    ErrorIgnorer() {
        super(1);
    }

    public final void ignore(Throwable it) {
        // errors of the preference stream are ignored
    }

    @Override
    public Object invoke(Object arg) {
        this.ignore((Throwable)arg);
        return Unit.INSTANCE;
    }

    static {
        instance = new ErrorIgnorer();
    }
}
