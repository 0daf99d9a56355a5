/*
 * Typed holder for the single required roundUuid navigation argument. It is built from a Bundle
 * through the Companion, which checks that the value is present and non-null before wrapping it.
 */
package com.obnonia.androidapp.tag.me.stats.longGame;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LongGameFragmentArgs implements NavArgs {
    public static final LongGameFragmentArgs.Companion Companion = new LongGameFragmentArgs.Companion((DefaultConstructorMarker) null);
    private final String roundUuid;

    public LongGameFragmentArgs(String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
    }

    /**
     * Static shortcut to Companion.fromBundle, so callers need not go through the Companion field.
     */
    public static final LongGameFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getRoundUuid() {
        return this.roundUuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LongGameFragmentArgs)) {
            return false;
        } else {
            LongGameFragmentArgs other = (LongGameFragmentArgs) o;
            // Equality and hashCode both depend only on roundUuid, so two instances with the same
            // uuid are interchangeable.
            return Intrinsics.areEqual(this.roundUuid, other.roundUuid);
        }
    }

    @Override
    public int hashCode() {
        return this.roundUuid.hashCode();
    }

    @Override
    public String toString() {
        return "LongGameFragmentArgs(roundUuid=" + this.roundUuid + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final LongGameFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader on the bundle, so any values it unparcels resolve classes
            // the same way this class was loaded.
            bundle.setClassLoader(LongGameFragmentArgs.class.getClassLoader());
            String roundUuid;
            // A missing key and a key mapped to null are rejected with different
            // IllegalArgumentException messages, and no fallback value is used.
            if (bundle.containsKey("roundUuid")) {
                roundUuid = bundle.getString("roundUuid");
                if (roundUuid == null) {
                    throw new IllegalArgumentException("Argument \"roundUuid\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"roundUuid\" is missing and does not have an android:defaultValue");
            }

            return new LongGameFragmentArgs(roundUuid);
        }

        /**
         * Takes a marker argument it ignores and delegates to the private constructor; the static
         * Companion field is created through it.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
