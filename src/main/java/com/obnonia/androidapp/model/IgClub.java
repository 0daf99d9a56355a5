/*
 * Immutable club entry: a club key, an optional distance and a flag for whether the club is in the
 * bag. A changed entry comes from copy, or from copy$default with a mask choosing which values to
 * keep. Equality and hashing cover all three fields, and both treat a null distance as a normal
 * value.
 */
package com.obnonia.androidapp.model;

import com.welratix.golf.domain.club.ClubKey;

import java.util.Objects;

public final class IgClub {
    private final ClubKey clubKey;
    /**
     * May be null; equals compares it with Objects.equals and hashCode counts a null as 0.
     */
    private final Double distance;
    private final boolean inBag;

    public IgClub(ClubKey clubKey, Double distance, boolean inBag) {
        this.clubKey = clubKey;
        this.distance = distance;
        this.inBag = inBag;
    }

    /**
     * Bits in mask keep the current value: 1 key, 2 distance, 4 inBag. For example, mask 3 keeps
     * key and distance and takes the passed inBag flag. The trailing obj is not read.
     */
    public static IgClub copy$default(IgClub igClub, ClubKey clubKey, Double distance, boolean inBag, int mask, Object obj) {
        if ((mask & 1) != 0) {
            clubKey = igClub.clubKey;
        }
        if ((mask & 2) != 0) {
            distance = igClub.distance;
        }
        if ((mask & 4) != 0) {
            inBag = igClub.inBag;
        }
        return igClub.copy(clubKey, distance, inBag);
    }

    public final IgClub copy(ClubKey clubKey, Double distance, boolean inBag) {
        return new IgClub(clubKey, distance, inBag);
    }

    public final ClubKey getClubKey() {
        return this.clubKey;
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final boolean isInBag() {
        return this.inBag;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof IgClub)) {
                return false;
            }
            IgClub igClub = (IgClub) obj;
            if (!Objects.equals(this.clubKey, igClub.clubKey) || !Objects.equals(this.distance, igClub.distance) || this.inBag != igClub.inBag) {
                return false;
            }
        }
        return true;
    }

    /**
     * For example, with key hash k, a null distance and inBag true, the result is (k*31+0)*31+1.
     */
    public int hashCode() {
        int hashCode = this.clubKey.hashCode() * 31;
        Double d = this.distance;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        return hashCode2 + (this.inBag ? 1 : 0);
    }

    public String toString() {
        return "IGClub(clubKey=" + this.clubKey + ", distance=" + this.distance + ", inBag=" + this.inBag + ")";
    }
}
