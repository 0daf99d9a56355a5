/*
 * Converts a whole scorecard by walking its tree: the players, then for each player a boxed
 * friend, the per-hole scores, the shot trails with their shots, and the boxed scoring info.
 * Collections wrapped in dated arrays or boxes go through the DatedArrayMapperKt and
 * DatedBoxMapperKt helpers, which take one of the singleton converter classes as the per-element
 * function; those converters call back into the package-private methods here, while plain lists
 * and sets are mapped with loops. Every method is static and keeps no state, so calls need no
 * order. Each to-server method has a matching to-app method, and strokes and fairway hits are
 * translated through fixed strings that reject anything else.
 */
package app.sync.json2;

import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.Scorecard;
import com.obnonia.synckotlin.ServerPlayerScoringInfo;
import com.obnonia.synckotlin.ServerRoundPlayer;
import com.obnonia.synckotlin.ServerScore;
import com.obnonia.synckotlin.ServerScorecardCell;
import com.obnonia.synckotlin.ServerScorecardPlayer;
import com.obnonia.synckotlin.ServerScorecardScore;
import com.obnonia.synckotlin.ServerShot;
import com.obnonia.synckotlin.ServerShotTrail;
import com.obnonia.synckotlin.ServerTee;
import com.obnonia.synckotlin.sync.DatedBox;
import com.welratix.golf.data.common.remote.DatedArrayMapperKt;
import com.welratix.golf.data.common.remote.DatedBoxJson;
import com.welratix.golf.data.common.remote.DatedBoxMapperKt;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.FriendJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.HoleScoreJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.HoleScoreJson.ScoreJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ScoringInfoJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ScoringInfoJson.CellJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ScoringInfoJson.TeeJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ShotTrailJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ShotTrailJson.ShotJson;
import app.sync.json2.RoundJson.InfoJson.ScorecardJson.RoundPlayerJson.ShotTrailJson.ShotJson.LocationJson;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Maps between the sync JSON scorecard and the server scorecard models, in both directions.
public final class SyncMapper {

    /**
     * The friend and the scoring info are boxed through converters, while scores and shot trails
     * are mapped one by one and then collected into sets; elements that are equal collapse into
     * one, and first-seen order is kept.
     */
    static ServerScorecardPlayer toServerScorecardPlayer(RoundPlayerJson roundPlayer) {
        DatedBox player = DatedBoxMapperKt.toDatedBoxWith(roundPlayer.getFriend(), RoundPlayerToServerConverter.INSTANCE);
        List<ServerScorecardScore> scoreList = new ArrayList<>();
        for (HoleScoreJson holeScore : roundPlayer.getScores()) {
            scoreList.add(toServerScorecardScore(holeScore));
        }
        Set<ServerScorecardScore> scores = CollectionsKt.toSet(scoreList);
        List<ServerShotTrail> shotTrailList = new ArrayList<>();
        for (ShotTrailJson shotTrail : roundPlayer.getShotTrails()) {
            shotTrailList.add(toServerShotTrail(shotTrail));
        }
        Set<ServerShotTrail> shotTrails = CollectionsKt.toSet(shotTrailList);
        DatedBox scoringInfo = DatedBoxMapperKt.toDatedBoxWith(roundPlayer.getScoringInfo(),
                ScoringInfoToServerConverter.INSTANCE);
        return new ServerScorecardPlayer(player, scores, shotTrails, scoringInfo);
    }

    /**
     * fairwayHit is optional: null stays null, and a present string must be one of the three names
     * toFairwayHit knows, or the call throws.
     */
    private static ServerScore toServerScore(ScoreJson score) {
        String fairwayHit = score.getFairwayHit();
        return new ServerScore(toServerStrokes(score.getStrokes()), score.getPutts(), score.getPenalties(),
                fairwayHit == null ? null : toFairwayHit(fairwayHit), score.getBunkerHit());
    }

    /**
     * Public entry for the app-to-server direction; toDatedArray calls toServerScorecardPlayer on
     * each player through the converter.
     */
    public static Scorecard toScorecard(ScorecardJson scorecard) {
        return new Scorecard(DatedArrayMapperKt.toDatedArray(scorecard.getPlayers(),
                ScorecardPlayerToServerConverter.INSTANCE));
    }

    /**
     * Cells keep their order; the tee is mapped with no null check, so the scoring info must carry
     * a tee.
     */
    static ServerPlayerScoringInfo toServerScoringInfo(ScoringInfoJson scoringInfo) {
        List<ServerScorecardCell> cells = new ArrayList<>();
        for (CellJson cell : scoringInfo.getCells()) {
            cells.add(toServerCell(cell));
        }
        ServerTee tee = toServerTee(scoringInfo.getTee());
        int deciIndex = scoringInfo.getDeciIndex();
        boolean hasCustomHandicapIndex = scoringInfo.getHasCustomHandicapIndex();
        return new ServerPlayerScoringInfo(cells, tee, deciIndex, hasCustomHandicapIndex);
    }

