package golf.core.viewer.course.hole;

import app.course.HolePlanner;

/**
 * A hole named by its course and its number, as a change to one of its shots refers to it.
 */
public final class HoleReference {
    public final String courseUuid;
    public final int holeNumber;

    public HoleReference(String courseUuid, int holeNumber) {
        this.courseUuid = courseUuid;
        this.holeNumber = holeNumber;
    }

    public static HoleReference from(HolePlanner hole) {
        return new HoleReference(hole.course.course_uuid, hole.holeNumber);
    }
}
