/*
 * Singleton one-argument function that logs the throwable it receives with Timber at error level.
 * Both course list presenters pass it as the error handler for course selection streams.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class CourseClicksErrorLogger extends Lambda implements Function1 {
    public static final CourseClicksErrorLogger INSTANCE = new CourseClicksErrorLogger();

    CourseClicksErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "Error while observing course clicks");
    }

    /**
     * Casts the untyped argument to Throwable before delegating, so anything else fails with
     * ClassCastException; the result is always Unit.
     */
    @Override
    public Object invoke(Object throwable) {
        this.invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
