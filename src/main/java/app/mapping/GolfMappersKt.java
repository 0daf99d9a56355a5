/*
 * Converts stored per-hole scores into the shared golf scorecard model. toRoundPlayerScores sorts
 * a player's holes by hole number and maps each one through toHoleScore, so the resulting hole
 * list follows hole order rather than storage order. A hole without a stroke count becomes a
 * scorecard hole that has par and handicap strokes but no score.
 */
package app.mapping;

import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.fungolf.shared.golf.Golf;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GolfMappersKt {
    @NotNull
    public static final Golf.Scorecard2.Hole toHoleScore(@NotNull Golf.Scorecard2.Hole.Companion companion, @NotNull HoleScore holeScore) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(holeScore, "hole");
        // Par, handicap strokes and penalties are unboxed with intValue, so a null in any of them
        // throws a NullPointerException. Putts, fairway and green results pass through as they are
        // and may be null.
        int par = holeScore.getPar().intValue();
        int handicap = holeScore.getHandicapStrokes().intValue();
        Golf.Score score = null;

        Integer strokes = holeScore.getStrokes();
        // Null strokes means no score was entered, and the hole keeps a null score. Example:
        // strokes 5 gives Strokes(5), and strokes -1 gives Pickup.
        if (strokes != null) {
            // A negative stroke count marks a picked-up ball
            Golf.Score.ScoreOutcome scoreOutcome = strokes.intValue() < 0 ? Golf.Score.ScoreOutcome.Pickup.INSTANCE : new Golf.Score.ScoreOutcome.Strokes(strokes.intValue());
            Integer putts = holeScore.getPutts();
            int penalties = holeScore.getPenalties().intValue();
            Golf.FairwayHit fairwayHit = holeScore.getFairwayHit();
            Boolean greenHit = holeScore.getGreenHit();
            score = new Golf.Score(scoreOutcome, putts, penalties, fairwayHit, greenHit);
        }
        return new Golf.Scorecard2.Hole(par, handicap, score);
    }

    @NotNull
    public static final Golf.Scorecard2.PlayerScorecard toRoundPlayerScores(@NotNull Golf.Scorecard2.PlayerScorecard.Companion companion, @NotNull CompleteRoundPlayer completeRoundPlayer) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(completeRoundPlayer, "roundPlayers");
        // compareValues orders a null hole number before any number, so holes stored as 3, 1, 2
        // come out as 1, 2, 3.
        List<HoleScore> roundPlayerHoles = CollectionsKt.sortedWith(completeRoundPlayer.getRoundPlayerHoles(), new Comparator<HoleScore>() {
            @Override
            public final int compare(HoleScore hole, HoleScore otherHole) {
                return ComparisonsKt.compareValues(hole.getHoleNumber(), otherHole.getHoleNumber());
            }
        });

        List<Golf.Scorecard2.Hole> holes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roundPlayerHoles, 10));
        Iterator it = roundPlayerHoles.iterator();
        while (it.hasNext()) {
            HoleScore hole = (HoleScore) it.next();
            holes.add(GolfMappersKt.toHoleScore(Golf.Scorecard2.Hole.Companion, hole));
        }
        // Every argument after the holes keeps its default value
        return new Golf.Scorecard2.PlayerScorecard(holes, Golf.MatchPlayStatus.MatchPlayNone.INSTANCE, 0, 0);
    }
}
