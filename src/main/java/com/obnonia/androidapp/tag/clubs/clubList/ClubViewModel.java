/*
 * Immutable row data for one club: its key, the user's distance, an optional recommended distance
 * and whether it is in the bag. Equality and the hash cover all four fields, with null distances
 * handled.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import com.welratix.golf.domain.club.ClubKey;

import java.util.Objects;

public final class ClubViewModel {
    /**
     * Expected to be non-null: equals and hashCode call methods on it without a check.
     */
    private final ClubKey club;

    // null if not set
    private final Integer distance;

    // null if not available
    private final Integer recommendedDistance;

    private final boolean inBag;

    public ClubViewModel(
            ClubKey club,
            Integer distance,
            Integer recommendedDistance,
            boolean inBag) {
        this.club = club;
        this.distance = distance;
        this.recommendedDistance = recommendedDistance;
        this.inBag = inBag;
    }

    public final ClubKey getClub() {
        return club;
    }

    public final Integer getDistance() {
        return distance;
    }

    public final boolean isInBag() {
        return inBag;
    }

    /**
     * Returns the recommended distance.
     *
     * <p>Null if no data was available.
     */
    public final Integer getRecommendedDistance() {
        return recommendedDistance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof is also false for null, so equals(null) returns false here.
        if (!(o instanceof ClubViewModel)) {
            return false;
        }

        final ClubViewModel that = (ClubViewModel) o;

        if (!club.equals(that.club)) {
            return false;
        }

        // Objects.equals treats two null distances as equal, and null against a number as unequal.
        if (!Objects.equals(distance, that.distance)) {
            return false;
        }

        if (!Objects.equals(recommendedDistance, that.recommendedDistance)) {
            return false;
        }

        return inBag == that.inBag;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31; a null distance adds 0, in line
        // with how equals treats nulls.
        int result = club.hashCode();
        result = 31 * result + (distance == null ? 0 : distance.hashCode());
        result = 31 * result + (recommendedDistance == null ? 0 : recommendedDistance.hashCode());
        result = 31 * result + (inBag ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ClubViewModel("
                + "club="
                + club
                + ", distance="
                + distance
                + ", recommendedDistance="
                + recommendedDistance
                + ", inbag="
                + inBag
                + ")";
    }
}
