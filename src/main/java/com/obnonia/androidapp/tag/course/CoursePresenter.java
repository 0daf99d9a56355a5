/*
 * Abstract base for presenters driving a CourseView. It passes the view to BasePresenter.
 */
package com.obnonia.androidapp.tag.course;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoursePresenter extends BasePresenter<CourseView> {

    public CoursePresenter(CourseView view) {
        super(view);
        // Runs after super(view), so BasePresenter receives the view before this null check
        // throws.
        Intrinsics.checkNotNullParameter(view, "view");
    }

}
