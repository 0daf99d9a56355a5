/*
 * Abstract base that binds BasePresenter to CourseDetailsView, so subclasses get a typed view.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details;

import com.welratix.shared.core.BasePresenter;

public abstract class CourseDetailsBasePresenter extends BasePresenter<CourseDetailsView> {
    public CourseDetailsBasePresenter(CourseDetailsView view) {
        super(view);
    }
}
