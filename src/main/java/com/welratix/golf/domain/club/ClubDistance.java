/*
 * Immutable pair of a club key and a whole-number distance, returned by
 * ClubRepository.findAllDistances. Unlike Club, the key is a plain String and the distance an int.
 */
package com.welratix.golf.domain.club;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ClubDistance {

    @NonNull private final String clubKey;
    private final int distance;

    public ClubDistance(@NonNull final String clubKey, final int distance) {
        // Throws if clubKey is null.
        Intrinsics.checkNotNullParameter(clubKey, "clubKey");
        this.clubKey = clubKey;
        this.distance = distance;
    }

    @NonNull
    public String getClubKey() { return this.clubKey; }

    public int getDistance() { return this.distance; }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) return true;
        if (!(other instanceof ClubDistance)) return false;
        ClubDistance that = (ClubDistance) other;
        if (!Intrinsics.areEqual(this.clubKey, that.clubKey)) return false;
        if (this.distance != that.distance) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: a key hash h and a distance of 150 give 31 * h +
        // 150. Both fields also feed equals, so equal objects get equal hashes.
        int result = this.clubKey.hashCode();
        result = 31 * result + this.distance;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ClubDistance(clubKey=" + this.clubKey + ", distance=" + this.distance + ')';
    }
}
