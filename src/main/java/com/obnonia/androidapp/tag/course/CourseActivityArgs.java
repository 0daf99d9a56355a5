/*
 * Carries the two navigation arguments for the course screen: a required round UUID and a starting
 * hole number. toBundle writes them under fixed keys, and Companion.fromBundle reads the same keys
 * back. fromBundle rejects a bundle with either key missing or with a null UUID.
 */
package com.obnonia.androidapp.tag.course;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CourseActivityArgs implements NavArgs {
    private final String roundUuid;
    private final int startingHole;

    public CourseActivityArgs(String roundUuid, int startingHole) {
        // Throws if roundUuid is null, so every instance holds a non-null UUID.
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
        this.startingHole = startingHole;
    }

    public static final Companion companion = new CourseActivityArgs.Companion(null);

    public static final CourseActivityArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }

    public final String getRoundUuid() {
        return roundUuid;
    }

    public final int getStartingHole() {
        return startingHole;
    }

    /**
     * The keys here must match those read in Companion.fromBundle, or a round trip fails with a
     * missing-argument error.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("roundUuid", roundUuid);
        bundle.putInt("startingHole", startingHole);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CourseActivityArgs)) {
            return false;
        } else {
            CourseActivityArgs other1 = (CourseActivityArgs) other;
            // Two instances are equal only when both the UUID string and the hole number match.
            return Intrinsics.areEqual(roundUuid, other1.roundUuid) && startingHole == other1.startingHole;
        }
    }

    public int hashCode() {
        // Consistent with equals. For example, a UUID whose hashCode is 1 with hole 3 gives 1 * 31
        // + 3 = 34.
        return roundUuid.hashCode() * 31 + startingHole;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("CourseActivityArgs(roundUuid=").append(roundUuid).append(", startingHole=").append(startingHole).append(")").toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CourseActivityArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before any value is read, so unparceling from this bundle resolves classes with
            // the app's class loader.
            bundle.setClassLoader(CourseActivityArgs.class.getClassLoader());
            String roundUuid;
            if (!bundle.containsKey("roundUuid")) {
                throw new IllegalArgumentException("Required argument \"roundUuid\" is missing and does not have an android:defaultValue");
            } else {
                roundUuid = bundle.getString("roundUuid");
                if (roundUuid == null) {
                    throw new IllegalArgumentException("Argument \"roundUuid\" is marked as non-null but was passed a null value.");
                } else if (!bundle.containsKey("startingHole")) {
                    throw new IllegalArgumentException("Required argument \"startingHole\" is missing and does not have an android:defaultValue");
                } else {
                    // containsKey has already passed. A value stored under this key with a non-int
                    // type still reads as 0.
                    int startingHole = bundle.getInt("startingHole");
                    return new CourseActivityArgs(roundUuid, startingHole);
                }
            }
        }
    }
}
