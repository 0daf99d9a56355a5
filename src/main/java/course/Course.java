/*
 * Immutable course model: an id, a name, the list of holes with their par and the list of tees
 * with their ratings. Course, Hole and Tee each define equality and hash from all their fields,
 * and CourseMappersKt reads the holes and tees to choose a tee and sum the par.
 */
package course;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Course {
    private final String uuid;
    private final String name;
    private final List<Course.Hole> holes;
    private final List<Course.Tee> tees;

    /**
     * Keeps the lists it is given as they are, so changes their owner makes later show up in
     * equals and hashCode.
     */
    public Course(String uuid, String name, List<Course.Hole> holes, List<Course.Tee> tees) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(holes, "holes");
        Intrinsics.checkNotNullParameter(tees, "tees");
        this.uuid = uuid;
        this.name = name;
        this.holes = holes;
        this.tees = tees;
    }

    public final List<Course.Hole> getHoles() {
        return this.holes;
    }

    public final List<Course.Tee> getTees() {
        return this.tees;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Course)) {
            return false;
        } else {
            Course course = (Course)other;
            if (!Intrinsics.areEqual(this.uuid, course.uuid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, course.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.holes, course.holes)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.tees, course.tees);
            }
        }
    }

    @Override
    public int hashCode() {
        // Int arithmetic wraps on overflow, which does no harm to a hash.
        return ((this.uuid.hashCode() * 31 + this.name.hashCode()) * 31 + this.holes.hashCode()) * 31 + this.tees.hashCode();
    }

    @Override
    public String toString() {
        return "Course(uuid=" + this.uuid + ", name=" + this.name + ", holes=" + this.holes + ", tees=" + this.tees + ")";
    }

    /**
     * One hole's number and par; equality needs both to match.
     */
    public static final class Hole {
        private final int number;
        private final int par;

        public Hole(int number, int par) {
            this.number = number;
            this.par = par;
        }

        public final int getPar() {
            return this.par;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Course.Hole)) {
                return false;
            } else {
                Course.Hole hole = (Course.Hole)other;
                if (this.number != hole.number) {
                    return false;
                } else {
                    return this.par == hole.par;
                }
            }
        }

        @Override
        public int hashCode() {
            // For example, number 1 and par 4 give 1 * 31 + 4 = 35.
            return this.number * 31 + this.par;
        }

        @Override
        public String toString() {
            return "Hole(number=" + this.number + ", par=" + this.par + ")";
        }
    }

    /**
     * One tee's name, course rating, slope rating, optional color and whether it is for ladies.
     * CourseMappersKt matches tees by name and otherwise picks the first tee whose isForLadies is
     * false.
     */
    public static final class Tee {
        private final String name;
        private final double courseRating;
        private final int slopeRating;
        /**
         * Nullable; a tee without a color equals only another tee without one, and a missing color
         * adds 0 to the hash.
         */
        private final Integer color;
        private final boolean isForLadies;

        public Tee(String name, double courseRating, int slopeRating, Integer color, boolean isForLadies) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.courseRating = courseRating;
            this.slopeRating = slopeRating;
            this.color = color;
            this.isForLadies = isForLadies;
        }

        public final Integer getColor() {
            return this.color;
        }

        public final double getCourseRating() {
            return this.courseRating;
        }

        public final String getName() {
            return this.name;
        }

        public final int getSlopeRating() {
            return this.slopeRating;
        }

        public final boolean isForLadies() {
            return this.isForLadies;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Course.Tee)) {
                return false;
            } else {
                Course.Tee tee = (Course.Tee)other;
                if (!Intrinsics.areEqual(this.name, tee.name)) {
                    return false;
                } else if (Double.compare(this.courseRating, tee.courseRating) != 0) {
                    return false;
                } else if (this.slopeRating != tee.slopeRating) {
                    return false;
                } else if (!Intrinsics.areEqual(this.color, tee.color)) {
                    return false;
                } else {
                    return this.isForLadies == tee.isForLadies;
                }
            }
        }

        @Override
        public int hashCode() {
            int nameHash = this.name.hashCode();
            int result = ((nameHash * 31 + Double.hashCode(this.courseRating)) * 31 + this.slopeRating) * 31 + (this.color == null ? 0 : this.color.hashCode());
            // The boolean enters the hash as 1 or 0.
            int forLadies = this.isForLadies ? 1 : 0;

            return result * 31 + forLadies;
        }

        @Override
        public String toString() {
            return "Tee(name=" + this.name + ", courseRating=" + this.courseRating + ", slopeRating=" + this.slopeRating + ", color=" + this.color + ", isForLadies=" + this.isForLadies + ")";
        }
    }
}
