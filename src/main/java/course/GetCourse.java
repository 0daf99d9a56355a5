/*
 * Fetches a course by id through a CourseRepository. It rejects a null id before the call and
 * returns the repository's Observable untouched.
 */
package course;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class GetCourse {
    private final CourseRepository repository;

    public GetCourse(CourseRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Observable<Course> getCourse(String courseId) {
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        return this.repository.getCourse(courseId);
    }
}
