/*
 * Logs a throwable through Timber with no message. CourseHolePresenter uses it as the error
 * callback of the hole subscription set up in its constructor.
 */
package com.obnonia.androidapp.tag.course;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class LogErrorHandler extends Lambda implements Function1 {
    public static final LogErrorHandler INSTANCE = new LogErrorHandler();

    LogErrorHandler() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it);
    }

    @Override
    public Object invoke(Object o) {
        // Entry point used by subscribeBy. It casts the argument to Throwable and returns Unit.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
