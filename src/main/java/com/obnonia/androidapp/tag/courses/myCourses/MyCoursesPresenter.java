/*
 * After super.start(), this presenter registers three subscriptions with the base presenter.
 * Throttled course selections call hideCourse on the view, debounced load-more requests call
 * showLoading, and the shared updateAll downloads each observed course with progress updates.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;

import app.geo.RxExtensions;

import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Same wiring as the download presenter (update all included), except that a selected course
 * sets up a round.
 */
public final class MyCoursesPresenter extends CourseListPresenter {
    public MyCoursesPresenter(CourseListView view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();

        // Here a selection never opens details; it only hands the clicked CourseView to
        // hideCourse. Errors are logged and completion is ignored.
        addToStopDisposables(SubscribersKt.subscribeBy(
                RxExtensions.throttleFirstOnMainDefault(getView().courseSelections(), 0L, 1, null),
                CourseClicksErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                new Function1<CourseView, Unit>() {
                    @Override
                    public Unit invoke(CourseView clickedCourse) {
                        getView().hideCourse(clickedCourse);
                        return Unit.INSTANCE;
                    }
                }));

        // This subscription only shows the loading state; no request for more courses is made
        // here.
        addToStopDisposables(SubscribersKt.subscribeBy(
                RxExtensions.debounceOnMainDefault(getView().loadMoreRequests(), 0L, 1, null),
                AddCourseClicksErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                new Function1<Unit, Unit>() {
                    @Override
                    public Unit invoke(Unit it) {
                        getView().showLoading();
                        return Unit.INSTANCE;
                    }
                }));
        // This reuses the package-private static helper, so this list also downloads every course
        // again each time observeCourses emits.
        addToStopDisposables(MyCoursesDownloadPresenter.updateAll(getView()));
    }
}
