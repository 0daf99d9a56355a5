/*
 * Presenter for one course's details screen, built around the CourseView it receives. start looks
 * up the stored course by uuid and asks the view to refresh when one is found. It also turns
 * delete clicks into a repository delete, followed by an analytics event and closing the view.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;

import app.course.Course;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CourseDetailsPresenter extends CourseDetailsBasePresenter {
    private final CourseView course;

    public CourseDetailsPresenter(CourseDetailsView view, CourseView course) {
        super(view);
        this.course = course;
    }

    public final CourseView getCourse() {
        return this.course;
    }

    @Override
    public void start() {
        // Results move to the main thread because the handler touches the view. An empty Maybe
        // completes without calling refreshCourse, and the loaded Course value itself is never
        // read.
        Maybe<Course> getCourse = CourseRepository.INSTANCE
                .getCourse(course.getUuid())
                .observeOn(AndroidSchedulers.mainThread());

        addToStopDisposables(SubscribersKt.subscribeBy(getCourse, DeleteCourseErrorLogger.INSTANCE, () -> Unit.INSTANCE, new Function1<Course, Unit>() {
            @Override
            public Unit invoke(Course course) {
                getView().refreshCourse();
                return Unit.INSTANCE;
            }
        }));

        // switchMap disposes a pending delete when another click arrives. After the Completable
        // finishes, the click is re-emitted so the subscriber runs. A failed delete ends the
        // stream, so later clicks are no longer handled.
        Observable<Unit> deleteCall = getView()
                .getDeleteClicks()
                .switchMap(new Function<Unit, ObservableSource<? extends Unit>>() {
                    @Override
                    public ObservableSource<? extends Unit> apply(Unit it) {
                        return CourseRepository.INSTANCE.deleteCourse(course.getUuid()).andThen(Observable.just(it));
                    }
                });

        addToStopDisposables(SubscribersKt.subscribeBy(deleteCall, CourseDeleteErrorLogger.INSTANCE, () -> Unit.INSTANCE, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                // A null club name is tracked as an empty string, and close runs only after
                // tracking.
                String clubName = course.getClubName();
                Analytics.INSTANCE.trackCourseDeleted(clubName == null ? "" : clubName);
                getView().close();
                return Unit.INSTANCE;
            }
        }));
    }
}
