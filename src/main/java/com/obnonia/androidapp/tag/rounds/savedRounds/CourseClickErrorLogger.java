/*
 * Logs failures of the saved-round click stream through Timber. One shared instance serves as that
 * subscription's error callback and returns Unit, as a Kotlin function must.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class CourseClickErrorLogger extends Lambda implements Function1 {
    public static final CourseClickErrorLogger INSTANCE = new CourseClickErrorLogger();

    public final void logError(Throwable throwable) {
        Timber.e(throwable, "Error while observing course clicks", new Object[0]);
    }

    @Override
    public Object invoke(Object value) {
        this.logError((Throwable) value);
        return Unit.INSTANCE;
    }

    CourseClickErrorLogger() {
        super(1);
    }
}
