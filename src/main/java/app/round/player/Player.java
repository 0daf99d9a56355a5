/*
 * Holds the data of one player in a round: identity and contact fields, a Handicap, an optional
 * picture, a flag for the current user and the Tee they play from. Player, Tee, TeeName.Text and
 * Handicap are immutable value types whose equals, hashCode and toString cover every field. As a
 * result, two instances built from the same data compare equal. TeeName has an Empty singleton and
 * a Text case carrying a name. Handicap.Companion.getDefault hands out one shared default handicap
 * with index 54.0 that is not custom.
 */
package app.round.player;

import result.ImageSource;

import kotlin.jvm.internal.Intrinsics;

public final class Player {
    private final String email;
    private final String firstName;
    private final Handicap handicap;
    private final String lastName;
    /**
     * picture is the only Player field that may be null. equals, hashCode and toString each handle
     * the null case.
     */
    private final ImageSource.Uuid picture;
    /**
     * isMe takes part in equals and hashCode, so the same person with differing isMe values gives
     * two unequal Players.
     */
    private final boolean isMe;
    private final Tee tee;
    private final String uuid;

    /**
     * Every reference argument except picture is null-checked, so passing null for any of them
     * throws here at construction.
     */
    public Player(String uuid, String firstName, String lastName, String email, Handicap handicap, ImageSource.Uuid picture, boolean isMe, Tee tee) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(handicap, "handicap");
        Intrinsics.checkNotNullParameter(tee, "tee");
        this.uuid = uuid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.handicap = handicap;
        this.picture = picture;
        this.isMe = isMe;
        this.tee = tee;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Handicap getHandicap() {
        return this.handicap;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final ImageSource.Uuid getPicture() {
        return this.picture;
    }

    /**
     * Checks all eight fields one by one and stops at the first mismatch. areEqual treats two null
     * pictures as equal and a null against a non-null picture as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Player)) {
            return false;
        }
        Player other = (Player) o;
        if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.handicap, other.handicap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.picture, other.picture)) {
            return false;
        }
        if (this.isMe != other.isMe) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tee, other.tee)) {
            return false;
        }
        return true;
    }

    public final Tee getTee() {
        return this.tee;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final boolean isMe() {
        return this.isMe;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31. A null picture adds 0 and isMe
        // adds 1 or 0, which keeps hashCode consistent with equals.
        int result = ((((this.uuid.hashCode() * 31 + this.firstName.hashCode()) * 31 + this.lastName.hashCode()) * 31 + this.email.hashCode()) * 31 + this.handicap.hashCode())
                * 31;
        ImageSource.Uuid picture = this.picture;
        result = (result + (picture == null ? 0 : picture.hashCode())) * 31;
        return (result + (this.isMe ? 1 : 0)) * 31 + this.tee.hashCode();
    }

    @Override
    public String toString() {
        return "Player(uuid=" + this.uuid + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", handicap=" + this.handicap
                + ", picture=" + this.picture + ", isMe=" + this.isMe + ", tee=" + this.tee + ")";
    }

    /**
     * Tee data for a player: the name, course and slope ratings, an optional color and a ladies
     * flag. Only name is null-checked; color may be null, and null colors compare equal to each
     * other.
     */
    public static final class Tee {
        private final Integer color;
        private final double courseRating;
        private final boolean isForLadies;
        private final TeeName name;
        private final int slopeRating;

        public Tee(TeeName name, double courseRating, int slopeRating, Integer color, boolean isForLadies) {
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

        public final TeeName getName() {
            return this.name;
        }

        public final int getSlopeRating() {
            return this.slopeRating;
        }

        public final boolean isForLadies() {
            return this.isForLadies;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Tee)) {
                return false;
            }
            Tee other = (Tee) o;
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            // Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
            // This matches Double.hashCode in hashCode.
            if (Double.compare(this.courseRating, other.courseRating) != 0) {
                return false;
            }
            if (this.slopeRating != other.slopeRating) {
                return false;
            }
            if (!Intrinsics.areEqual(this.color, other.color)) {
                return false;
            }
            return this.isForLadies == other.isForLadies;
        }

        @Override
        public int hashCode() {
            // Folds name, courseRating, slopeRating, color (0 when null) and isForLadies with
            // multiplier 31, in the same order equals checks them.
            int result = ((this.name.hashCode() * 31 + Double.hashCode(this.courseRating)) * 31 + this.slopeRating) * 31;
            Integer color = this.color;
            result = (result + (color == null ? 0 : color.hashCode())) * 31;
            return result + (this.isForLadies ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Tee(name=" + this.name + ", courseRating=" + this.courseRating + ", slopeRating=" + this.slopeRating + ", color=" + this.color + ", isForLadies="
                    + this.isForLadies + ")";
        }

        /**
         * The private no-arg constructor plus the marker constructor lets the nested subclasses
         * call super with a null marker.
         */
        public static abstract class TeeName {
            private TeeName() {
            }

            public TeeName(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Empty does not override equals, so it compares by identity. That is enough because
             * its private constructor leaves INSTANCE as the only Empty.
             */
            public static final class Empty extends TeeName {
                public static final Empty INSTANCE = new Empty();

                private Empty() {
                    super((kotlin.jvm.internal.DefaultConstructorMarker) null);
                }
            }

            /**
             * Equality and hash depend only on value, so two Text instances built from the same
             * string are equal.
             */
            public static final class Text extends TeeName {
                private final String value;

                public Text(String value) {
                    super((kotlin.jvm.internal.DefaultConstructorMarker) null);
                    Intrinsics.checkNotNullParameter(value, "value");
                    this.value = value;
                }

                public final String getValue() {
                    return this.value;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof Text)) {
                        return false;
                    }
                    Text other = (Text) o;
                    if (!Intrinsics.areEqual(this.value, other.value)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    return this.value.hashCode();
                }

                @Override
                public String toString() {
                    return "Text(value=" + this.value + ")";
                }
            }
        }
    }

    /**
     * Index and custom flag of a player's handicap. DEFAULT (index 54.0, isCustom false) is
     * created once and shared through Companion.getDefault.
     */
    public static final class Handicap {
        public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
        private static final Handicap DEFAULT = new Handicap(54.0f, false);
        private final float index;
        private final boolean isCustom;

        public Handicap(float index, boolean isCustom) {
            this.index = index;
            this.isCustom = isCustom;
        }

        // Defaults isCustom to true when bit 2 of the mask is set.
        public Handicap(float index, boolean isCustom, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // PlayerMapperKt passes mask 2 with isCustom false, and the result is isCustom true.
            // For example, index 12.4 becomes Handicap(12.4, true).
            this(index, (mask & 2) != 0 ? true : isCustom);
        }

        public final float getIndex() {
            return this.index;
        }

        public final boolean isCustom() {
            return this.isCustom;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Handicap)) {
                return false;
            }
            Handicap other = (Handicap) o;
            // Uses Float.compare, so NaN indexes compare equal and 0.0f differs from -0.0f. This
            // stays consistent with floatToIntBits in hashCode.
            if (Float.compare(this.index, other.index) != 0) {
                return false;
            }
            return this.isCustom == other.isCustom;
        }

        @Override
        public int hashCode() {
            return Float.floatToIntBits(this.index) * 31 + (this.isCustom ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Handicap(index=" + this.index + ", isCustom=" + this.isCustom + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            public final Handicap getDefault() {
                return Handicap.DEFAULT;
            }
        }
    }
}
