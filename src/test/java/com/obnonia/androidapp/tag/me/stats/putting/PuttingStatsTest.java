/*
 * Builds Golf.ScoreStats from hand-made rounds and checks that toPuttsPerHoleStats averages putts
 * over only the holes that have a score, and shows a dash when there are no rounds.
 */
package com.obnonia.androidapp.tag.me.stats.putting;

import static org.junit.Assert.assertEquals;

import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.Golf.Score;
import com.obnonia.fungolf.shared.golf.Golf.Scorecard2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class PuttingStatsTest {
    /**
     * A null putt count gives a hole with no score; any other count gives a 4-stroke score with
     * that many putts.
     */
    private static Scorecard2.Hole hole(Integer putts) {
        return new Scorecard2.Hole(4, 0, putts == null ? null : new Score(new Score.ScoreOutcome.Strokes(4), putts, 0, null, null));
    }

    @Test
    public void puttsPerHoleAveragesTheHolesWithAPuttCount() {
        // The US locale makes the average print "2.0" with a point.
        Locale.setDefault(Locale.US);
        // Putts 1, 2, 3 and 2 over the four scored holes give 8 / 4 = 2.0; the hole built from
        // null has no score and is left out.
        Golf.ScoreStats stats = new Golf.ScoreStats(Arrays.asList(
                new Golf.ScoreStats.Round("a", new Date(), "A", Arrays.asList(hole(1), hole(2), hole(null)), null),
                new Golf.ScoreStats.Round("b", new Date(), "B", Arrays.asList(hole(3), hole(2)), null)));
        assertEquals("2.0", PuttingStatsKt.toPuttsPerHoleStats(stats).getValue());
        assertEquals("-", PuttingStatsKt.toPuttsPerHoleStats(new Golf.ScoreStats(Collections.emptyList())).getValue());
    }
}
