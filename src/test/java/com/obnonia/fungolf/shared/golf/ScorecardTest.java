package com.obnonia.fungolf.shared.golf;

import static org.junit.Assert.assertEquals;

import com.obnonia.fungolf.shared.golf.Golf.MatchPlayStatus;
import com.obnonia.fungolf.shared.golf.Golf.Score;
import com.obnonia.fungolf.shared.golf.Golf.Scorecard2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ScorecardTest {
    static Scorecard2.Hole hole(int par, int handicapStrokes, Integer strokes) {
        Score score = strokes == null ? null : new Score(strokes < 0 ? Score.ScoreOutcome.Pickup.INSTANCE
                : new Score.ScoreOutcome.Strokes(strokes), 2, 0, null, null);
        return new Scorecard2.Hole(par, handicapStrokes, score);
    }

    static Scorecard2.PlayerScorecard player(Scorecard2.Hole... holes) {
        return new Scorecard2.PlayerScorecard(Arrays.asList(holes), MatchPlayStatus.MatchPlayNone.INSTANCE, 0, 0);
    }

    private static MatchPlayStatus total(Golf.RoundGame game, Golf.RoundScoring scoring, Scorecard2.PlayerScorecard... players) {
        new Scorecard2(Arrays.asList(players), game, scoring, Golf.HoleScope.grandTotal);
        return players[0].getTotal();
    }

    @Test
    public void strokeAndStablefordTotalsFollowTheScoring() {
        // par 4 with 1 stroke played in 5, par 3 played in 3, par 5 picked up (counts par + 2 + 0), one unscored hole
        Scorecard2.Hole[] holes = {hole(4, 1, 5), hole(3, 0, 3), hole(5, 0, -1), hole(4, 0, null)};
        assertEquals(new MatchPlayStatus.Total(15), total(Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, player(holes)));
        assertEquals(new MatchPlayStatus.Total(14), total(Golf.RoundGame.strokePlay, Golf.RoundScoring.net, player(holes)));
        assertEquals(new MatchPlayStatus.Total(3), total(Golf.RoundGame.strokePlay, Golf.RoundScoring.toPar, player(holes)));
        // net points 2 + 2 + 0, gross points 1 + 2 + 0
        assertEquals(new MatchPlayStatus.Total(4), total(Golf.RoundGame.stableford, Golf.RoundScoring.net, player(holes)));
        assertEquals(new MatchPlayStatus.Total(3), total(Golf.RoundGame.stableford, Golf.RoundScoring.gross, player(holes)));
    }

    @Test
    public void outAndInTotalsSplitAfterTheNinthHole() {
        List<Scorecard2.Hole> holes = new ArrayList<>();
        for (int i = 0; i < 18; i++) holes.add(hole(4, 0, i < 9 ? 4 : 5));
        assertEquals(36, Scorecard2.Companion.totalScore(holes, Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, Golf.HoleScope.outTotal));
        assertEquals(45, Scorecard2.Companion.totalScore(holes, Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, Golf.HoleScope.inTotal));
        assertEquals(36, Scorecard2.Companion.totalPutts(holes, Golf.HoleScope.grandTotal));
    }

    @Test
    public void matchPlayCountsHolesUpAndStopsWhenDecided() {
        Scorecard2.PlayerScorecard a = player(hole(4, 0, 3), hole(4, 0, 3), hole(4, 0, -1), hole(4, 0, 4));
        Scorecard2.PlayerScorecard b = player(hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 5), hole(4, 0, 4));
        total(Golf.RoundGame.matchPlay, Golf.RoundScoring.gross, a, b);
        // a wins holes 1-2, loses 3 with a pickup, halves 4: 1 up
        assertEquals(new MatchPlayStatus.MatchPlayHolesUp(1), a.getTotal());
        assertEquals(MatchPlayStatus.MatchPlayLost.INSTANCE, b.getTotal());

        Scorecard2.PlayerScorecard c = player(hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, null));
        Scorecard2.PlayerScorecard d = player(hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, null));
        total(Golf.RoundGame.matchPlay, Golf.RoundScoring.gross, c, d);
        assertEquals(new MatchPlayStatus.MatchPlayHolesUpAndToPlay(3, 1), d.getTotal());

        Scorecard2.PlayerScorecard e = player(hole(4, 0, 4));
        total(Golf.RoundGame.matchPlay, Golf.RoundScoring.gross, e, player(hole(4, 0, 4)));
        assertEquals(MatchPlayStatus.MatchPlayTied.INSTANCE, e.getTotal());
    }

    @Test
    public void scoreCategoriesAndStats() {
        assertEquals(Golf.ScoreCategory.eagleOrBetter, Golf.ScoreCategory.Companion.categoryOf(2, 5));
        assertEquals(Golf.ScoreCategory.tripleBogeyOrWorse, hole(4, 0, -1).getCategory());
        Golf.ScoreStats.Round nine = new Golf.ScoreStats.Round("a", new java.util.Date(0), "r",
                Arrays.asList(hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4)), null);
        Golf.ScoreStats stats = new Golf.ScoreStats(Arrays.asList(nine));
        // +3 over 9 holes scales to +6 over 18
        assertEquals(6, stats.bestToPar().getScore());
        assertEquals(2.0, stats.averagePutts(Arrays.asList(nine)), 0.0);
        assertEquals(1.0 / 3, stats.scoreCategoryDistribution().get(Golf.ScoreCategory.bogey), 1e-9);
    }

    @Test
    public void aNewHoleEntryDefaultsToTheHandicapUnderNetScoring() {
        assertEquals(new Score(new Score.ScoreOutcome.Strokes(5), 2, 0, null, null), Score.Companion.create(4, 1, Golf.RoundScoring.net));
        assertEquals(new Score.ScoreOutcome.Strokes(4), Score.Companion.create(4, 1, Golf.RoundScoring.gross).getStrokes());
    }

    @Test
    public void roundSettingsFallBackToASupportedScoring() {
        Golf.RoundSettings settings = new Golf.RoundSettings(Golf.RoundGame.strokePlay, Golf.RoundScoring.toPar, Golf.HandicapSystem.WORLD, true, 18);
        settings.setGame(Golf.RoundGame.stableford);
        assertEquals(Golf.RoundScoring.gross, settings.getScoring());
        settings.setScoring(Golf.RoundScoring.toPar);
        assertEquals(Golf.RoundScoring.gross, settings.getScoring());
    }
}
