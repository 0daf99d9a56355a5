/*
 * Declares one method that receives a CourseActivity instance.
 */
package com.obnonia.androidapp.tag.course;

public interface CourseActivityInjector {
    void inject(CourseActivity courseActivity);
}
