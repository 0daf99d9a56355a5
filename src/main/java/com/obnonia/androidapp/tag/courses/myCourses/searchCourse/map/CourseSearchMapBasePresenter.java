package com.obnonia.androidapp.tag.courses.myCourses.searchCourse.map;

import com.welratix.shared.core.BasePresenter;

/**
 * This class is the base class for {@link CourseSearchMapPresenter}.
 */
public abstract class CourseSearchMapBasePresenter extends BasePresenter<CourseSearchMapView> {
    /**
     * Passes the view straight to BasePresenter. This base adds no state or behaviour of its own.
     */
    public CourseSearchMapBasePresenter(CourseSearchMapView view) {
        super(view);
    }
}
