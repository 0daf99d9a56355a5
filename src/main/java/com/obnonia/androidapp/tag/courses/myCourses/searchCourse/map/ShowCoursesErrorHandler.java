/*
 * Logs errors from the course map search through Timber at error level; invoke adapts logError to
 * the Function1 shape and returns Unit.
 */
package com.obnonia.androidapp.tag.courses.myCourses.searchCourse.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class ShowCoursesErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * The one instance serves the presenter both as each search's doOnError action and as the
     * stream's final onError handler.
     */
    public static final ShowCoursesErrorHandler INSTANCE = new ShowCoursesErrorHandler();

    ShowCoursesErrorHandler() {
        super(1);
    }

    public final void logError(Throwable it) {
        // A null throwable throws here before Timber.e is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error while displaying courses");
    }

    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }
}
