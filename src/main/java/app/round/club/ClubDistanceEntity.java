/*
 * A value pairing a club key with a whole-number distance. equals compares the keys with
 * Objects.equals and the distances exactly. hashCode returns 31 times the key's hash plus the
 * distance, so a key hashing to 10 with distance 200 gives 510.
 */
package app.round.club;

import java.util.Objects;

public final class ClubDistanceEntity {

    private final String clubKey;

    private int distance;

    public ClubDistanceEntity(String clubKey, int distance) {
        this.clubKey = clubKey;
        this.distance = distance;
    }

    public final String getClubKey() {
        return clubKey;
    }

    public final int getDistance() {
        return distance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClubDistanceEntity)) {
            return false;
        }
        ClubDistanceEntity other = (ClubDistanceEntity) o;
        if (!Objects.equals(clubKey, other.clubKey)) {
            return false;
        }
        return distance == other.distance;
    }

    @Override
    public int hashCode() {
        return clubKey.hashCode() * 31 + distance;
    }

    @Override
    public String toString() {
        return "ClubDistanceEntity(clubKey=" + clubKey + ", distance=" + distance + ")";
    }
}
