/*
 * Pairs optional ShotTrails2 data with a list of shots. Both fields are set only by the
 * constructors. The no-argument constructor goes through the default-argument constructor and
 * gives null trails and a new empty list. Equality and hashing cover both fields.
 */
package com.obnonia.androidapp.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ShotTrails {

    private ShotTrails2 shotTrails;

    private List<Shot> shots;

    public ShotTrails() {
        // Mask 3 sets both bits, so the passed nulls are dropped: the trails become null and the
        // shots a new empty ArrayList.
        this(null, null, 3, null);
    }

    public final ShotTrails2 getShotTrails() {
        return this.shotTrails;
    }

    public final List<Shot> getShots() {
        return this.shots;
    }

    public ShotTrails(ShotTrails2 shotTrails, List<Shot> shots) {
        this.shotTrails = shotTrails;
        this.shots = shots;
    }

    // Default-argument constructor: each bit set in mask replaces that argument with its default
    public ShotTrails(ShotTrails2 shotTrails, List shots, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the passed trails but replaces the passed shots with a new
        // empty ArrayList.
        this((mask & 1) != 0 ? null : shotTrails, (mask & 2) != 0 ? new ArrayList() : shots);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShotTrails)) {
                return false;
            }
            ShotTrails igCompleteShotTrails = (ShotTrails) obj;
            if (!Objects.equals(this.shotTrails, igCompleteShotTrails.shotTrails) || !Objects.equals(this.shots, igCompleteShotTrails.shots)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        ShotTrails2 shotTrails = this.shotTrails;
        // Null trails count as 0, and the shots list hashes by its contents through List.hashCode.
        return ((shotTrails == null ? 0 : shotTrails.hashCode()) * 31) + this.shots.hashCode();
    }

    public String toString() {
        return "IGCompleteShotTrails(shotTrails=" + this.shotTrails + ", shots=" + this.shots + ")";
    }
}
