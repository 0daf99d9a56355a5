/*
 * Presenter for a course list that wires three RxJava subscriptions to its view after the base
 * start runs. Course selections open course details, load-more requests show a loading state, and
 * updateAll downloads each observed course and reports progress. Each resulting Disposable goes to
 * the base presenter through addToStopDisposables.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;

import app.geo.RxExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyCoursesDownloadPresenter extends CourseListPresenter {
    public MyCoursesDownloadPresenter(CourseListView view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();

        // Selections pass through the main-thread throttle-first helper before reaching
        // showCourseDetails. Errors are logged and completion does nothing.
        addToStopDisposables(SubscribersKt.subscribeBy(
                RxExtensions.throttleFirstOnMainDefault(getView().courseSelections(), 0L, 1, null),
                CourseClicksErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                new Function1<CourseView, Unit>() {
                    @Override
                    public Unit invoke(final CourseView clickedCourse) {
                        getView().showCourseDetails(clickedCourse);
                        return Unit.INSTANCE;
                    }
                }));

        // Debounced load-more requests only switch the view to its loading state. No data is
        // fetched in this presenter.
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
        // updateAll returns its subscription, so it is registered and disposed together with the
        // other two.
        addToStopDisposables(updateAll(getView()));
    }

    /** Update all, also run by the round set-up list: downloads every listed course again. */
    static Disposable updateAll(CourseListView view) {
        // Each emitted list is flattened into single courses and each course starts a repository
        // download. flatMapSingle runs these downloads concurrently, and every new list emission
        // starts downloads again for all courses in it.
        Observable<?> updates = view
                .observeCourses()
                .flatMapIterable(it -> it)
                .flatMapSingle(course -> CourseRepository.INSTANCE.download(course.getUuid(), new Function1<Double, Unit>() {
                            @Override
                            public Unit invoke(Double aDouble) {
                                // Progress is truncated toward zero, e.g. 42.9 becomes 42. It is
                                // stored on the course before the same course object is handed to
                                // showCourseOptions.
                                course.setPercentageDownloaded((int) (double) aDouble); // do not remove cast
                                view.showCourseOptions(course);
                                return Unit.INSTANCE;
                            }
                        }
                ));

        // Download results are discarded and only failures are logged. An error terminates the
        // flattened stream, which also disposes the downloads still running for other courses.
        return SubscribersKt.subscribeBy(updates, UpdateCourseErrorLogger.INSTANCE, () -> Unit.INSTANCE, it -> Unit.INSTANCE);
    }
}
