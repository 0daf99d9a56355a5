/*
 * Carries the satellite screen's single navigation argument, the round id, and converts it to and
 * from a Bundle under the key "roundUuid". fromBundle throws IllegalArgumentException when that
 * key is absent or maps to null, so every instance holds a non-null id.
 */
package com.obnonia.androidapp.tag.course.satellite;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SatelliteFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String roundUuid;

    /**
     * Rejects a null id up front, which hashCode relies on.
     */
    public SatelliteFragmentArgs(@NotNull String roundUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
    }

    @NotNull
    public static final SatelliteFragmentArgs fromBundle(@NotNull Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @NotNull
    public final String getRoundUuid() {
        return this.roundUuid;
    }

    @NotNull
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key must match the one fromBundle reads.
        bundle.putString("roundUuid", this.roundUuid);
        return bundle;
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SatelliteFragmentArgs)) {
            return false;
        }
        SatelliteFragmentArgs satelliteFragmentArgs = (SatelliteFragmentArgs) object;
        // Equality and hashCode depend on the round id alone, so two args for the same round are
        // interchangeable as map keys.
        return Intrinsics.areEqual(this.roundUuid, satelliteFragmentArgs.roundUuid);
    }

    public int hashCode() {
        return this.roundUuid.hashCode();
    }

    @NotNull
    public String toString() {
        return "SatelliteFragmentArgs(roundUuid=" + this.roundUuid + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final SatelliteFragmentArgs fromBundle(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(SatelliteFragmentArgs.class.getClassLoader());
            // An absent key and a key holding null throw with different messages, which tells a
            // missing argument apart from a null one.
            if (!bundle.containsKey("roundUuid")) {
                throw new IllegalArgumentException(
                        "Required argument \"roundUuid\" is missing and does not have an android:defaultValue");
            }
            String str = bundle.getString("roundUuid");
            if (str != null) {
                return new SatelliteFragmentArgs(str);
            }
            throw new IllegalArgumentException(
                    "Argument \"roundUuid\" is marked as non-null but was passed a null value.");
        }
    }
}
