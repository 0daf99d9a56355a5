/*
 * Turns a player's scorecards into a handicap index and a course handicap. calculateHandicap
 * scores the given card with Companion.scoreDifferential. previousDiffs then pages backwards
 * through the ScorecardDataSource from that card's date and collects up to 19 earlier
 * differentials, keeping only cards that yield one. The current and earlier differentials are
 * sorted lowest first and may all be reduced for an exceptional round; the lowest few, chosen by
 * lowestRoundsFor, are averaged, adjusted, rounded to a tenth and, when twenty rounds are present,
 * capped against the lowest earlier handicap. The Companion holds the stateless arithmetic that
 * the class's static methods forward to, and the data source is the only instance state.
 */
package com.obnonia.fungolf.shared.golf;

import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HandicapCalculator {
    /**
     * Single Companion instance; the static wrappers below and calculateHandicap all call through
     * it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Only instance state; previousDiffs queries it on every calculateHandicap call.
     */
    private final ScorecardDataSource scorecardDataSource;

    public HandicapCalculator(ScorecardDataSource scorecardDataSource) {
        Intrinsics.checkNotNullParameter(scorecardDataSource, "scorecardDataSource");
        this.scorecardDataSource = scorecardDataSource;
    }

    /**
     * Static entry point that forwards unchanged to Companion.scoreDifferential.
     */
    public static Double scoreDifferential(PlayerScorecard scorecard) {
        return Companion.scoreDifferential(scorecard);
    }

    /**
     * Static entry point that forwards unchanged to Companion.roundedCourseHandicap.
     */
    public static int roundedCourseHandicap(double handicapIndex, int holesCount, int par, Tee tee) {
        return Companion.roundedCourseHandicap(handicapIndex, holesCount, par, tee);
    }

    /** Number of lowest differentials to average, and the adjustment to add, for a given round count. */
    private final LowestRoundsWithAdjustment lowestRoundsFor(int count) {
        // Example: 10 rounds fall in the 9 to 11 band, giving the lowest 3 with no adjustment.
        // Counts of 20 and above fall to the final return. From calculateHandicap the count is at
        // least three, because only 9- and 18-hole cards get a differential and 54 holes must be
        // reached.
        if (count == 3) {
            return new LowestRoundsWithAdjustment(1, -2.0);
        }
        if (count == 4) {
            return new LowestRoundsWithAdjustment(1, -1.0);
        }
        if (count == 5) {
            return new LowestRoundsWithAdjustment(1, 0.0);
        }
        if (count == 6) {
            return new LowestRoundsWithAdjustment(2, -1.0);
        }
        if (7 <= count && count <= 8) {
            return new LowestRoundsWithAdjustment(2, 0.0);
        }
        if (9 <= count && count <= 11) {
            return new LowestRoundsWithAdjustment(3, 0.0);
        }
        if (12 <= count && count <= 14) {
            return new LowestRoundsWithAdjustment(4, 0.0);
        }
        if (15 <= count && count <= 16) {
            return new LowestRoundsWithAdjustment(5, 0.0);
        }
        if (17 <= count && count <= 18) {
            return new LowestRoundsWithAdjustment(6, 0.0);
        }
        if (count == 19) {
            return new LowestRoundsWithAdjustment(7, 0.0);
        }
        return new LowestRoundsWithAdjustment(8, 0.0);
    }

    /** Collects up to 19 earlier scorecards that have a differential, paging back from the given date. */
    private final List<PreviousScorecardAndDiff> previousDiffs(Date date) {
        // Entries are inserted at the front while cards are read newest first, so the list ends up
        // oldest first.
        List<PreviousScorecardAndDiff> list = new ArrayList<>();
        // Stops at 19 entries so that the current round plus this list never exceeds twenty.
        while (list.size() < 19) {
            // Each page holds up to 19 cards for the cursor date, sorted oldest first by
            // ScorecardDateComparator.
            List<PlayerScorecard> batch = CollectionsKt.sortedWith(this.scorecardDataSource.getRecentScorecards(date, 19), new ScorecardDateComparator<>());
            // Reading newest first means the most recent usable rounds claim the 19 slots.
            for (PlayerScorecard card : CollectionsKt.reversed(batch)) {
                // Stops part-way through a page once the limit is reached; the loop condition then
                // ends paging.
                if (list.size() >= 19) {
                    break;
                }
                // Cards with no differential are skipped, so a full page can yield fewer than 19
                // entries, and another page is then fetched.
                Double diff = Companion.scoreDifferential(card);
                if (diff != null) {
                    list.add(0, new PreviousScorecardAndDiff(card, diff));
                }
            }
            // A page shorter than the limit means the source has nothing older.
            if (batch.size() < 19) {
                return list;
            }
            // The oldest card of the page becomes the cursor for the next page.
            PlayerScorecard next = CollectionsKt.firstOrNull(batch);
            if (next == null) {
                return list;
            }
            date = next.getDate();
        }
        return list;
    }

    /**
     * Returns null when this card has no differential or the combined hole count is under 54;
     * otherwise returns the counted scorecards and the new index.
     */
    public final ScorecardsWithHandicap calculateHandicap(PlayerScorecard scorecard) {
        Intrinsics.checkNotNullParameter(scorecard, "scorecard");
        // Checked before the data source is queried, so an incomplete card costs no lookup.
        Double diff = Companion.scoreDifferential(scorecard);
        if (diff == null) {
            return null;
        }
        PreviousScorecardAndDiff current = new PreviousScorecardAndDiff(scorecard, diff);
        // Earlier rounds are found relative to this card's own date, not the current time.
        List<PreviousScorecardAndDiff> previous = previousDiffs(scorecard.getDate());
        int previousHoles = 0;
        for (PreviousScorecardAndDiff item : previous) {
            previousHoles += item.getScorecard().getHoles().size();
        }
        // Example: this 18-hole card plus two earlier 18-hole cards gives 54 and passes, and so
        // does 18 + 18 + 9 + 9; 18 + 18 + 9 gives 45 and returns null.
        if (scorecard.getHoles().size() + previousHoles < 54) {
            return null;
        }
        // At most twenty entries, sorted by differential ascending so that a prefix holds the
        // lowest ones.
        List<PreviousScorecardAndDiff> rounds = CollectionsKt.sortedWith(CollectionsKt.plus(CollectionsKt.listOf(current), previous), new PreviousDiffComparator<>());
        // The threshold uses the handicap stored on this card; a null handicap skips the
        // reduction.
        Double handicap = scorecard.getHandicap();
        // exceptional score: lower every differential when this round is far below the current handicap
        if (handicap != null && current.getDiff() <= handicap - 7.0) {
            // Example: handicap 15.0 and diff 7.5 gives 7.5 ≤ 8.0, so each diff drops by 1.0; diff
            // 4.0 ≤ 5.0 drops each by 2.0. A uniform shift keeps the ascending order.
            double reduction = current.getDiff() <= handicap - 10.0 ? 2.0 : 1.0;
            List<PreviousScorecardAndDiff> reduced = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rounds, 10));
            for (PreviousScorecardAndDiff item : rounds) {
                reduced.add(new PreviousScorecardAndDiff(item.getScorecard(), item.getDiff() - reduction));
            }
            rounds = reduced;
        }
        LowestRoundsWithAdjustment lowest = lowestRoundsFor(rounds.size());
        // A view over rounds holding the lowest differentials; rounds.size() is always at least
        // the count returned.
        List<PreviousScorecardAndDiff> counted = rounds.subList(0, lowest.getLowestRounds());
        List<PlayerScorecard> countedScorecards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(counted, 10));
        for (PreviousScorecardAndDiff item : counted) {
            countedScorecards.add(item.getScorecard());
        }
        double sum = 0;
        for (PreviousScorecardAndDiff item : counted) {
            sum += item.getDiff();
        }
        // Example: six rounds with lowest diffs 10.2 and 11.0 give 21.2 / 2 = 10.6, plus -1.0,
        // which is 9.6.
        double handicapIndex = HandicapRoundingKt.roundHandicap(sum / lowest.getLowestRounds() + lowest.getAdjustment());
        // Only earlier cards are searched and null handicaps are skipped; ties keep the first one
        // found.
        Double lowestHandicap = null;
        for (PreviousScorecardAndDiff item : previous) {
            Double itemHandicap = item.getScorecard().getHandicap();
            if (itemHandicap != null && (lowestHandicap == null || Double.compare(lowestHandicap, itemHandicap) > 0)) {
                lowestHandicap = itemHandicap;
            }
        }
        // soft and hard caps against the lowest earlier handicap
        if (lowestHandicap != null && rounds.size() == 20) {
            // Example: lowest 10.0 and index 14.6 is 4.6 over, so the soft cap gives (13.0 + 14.6)
            // / 2 = 13.8. Index 22.0 gives (13.0 + 22.0) / 2 = 17.5, still 7.5 over, so the hard
            // cap sets 15.0.
            if (handicapIndex - lowestHandicap > 3.0) {
                // The soft cap halves the excess over three; its result is not rounded again.
                handicapIndex = (lowestHandicap + 3.0 + handicapIndex) * 0.5;
            }
            if (handicapIndex - lowestHandicap > 5.0) {
                handicapIndex = lowestHandicap + 5.0;
            }
        }
        // The index is capped at 54.0 from above only; no lower bound is applied.
        return new ScorecardsWithHandicap(countedScorecards, Math.min(handicapIndex, 54.0));
    }

    /**
     * Pairs a scorecard with its differential, possibly after the exceptional-score reduction. It
     * is package-visible because PreviousDiffComparator casts to it. Equality covers both fields.
     */
    static final class PreviousScorecardAndDiff {
        private final PlayerScorecard scorecard;
        private final double diff;

        public PreviousScorecardAndDiff(PlayerScorecard scorecard, double diff) {
            Intrinsics.checkNotNullParameter(scorecard, "scorecard");
            this.scorecard = scorecard;
            this.diff = diff;
        }

        public final double getDiff() {
            return this.diff;
        }

        public final PlayerScorecard getScorecard() {
            return this.scorecard;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PreviousScorecardAndDiff)) {
                return false;
            }
            PreviousScorecardAndDiff player = (PreviousScorecardAndDiff)other;
            if (!Intrinsics.areEqual((Object)this.scorecard, (Object)player.scorecard)) {
                return false;
            }
            return Intrinsics.areEqual((Object)this.diff, (Object)player.diff);
        }

        @Override
        public int hashCode() {
            int result = this.scorecard.hashCode();
            return result * 31 + Double.hashCode(this.diff);
        }

        @Override
        public String toString() {
            return "PreviousScorecardAndDiff(scorecard=" + this.scorecard + ", diff=" + this.diff + ')';
        }
    }

    /**
     * Result of lowestRoundsFor: how many lowest differentials to average, and the value added to
     * that average.
     */
    private static final class LowestRoundsWithAdjustment {
        private final int lowestRounds;
        private final double adjustement;

        public LowestRoundsWithAdjustment(int lowestRounds, double adjustement) {
            this.lowestRounds = lowestRounds;
            this.adjustement = adjustement;
        }

        public final double getAdjustment() {
            return this.adjustement;
        }

        public final int getLowestRounds() {
            return this.lowestRounds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LowestRoundsWithAdjustment)) {
                return false;
            }
            LowestRoundsWithAdjustment that = (LowestRoundsWithAdjustment)other;
            if (this.lowestRounds != that.lowestRounds) {
                return false;
            }
            return Intrinsics.areEqual((Object)this.adjustement, (Object)that.adjustement);
        }

        @Override
        public int hashCode() {
            int result = this.lowestRounds;
            return result * 31 + Double.hashCode(this.adjustement);
        }

        @Override
        public String toString() {
            return "LowestRoundsWithAdjustement(lowestRounds=" + this.lowestRounds + ", adjustement=" + this.adjustement + ')';
        }
    }

    /**
     * Public result of calculateHandicap: the cards whose differentials were averaged, lowest
     * first, and the rounded, capped index.
     */
    public static final class ScorecardsWithHandicap {
        private final List<com.obnonia.fungolf.shared.golf.PlayerScorecard> scorecards;
        private final double handicapIndex;

        public ScorecardsWithHandicap(List<com.obnonia.fungolf.shared.golf.PlayerScorecard> scorecards, double handicapIndex) {
            Intrinsics.checkNotNullParameter(scorecards, "scorecards");
            this.scorecards = scorecards;
            this.handicapIndex = handicapIndex;
        }

        public final double getHandicapIndex() {
            return this.handicapIndex;
        }

        public final List<com.obnonia.fungolf.shared.golf.PlayerScorecard> getScorecards() {
            return this.scorecards;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ScorecardsWithHandicap)) {
                return false;
            }
            ScorecardsWithHandicap that = (ScorecardsWithHandicap)other;
            if (!Intrinsics.areEqual(this.scorecards, that.scorecards)) {
                return false;
            }
            return Intrinsics.areEqual((Object)this.handicapIndex, (Object)that.handicapIndex);
        }

        @Override
        public int hashCode() {
            int result = this.scorecards.hashCode();
            return result * 31 + Double.hashCode(this.handicapIndex);
        }

        @Override
        public String toString() {
            return "ScorecardsWithHandicap(scorecards=" + this.scorecards + ", handicapIndex=" + this.handicapIndex + ')';
        }
    }

    /**
     * Stateless helpers shared by the instance code and the static wrappers.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Synthetic constructor that only delegates to the private one; the marker is unused.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for an empty card, for any hole count other than 9 or 18, or when too few
         * holes are scored. Otherwise the result is rounded to one decimal.
         */
        public final Double scoreDifferential(PlayerScorecard scorecard) {
            Intrinsics.checkNotNullParameter(scorecard, "scorecard");
            if (scorecard.getHoles().isEmpty()) {
                return null;
            }
            List<Golf.Scorecard2.Hole> scoredHoles = new ArrayList<>();
            for (Golf.Scorecard2.Hole hole : scorecard.getHoles()) {
                if (hole.getScore() != null) {
                    scoredHoles.add(hole);
                }
            }
            int holesWithScore = scoredHoles.size();
            boolean isComplete = false;
            // Needs at least 14 of 18 or 7 of 9 holes scored; any other hole count leaves
            // isComplete false.
            switch (scorecard.getHoles().size()) {
                case 18: {
                    isComplete = holesWithScore >= 14;
                    break;
                }
                case 9: {
                    isComplete = holesWithScore >= 7;
                }
            }
            if (!isComplete) {
                return null;
            }
            // Unscored holes are already filled in with their maximum inside
            // calculateAdjustedGross.
            double adjustedGross = this.calculateAdjustedGross(scorecard);
            // Example: slope 130, rating 72.0, adjusted gross 90 and PCC 0 give 113 / 130 × 18 ≈
            // 15.646, which rounds to 15.6. PCC is first clamped to -1.0 to 3.0.
            double diff = 113.0 / (double)scorecard.getSlopeRating() * (adjustedGross - scorecard.getCourseRating() - HandicapRoundingKt.clampAdjustment(scorecard.getPccAdjustment()));
            return HandicapRoundingKt.roundHandicap(diff);
        }

        /**
         * Sums each hole's strokes, capped at that hole's maximum. The card's own handicap chooses
         * the maximum rule, and nine-hole cards are then extended to an 18-hole total.
         */
        public final int calculateAdjustedGross(PlayerScorecard scorecard) {
            Intrinsics.checkNotNullParameter(scorecard, "scorecard");
            int adjusted = 0;
            for (Golf.Scorecard2.Hole h : scorecard.getHoles()) {
                // The maximum depends on whether the card carries a handicap, not on the index
                // being computed.
                int max = HandicapCalculator.Companion.maxHoleScore(h, scorecard.getHandicap());
                Golf.Score score = h.getScore();
                Golf.Score.ScoreOutcome raw = score == null ? null : score.getStrokes();
                // A pickup or a missing score counts as the full maximum.
                if (Intrinsics.areEqual(raw, Golf.Score.ScoreOutcome.Pickup.INSTANCE) || raw == null) {
                    adjusted += max;
                    continue;
                }
                // Example: 9 strokes on a hole whose maximum is 7 adds 7.
                if (raw instanceof Golf.Score.ScoreOutcome.Strokes) {
                    adjusted += Math.min(((Golf.Score.ScoreOutcome.Strokes)raw).getScore(), max);
                    continue;
                }
                // any other outcome counts as the hole maximum
                adjusted += max;
            }
            // nine-hole rounds are completed with the expected score of the other nine
            if (scorecard.getHoles().size() == 9) {
                // Example: nine par-4 holes with one handicap stroke each add 9 × 5 = 45, and the
                // line below adds one more, for 46 on top of the played total.
                for (Golf.Scorecard2.Hole h : scorecard.getHoles()) {
                    adjusted += h.getPar() + h.getHandicapStrokes();
                }
                adjusted++;
            }
            return adjusted;
        }

        /**
         * Example with a handicap: par 4 with 1 stroke gives 4 + 3 = 7; par 4 with 4 strokes gives
         * 4 + min(6, 5) = 9. Without a handicap every hole gets par + 5.
         */
        public final int maxHoleScore(Golf.Scorecard2.Hole hole, Double handicapIndex) {
            int n;
            Intrinsics.checkNotNullParameter(hole, "hole");
            if (handicapIndex == null) {
                n = hole.getPar() + 5;
            } else {
                n = hole.getPar() + Math.min(hole.getHandicapStrokes() + 2, 5);
            }
            return n;
        }

        /**
         * Rounds the course-adjusted value to the nearest integer, with halves rounded up.
         */
        public final int roundedCourseHandicap(double handicapIndex, int holesCount, int par, Tee tee) {
            Intrinsics.checkNotNullParameter(tee, "tee");
            return MathKt.roundToInt(this.courseAdjustedHandicap(handicapIndex, holesCount, par, tee));
        }

        /**
         * Example: index 10.0, 18 holes, slope 125, rating 72.5 and par 72 give 11.062 + 72.5 − 72
         * ≈ 11.56, which rounds to 12. With 9 holes and par 36: 5.531 + 36.25 − 36 ≈ 5.78, which
         * rounds to 6.
         */
        private final double courseAdjustedHandicap(double handicapIndex, int holesCount, int par, Tee tee) {
            double holesFraction = (double)holesCount / 18.0;
            double slopeComponent = handicapIndex * holesFraction * (double)tee.getSlopeRating() / 113.0;
            // The rating is scaled by the hole fraction while par is subtracted unscaled, as the
            // nine-hole example shows.
            double ratingComponent = holesFraction * TeeKt.courseRatingOf(tee);
            return slopeComponent + ratingComponent - (double)par;
        }
    }
}
