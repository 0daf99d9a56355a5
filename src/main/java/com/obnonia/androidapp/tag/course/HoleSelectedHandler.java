/*
 * Receives each course and hole pair from CourseHolePresenter on the main thread and shows that
 * hole. The progress state then follows LocationManager: when it is idle, the view shows progress
 * and LocationManager is suspended; otherwise progress is hidden.
 */
package com.obnonia.androidapp.tag.course;

import com.obnonia.androidapp.manager.LocationManager;

import app.course.Course;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HoleSelectedHandler extends Lambda implements Function1 {
    final CourseView view;

    HoleSelectedHandler(CourseView view) {
        super(1);
        this.view = view;
    }

    public final void invoke(final Pair<? extends Course, Integer> pair) {
        // The pair is destructured as course then hole, the order pairWithHole builds.
        final Course course = pair.component1();
        final Integer holeNumber = pair.component2();
        this.view.showHole(course, holeNumber);

        if (LocationManager.INSTANCE.isIdle()) {
            this.view.showProgress();
            LocationManager.INSTANCE.setSuspended(true);
        } else {
            this.view.hideProgress();
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((Pair<? extends Course, Integer>) o);
        return Unit.INSTANCE;
    }
}
