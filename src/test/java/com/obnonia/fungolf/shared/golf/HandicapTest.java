package com.obnonia.fungolf.shared.golf;

import static com.obnonia.fungolf.shared.golf.ScorecardTest.hole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obnonia.fungolf.shared.golf.Golf.Scorecard2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class HandicapTest {
    static HoleInfo info(int par, int strokeIndex) {
        return new HoleInfo() {
            public int getPar() { return par; }
            public int getStrokeIndex() { return strokeIndex; }
        };
    }

    static Tee tee(double rating, int slope) {
        return new Tee() {
            public double getCourseRating() { return rating; }
            public int getSlopeRating() { return slope; }
        };
    }

    /** 18 holes of par 4, stroke indexes 1..18. */
    static List<HoleInfo> course() {
        List<HoleInfo> holes = new ArrayList<>();
        for (int i = 1; i <= 18; i++) holes.add(info(4, i));
        return holes;
    }

    static List<Scorecard2.Hole> card(int holes, int strokes, int scored) {
        List<Scorecard2.Hole> card = new ArrayList<>();
        for (int i = 0; i < holes; i++) card.add(hole(4, 1, i < scored ? strokes : null));
        return card;
    }

    static Scorecard2.PlayerScorecard player(List<Scorecard2.Hole> holes) {
        return ScorecardTest.player(holes.toArray(new Scorecard2.Hole[0]));
    }

    @Test
    public void playingHandicapTakesTheCourseParNotTheStrokeIndexes() {
        // index 20 at rating 72.0 / slope 113 on a par-72 course: 20 strokes under every rating-based system
        assertEquals(20, Golf.HandicapSystem.EGA1.playingHandicap(20f, course(), tee(72.0, 113)));
        assertEquals(20, Golf.HandicapSystem.SAGA.playingHandicap(20f, course(), tee(72.0, 113)));
        assertEquals(20, Golf.HandicapSystem.WORLD.playingHandicap(20f, course(), tee(72.0, 113)));
        // EGA above 36: 36 by the formula plus the rest unscaled; USGA scales by slope; CONGU by holes only
        assertEquals(40, Golf.HandicapSystem.EGA2.playingHandicap(40f, course(), tee(72.0, 113)));
        assertEquals(10, Golf.HandicapSystem.USGA.playingHandicap(18f, course().subList(0, 9), tee(70.0, 125)));
        assertEquals(10, Golf.HandicapSystem.CONGU.playingHandicap(20f, course().subList(0, 9), tee(70.0, 125)));
    }

    @Test
    public void strokesGoToTheHolesWithTheLowestStrokeIndex() {
        // a par 3 with stroke index 3 and a par 5 with stroke index 1: one stroke goes to the par 5
        List<HoleInfo> holes = Arrays.asList(info(3, 3), info(5, 1), info(4, 2));
        assertEquals(Arrays.asList(0, 1, 0), Golf.HandicapSystem.Companion.distributeStrokes(1, holes));
        assertEquals(Arrays.asList(1, 2, 2), Golf.HandicapSystem.Companion.distributeStrokes(5, holes));
        assertEquals(Arrays.asList(-1, 0, 0), Golf.HandicapSystem.Companion.distributeStrokes(-1, holes));
        assertEquals(Arrays.asList(3, 1, 2), Golf.INSTANCE.normalizeHoleHandicaps(Arrays.asList(18, 2, 7)));
    }

    @Test
    public void differentialsPerSystem() {
        // 45 over 9 holes scales to 90: (90 - 72) * 113 / 130 = 15.6
        List<Scorecard2.Hole> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) nine.add(hole(4, 0, 5));
        assertEquals(15.6, Golf.HandicapSystem.USGA.handicapDifferential("r", player(nine), tee(72.0, 130), 0.0), 1e-9);
        // WORLD: 18 holes of 5 on par 4 with one stroke each, index 18, rating 72 / slope 113, no PCC
        assertEquals(18.0, Golf.HandicapSystem.WORLD.handicapDifferential("r", player(card(18, 5, 18)), tee(72.0, 113), 18.0), 1e-9);
    }

    @Test
    public void simulatedIndexByBufferZone() {
        // EGA1 at 20.0 (category 4, zone 32..36, gain 0.4): two net birdies make 38 points, 2 above the zone
        List<Scorecard2.Hole> holes = new ArrayList<>();
        for (int i = 0; i < 18; i++) holes.add(hole(4, 0, i < 2 ? 3 : 4));
        assertEquals(19.2, simulated(Golf.HandicapSystem.EGA1, 20.0, holes), 1e-9);
        // 30 points: 0.1 up once; 36 points stays inside the zone
        for (int i = 0; i < 6; i++) holes.set(i, hole(4, 0, 5));
        assertEquals(20.1, simulated(Golf.HandicapSystem.EGA1, 20.0, holes), 1e-9);
        assertEquals(20.0, simulated(Golf.HandicapSystem.CONGU, 20.0, card(18, 5, 18)), 1e-9);
    }

    private static double simulated(Golf.HandicapSystem system, double hcp, List<Scorecard2.Hole> holes) {
        return ((com.welratix.shared.core.Result.Success<Double>) system.simulatedHcp(hcp, player(holes), tee(72, 113), Collections.emptyList())).getData();
    }

    private static PlayerScorecard scorecard(long day, int strokes, Double handicap) {
        return new PlayerScorecard("r" + day, new Date(day * 86_400_000L), 113, 72.0, handicap, card(18, strokes, 18), 0.0);
    }

    @Test
    public void worldIndexFromTheLowestDifferentials() {
        List<PlayerScorecard> earlier = Arrays.asList(scorecard(1, 6, null), scorecard(2, 5, null));
        HandicapCalculator calculator = new HandicapCalculator((date, limit) -> earlier);
        // 3 rounds with differentials 36.0, 18.0, 18.0: the lowest one minus 2.0
        HandicapCalculator.ScorecardsWithHandicap result = calculator.calculateHandicap(scorecard(3, 5, null));
        assertEquals(16.0, result.getHandicapIndex(), 1e-9);
        // 13 scored holes of 18 give no differential
        assertNull(HandicapCalculator.scoreDifferential(new PlayerScorecard("x", new Date(), 113, 72.0, null, card(18, 5, 13), 0.0)));
        // an exceptional round 7 or more below the handicap lowers every differential by 1
        HandicapCalculator.ScorecardsWithHandicap low = calculator.calculateHandicap(scorecard(3, 4, 8.0));
        assertEquals(-3.0, low.getHandicapIndex(), 1e-9);
    }

    @Test
    public void earlierRoundsArePagedBackUntilNineteenDifferentials() {
        // days 1-4 differential 0, days 5-19 differential 18, days 20-25 incomplete (no differential)
        List<PlayerScorecard> history = new ArrayList<>();
        for (int day = 1; day <= 25; day++) {
            history.add(day <= 19 ? scorecard(day, day <= 4 ? 4 : 5, null)
                    : new PlayerScorecard("r" + day, new Date(day * 86_400_000L), 113, 72.0, null, card(18, 5, 13), 0.0));
        }
        HandicapCalculator calculator = new HandicapCalculator((date, limit) -> {
            List<PlayerScorecard> page = new ArrayList<>();
            for (int i = history.size() - 1; i >= 0 && page.size() < limit; i--) {
                if (history.get(i).getDate().before(date)) page.add(history.get(i));
            }
            return page;
        });
        // 20 rounds: the lowest 8 are the four zeros and four 18s
        assertEquals(9.0, calculator.calculateHandicap(scorecard(26, 5, null)).getHandicapIndex(), 1e-9);
    }
}
