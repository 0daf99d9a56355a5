/*
 * Drives the course search map by turning locations into courses shown on the map. A location
 * comes either from the first map-ready event, which takes the first value of the location flow,
 * or from a search click. Each location is searched in the course repository, mapped to CourseView
 * items and passed to the view. start builds this single Rx pipeline and hands its subscription to
 * addToStopDisposables. CoursesRenderer delivers each list to the view, and
 * ShowCoursesErrorHandler logs failures both for each search and for the whole stream.
 */
package com.obnonia.androidapp.tag.courses.myCourses.searchCourse.map;

import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.manager.LocationManager;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseViewMapper;
import course.CourseSearchCriteria;
import course.CourseSummary;
import com.welratix.shared.location.LatLngExtensionsKt;
import com.welratix.shared.location.Location;

import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CourseSearchMapPresenter extends CourseSearchMapBasePresenter {
    public CourseSearchMapPresenter(CourseSearchMapView view) {
        super(view);
    }

    /**
     * Taken from the repository's shared INSTANCE, so every presenter searches through the same
     * object.
     */
    private final CourseRepository courseRepository = CourseRepository.INSTANCE;

    /**
     * The onMapReady value is ignored; only one location is taken, so if the flow completes
     * without a value no initial search happens.
     */
    private static final MaybeSource<Location> fetchInitialLocation(Object it) {
        return LocationManager.getLocationFlow().take(1L).firstElement();
    }

    /**
     * Runs the repository query on the io scheduler around the given location; the other criteria
     * values are fixed in this call.
     */
    private static final Single<List<CourseSummary>> searchCoursesNear(CourseSearchMapPresenter this$0, Location location) {
        // Kotlin default-argument call: the second criterion keeps its default value
        return this$0.courseRepository
                .searchCourses(new CourseSearchCriteria(LatLngExtensionsKt.toLatLng(location), null, 20, 2, null))
                .subscribeOn(Schedulers.io());
    }

    private static final List<CourseView> toCourseViews(List<CourseSummary> courses) {
        // Pre-sizes the list to the input size when it is a Collection, otherwise to 10; an empty
        // input gives an empty list, which is still passed to showCourses.
        List<CourseView> result = new ArrayList(CollectionsKt.collectionSizeOrDefault(courses, 10));
        Iterator iterator = courses.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            CourseSummary it = (CourseSummary) item;
            CourseView courseView = CourseViewMapper.toCourseView(it, 0);
            result.add(courseView);
        }

        return (List) result;
    }

    @Override
    public void start() {
        // The initial lookup and the search clicks feed one pipeline. flatMapMaybe does not
        // cancel earlier searches, so result lists are shown in completion order, not request
        // order. A failed search is reported and completes empty, so later searches still run.
        Observable<List<CourseView>> coursesStream = Observable
                .merge(((CourseSearchMapView) this.getView()).onMapReady().take(1L).flatMapMaybe(it -> fetchInitialLocation(it)),
                        ((CourseSearchMapView) this.getView()).onSearchClicked())
                .flatMapMaybe(location -> searchCoursesNear(CourseSearchMapPresenter.this, location).toMaybe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> ShowCoursesErrorHandler.INSTANCE.invoke(e))
                        .onErrorComplete())
                .map(courses -> toCourseViews(courses))
                .observeOn(AndroidSchedulers.mainThread());
        // Errors outside a single search, such as from onMapReady, onSearchClicked or the location
        // flow, reach ShowCoursesErrorHandler here and end the whole stream.
        this.addToStopDisposables(
                SubscribersKt.subscribeBy(coursesStream, ShowCoursesErrorHandler.INSTANCE, () -> Unit.INSTANCE, (Function1<List<CourseView>, Unit>) new CoursesRenderer())
        );
    }

    /**
     * Inner class so it can reach the presenter's view; super(1) records an arity of one argument.
     */
    class CoursesRenderer extends Lambda<Unit> implements Function1<List<CourseView>, Unit> {
        CoursesRenderer() {
            super(1);
        }

        public final void renderCourses(List<CourseView> it) {
            CourseSearchMapView view = CourseSearchMapPresenter.this.getView();
            // A null list throws here instead of reaching the view.
            Intrinsics.checkNotNullExpressionValue(it, "it");
            view.showCourses(it);
        }

        @Override
        public Unit invoke(List<CourseView> items) {
            renderCourses(items);
            return Unit.INSTANCE;
        }
    }
}
