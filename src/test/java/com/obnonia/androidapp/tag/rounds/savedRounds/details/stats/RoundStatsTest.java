/*
 * Builds per-round statistics from a round's holes and shot trails and checks that only holes
 * carrying a score feed them. It checks score to par, greens in regulation, putts per hole and
 * average club distance. A round whose only hole is unscored, with no shot trails, leaves every
 * one of these statistics null.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.Golf.Score;
import com.obnonia.fungolf.shared.golf.Golf.ScoreStats.Round;
import com.obnonia.fungolf.shared.golf.Golf.Scorecard2;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class RoundStatsTest {
    /**
     * A null stroke count leaves the hole unscored, a negative count records a pickup, and any
     * other count is kept as strokes; putts are passed through and the hole gets no handicap
     * strokes.
     */
    private static Scorecard2.Hole hole(int par, Integer strokes, Integer putts) {
        Score score = strokes == null ? null : new Score(strokes < 0 ? Score.ScoreOutcome.Pickup.INSTANCE
                : new Score.ScoreOutcome.Strokes(strokes), putts, 0, null, null);
        return new Scorecard2.Hole(par, 0, score);
    }

    @Test
    public void roundStatsCountScoredHolesOnly() {
        ClubKey driver = new ClubKey(ClubKind.values()[0], null, null);
        Round round = new Round("r", new Date(), "Round",
                Arrays.asList(hole(4, 5, 2), hole(3, 3, 2), hole(5, -1, 1), hole(4, null, null)),
                Arrays.asList(new Round.ShotTrail(Arrays.asList(new Round.Shot(200, driver), new Round.Shot(150, driver))),
                        new Round.ShotTrail(Collections.emptyList())));
        Golf.RoundStats stats = new Golf.RoundStats(round);
        // +1, 0 and a pickup counted as par + 2
        assertEquals(3, stats.getScoreToPar().getValue());
        // the par 3 reached in one stroke; the par 4 took three strokes to the green; the pickup is left out
        assertEquals(0.5, stats.getGreensInRegulation(), 1e-9);
        // The two-putt, two-putt and one-putt holes give 5 putts over the three scored holes; the
        // pickup's putt is counted and the unscored hole is not.
        assertEquals(5.0 / 3, stats.getPuttsPerHole(), 1e-9);
        // (200 + 150) / 2 = 175; the empty trail adds no shot to the average.
        assertEquals(175.0, stats.getClubDistance().getAverage(), 1e-9);

        // Null shot trails are accepted, and the single unscored hole leaves nothing to average.
        Golf.RoundStats empty = new Golf.RoundStats(new Round("r", new Date(), "Round", Collections.singletonList(hole(4, null, null)), null));
        assertNull(empty.getScoreToPar());
        assertNull(empty.getGreensInRegulation());
        assertNull(empty.getPuttsPerHole());
        assertNull(empty.getClubDistance());
    }
}
