package com.obnonia.androidapp.tag.courses.myCourses;

import kotlin.Unit;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.shared.core.BaseView;

import g.a.o;


import java.util.List;

/**
 * View contract for the course list. The presenter reads user actions through the returned
 * streams.
 */
public interface CourseListView extends BaseView {

  void showCourses(List<CourseView> courses);

  void hideCourse(CourseView course);

  o<CourseView> courseSelections();

  o<Unit> loadMoreRequests();

  o<List<CourseView>> observeCourses();

  void showLoading();

  void showCourseDetails(CourseView courseView);

  void showCourseOptions(CourseView courseView);
}
