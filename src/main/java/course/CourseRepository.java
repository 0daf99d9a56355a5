package course;

import g.a.o;

public interface CourseRepository {
    /**
     * Loads one full Course by its id. GetCourse forwards to this.
     */
    o<Course> getCourse(String courseId);
}
