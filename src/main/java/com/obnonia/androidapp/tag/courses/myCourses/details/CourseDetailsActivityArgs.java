/*
 * Navigation arguments for the course details screen, holding one string stored under the bundle
 * key serializedCourse. toBundle writes that key and Companion.fromBundle reads it back, so both
 * must use the same key. Equality, hash code and toString all depend only on that one field.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CourseDetailsActivityArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String serializedCourse;

    public CourseDetailsActivityArgs(String serializedCourse) {
        this.serializedCourse = serializedCourse;
    }

    /**
     * Static shortcut so Java callers can read args without going through the Companion instance.
     */
    public static final CourseDetailsActivityArgs fromBundle(Bundle bundle) {
        return CourseDetailsActivityArgs.Companion.fromBundle(bundle);
    }

    public final String getSerializedCourse() {
        return this.serializedCourse;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null course is stored as a null entry under the key, and fromBundle still accepts it
        // because the key is present.
        bundle.putString("serializedCourse", this.serializedCourse);
        return bundle;
    }

    public String toString() {
        return (new StringBuilder()).append("CourseDetailsActivityArgs(serializedCourse=").append(this.serializedCourse).append(")").toString();
    }

    public int hashCode() {
        String course = this.serializedCourse;
        // A null string hashes to 0, consistent with equals treating two null strings as equal.
        return course != null ? course.hashCode() : 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CourseDetailsActivityArgs)) {
            return false;
        } else {
            CourseDetailsActivityArgs otherArgs = (CourseDetailsActivityArgs) other;
            // Intrinsics.areEqual is null-safe, so two args that both hold null compare equal.
            return Intrinsics.areEqual(this.serializedCourse, otherArgs.serializedCourse);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final CourseDetailsActivityArgs fromBundle(Bundle bundle) {
            String serializedCourse;
            bundle.setClassLoader(CourseDetailsActivityArgs.class.getClassLoader());
            if (bundle.containsKey("serializedCourse")) {
                // Only presence of the key is checked. A key holding null produces args with a
                // null course rather than an exception.
                serializedCourse = bundle.getString("serializedCourse");
                return new CourseDetailsActivityArgs(serializedCourse);
            } else {
                throw new IllegalArgumentException("Required argument \"serializedCourse\" is missing and does not have an android:defaultValue");
            }
        }
    }
}
