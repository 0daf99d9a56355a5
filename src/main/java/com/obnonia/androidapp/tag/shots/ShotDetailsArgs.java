/*
 * Carries the round and shot ids for ShotDetailsActivity and converts them to and from an extras
 * Bundle under the keys "roundUuid" and "shotId". Instances compare by both ids. fromBundle is the
 * checked entry point, while the constructor takes values as given.
 */
package com.obnonia.androidapp.tag.shots;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type-safe class to read/write arguments to the {@link ShotDetailsActivity}.
 */
public final class ShotDetailsArgs implements NavArgs {
    /**
     * Holds the bundle parsing; the static fromBundle below delegates to it.
     */
    public static final Companion Companion = new Companion(null);
    private final String roundUuid;
    private final String shotId;

    /**
     * No null checks here; fromBundle is where missing or null ids are rejected.
     */
    public ShotDetailsArgs(String roundUuid, String shotId) {
        this.roundUuid = roundUuid;
        this.shotId = shotId;
    }

    public static final ShotDetailsArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getRoundUuid() {
        return roundUuid;
    }

    public final String getShotId() {
        return shotId;
    }

    /**
     * Writes the same keys fromBundle reads, so toBundle followed by fromBundle yields an equal
     * instance when both ids are non-null.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("roundUuid", roundUuid);
        bundle.putString("shotId", shotId);
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShotDetailsArgs)) {
            return false;
        }
        ShotDetailsArgs other = (ShotDetailsArgs) o;
        if (!Intrinsics.areEqual(roundUuid, other.roundUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(shotId, other.shotId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes roundUuid.hashCode() * 31 + shotId.hashCode(), matching equals on the same two
        // fields.
        return roundUuid.hashCode() * 31 + shotId.hashCode();
    }

    @Override
    public String toString() {
        return "ShotDetailsActivityArgs(roundUuid=" + roundUuid + ", shotId=" + shotId + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ShotDetailsArgs fromBundle(Bundle bundle) {
            bundle.setClassLoader(ShotDetailsArgs.class.getClassLoader());
            // The key check comes before the null check, so a missing key and an explicit null
            // value fail with different messages.
            if (!bundle.containsKey("roundUuid")) {
                throw new IllegalArgumentException("Required argument \"roundUuid\" is missing and does not have an android:defaultValue");
            }
            String roundUuid = bundle.getString("roundUuid");
            if (roundUuid == null) {
                throw new IllegalArgumentException("Argument \"roundUuid\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("shotId")) {
                throw new IllegalArgumentException("Required argument \"shotId\" is missing and does not have an android:defaultValue");
            }
            String shotId = bundle.getString("shotId");
            if (shotId == null) {
                throw new IllegalArgumentException("Argument \"shotId\" is marked as non-null but was passed a null value.");
            }
            // Reached only when both keys hold non-null strings.
            return new ShotDetailsArgs(roundUuid, shotId);
        }
    }
}
