/*
 * Adapts the app's downloaded course data to the use cases' CourseRepository. getCourse loads the
 * course from the app-side repository, turns it into the use-case Course through toCourse, and
 * emits the result as an Observable. The singleton holds no state.
 */
package app.course.mapping;

import com.obnonia.androidapp.model.Tee;

import app.color.ColorUtils;
import app.course.HolePlanner;

import course.Course;
import course.CourseRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The course use cases' repository (GetCourse): a downloaded course of the app's course repository as the use
 * cases' Course, with its holes and their (men's) pars, and its tees.
 */
public final class CourseMappingRepository implements CourseRepository {
    public static final CourseMappingRepository INSTANCE = new CourseMappingRepository();

    private CourseMappingRepository() {
    }

    @Override
    public Observable<Course> getCourse(String courseId) {
        return com.obnonia.androidapp.data.CourseRepository.INSTANCE.getCourse(courseId)
                .map(CourseMappingRepository::toCourse)
                .toObservable();
    }

    private static Course toCourse(app.course.Course course) {
        List<Course.Hole> holes = new ArrayList<>();
        // Holes are numbered from 1 to getHoleCount, so an 18-hole course gives numbers 1 through
        // 18, and a count of 0 yields no holes.
        for (int number = 1; number <= course.getHoleCount(); number++) {
            HolePlanner hole = course.getHole(number);
            holes.add(new Course.Hole(number, hole.getMensPar().intValue()));
        }
        List<Course.Tee> tees = new ArrayList<>();
        for (Tee tee : course.getTees()) {
            // The slope is narrowed to int by the cast.
            tees.add(new Course.Tee(tee.getName(), tee.getSss(), (int) tee.getSlope(),
                    ColorUtils.parseColor(tee.getHexColor()), tee.isFemale()));
        }
        return new Course(course.course_uuid, course.getName(), holes, tees);
    }
}
