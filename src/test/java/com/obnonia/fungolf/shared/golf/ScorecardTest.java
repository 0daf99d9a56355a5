/*
 * Checks how Scorecard2 totals stroke play, stableford and match play under gross, net and to-par
 * scoring, and how hole scopes limit those totals. It also checks score categories, default score
 * entries, settings fallbacks and ScoreStats over holes and shots. Building a Scorecard2 writes
 * the totals into the PlayerScorecard objects passed in, so tests read results from the players
 * and not from the scorecard. The hole and player helpers are also used by HandicapTest.
 */
package com.obnonia.fungolf.shared.golf;

import static org.junit.Assert.assertEquals;

import com.obnonia.fungolf.shared.golf.Golf.MatchPlayStatus;
import com.obnonia.fungolf.shared.golf.Golf.Score;
import com.obnonia.fungolf.shared.golf.Golf.Scorecard2;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ScorecardTest {
    /**
     * A null stroke count leaves the hole unscored and a negative one is a pickup. Every scored
     * hole gets 2 putts, and handicapStrokes is the hole's stroke allowance.
     */
    static Scorecard2.Hole hole(int par, int handicapStrokes, Integer strokes) {
        Score score = strokes == null ? null : new Score(strokes < 0 ? Score.ScoreOutcome.Pickup.INSTANCE
                : new Score.ScoreOutcome.Strokes(strokes), 2, 0, null, null);
        return new Scorecard2.Hole(par, handicapStrokes, score);
    }

    /**
     * Each player starts with no match-play status and zero totals.
     */
    static Scorecard2.PlayerScorecard player(Scorecard2.Hole... holes) {
        return new Scorecard2.PlayerScorecard(Arrays.asList(holes), MatchPlayStatus.MatchPlayNone.INSTANCE, 0, 0);
    }

    /**
     * The new Scorecard2 is discarded; only the totals it writes into the players are read.
     */
    private static MatchPlayStatus total(Golf.RoundGame game, Golf.RoundScoring scoring, Scorecard2.PlayerScorecard... players) {
        new Scorecard2(Arrays.asList(players), game, scoring, Golf.HoleScope.grandTotal);
        return players[0].getTotal();
    }

    @Test
    public void strokeAndStablefordTotalsFollowTheScoring() {
        // par 4 with 1 stroke played in 5, par 3 played in 3, par 5 picked up (counts par + 2 + 0), one unscored hole
        Scorecard2.Hole[] holes = {hole(4, 1, 5), hole(3, 0, 3), hole(5, 0, -1), hole(4, 0, null)};
        // Gross 15 = 5 + 3 + 7 for the picked-up par 5; the unscored hole adds nothing.
        assertEquals(new MatchPlayStatus.Total(15), total(Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, player(holes)));
        // Net removes the one handicap stroke from the first hole: 15 - 1 = 14.
        assertEquals(new MatchPlayStatus.Total(14), total(Golf.RoundGame.strokePlay, Golf.RoundScoring.net, player(holes)));
        // To par is +1, 0 and +2 for the pickup, which is 3 and matches the gross total minus par
        // on the scored holes.
        assertEquals(new MatchPlayStatus.Total(3), total(Golf.RoundGame.strokePlay, Golf.RoundScoring.toPar, player(holes)));
        // net points 2 + 2 + 0, gross points 1 + 2 + 0
        assertEquals(new MatchPlayStatus.Total(4), total(Golf.RoundGame.stableford, Golf.RoundScoring.net, player(holes)));
        assertEquals(new MatchPlayStatus.Total(3), total(Golf.RoundGame.stableford, Golf.RoundScoring.gross, player(holes)));
    }

    @Test
    public void outAndInTotalsSplitAfterTheNinthHole() {
        List<Scorecard2.Hole> holes = new ArrayList<>();
        // The first nine are pars and the back nine bogeys, so the out total is 36 and the in
        // total is 45.
        for (int i = 0; i < 18; i++) holes.add(hole(4, 0, i < 9 ? 4 : 5));
        assertEquals(36, Scorecard2.Companion.totalScore(holes, Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, Golf.HoleScope.outTotal));
        assertEquals(45, Scorecard2.Companion.totalScore(holes, Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, Golf.HoleScope.inTotal));
        // 18 holes of 2 putts each make 36.
        assertEquals(36, Scorecard2.Companion.totalPutts(holes, Golf.HoleScope.grandTotal));
    }

    @Test
    public void matchPlayCountsHolesUpAndStopsWhenDecided() {
        Scorecard2.PlayerScorecard a = player(hole(4, 0, 3), hole(4, 0, 3), hole(4, 0, -1), hole(4, 0, 4));
        Scorecard2.PlayerScorecard b = player(hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 5), hole(4, 0, 4));
        total(Golf.RoundGame.matchPlay, Golf.RoundScoring.gross, a, b);
        // a wins holes 1-2, loses 3 with a pickup, halves 4: 1 up
        assertEquals(new MatchPlayStatus.MatchPlayHolesUp(1), a.getTotal());
        // The trailing player gets Lost rather than a holes-down count.
        assertEquals(MatchPlayStatus.MatchPlayLost.INSTANCE, b.getTotal());

        Scorecard2.PlayerScorecard c = player(hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, null));
        Scorecard2.PlayerScorecard d = player(hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, null));
        // d wins the three scored holes, and the unscored fourth is reported as a hole still to
        // play.
        total(Golf.RoundGame.matchPlay, Golf.RoundScoring.gross, c, d);
        assertEquals(new MatchPlayStatus.MatchPlayHolesUpAndToPlay(3, 1), d.getTotal());

        Scorecard2.PlayerScorecard e = player(hole(4, 0, 4));
        total(Golf.RoundGame.matchPlay, Golf.RoundScoring.gross, e, player(hole(4, 0, 4)));
        // One halved hole leaves the match tied.
        assertEquals(MatchPlayStatus.MatchPlayTied.INSTANCE, e.getTotal());
    }

    @Test
    public void scoreCategoriesAndStats() {
        // 2 strokes on a par 5 is three under.
        assertEquals(Golf.ScoreCategory.eagleOrBetter, Golf.ScoreCategory.Companion.categoryOf(2, 5));
        // A pickup is placed in the worst category.
        assertEquals(Golf.ScoreCategory.tripleBogeyOrWorse, hole(4, 0, -1).getCategory());
        // Three bogeys and six pars over nine holes, with no shot trails.
        Golf.ScoreStats.Round nine = new Golf.ScoreStats.Round("a", new java.util.Date(0), "r",
                Arrays.asList(hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, 5), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4), hole(4, 0, 4)), null);
        Golf.ScoreStats stats = new Golf.ScoreStats(Arrays.asList(nine));
        // +3 over 9 holes scales to +6 over 18
        assertEquals(6, stats.bestToPar().getScore());
        // Every helper hole has 2 putts.
        assertEquals(2.0, stats.averagePutts(Arrays.asList(nine)), 0.0);
        // 3 of the 9 holes are bogeys.
        assertEquals(1.0 / 3, stats.scoreCategoryDistribution().get(Golf.ScoreCategory.bogey), 1e-9);
    }

    @Test
    public void aNewHoleEntryDefaultsToTheHandicapUnderNetScoring() {
        // Under net scoring a new entry starts at par plus the hole's strokes, 4 + 1 = 5, with 2
        // putts.
        assertEquals(new Score(new Score.ScoreOutcome.Strokes(5), 2, 0, null, null), Score.Companion.create(4, 1, Golf.RoundScoring.net));
        // Under gross scoring the same hole starts at par.
        assertEquals(new Score.ScoreOutcome.Strokes(4), Score.Companion.create(4, 1, Golf.RoundScoring.gross).getStrokes());
    }

    @Test
    public void roundSettingsFallBackToASupportedScoring() {
        // The settings start as stroke play scored to par.
        Golf.RoundSettings settings = new Golf.RoundSettings(Golf.RoundGame.strokePlay, Golf.RoundScoring.toPar, Golf.HandicapSystem.WORLD, true, 18);
        settings.setGame(Golf.RoundGame.stableford);
        // Stableford has no to-par scoring, so the scoring falls back to gross.
        assertEquals(Golf.RoundScoring.gross, settings.getScoring());
        settings.setScoring(Golf.RoundScoring.toPar);
        // Asking for to par again while the game is stableford still leaves gross.
        assertEquals(Golf.RoundScoring.gross, settings.getScoring());
    }
    @Test
    public void matchPlayUnderNetScoringCountsTheHandicapStrokes() {
        // a's stroke wins hole 1 net (gross it is halved); two pickups halve hole 2; a third player keeps a total
        Scorecard2.PlayerScorecard a = player(hole(4, 1, 5), hole(4, 0, -1));
        Scorecard2.PlayerScorecard b = player(hole(4, 0, 5), hole(4, 0, -1));
        Scorecard2.PlayerScorecard c = player(hole(4, 0, 4), hole(4, 0, 4));
        total(Golf.RoundGame.matchPlay, Golf.RoundScoring.net, a, b, c);
        assertEquals(new MatchPlayStatus.MatchPlayHolesUp(1), a.getTotal());
        assertEquals(MatchPlayStatus.MatchPlayLost.INSTANCE, b.getTotal());
        // c's total is 4 + 4 with no handicap strokes.
        assertEquals(new MatchPlayStatus.Total(8), c.getTotal());
        // The hole-1 win is also flagged on the hole itself.
        assertEquals(Boolean.TRUE, a.getHoles().get(0).isMatchPlayWinner());
        // Scored gross, the same cards halve both holes.
        assertEquals(MatchPlayStatus.MatchPlayTied.INSTANCE, total(Golf.RoundGame.matchPlay, Golf.RoundScoring.gross,
                player(hole(4, 1, 5), hole(4, 0, -1)), player(hole(4, 0, 5), hole(4, 0, -1))));
    }

    @Test
    public void scopeTotalsOfPuttsAndHandicapStrokes() {
        List<Scorecard2.Hole> nine = new ArrayList<>();
        // Every hole carries one stroke; the first eight are played in 5, which is net par, and
        // the ninth is unscored.
        for (int i = 0; i < 9; i++) nine.add(hole(4, 1, i < 8 ? 5 : null));
        Scorecard2.PlayerScorecard p = player(nine.toArray(new Scorecard2.Hole[0]));
        // The out scope covers these nine holes.
        new Scorecard2(Arrays.asList(p), Golf.RoundGame.stableford, Golf.RoundScoring.net, Golf.HoleScope.outTotal);
        // 8 net pars score 2 points each, the unscored hole none; putts only of the scored holes
        assertEquals(new MatchPlayStatus.Total(16), p.getTotal());
        // Only the 8 scored holes add putts: 8 × 2.
        assertEquals(16, p.getTotalPutts());
        // Handicap strokes are counted on all 9 holes, the unscored one included.
        assertEquals(9, p.getTotalHandicapStrokes());
        // A nine-hole list has no holes in the in scope, so its total is 0.
        assertEquals(0, Scorecard2.Companion.totalScore(nine, Golf.RoundGame.strokePlay, Golf.RoundScoring.gross, Golf.HoleScope.inTotal));
        // To par does not take off handicap strokes here: eight holes one over par each make +8.
        assertEquals(8, p.scoreInScope(Golf.RoundGame.strokePlay, Golf.RoundScoring.toPar, Golf.HoleScope.grandTotal));
    }

    @Test
    public void playerStatsOverHolesAndShots() {
        ClubKey driver = new ClubKey(ClubKind.WOOD, 1, null), iron = new ClubKey(ClubKind.IRON, 7, null);
        // The round has a par 4 in 3 with 1 putt, a par 3 in 5 with 2 putts, a par-0 hole in 4
        // with no putts recorded, and an unscored par 5, plus two trails of driver and iron shots.
        Golf.ScoreStats stats = new Golf.ScoreStats(Arrays.asList(new Golf.ScoreStats.Round("a", new Date(0), "r", Arrays.asList(
                new Scorecard2.Hole(4, 0, new Score(new Score.ScoreOutcome.Strokes(3), 1, 0, Golf.FairwayHit.ok, true)),
                new Scorecard2.Hole(3, 0, new Score(new Score.ScoreOutcome.Strokes(5), 2, 0, Golf.FairwayHit.missedLeft, true)),
                new Scorecard2.Hole(0, 0, new Score(new Score.ScoreOutcome.Strokes(4), null, 0, null, null)),
                hole(5, 0, null)),
                Arrays.asList(new Golf.ScoreStats.Round.ShotTrail(Arrays.asList(new Golf.ScoreStats.Round.Shot(200, driver), new Golf.ScoreStats.Round.Shot(100, iron))),
                        new Golf.ScoreStats.Round.ShotTrail(Arrays.asList(new Golf.ScoreStats.Round.Shot(220, driver)))))));
        Map<Integer, Double> byPar = new HashMap<>();
        byPar.put(4, 3.0);
        byPar.put(3, 5.0);
        // The par-0 hole and the unscored par 5 produce no entry.
        assertEquals(byPar, stats.averageScoreByPar());
        // One of the three holes with a score counts toward this rate.
        assertEquals(1.0 / 3, stats.netEagleOrBetterRate(), 1e-9);
        assertEquals(0.5, stats.parOrBetterOnePuttRate(), 1e-9);
        assertEquals(0.5, stats.bunkerOnePuttRate(), 1e-9);
        // Of the two holes with putts recorded, one took 1 putt.
        assertEquals(0.5, stats.puttsDistribution().get(1), 1e-9);
        // Two holes record a fairway result, and one of them missed left.
        assertEquals(0.5, stats.fairwayHitDistribution().get(Golf.FairwayHit.missedLeft), 1e-9);
        // The driver's 200 and 220 average 210.
        assertEquals(210.0, stats.averageDistanceByClub().get(driver), 1e-9);
        // The driver's shortest is 200 and the iron's only shot is 100, listed driver first.
        assertEquals(Arrays.asList(new kotlin.Pair<>(driver, 200.0), new kotlin.Pair<>(iron, 100.0)), stats.shortestShotByClub());
        assertEquals(220.0, stats.longestShot().getDistance(), 0.0);
        // 5 strokes on a par 3 is two over.
        assertEquals(Golf.ScoreCategory.doubleBogey, Golf.ScoreCategory.Companion.categoryOf(5, 3));
    }
}
