/*
 * Singleton one-argument function that logs a throwable with Timber at error level. The details
 * presenter passes it as the error handler for its delete click stream.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class CourseDeleteErrorLogger extends Lambda implements Function1 {
    public static final CourseDeleteErrorLogger INSTANCE = new CourseDeleteErrorLogger();

    CourseDeleteErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "CourseDetailPresenter failed to delete course");
    }

    /**
     * Casts the argument to Throwable, so any other type throws ClassCastException, then returns
     * Unit.
     */
    @Override
    public Object invoke(Object throwable) {
        this.invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
