/*
 * Holds one round's inputs to the handicap code: the slope and course rating, the handicap
 * recorded with the round, the holes with their scores, and a playing-conditions adjustment. It is
 * an immutable value class whose equality and hash cover all seven fields.
 */
package com.obnonia.fungolf.shared.golf;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

/**
 * Scorecard data used for handicap calculations.
 */
public final class PlayerScorecard {
    /**
     * Part of equality, so two cards for the same round are unequal if any other field differs.
     */
    private final String roundUuid;
    /**
     * Ordering key for ScorecardDateComparator, and the paging cursor in previousDiffs.
     */
    private final Date date;
    /**
     * Used as the divisor in 113 / slope inside scoreDifferential.
     */
    private final int slopeRating;
    /**
     * Subtracted from the adjusted gross when computing the differential.
     */
    private final double courseRating;
    /**
     * Nullable. Null selects the par + 5 hole maximum, skips the exceptional-score reduction and
     * is ignored when looking for the lowest earlier handicap.
     */
    private final Double handicap;
    /**
     * Only 9 or 18 holes yield a differential. The list is stored as passed, so later changes by
     * the caller show up here and in hashCode.
     */
    private final List<Golf.Scorecard2.Hole> holes;
    /**
     * Clamped to -1.0 to 3.0 before it is subtracted in scoreDifferential.
     */
    private final double pccAdjustment;

    public PlayerScorecard(String roundUuid, Date date, int slopeRating, double courseRating, Double handicap, List<Golf.Scorecard2.Hole> holes, double pccAdjustment) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(holes, "holes");
        this.roundUuid = roundUuid;
        this.date = date;
        this.slopeRating = slopeRating;
        this.courseRating = courseRating;
        this.handicap = handicap;
        this.holes = holes;
        this.pccAdjustment = pccAdjustment;
    }

    public final double getCourseRating() {
        return this.courseRating;
    }

    public final Date getDate() {
        return this.date;
    }

    public final Double getHandicap() {
        return this.handicap;
    }

    public final List<Golf.Scorecard2.Hole> getHoles() {
        return this.holes;
    }

    public final double getPccAdjustment() {
        return this.pccAdjustment;
    }

    public final String getRoundUuid() {
        return this.roundUuid;
    }

    public final int getSlopeRating() {
        return this.slopeRating;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerScorecard)) {
            return false;
        }
        PlayerScorecard playerScorecard = (PlayerScorecard)other;
        if (!Intrinsics.areEqual((Object)this.roundUuid, (Object)playerScorecard.roundUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.date, (Object)playerScorecard.date)) {
            return false;
        }
        if (this.slopeRating != playerScorecard.slopeRating) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.courseRating, (Object)playerScorecard.courseRating)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.handicap, (Object)playerScorecard.handicap)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.holes, (Object)playerScorecard.holes)) {
            return false;
        }
        return Intrinsics.areEqual((Object)this.pccAdjustment, (Object)playerScorecard.pccAdjustment);
    }

    @Override
    public int hashCode() {
        int result = this.roundUuid.hashCode();
        result = result * 31 + this.date.hashCode();
        result = result * 31 + this.slopeRating;
        result = result * 31 + Double.hashCode(this.courseRating);
        // A null handicap contributes 0 to the hash.
        result = result * 31 + (this.handicap == null ? 0 : this.handicap.hashCode());
        result = result * 31 + this.holes.hashCode();
        return result * 31 + Double.hashCode(this.pccAdjustment);
    }

    @Override
    public String toString() {
        return "PlayerScorecard(roundUuid=" + this.roundUuid + ", date=" + this.date + ", slopeRating=" + this.slopeRating + ", courseRating=" + this.courseRating + ", handicap=" + this.handicap + ", holes=" + this.holes + ", pccAdjustment=" + this.pccAdjustment + ')';
    }
}
