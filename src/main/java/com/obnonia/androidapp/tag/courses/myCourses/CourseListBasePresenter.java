/*
 * Abstract presenter base that ties BasePresenter to the course list view type and only forwards
 * the view.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import com.welratix.shared.core.BasePresenter;

public abstract class CourseListBasePresenter extends BasePresenter<CourseListView> {
  public CourseListBasePresenter(CourseListView view) {
    super(view);
  }
}
