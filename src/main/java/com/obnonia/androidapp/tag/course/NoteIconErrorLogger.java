/*
 * Logs any error from the hole-note subscription in CourseHolePresenter through Timber. It is a
 * stateless singleton passed as the onError callback.
 */
package com.obnonia.androidapp.tag.course;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class NoteIconErrorLogger extends Lambda implements Function1 {
    public static final NoteIconErrorLogger INSTANCE = new NoteIconErrorLogger();

    NoteIconErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while updating hole note icon");
    }

    @Override
    public Object invoke(Object o) {
        // Entry point used by subscribeBy. It casts the argument to Throwable and returns Unit, as
        // Function1 requires.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
