/*
 * The presenter needs three things from the details screen: a stream of delete clicks, a refresh
 * command and a close command.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

public interface CourseDetailsView extends BaseView {

    Observable<Unit> getDeleteClicks();

    void refreshCourse();

    void close();
}
