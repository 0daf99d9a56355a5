/*
 * Covers the sync model's merge rules, its JSON wire format and the club protobuf mapping. info()
 * stamps every dated field with one time, so after a merge each field shows which input it came
 * from. The tests cover round merging where the newer value wins per field, merging of sets keyed
 * by id, the Gson adapters for dates, strokes and club keys, and a club round trip with an unknown
 * distance.
 */
package com.obnonia.synckotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.sync2.ProtoClub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.sync.DatedArray;
import com.obnonia.synckotlin.sync.DatedBox;
import com.obnonia.synckotlin.sync.SyncMergeKt;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SyncModelTest {
    private static <T> DatedBox<T> box(long time, T value) {
        return new DatedBox<>(new Date(time), value);
    }

    /**
     * The event name and the game differ between calls while all stamps share one time, so both
     * act as markers of the winning side.
     */
    private static ServerRoundInfo info(long time, String event, Golf.RoundGame game) {
        return new ServerRoundInfo("course", box(time, new ServerRoundInfo.CourseIdentity("club", null, "course", null)),
                box(time, new Date(1000)), box(time, new Date(2000)),
                box(time, new ServerRoundInfo.ScoringSystem(game, Golf.RoundScoring.net, Golf.HandicapSystem.WORLD, true, 0)),
                new Scorecard(new DatedArray<>(new Date(time), Collections.emptyList())), box(time, event), box(time, false));
    }

    @Test
    public void roundMergeKeepsTheNewerValueOfEachField() {
        ServerRoundInfo older = info(10, "old", Golf.RoundGame.matchPlay);
        ServerRoundInfo newer = info(20, "new", Golf.RoundGame.stableford);
        // mixed takes every field from the info stamped 10 except the event name, which comes from
        // the info stamped 20. When it merges with an info stamped 15, the game becomes strokePlay
        // (15 beats 10) but the event stays "new" (20 beats 15).
        ServerRoundInfo mixed = new ServerRoundInfo("course", older.getCourseIdentity(), older.getStartedAt(), older.getFinishedAt(),
                older.getScoringSystem(), older.getScorecard(), newer.getEventName(), older.isCompetitionMode());
        ServerRound merged = ServerRound.Companion.merge(new ServerRound(3, "r", mixed), new ServerRound(7, "r", info(15, "mid", Golf.RoundGame.strokePlay)));
        // The merged round carries 7, the second round's sync timestamp and also the larger of 3
        // and 7.
        assertEquals(7, merged.getSyncTimestamp());
        assertEquals("new", merged.getInfo().getEventName().getValue());
        assertEquals(Golf.RoundGame.strokePlay, merged.getInfo().getScoringSystem().getValue().getGame());
        // a deleted round stays deleted
        assertNull(ServerRound.Companion.merge(new ServerRound(1, "r", null), new ServerRound(2, "r", newer)).getInfo());
    }

    @Test
    public void identifiableSetsKeepEveryIdAndTheNewerElement() {
        ServerScorecardScore old1 = new ServerScorecardScore(1, new Date(10), null);
        ServerScorecardScore new1 = new ServerScorecardScore(1, new Date(20), ServerScore.Companion.create(4, 2, 0, null, null));
        ServerScorecardScore only2 = new ServerScorecardScore(2, new Date(5), null);
        // Id 1 appears in both sets, dated 20 in the first and 10 in the second. The result keeps
        // only the copy dated 20 with its score, plus id 2, which appears in one set only.
        Set<ServerScorecardScore> merged = SyncMergeKt.mergeIdentifiableSets(new HashSet<>(Arrays.asList(new1, only2)), Collections.singleton(old1));
        assertEquals(new HashSet<>(Arrays.asList(new1, only2)), merged);
    }

    @Test
    public void jsonWireFormat() {
        // registerTypeAdapters installs every adapter on the given builder. Dates travel as
        // seconds with a fraction, so 1500 ms is written and read as 1.5.
        Gson gson = ServerRound.Companion.registerTypeAdapters(new GsonBuilder()).create();
        assertEquals("1.5", gson.toJson(new Date(1500), Date.class));
        assertEquals(new Date(1500), gson.fromJson("1.5", Date.class));
        // Strokes has two wire shapes: Cross is the string "cross" and a stroke count is a bare
        // number such as 4.
        assertEquals("\"cross\"", gson.toJson(ServerScore.Strokes.Cross.INSTANCE, ServerScore.Strokes.class));
        assertEquals(new ServerScore.Strokes.Stroke(4), gson.fromJson("4", ServerScore.Strokes.class));
        // A ClubKey travels as kind-number-third value, with 0 standing for null. IRON 7 null
        // becomes "iron-7-0", and "lobWedge-0-600" reads back as a null number with 600.
        ClubKey iron7 = new ClubKey(ClubKind.IRON, 7, null);
        assertEquals("\"iron-7-0\"", gson.toJson(iron7, ClubKey.class));
        assertEquals(new ClubKey(ClubKind.LOB_WEDGE, null, 600), gson.fromJson("\"lobWedge-0-600\"", ClubKey.class));
        // A key string the adapter does not accept reads back as null rather than as a key.
        assertNull(gson.fromJson("\"driver-1-0\"", ClubKey.class));
    }

    @Test
    public void clubsTravelToTheWatchAndBack() {
        // The info's first value is null and the club is stamped 1234, so the round trip must
        // restore both the null and the dated box.
        ServerClub club = new ServerClub(4, new ClubKey(ClubKind.SAND_WEDGE, null, 560), box(1234, new ServerClubInfo(null, true)));
        ProtoClub proto = ClubMappingKt.toProtoClub(club);
        // A null distance goes out on the proto as -1.0, compared with zero tolerance.
        assertEquals(-1.0, proto.getInfo().getDistance(), 0.0);
        // the unknown distance comes back as null, the sync timestamp is the one given
        assertEquals(new ServerClub(9, club.getKey(), club.getInfo()), ClubMappingKt.toServerClub(proto, 9));
        // A club with a null key produces no proto at all.
        assertNull(ClubMappingKt.toProtoClub(new ServerClub(4, null, club.getInfo())));
    }
}
