package com.obnonia.androidapp.tag.rounds.scorecard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

/**
 * Error callback for the course-title subscription; passes the throwable with a message to Timber.e.
 */
final class CourseNameErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final CourseNameErrorLogger INSTANCE = new CourseNameErrorLogger();

    CourseNameErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable it) {
        Timber.e(it, "Failed to get course name");
        return Unit.INSTANCE;
    }
}
