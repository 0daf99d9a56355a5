/*
 * Declares the source that GetCourse reads a course from, emitted as an Observable.
 */
package course;

import io.reactivex.Observable;

public interface CourseRepository {
    Observable<Course> getCourse(String courseId);
}
