/*
 * Singleton one-argument function that logs the throwable it receives with Timber at error level
 * and a fixed message about add course clicks. Both course list presenters use it as the error
 * handler for load-more requests.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class AddCourseClicksErrorLogger extends Lambda implements Function1 {
    public static final AddCourseClicksErrorLogger INSTANCE = new AddCourseClicksErrorLogger();

    AddCourseClicksErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Timber.e(it, "Error while observing add course clicks");
    }

    /**
     * Entry point reached through Function1: the argument is cast to Throwable, so any other type
     * throws ClassCastException, and the result is Unit.
     */
    @Override
    public Object invoke(Object throwable) {
        this.invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
