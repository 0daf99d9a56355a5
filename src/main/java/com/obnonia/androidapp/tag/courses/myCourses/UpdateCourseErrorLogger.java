/*
 * Singleton one-argument function that logs a throwable with Timber at error level. updateAll uses
 * it as the error handler for its course download stream.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class UpdateCourseErrorLogger extends Lambda implements Function1 {
    public static final UpdateCourseErrorLogger INSTANCE = new UpdateCourseErrorLogger();

    UpdateCourseErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "Failed to update course");
    }

    /**
     * Untyped entry point: the argument is cast to Throwable, so any other type throws
     * ClassCastException, and Unit is returned.
     */
    @Override
    public Object invoke(Object throwable) {
        this.invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
