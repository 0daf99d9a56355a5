package com.obnonia.androidapp.tag.rounds.savedRounds;

import i.Unit;
import i.f0.c.Function1;
import i.f0.d.Lambda;

import n.a.Timber;

final class CourseClickErrorLogger extends Lambda implements Function1 {
    public static final CourseClickErrorLogger INSTANCE = new CourseClickErrorLogger();

    /**
     * Error handler for item clicks. After it runs, clicks on saved rounds are no longer observed
     * by the presenter.
     */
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
