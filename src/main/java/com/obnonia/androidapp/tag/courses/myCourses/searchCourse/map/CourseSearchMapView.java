package com.obnonia.androidapp.tag.courses.myCourses.searchCourse.map;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.shared.core.BaseView;
import com.welratix.shared.location.Location;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the course map screen. Two input streams trigger searches, and showCourses receives
 * each result list on the main thread.
 */
public interface CourseSearchMapView extends BaseView {
    /**
     * @return an observable whose first emission starts a search around the user's current location
     */
    Observable<Object> onMapReady();

    /**
     * @return an observable that emits the location to search around when the user asks for a search
     */
    Observable<Location> onSearchClicked();

    /**
     * Display the courses on the map
     *
     * @param courses list of {@link CourseView}
     */
    void showCourses(List<CourseView> courses);
}
