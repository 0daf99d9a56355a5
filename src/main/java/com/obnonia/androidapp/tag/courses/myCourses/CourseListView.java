/*
 * Contract for the course list screen. Presenters push course lists, removals, loading state and
 * navigation to details or options through it. They read selections, load-more requests and course
 * updates back as observables.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import kotlin.Unit;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;


import java.util.List;

public interface CourseListView extends BaseView {

  void showCourses(List<CourseView> courses);

  void hideCourse(CourseView course);

  Observable<CourseView> courseSelections();

  Observable<Unit> loadMoreRequests();

  Observable<List<CourseView>> observeCourses();

  void showLoading();

  void showCourseDetails(CourseView courseView);

  void showCourseOptions(CourseView courseView);
}
