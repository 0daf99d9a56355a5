/*
 * Translates rounds between the sync JSON model (RoundJson) and the server model (ServerRound) in
 * both directions. buildServerRounds and roundsToJson map lists element by element, and each
 * round's info is rebuilt field by field. Dated values pass through DatedBoxMapperKt, while the
 * course identity and scoring system go through singleton mapper objects that call back into the
 * public wrappers here. Scoring-system enums travel as their exact constant names, so the name
 * functions and the parse functions are inverses. An unrecognised name throws
 * IllegalArgumentException, which aborts the whole list conversion.
 */
package app.sync.json2;

import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ServerRound;
import com.obnonia.synckotlin.ServerRoundInfo;
import com.obnonia.synckotlin.sync.DatedBox;
import com.welratix.golf.data.common.remote.DatedBoxJson;
import com.welratix.golf.data.common.remote.DatedBoxMapperKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RoundMappersKt {
    /**
     * Produces the wire name for each handicap system, identical to the constant name so that
     * parseHandicapSystem reads it back. Callers skip null, because switching on a null enum
     * throws NullPointerException.
     */
    private static final String handicapSystemName(Golf.HandicapSystem handicapSystem) {
        switch (handicapSystem) {
            case AGU:
                return "AGU";
            case EGA1:
                return "EGA1";
            case EGA2:
                return "EGA2";
            case EGA3:
                return "EGA3";
            case RCGA:
                return "RCGA";
            case SAGA:
                return "SAGA";
            case USGA:
                return "USGA";
            case CONGU:
                return "CONGU";
            case WORLD:
                return "WORLD";
            // Reached only by a Golf.HandicapSystem constant that has no matching case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Wire name of the game type, the same string parseRoundGame accepts; for example, matchPlay
     * becomes "matchPlay".
     */
    private static final String roundGameName(Golf.RoundGame roundGame) {
        switch (roundGame) {
            case stableford:
                return "stableford";
            case matchPlay:
                return "matchPlay";
            case strokePlay:
                return "strokePlay";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Wire name of the scoring mode, which parseRoundScoring reverses.
     */
    private static final String roundScoringName(Golf.RoundScoring roundScoring) {
        switch (roundScoring) {
            case gross:
                return "gross";
            case net:
                return "net";
            case toPar:
                return "toPar";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the server info from JSON. Each dated field is unwrapped through DatedBoxMapperKt,
     * the course identity and scoring system through the singleton mappers, and the scorecard
     * through SyncMapper.
     */
    private static final ServerRoundInfo buildServerRoundInfo(RoundJson.InfoJson infoJson) {
        DatedBox datedBox;
        DatedBoxJson<Boolean> competition = infoJson.getCompetition();
        if (competition == null) {
            datedBox = null;
        } else {
            datedBox = DatedBoxMapperKt.toDatedBox(competition);
        }
        // Without a competition flag the round counts as not competitive, dated at the epoch
        if (datedBox == null) {
            datedBox = new DatedBox(new Date(0), Boolean.FALSE);
        }
        // Argument order follows the ServerRoundInfo constructor: course UUID, course identity,
        // start, finish, scoring system, scorecard, event name and competition flag.
        return new ServerRoundInfo(infoJson.getCourseUuid(), DatedBoxMapperKt.toDatedBoxWith(infoJson.getCourseIdentity(), CourseIdentityMapper.INSTANCE), DatedBoxMapperKt.toDatedBox(infoJson.getStartedAt()), DatedBoxMapperKt.toDatedBox(infoJson.getFinishedAt()), DatedBoxMapperKt.toDatedBoxWith(infoJson.getScoringSystem(), ScoringSystemMapper.INSTANCE), SyncMapper.toScorecard(infoJson.getScorecard()), DatedBoxMapperKt.toDatedBox(infoJson.getEventName()), datedBox);
    }

    private static final ServerRoundInfo.CourseIdentity buildCourseIdentity(RoundJson.InfoJson.CourseIdentityJson courseIdentityJson) {
        return new ServerRoundInfo.CourseIdentity(courseIdentityJson.getClubIntlName(), courseIdentityJson.getClubLocalName(), courseIdentityJson.getCourseIntlName(), courseIdentityJson.getCourseLocalName());
    }

    /**
     * Copies the four name fields in the same order buildCourseIdentity reads them, so a round
     * trip keeps club and course names in their places.
     */
    private static final RoundJson.InfoJson.CourseIdentityJson courseIdentityToJson(ServerRoundInfo.CourseIdentity courseIdentity) {
        return new RoundJson.InfoJson.CourseIdentityJson(courseIdentity.getClubIntlName(), courseIdentity.getClubLocalName(), courseIdentity.getCourseIntlName(), courseIdentity.getCourseLocalName());
    }

    /**
     * Converts one round. A round without info is sent with null info rather than an empty object.
     */
    private static final RoundJson roundToJson(ServerRound serverRound) {
        String uuid = serverRound.getUuid();
        ServerRoundInfo info = serverRound.getInfo();
        // Negative sync timestamps are clamped to zero before sending, so -5 becomes 0.
        // buildServerRound does not clamp when reading.
        return new RoundJson(RangesKt.coerceAtLeast(serverRound.getSyncTimestamp(), 0), uuid, info == null ? null : roundInfoToJson(info));
    }

    /**
     * Mirrors buildServerRoundInfo, writing the same eight fields in the same order. The
     * competition box is passed on as held, so a flag that buildServerRoundInfo defaulted to the
     * epoch and false goes out as that default.
     */
    private static final RoundJson.InfoJson roundInfoToJson(ServerRoundInfo serverRoundInfo) {
        return new RoundJson.InfoJson(serverRoundInfo.getCourseUUID(), DatedBoxMapperKt.fromDatedBoxWith(serverRoundInfo.getCourseIdentity(), CourseIdentityJsonMapper.INSTANCE), DatedBoxMapperKt.fromDatedBox(serverRoundInfo.getStartedAt()), DatedBoxMapperKt.fromDatedBox(serverRoundInfo.getFinishedAt()), DatedBoxMapperKt.fromDatedBoxWith(serverRoundInfo.getScoringSystem(), ScoringSystemJsonMapper.INSTANCE), SyncMapper.toAppScorecard(serverRoundInfo.getScorecard()), DatedBoxMapperKt.fromDatedBox(serverRoundInfo.getEventName()), DatedBoxMapperKt.fromDatedBox(serverRoundInfo.isCompetitionMode()));
    }

    /**
     * Keeps the sync timestamp and UUID as received, and converts info only when it is present.
     */
    private static final ServerRound buildServerRound(RoundJson roundJson) {
        return new ServerRound(roundJson.getSyncTimestamp(), roundJson.getUuid(), roundJson.getInfo() == null ? null : buildServerRoundInfo(roundJson.getInfo()));
    }

    /**
     * Maps each JSON round to a server round in the same order, and an empty list yields an empty
     * list. An unknown enum string in any scoring system throws and discards the partial result.
     */
    public static final List<ServerRound> buildServerRounds(List<RoundJson> list) {
        // The capacity is the list's size because the argument is a collection; 10 is only the
        // fallback for non-collection iterables.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RoundJson roundJson : list) {
            arrayList.add(buildServerRound(roundJson));
        }
        return arrayList;
    }

    /**
     * Performs the same one-to-one, order-keeping mapping in the outgoing direction, from server
     * rounds to JSON.
     */
    public static final List<RoundJson> roundsToJson(List<ServerRound> list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ServerRound serverRound : list) {
            arrayList.add(roundToJson(serverRound));
        }
        return arrayList;
    }

    /**
     * Public entry point that the CourseIdentityMapper singleton calls.
     */
    public static final ServerRoundInfo.CourseIdentity toServerCourseIdentity(RoundJson.InfoJson.CourseIdentityJson courseIdentityJson) {
        return buildCourseIdentity(courseIdentityJson);
    }

    /**
     * Public entry point that the CourseIdentityJsonMapper singleton calls.
     */
    public static final RoundJson.InfoJson.CourseIdentityJson toCourseIdentityJson(ServerRoundInfo.CourseIdentity courseIdentity) {
        return courseIdentityToJson(courseIdentity);
    }

    /**
     * Game, scoring and handicap system are each optional on their own. A null string stays null,
     * while a non-null string must be an exact, case-sensitive name or parsing throws
     * IllegalArgumentException. useForHandicap and pcc are copied unchanged.
     */
    private static final ServerRoundInfo.ScoringSystem buildScoringSystem(RoundJson.InfoJson.ScoringSystemJson scoringSystemJson) {
        Golf.RoundGame roundGame;
        Golf.RoundScoring roundScoring;
        Golf.HandicapSystem handicapSystem;
        String game = scoringSystemJson.getGame();
        if (game == null) {
            roundGame = null;
        } else {
            roundGame = parseRoundGame(game);
        }
        String scoring = scoringSystemJson.getScoring();
        if (scoring == null) {
            roundScoring = null;
        } else {
            roundScoring = parseRoundScoring(scoring);
        }
        String handicapSystem2 = scoringSystemJson.getHandicapSystem();
        if (handicapSystem2 == null) {
            handicapSystem = null;
        } else {
            handicapSystem = parseHandicapSystem(handicapSystem2);
        }
        return new ServerRoundInfo.ScoringSystem(roundGame, roundScoring, handicapSystem, scoringSystemJson.getUseForHandicap(), scoringSystemJson.getPcc());
    }

    /**
     * Inverse of buildScoringSystem: null enums stay null and the others become their constant
     * names. For example, strokePlay, net and WORLD read back as the same constants.
     */
    private static final RoundJson.InfoJson.ScoringSystemJson scoringSystemToJson(ServerRoundInfo.ScoringSystem scoringSystem) {
        String str;
        String str2;
        String str3;
        Golf.RoundGame game = scoringSystem.getGame();
        if (game == null) {
            str = null;
        } else {
            str = roundGameName(game);
        }
        Golf.RoundScoring scoring = scoringSystem.getScoring();
        if (scoring == null) {
            str2 = null;
        } else {
            str2 = roundScoringName(scoring);
        }
        Golf.HandicapSystem handicapSystem = scoringSystem.getHandicapSystem();
        if (handicapSystem == null) {
            str3 = null;
        } else {
            str3 = handicapSystemName(handicapSystem);
        }
        return new RoundJson.InfoJson.ScoringSystemJson(str, str2, str3, scoringSystem.getUseForHandicap(), scoringSystem.getPcc());
    }

    /**
     * Called by the ScoringSystemMapper singleton.
     */
    public static final ServerRoundInfo.ScoringSystem toServerScoringSystem(RoundJson.InfoJson.ScoringSystemJson scoringSystemJson) {
        return buildScoringSystem(scoringSystemJson);
    }

    /**
     * Called by the ScoringSystemJsonMapper singleton.
     */
    public static final RoundJson.InfoJson.ScoringSystemJson toScoringSystemJson(ServerRoundInfo.ScoringSystem scoringSystem) {
        return scoringSystemToJson(scoringSystem);
    }

    /**
     * Builds the history part of a sync request. The first constructor argument is the none flag,
     * so the result carries none=true together with the given list.
     */
    public static final RoundSyncRequestJson.HistoryJson historyIncluding(List<String> list) {
        return new RoundSyncRequestJson.HistoryJson(true, list);
    }

    /**
     * Lookup is case-sensitive: "USGA" parses but "usga" falls through to the exception, whose
     * message names the rejected string.
     */
    private static final Golf.HandicapSystem parseHandicapSystem(String str) {
        switch (str) {
            case "AGU":
                return Golf.HandicapSystem.AGU;
            case "EGA1":
                return Golf.HandicapSystem.EGA1;
            case "EGA2":
                return Golf.HandicapSystem.EGA2;
            case "EGA3":
                return Golf.HandicapSystem.EGA3;
            case "RCGA":
                return Golf.HandicapSystem.RCGA;
            case "SAGA":
                return Golf.HandicapSystem.SAGA;
            case "USGA":
                return Golf.HandicapSystem.USGA;
            case "CONGU":
                return Golf.HandicapSystem.CONGU;
            case "WORLD":
                return Golf.HandicapSystem.WORLD;
        }
        throw new IllegalArgumentException(Intrinsics.stringPlus(str, " is an unknown HandicapSystem value"));
    }

    /**
     * Dispatches on the string's hash code and then confirms with equals. A different string that
     * shares a hash therefore still reaches the exception.
     */
    private static final Golf.RoundGame parseRoundGame(String str) {
        int hashCode = str.hashCode();
        if (hashCode != -630875764) {
            if (hashCode != 613904025) {
                if (hashCode == 1182761590 && str.equals("stableford")) {
                    return Golf.RoundGame.stableford;
                }
            } else if (str.equals("matchPlay")) {
                return Golf.RoundGame.matchPlay;
            }
        } else if (str.equals("strokePlay")) {
            return Golf.RoundGame.strokePlay;
        }
        throw new IllegalArgumentException(Intrinsics.stringPlus(str, " is an unknown RoundGame value"));
    }

    /**
     * Uses the same hash-then-equals lookup for the scoring mode, so "NET" or "Gross" both throw.
     */
    private static final Golf.RoundScoring parseRoundScoring(String str) {
        int hashCode = str.hashCode();
        if (hashCode != 108957) {
            if (hashCode != 98629188) {
                if (hashCode == 110515238 && str.equals("toPar")) {
                    return Golf.RoundScoring.toPar;
                }
            } else if (str.equals("gross")) {
                return Golf.RoundScoring.gross;
            }
        } else if (str.equals("net")) {
            return Golf.RoundScoring.net;
        }
        throw new IllegalArgumentException(Intrinsics.stringPlus(str, " is an unknown RoundScoring value"));
    }
}
