package com.obnonia.androidapp.tag.courses.myCourses;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.manager.LocationManager;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.shared.location.Location;

import app.golf.core.model.course.Course;
import app.geo.DistanceFormatter;

import g.a.f_2;
import g.a.j0.b;

import i.o;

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
    f_2 courseViews = CourseRepository.INSTANCE.getCourses2()
        .B()
        .p((upstream) -> combineWithLocation(upstream))
        .T(Schedulers.io())
        .Q((pair) -> toCourseViews((o) pair))
        .T(AndroidSchedulers.mainThread());

    // The subscription is added to the stop disposables, so it ends with the presenter. Errors go
    // to CourseListErrorHandler, which logs them.
    this.addToStopDisposables(g.a.j0.i_2.j(
        courseViews,
        CourseListErrorHandler.INSTANCE,
        null,
        new i.f0.c.l_2() {
          @Override
          public Object m(Object courses) {
            CourseListView view = getView();
            view.showCourses((List<CourseView>) courses);
            return Unit.INSTANCE;
          }
        },
        2,
        null
    ));
  }

  private static final a combineWithLocation(f_2 upstream) {
    f_2 userLocation;
    // Without a running location source, a single UNKNOWN location is used so that the combination
    // still emits.
    if (LocationManager.INSTANCE.isRunning()) {
      userLocation = LocationManager.getLocationFlow().s0(1L);
    } else {
      userLocation = f_2.P(Location.Companion.getUNKNOWN());
    }

    return b.a(upstream, userLocation);
  }

  private static final List toCourseViews(o coursesAndLocation) {
    Iterable courses = (List) coursesAndLocation.a();
    Location location = (Location) coursesAndLocation.b();

    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(courses, 10));
    for (Course course : (Iterable<Course>) courses) {
      // The distance is truncated to int, so 1234.9 becomes 1234. Zero or a negative value becomes
      // null, and the adapter then hides it.
      int distance = (int) DistanceFormatter.instance.distanceTo(location, course.getClubLatLng().h, course.getClubLatLng().i);
      list.add(CourseView.Companion.fromIGCourse(course, distance > 0 ? distance : null));
    }

    return list;
  }
}
