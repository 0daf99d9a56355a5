/*
 * Holds the two string navigation arguments of the notes screen, the course uuid and the green
 * position JSON, both required and non-null. fromBundle delegates to Companion.parse, which
 * rejects a bundle that lacks either key or maps it to null. toBundle writes the same two keys
 * back, so values round-trip unchanged. Equality and hashing cover both fields.
 */
package com.obnonia.androidapp.tag.notes;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotesActivityArgs implements NavArgs {
    private final String greenLatLng;
    private final String courseUuid;
    /**
     * Single parser instance; the marker-taking constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public NotesActivityArgs(String courseUuid, String greenLatLng) {
        Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
        Intrinsics.checkNotNullParameter(greenLatLng, "greenLatLng");
        this.greenLatLng = greenLatLng;
        this.courseUuid = courseUuid;
    }

    public static final NotesActivityArgs fromBundle(Bundle bundle) {
        return Companion.parse(bundle);
    }

    public final String getCourseUuid() { return this.courseUuid; }
    public final String getGreenLatLng() { return this.greenLatLng; }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("courseUuid", this.courseUuid);
        result.putString("greenLatLng", this.greenLatLng);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotesActivityArgs)) return false;
        NotesActivityArgs activityArgs = (NotesActivityArgs)other;
        if (!Intrinsics.areEqual(this.courseUuid, activityArgs.courseUuid)) return false;
        if (!Intrinsics.areEqual(this.greenLatLng, activityArgs.greenLatLng)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(courseUuid) + hash(greenLatLng), using the same two fields that
        // equals compares.
        int result = this.courseUuid.hashCode();
        result = result * 31 + this.greenLatLng.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NotesActivityArgs(courseUuid=" + this.courseUuid + ", greenLatLng=" + this.greenLatLng + ")";
    }

    // Companion

    public static final class Companion {
        private Companion() {
        }

        public final NotesActivityArgs parse(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read so the bundle can unparcel its contents.
            bundle.setClassLoader(NotesActivityArgs.class.getClassLoader());
            String string;
            // containsKey tells an absent key from one mapped to null, so each case gets its own
            // error message.
            if (!bundle.containsKey("courseUuid")) {
                throw new IllegalArgumentException("Required argument \"courseUuid\" is missing and does not have an android:defaultValue");
            } else {
                string = bundle.getString("courseUuid");
                if (string == null) throw new IllegalArgumentException("Argument \"courseUuid\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("greenLatLng")) {
                throw new IllegalArgumentException("Required argument \"greenLatLng\" is missing and does not have an android:defaultValue");
            } else {
                // courseUuid is checked first, so a bundle missing both keys reports courseUuid.
                String greenLatLng = bundle.getString("greenLatLng");
                if (greenLatLng == null) throw new IllegalArgumentException("Argument \"greenLatLng\" is marked as non-null but was passed a null value.");
                return new NotesActivityArgs(string, greenLatLng);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
