/*
 * Builds one fully populated round, maps it to the protobuf scorecard, turns that into bytes and
 * parses them again, then maps it back and expects a round equal to the first. The player inside
 * carries a score, a shot trail and scoring info, so each nested structure makes the trip. Parsing
 * the bytes with Scorecard2.parser() checks the wire encoding as well as the in-memory message.
 */
package com.obnonia.synckotlin;

import static org.junit.Assert.assertEquals;

import app.sync2.Scorecard2;

import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.sync.DatedArray;
import com.obnonia.synckotlin.sync.DatedBox;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

public class ProtoRoundMapperTest {
    /**
     * Each field gets its own small epoch-millisecond time (10 to 16, 40 to 55). A mapper that
     * swapped or dropped a stamp would then fail the equality check.
     */
    private static <T> DatedBox<T> box(long time, T value) {
        return new DatedBox<>(new Date(time), value);
    }

    @Test
    public void aRoundSurvivesTheTripToTheWatchAndBack() throws Exception {
        ServerShot shot = new ServerShot("shot", new Date(50), "iron-7-0", new ServerShot.Location(46.5, 6.6), null, 3);
        ServerScorecardPlayer player = new ServerScorecardPlayer(
                box(40, new ServerRoundPlayer("rp", "p", "Ann", "Lee", "ann@example.com", null)),
                new HashSet<>(Arrays.asList(new ServerScorecardScore(1, new Date(45), ServerScore.Companion.create(5, 2, 1, Golf.FairwayHit.missedLeft, true)))),
                Collections.singleton(new ServerShotTrail(1, new DatedArray<>(new Date(55), Collections.singletonList(shot)))),
                box(42, new ServerPlayerScoringInfo(Collections.singletonList(new ServerScorecardCell(1, 4, 7, 1)),
                        new ServerTee("white", 721, 130, "#ffffff"), 184, true)));
        ServerRoundInfo info = new ServerRoundInfo("course",
                box(10, new ServerRoundInfo.CourseIdentity("Club", "Klub", "Course", "Kurs")),
                box(11, new Date(1_000_000)), box(12, new Date(2_000_000)),
                box(13, new ServerRoundInfo.ScoringSystem(Golf.RoundGame.stableford, Golf.RoundScoring.net, Golf.HandicapSystem.WORLD, true, 1)),
                new Scorecard(new DatedArray<>(new Date(14), Collections.singletonList(player))),
                box(15, "Cup"), box(16, true));
        ServerRound round = new ServerRound(9, "round", info);

        // The message is serialized and parsed instead of being handed straight back, so a field
        // that does not survive the binary form also breaks the test.
        Scorecard2 proto = Scorecard2.parser().parseFrom(ProtoRoundMapper.toProtoRound(round).toByteArray());
        // The same sync timestamp 9 that built the round is passed again. Equality therefore does
        // not depend on whether the proto carries that value.
        assertEquals(round, ProtoRoundMapper.toServerRound(proto, 9));
    }
}
