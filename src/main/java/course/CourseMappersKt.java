/*
 * Turns a Course into the Player.Tee a round uses and sums the course par. selectTee tries the tee
 * the caller named, then the first men's tee, then builds a default from the total par and the
 * hole count, so it always returns a tee.
 */
package course;

import com.obnonia.fungolf.shared.golf.Golf;

import app.round.player.Player;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class CourseMappersKt {
    // Picks the tee with the given name, else the first men's tee, else a default tee built from the course par.
    public static final Player.Tee selectTee(Course course, String selectedTeeName) {
        Intrinsics.checkNotNullParameter(course, "<this>");
        Player.Tee selected = null;
        Course.Tee namedTee;
        // A null name skips the lookup; an unknown name also falls through to the men's tee step.
        if (selectedTeeName == null) {
            namedTee = null;
        } else {
            namedTee = findTeeByName(course, selectedTeeName);
        }

        if (namedTee != null) {
            selected = toTeeModel(namedTee);
        }

        if (selected == null) {
            Course.Tee mensTee = findMensTee(course);
            // Reached when the course has no tees or only ladies' tees.
            if (mensTee == null) {
                selected = buildFallbackTee(course);
            } else {
                selected = toTeeModel(mensTee);
            }
        }

        return selected;
    }

    public static final int getTotalPar(Course course) {
        Intrinsics.checkNotNullParameter(course, "<this>");
        Iterator<Course.Hole> iterator = course.getHoles().iterator();
        // Starts at 0, so a course with no holes has par 0; holes with par 4, 3 and 5 give 12.
        int sum = 0;
        while (iterator.hasNext()) {
            sum += iterator.next().getPar();
        }

        return sum;
    }

    private static final Course.Tee findTeeByName(Course course, String name) {
        Iterator<Course.Tee> iterator = course.getTees().iterator();
        while (iterator.hasNext()) {
            Course.Tee tee = iterator.next();
            // The first match wins when several tees share a name.
            if (Intrinsics.areEqual(tee.getName(), name)) {
                return tee;
            }
        }

        return null;
    }

    private static final Course.Tee findMensTee(Course course) {
        Iterator<Course.Tee> iterator = course.getTees().iterator();
        while (iterator.hasNext()) {
            Course.Tee tee = iterator.next();
            if (!tee.isForLadies()) {
                return tee;
            }
        }

        return null;
    }

    private static final Player.Tee toTeeModel(Course.Tee tee) {
        Player.Tee.TeeName name = new Player.Tee.TeeName.Text(tee.getName());
        return new Player.Tee(name, tee.getCourseRating(), tee.getSlopeRating(), tee.getColor(), tee.isForLadies());
    }

    private static final Player.Tee buildFallbackTee(Course course) {
        Player.Tee.TeeName name = Player.Tee.TeeName.Empty.INSTANCE;
        Golf golf = Golf.INSTANCE;
        int totalPar = getTotalPar(course);
        // Builds a men's tee with slope 113, no color and an empty name. Its rating comes from
        // Golf.defaultTeeSss with the total par and the number of holes.
        return new Player.Tee(name, golf.defaultTeeSss(totalPar, course.getHoles().size()), 113, (Integer)null, false);
    }
}
