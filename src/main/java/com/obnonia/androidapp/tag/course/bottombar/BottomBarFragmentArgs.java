/*
 * Carries the bottom bar's navigation arguments (a course id, hole number, round id and map flag)
 * and moves them to and from a Bundle under fixed keys. fromBundle rejects any missing key or null
 * id with IllegalArgumentException, so a built instance always holds non-null ids. toBundle writes
 * the same four keys that fromBundle reads, so a round trip gives back an equal object.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BottomBarFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String courseUuid;
    private final boolean hasMap;
    private final int holeNumber;
    @NotNull
    private final String roundUuid;

    /**
     * Both ids are checked for null at once, so a null id fails here rather than later in
     * hashCode.
     */
    public BottomBarFragmentArgs(@NotNull String courseUuid, int holeNumber, @NotNull String roundUuid,
                                 boolean hasMap) {
        Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        this.courseUuid = courseUuid;
        this.holeNumber = holeNumber;
        this.roundUuid = roundUuid;
        this.hasMap = hasMap;
    }

    /**
     * Static entry point that forwards to Companion.fromBundle, so Java callers need no Companion
     * reference.
     */
    @NotNull
    public static final BottomBarFragmentArgs fromBundle(@NotNull Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final boolean getHasMap() {
        return this.hasMap;
    }

    public final int getHoleNumber() {
        return this.holeNumber;
    }

    @NotNull
    public final String getRoundUuid() {
        return this.roundUuid;
    }

    /**
     * Key names must stay identical to those fromBundle reads, or a round trip throws for a
     * missing argument.
     */
    @NotNull
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("courseUuid", this.courseUuid);
        bundle.putInt("holeNumber", this.holeNumber);
        bundle.putString("roundUuid", this.roundUuid);
        bundle.putBoolean("hasMap", this.hasMap);
        return bundle;
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BottomBarFragmentArgs)) {
            return false;
        }
        BottomBarFragmentArgs bottomBarFragmentArgs = (BottomBarFragmentArgs) object;
        if (!Intrinsics.areEqual(this.courseUuid, bottomBarFragmentArgs.courseUuid)) {
            return false;
        }
        if (this.holeNumber != bottomBarFragmentArgs.holeNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roundUuid, bottomBarFragmentArgs.roundUuid)) {
            return false;
        }
        return this.hasMap == bottomBarFragmentArgs.hasMap;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, with hasMap counted as 1 or 0.
        // For id hashes 1 and 2, hole 3 and hasMap true: (1*31+3)*31+2 = 1056, 1056*31 = 32736,
        // plus 1 gives 32737.
        return (((this.courseUuid.hashCode() * 31 + this.holeNumber) * 31 + this.roundUuid.hashCode()) * 31) + (this.hasMap ? 1 : 0);
    }

    @NotNull
    public String toString() {
        return "BottomBarFragmentArgs(courseUuid=" + this.courseUuid + ", holeNumber=" + this.holeNumber + ", roundUuid=" + this.roundUuid + ", hasMap=" + this.hasMap + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final BottomBarFragmentArgs fromBundle(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(BottomBarFragmentArgs.class.getClassLoader());
            // Keys are checked in a fixed order: courseUuid, holeNumber, roundUuid, hasMap. Each
            // id's null check runs right after its key check, so a null courseUuid is reported
            // even when later keys are also missing.
            if (!bundle.containsKey("courseUuid")) {
                throw new IllegalArgumentException(
                        "Required argument \"courseUuid\" is missing and does not have an android:defaultValue");
            }
            String str = bundle.getString("courseUuid");
            if (str != null) {
                if (!bundle.containsKey("holeNumber")) {
                    throw new IllegalArgumentException(
                            "Required argument \"holeNumber\" is missing and does not have an android:defaultValue");
                }
                // containsKey was checked first because getInt returns 0 for an absent key, which
                // would otherwise pass as hole 0.
                int i = bundle.getInt("holeNumber");
                if (!bundle.containsKey("roundUuid")) {
                    throw new IllegalArgumentException(
                            "Required argument \"roundUuid\" is missing and does not have an android:defaultValue");
                }
                String str2 = bundle.getString("roundUuid");
                if (str2 != null) {
                    if (!bundle.containsKey("hasMap")) {
                        throw new IllegalArgumentException(
                                "Required argument \"hasMap\" is missing and does not have an android:defaultValue");
                    }
                    // getBoolean is read only after its key check, since an absent key would
                    // silently give false.
                    return new BottomBarFragmentArgs(str, i, str2, bundle.getBoolean("hasMap"));
                }
                throw new IllegalArgumentException(
                        "Argument \"roundUuid\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException(
                    "Argument \"courseUuid\" is marked as non-null but was passed a null value.");
        }
    }
}
