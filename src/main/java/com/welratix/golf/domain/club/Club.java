/*
 * Immutable value for one club: its key, a distance and whether it is in the player's bag.
 * Equality, hashing and toString cover all three fields. Lists of clubs therefore compare element
 * by element, which is what the distinctUntilChanged steps in the club use cases compare on.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Club {
    private final ClubKey clubKey;
    private final double distance;
    private final boolean inBag;

    public Club(final ClubKey clubKey, final double distance, final boolean inBag) {
        // Throws if clubKey is null; distance has no range check.
        Intrinsics.checkNotNullParameter(clubKey, "clubKey");
        this.clubKey = clubKey;
        this.distance = distance;
        this.inBag = inBag;
    }

    @NonNull
    public ClubKey getClubKey() { return clubKey; }

    public double getDistance() { return distance; }

    public boolean isInBag() { return inBag; }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) return true;
        if (!(other instanceof Club)) return false;
        Club that = (Club) other;
        if (!Intrinsics.areEqual(this.clubKey, that.clubKey)) return false;
        // Boxing makes this Double.equals, so NaN equals NaN while 0.0 and -0.0 differ, consistent
        // with the Double.hashCode used below.
        if (!Intrinsics.areEqual((Object) this.distance, (Object) that.distance)) return false;
        if (this.inBag != that.inBag) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.clubKey.hashCode();
        result = 31 * result + Double.hashCode(this.distance);
        result = 31 * result + (this.inBag ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Club(clubKey=" + this.clubKey + ", distance=" + this.distance + ", inBag=" + this.inBag + ')';
    }

}