    /**
     * The initial location is mapped without a check and must be present; only the final location
     * may be null, and it stays null.
     */
    static ServerShot toServerShot(ShotJson shot) {
        LocationJson finalLocation = shot.getFinalLocation();
        return new ServerShot(shot.getUuid(), shot.getDate(), shot.getClubKey(),
                toServerLocation(shot.getInitialLocation()),
                finalLocation == null ? null : toServerLocation(finalLocation), shot.getLie());
    }

    /**
     * The hole number is copied, and the shots are turned into a dated array, each through
     * ShotTrailToServerConverter.
     */
    private static ServerShotTrail toServerShotTrail(ShotTrailJson shotTrail) {
        return new ServerShotTrail(shotTrail.getHoleNumber(),
                DatedArrayMapperKt.toDatedArray(shotTrail.getShots(), ShotTrailToServerConverter.INSTANCE));
    }

    // Strokes are stored in JSON either as "cross" or as a number.
    private static ServerScore.Strokes toServerStrokes(Object strokes) {
        // The literal string "cross" maps to the Cross singleton; any other value, including null
        // or a numeric string such as "4", falls through to the Number check and throws.
        if ("cross".equals(strokes)) {
            return ServerScore.Strokes.Cross.INSTANCE;
        }
        if (!(strokes instanceof Number)) {
            throw new IllegalArgumentException(strokes + " is not a valid Stroke");
        }
        // intValue truncates, so 4.0 gives Stroke(4), and 4.9 would also give 4.
        return new ServerScore.Strokes.Stroke(((Number) strokes).intValue());
    }

    private static ServerTee toServerTee(TeeJson tee) {
        return new ServerTee(tee.getName(), tee.getDeciSSS(), tee.getSlope(), tee.getHexColor());
    }

    private static ServerScorecardCell toServerCell(CellJson cell) {
        return new ServerScorecardCell(cell.getHoleNumber(), cell.getPar(), cell.getHcp(), cell.getHandicapStrokes());
    }

    private static Golf.FairwayHit toFairwayHit(String value) {
        // Matching is exact and case-sensitive, so "OK" or "missed_left" throw; toAppFairwayHit
        // produces the same three strings, so values round-trip.
        switch (value) {
            case "missedRight":
                return Golf.FairwayHit.missedRight;
            case "ok":
                return Golf.FairwayHit.ok;
            case "missedLeft":
                return Golf.FairwayHit.missedLeft;
            default:
                throw new IllegalArgumentException(value + " is an unknown FairwayHit value");
        }
    }

    /**
     * A hole can have a date but no score; a null score is passed on as null instead of being
     * mapped.
     */
    private static ServerScorecardScore toServerScorecardScore(HoleScoreJson holeScore) {
        ScoreJson score = holeScore.getScore();
        return new ServerScorecardScore(holeScore.getHoleNumber(), holeScore.getDate(),
                score == null ? null : toServerScore(score));
    }

    /**
     * Copies the six identity fields in the same order toServerRoundPlayer reads them, so a round
     * trip keeps each field in place.
     */
    static FriendJson toAppRoundPlayer(ServerRoundPlayer player) {
        return new FriendJson(player.getUuid(), player.getPlayerUUID(), player.getFirstName(),
                player.getLastName(), player.getEmail(), player.getPictureUUID());
    }

    private static ScoreJson toAppScore(ServerScore score) {
        Golf.FairwayHit fairwayHit = score.getFairwayHit();
        return new ScoreJson(toAppStrokes(score.getStrokes()), score.getPutts(), score.getPenalties(),
                fairwayHit == null ? null : toAppFairwayHit(fairwayHit), score.getBunkerHit());
    }

    /**
     * Mirror of toServerScorecardScore: a missing server score stays null.
     */
    private static HoleScoreJson toAppHoleScore(ServerScorecardScore score) {
        ServerScore serverScore = score.getScore();
        return new HoleScoreJson(score.getHoleNumber(), score.getDate(),
                serverScore == null ? null : toAppScore(serverScore));
    }

    private static CellJson toAppCell(ServerScorecardCell cell) {
        return new CellJson(cell.getHoleNumber(), cell.getPar(), cell.getHcp(), cell.getHandicapStrokes());
    }

    private static TeeJson toAppTee(ServerTee tee) {
        return new TeeJson(tee.getName(), tee.getDeciSSS(), tee.getSlope(), tee.getHexColor());
    }

