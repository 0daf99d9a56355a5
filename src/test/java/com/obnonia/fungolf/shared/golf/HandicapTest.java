package com.obnonia.fungolf.shared.golf;

import static com.obnonia.fungolf.shared.golf.ScorecardTest.hole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obnonia.fungolf.shared.golf.Golf.Scorecard2;
import com.welratix.shared.core.Result;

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
    @Test
    public void cappedScoresAndBestDifferentialsOfTheOldSystems() {
        // USGA: 18 handicap strokes cap every hole at 7 (the 9 counts 7); an unscored hole counts par + strokes
        List<Scorecard2.Hole> usga = card(18, 5, 17);
        usga.set(0, hole(4, 1, 9));
        assertEquals(20.0, Golf.HandicapSystem.USGA.handicapDifferential("r", player(usga), tee(72.0, 113), 0.0), 1e-9);
        // SAGA caps par + 2, + 3 with 2 strokes, + 4 with 3; USGA caps this card at double bogey: 45 and 42 scaled to 18
        List<Scorecard2.Hole> nine = new ArrayList<>(Arrays.asList(hole(4, 2, 9), hole(4, 3, 9), hole(4, 1, 9)));
        for (int i = 0; i < 6; i++) nine.add(hole(4, 0, 4));
        assertEquals(18.0, Golf.HandicapSystem.SAGA.handicapDifferential("r", player(nine), tee(72.0, 113), 0.0), 1e-9);
        assertEquals(12.0, Golf.HandicapSystem.USGA.handicapDifferential("r", player(nine), tee(72.0, 113), 0.0), 1e-9);
        // 7 differentials: the lowest 2 average 11.0, times the incentive factor
        List<Double> earlier = Arrays.asList(10.0, 12.0, 30.0, 30.0, 30.0, 30.0);
        assertEquals(10.2, ((Result.Success<Double>) Golf.HandicapSystem.AGU.simulatedHcp(0, player(usga), tee(72.0, 113), earlier)).getData(), 1e-9);
        assertEquals(10.6, ((Result.Success<Double>) Golf.HandicapSystem.RCGA.simulatedHcp(0, player(usga), tee(72.0, 113), earlier)).getData(), 1e-9);
    }

    @Test
    public void categoryChangesAndUnsupportedUses() {
        // EGA1 at 18.6 with 40 points: 0.4 off into category 3, then 0.3 for each of the 3 points left
        List<Scorecard2.Hole> holes = new ArrayList<>();
        for (int i = 0; i < 18; i++) holes.add(hole(4, 0, i < 4 ? 3 : 4));
        assertEquals(17.3, simulated(Golf.HandicapSystem.EGA1, 18.6, holes), 1e-9);
        // nine holes are completed to 18 with 2 points a hole; a card with nothing scored leaves the handicap
        assertEquals(4.0, simulated(Golf.HandicapSystem.EGA1, 4.0, holes.subList(4, 13)), 1e-9);
        assertEquals(4.0, simulated(Golf.HandicapSystem.EGA2, 4.0, card(18, 5, 0)), 1e-9);
        assertTrue(Golf.HandicapSystem.WORLD.simulatedHcp(20, player(holes), tee(72, 113), Collections.emptyList()) instanceof Result.Failure);
        assertFalse(Golf.HandicapSystem.CONGU.isHandicapDifferentialSupported());
        assertThrows(IllegalArgumentException.class, () -> Golf.HandicapSystem.EGA3.handicapDifferential("r", player(holes), tee(72, 113), 0.0));
        assertThrows(IllegalArgumentException.class, () -> Golf.HandicapSystem.EGA1.simulatedHcp(20, player(holes), tee(72, 113), Arrays.asList(1.0)));
    }

    @Test
    public void worldDifferentialRules() {
        // nine holes of 5 on par 4 with a stroke each (45) are completed with the net par of the other nine plus 1
        assertEquals(19.0, HandicapCalculator.scoreDifferential(new PlayerScorecard("n", new Date(), 113, 72.0, null, card(9, 5, 9), 0.0)), 1e-9);
        assertNull(HandicapCalculator.scoreDifferential(new PlayerScorecard("n", new Date(), 113, 72.0, null, card(9, 5, 6), 0.0)));
        // a pickup counts the hole's maximum: par + 5 without an index, net double bogey with one; PCC at most 3
        List<Scorecard2.Hole> picked = card(18, 5, 18);
        picked.set(0, hole(4, 1, -1));
        assertEquals(22.0, HandicapCalculator.scoreDifferential(new PlayerScorecard("p", new Date(), 113, 72.0, null, picked, 0.0)), 1e-9);
        assertEquals(17.0, HandicapCalculator.scoreDifferential(new PlayerScorecard("p", new Date(), 113, 72.0, 10.0, picked, 5.0)), 1e-9);
        // index 10.0 over 9 holes at slope 126, rating 70.0, par 36: 5.575 + 35.0 - 36 = 4.575
        assertEquals(5, HandicapCalculator.roundedCourseHandicap(10.0, 9, 36, tee(70.0, 126)));
    }

    @Test
    public void worldIndexNeedsFiftyFourHolesAndIsCappedAgainstTheLowestEarlierIndex() {
        assertNull(new HandicapCalculator((date, limit) -> Arrays.asList(scorecard(1, 5, null))).calculateHandicap(scorecard(2, 5, null)));
        // 6 rounds: the lowest 2 (0.0 and 0.0) minus 1.0
        List<PlayerScorecard> five = Arrays.asList(scorecard(1, 4, null), scorecard(2, 4, null), scorecard(3, 5, null), scorecard(4, 5, null), scorecard(5, 5, null));
        assertEquals(-1.0, new HandicapCalculator((date, limit) -> five).calculateHandicap(scorecard(6, 5, null)).getHandicapIndex(), 1e-9);
        // 20 rounds of 18.0: soft cap above the lowest earlier index + 3, hard cap at + 5
        assertEquals(17.5, capped(14.0), 1e-9);
        assertEquals(15.0, capped(10.0), 1e-9);
    }

    private static double capped(double lowestEarlier) {
        List<PlayerScorecard> earlier = new ArrayList<>();
        for (int day = 1; day <= 19; day++) earlier.add(scorecard(day, 5, day == 7 ? lowestEarlier : 20.0));
        return new HandicapCalculator((date, limit) -> earlier).calculateHandicap(scorecard(20, 5, null)).getHandicapIndex();
    }
}
