/*
 * Immutable value holding a user's settings: measurement system, hole tracking mode, whether watch
 * GPS is preferred, and the smart target. The measurement system may be null. Hole tracking and
 * smart target are checked non-null at construction, so hashCode can call them directly. equals
 * compares the three Golf fields by identity.
 */
package user.preferences;

import com.obnonia.fungolf.shared.golf.Golf;

import kotlin.jvm.internal.Intrinsics;

public final class UserPreferences {
    /**
     * A null holeTracking or smartTarget throws here; a null measurementSystem is stored and
     * hashes as 0.
     */
    public UserPreferences(Golf.MeasurementSystem measurementSystem, Golf.HoleTracking holeTracking, boolean prefersWatchGPS, Golf.Target smartTarget) {
        Intrinsics.checkNotNullParameter(holeTracking, "holeTracking");
        Intrinsics.checkNotNullParameter(smartTarget, "smartTarget");
        this.measurementSystem = measurementSystem;
        this.holeTracking = holeTracking;
        this.prefersWatchGPS = prefersWatchGPS;
        this.smartTarget = smartTarget;
    }

    private final Golf.MeasurementSystem measurementSystem;
    private final Golf.HoleTracking holeTracking;
    private final boolean prefersWatchGPS;
    private final Golf.Target smartTarget;

    public final Golf.HoleTracking getHoleTracking() {
        return holeTracking;
    }

    public final Golf.MeasurementSystem getMeasurementSystem() {
        return measurementSystem;
    }

    public final boolean isPrefersWatchGPS() {
        return prefersWatchGPS;
    }

    public final Golf.Target getSmartTarget() {
        return smartTarget;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserPreferences)) return false;

        final UserPreferences otherUserPreferences = (UserPreferences)other;
        if (this.measurementSystem != otherUserPreferences.measurementSystem) return false;
        if (this.holeTracking != otherUserPreferences.holeTracking) return false;
        if (this.prefersWatchGPS != otherUserPreferences.prefersWatchGPS) return false;
        if (this.smartTarget != otherUserPreferences.smartTarget) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The boolean contributes 1 or 0 rather than Boolean.hashCode's 1231 or 1237. For example,
        // flipping only prefersWatchGPS from false to true raises the final hash by exactly 31,
        // because one more field is folded in after it.
        int hash = (this.measurementSystem == null ? 0 : this.measurementSystem.hashCode());
        hash = 31 * hash + this.holeTracking.hashCode();
        hash = 31 * hash + (this.prefersWatchGPS ? 1 : 0);
        hash = 31 * hash + this.smartTarget.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        return "UserPreferences(" +
                "measurementSystem=" + this.measurementSystem +
                ", holeTracking=" + this.holeTracking +
                ", prefersWatchGPS=" + this.prefersWatchGPS +
                ", smartTarget=" + this.smartTarget +
                ")";
    }
}
