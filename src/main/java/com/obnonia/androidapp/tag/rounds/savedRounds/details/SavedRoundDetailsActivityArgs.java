/*
 * Carries one required navigation argument, a non-null round id, and converts it from a Bundle
 * into a typed value. fromBundle checks the bundle and builds the object. equals, hashCode and
 * toString depend on roundUuid alone, so two instances holding the same id are interchangeable.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedRoundDetailsActivityArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String roundUuid;

    public SavedRoundDetailsActivityArgs(String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
    }

    /**
     * Static entry point that delegates to Companion.fromBundle, so Java callers need no companion
     * reference.
     */
    public static final SavedRoundDetailsActivityArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getRoundUuid() {
        return roundUuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedRoundDetailsActivityArgs)) return false;
        SavedRoundDetailsActivityArgs savedRoundDetailsActivityArgs = (SavedRoundDetailsActivityArgs) other;
        if (!Intrinsics.areEqual(roundUuid, savedRoundDetailsActivityArgs.roundUuid)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return roundUuid.hashCode();
    }

    @Override
    public String toString() {
        return "SavedRoundDetailsActivityArgs(roundUuid=" + roundUuid + ')';
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SavedRoundDetailsActivityArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Points the bundle at this class's loader before reading, so parcelled contents
            // resolve against the app's classes.
            bundle.setClassLoader(SavedRoundDetailsActivityArgs.class.getClassLoader());
            // An absent key and a key mapped to null are told apart. Both throw
            // IllegalArgumentException, each with its own message, so the log shows which case
            // occurred.
            if (!bundle.containsKey("roundUuid")) {
                throw new IllegalArgumentException("Required argument \"roundUuid\" is missing and does not have an android:defaultValue");
            }
            String roundUuid = bundle.getString("roundUuid");
            if (roundUuid == null) {
                throw new IllegalArgumentException("Argument \"roundUuid\" is marked as non-null but was passed a null value.");
            }
            // A non-null string is guaranteed here, so the constructor's own null check cannot
            // fail on this path.
            return new SavedRoundDetailsActivityArgs(roundUuid);
        }
    }
}