    /**
     * Reverse of toServerScoringInfo; cells keep the server's order, and the tee is mapped without
     * a null check.
     */
    static ScoringInfoJson toAppScoringInfo(ServerPlayerScoringInfo info) {
        List<CellJson> cells = new ArrayList<>();
        for (ServerScorecardCell cell : info.getCells()) {
            cells.add(toAppCell(cell));
        }
        TeeJson tee = toAppTee(info.getTee());
        int deciIndex = info.getDeciIndex();
        boolean hasCustomHandicapIndex = info.getHasCustomHandicapIndex();
        return new ScoringInfoJson(cells, tee, deciIndex, hasCustomHandicapIndex);
    }

    /**
     * Server lat and lng become JSON latitude and longitude; toServerLocation does the reverse.
     */
    private static LocationJson toAppLocation(ServerShot.Location location) {
        return new LocationJson(location.getLat(), location.getLng());
    }

    /**
     * Only the final location is null-checked; a shot without an initial location cannot be
     * mapped.
     */
    static ShotJson toAppShot(ServerShot shot) {
        ServerShot.Location finalLocation = shot.getFinalLocation();
        return new ShotJson(shot.getUuid(), shot.getDate(), shot.getClubKey(),
                toAppLocation(shot.getInitialLocation()),
                finalLocation == null ? null : toAppLocation(finalLocation), shot.getLie());
    }

    /**
     * Uses fromDatedArray with ShotConverter, the reverse of toServerShotTrail.
     */
    private static ShotTrailJson toAppShotTrail(ServerShotTrail trail) {
        return new ShotTrailJson(trail.getHoleNumber(),
                DatedArrayMapperKt.fromDatedArray(trail.getShots(), ShotConverter.INSTANCE));
    }

    /**
     * Reverse of toServerScorecardPlayer: the friend and scoring info are unboxed through
     * converters, and scores and trails are mapped by loop into sets, where equal elements
     * collapse into one.
     */
    static RoundPlayerJson toAppScorecardPlayer(ServerScorecardPlayer player) {
        DatedBoxJson friend = DatedBoxMapperKt.fromDatedBoxWith(player.getRoundPlayer(), RoundPlayerConverter.INSTANCE);
        List<HoleScoreJson> scoreList = new ArrayList<>();
        for (ServerScorecardScore score : player.getScores()) {
            scoreList.add(toAppHoleScore(score));
        }
        Set<HoleScoreJson> scores = CollectionsKt.toSet(scoreList);
        List<ShotTrailJson> shotTrailList = new ArrayList<>();
        for (ServerShotTrail trail : player.getShotTrails()) {
            shotTrailList.add(toAppShotTrail(trail));
        }
        Set<ShotTrailJson> shotTrails = CollectionsKt.toSet(shotTrailList);
        DatedBoxJson scoringInfo = DatedBoxMapperKt.fromDatedBoxWith(player.getScoringInfo(),
                ScoringInfoConverter.INSTANCE);
        return new RoundPlayerJson(friend, scores, shotTrails, scoringInfo);
    }

    /**
     * Public entry for the server-to-app direction; each server player goes through
     * toAppScorecardPlayer via ScorecardPlayerConverter.
     */
    public static ScorecardJson toAppScorecard(Scorecard scorecard) {
        return new ScorecardJson(DatedArrayMapperKt.fromDatedArray(scorecard.getPlayers(),
                ScorecardPlayerConverter.INSTANCE));
    }

    /**
     * Returns Object because JSON strokes are either the string "cross" or a Stroke's number,
     * matching what toServerStrokes accepts; null or any other Strokes subtype throws
     * NoWhenBranchMatchedException.
     */
    private static Object toAppStrokes(ServerScore.Strokes strokes) {
        if (strokes instanceof ServerScore.Strokes.Cross) {
            return "cross";
        }
        if (!(strokes instanceof ServerScore.Strokes.Stroke)) {
            throw new NoWhenBranchMatchedException();
        }
        return ((ServerScore.Strokes.Stroke) strokes).getValue();
    }

    private static String toAppFairwayHit(Golf.FairwayHit hit) {
        // A switch on a null hit throws NullPointerException before any case, so toAppScore checks
        // for null first; the default branch is reached only by a constant not listed here, and it
        // throws.
        switch (hit) {
            case missedLeft:
                return "missedLeft";
            case missedRight:
                return "missedRight";
            case ok:
                return "ok";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * JSON latitude and longitude become server lat and lng in the same order.
     */
    private static ServerShot.Location toServerLocation(LocationJson location) {
        return new ServerShot.Location(location.getLatitude(), location.getLongitude());
    }

    /**
     * Reverse of toAppRoundPlayer; uuid and playerUuid are separate fields, and their argument
     * positions must not be swapped.
     */
    static ServerRoundPlayer toServerRoundPlayer(FriendJson friend) {
        return new ServerRoundPlayer(friend.getUuid(), friend.getPlayerUuid(), friend.getFirstName(),
                friend.getLastName(), friend.getEmail(), friend.getPictureUuid());
    }
}
