/*
 * Maps a club kind and optional club number to a fixed default carry distance, or to null for
 * chippers and putters. Each kind has its own table, and any number it does not list falls back to
 * that kind's last value.
 */
package app.geo;

import com.welratix.golf.domain.club.ClubKind;

import kotlin.NoWhenBranchMatchedException;

public final class ClubDistances {

    public static final ClubDistances instance = new ClubDistances();

    private ClubDistances() {

    }

    /**
     * A null kind makes the switch throw NullPointerException, and an enum constant with no case
     * reaches the default branch and throws. A null or unlisted number takes the fallback: wood
     * gives 210 unless it is number 1 (230), and hybrid gives 180 unless it is number 1 (210) or 2
     * (200).
     */
    public final Integer getClubDistance(ClubKind kind, Integer clubNumber) {
        switch (kind) {
            case WOOD:
                return clubNumber == null || clubNumber != 1 ? 210 : 230;
            case HYBRID:
                return clubNumber == null || clubNumber != 1 ? (clubNumber == null || clubNumber != 2 ? 180 : 200) : 210;
            case IRON:
                // Each nested test peels off one number, so 1 gives 190, 2 gives 185, 6 gives 145,
                // 9 gives 110, 10 gives 90, and null or anything else gives 80.
                return clubNumber == null || clubNumber != 1 ? (clubNumber == null || clubNumber != 2 ? (clubNumber == null || clubNumber != 3 ? (clubNumber == null || clubNumber != 4 ? (clubNumber == null || clubNumber != 5 ? (clubNumber == null || clubNumber != 6 ? (clubNumber == null || clubNumber != 7 ? (clubNumber == null || clubNumber != 8 ? (clubNumber == null || clubNumber != 9 ? (clubNumber == null || clubNumber != 10 ? 80 : 90) : 110) : 125) : 135) : 145) : 155) : 165) : 175) : 185) : 190;
            case PITCHING_WEDGE:
                return 90;
            case GAP_WEDGE:
                return 80;
            case SAND_WEDGE:
                return 65;
            case LOB_WEDGE:
                return 50;
            case CHIPPER:
            case PUTTER:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
