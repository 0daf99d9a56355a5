/*
 * Loads courses from the repository and pairs them with the user's location. Each course becomes a
 * CourseView with its distance, and the list goes to the view on the main thread. The subscription
 * starts in start and is added to the stop disposables, so it ends when the presenter stops. The
 * location is a single fix when location tracking runs, or else the unknown location.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.manager.LocationManager;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.shared.location.Location;

import app.course.Course;
import app.geo.DistanceFormatter;

import io.reactivex.Flowable;
import io.reactivex.rxkotlin.Flowables;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public abstract class CourseListPresenter extends CourseListBasePresenter {
  public CourseListPresenter(CourseListView view) {
    super(view);
  }

  @Override
  public void start() {
    // Distances are computed on a background thread, results are delivered on the main thread.
    Flowable<List<CourseView>> courseViews = CourseRepository.INSTANCE.getCourses2()
        .toFlowable()
        .compose((upstream) -> combineWithLocation(upstream))
        .observeOn(Schedulers.io())
        .map((pair) -> toCourseViews((Pair) pair))
        .observeOn(AndroidSchedulers.mainThread());

    // subscribeBy takes onError, onComplete and onNext in that order; completion does nothing.
    this.addToStopDisposables(SubscribersKt.subscribeBy(
        courseViews,
        CourseListErrorHandler.INSTANCE,
        () -> Unit.INSTANCE,
        courses -> {
            CourseListView view = getView();
            view.showCourses(courses);
            return Unit.INSTANCE;
        }
    ));
  }

  private static final Publisher<Pair<List<Course>, Location>> combineWithLocation(Flowable<List<Course>> upstream) {
    Flowable<Location> userLocation;
    if (LocationManager.INSTANCE.isRunning()) {
      // take(1) keeps just the first fix, and combineLatest reuses it for later course lists.
      userLocation = LocationManager.getLocationFlow().take(1L);
    } else {
      userLocation = Flowable.just(Location.Companion.getUnknown());
    }

    // combineLatest emits only once both sources have emitted at least once.
    return Flowables.INSTANCE.combineLatest(upstream, userLocation);
  }

  private static final List<CourseView> toCourseViews(Pair coursesAndLocation) {
    Iterable courses = (List) coursesAndLocation.getFirst();
    Location location = (Location) coursesAndLocation.getSecond();

    // The list is presized to the course count, or to 10 when the iterable is not a collection.
    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(courses, 10));
    for (Course course : (Iterable<Course>) courses) {
      // The distance is truncated to int, and 0 or less becomes null, which the row hides.
      int distance = (int) DistanceFormatter.instance.distanceTo(location, course.getClubLatLng().latitude, course.getClubLatLng().longitude);
      list.add(CourseView.Companion.fromIGCourse(course, distance > 0 ? distance : null));
    }

    return list;
  }
}
