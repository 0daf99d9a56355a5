/*
 * Static converters for database columns, each pair the inverse of the other: a Date becomes its
 * epoch millis, a golf enum becomes its constant name, and a club key becomes the text
 * ClubMappingKt produces. Several methods are aliases that delegate to one implementation, so they
 * always agree. A null input is returned as null before any conversion runs.
 */
package app.cache.store;

import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.ClubKey;

import java.util.Date;

/**
 * Column conversions of the Room DAOs: dates are stored as epoch milliseconds, golf enums by name,
 * club keys in their text form. A null value stays null both ways.
 */
public final class GolfTypeConverter {
    private GolfTypeConverter() {
    }

    /**
     * Worked example: new Date(0) gives 0L, and longToDate(0L) gives back an equal Date, so
     * millisecond precision is kept both ways.
     */
    public static Long dateToMillis(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * Alias of dateToMillis, as toTimestamp is; timestampToDate and fromTimestamp alias longToDate
     * the same way.
     */
    public static Long dateToTimestamp(Date date) {
        return dateToMillis(date);
    }

    public static Long toTimestamp(Date date) {
        return dateToMillis(date);
    }

    public static Date longToDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    public static Date timestampToDate(Long millis) {
        return longToDate(millis);
    }

    public static Date fromTimestamp(Long millis) {
        return longToDate(millis);
    }

    public static String clubToString(ClubKey clubKey) {
        return clubKey == null ? null : ClubMappingKt.formatClubKey(clubKey);
    }

    /**
     * Parsing is left to ClubMappingKt; only the null check is done here.
     */
    public static ClubKey clubFromString(String value) {
        return value == null ? null : ClubMappingKt.parseClubKey(value);
    }

    public static String fromFairwayHit(Golf.FairwayHit fairwayHit) {
        return fairwayHit == null ? null : fairwayHit.name();
    }

    /**
     * valueOf throws IllegalArgumentException for text that names no constant. The match is exact
     * and case-sensitive, so lowercase or misspelled names fail.
     */
    public static Golf.FairwayHit toFairwayHit(String name) {
        return name == null ? null : Golf.FairwayHit.valueOf(name);
    }

    public static Golf.FairwayHit fairwayHitFromName(String name) {
        return toFairwayHit(name);
    }

    public static String gameToString(Golf.RoundGame game) {
        return game == null ? null : game.name();
    }

    public static Golf.RoundGame stringToGame(String name) {
        return name == null ? null : Golf.RoundGame.valueOf(name);
    }

    public static Golf.RoundGame roundGameFromName(String name) {
        return stringToGame(name);
    }

    public static String scoringToString(Golf.RoundScoring scoring) {
        return scoring == null ? null : scoring.name();
    }

    public static Golf.RoundScoring stringToScoring(String name) {
        return name == null ? null : Golf.RoundScoring.valueOf(name);
    }

    public static Golf.RoundScoring roundScoringFromName(String name) {
        return stringToScoring(name);
    }

    public static String handicapSystemToString(Golf.HandicapSystem system) {
        return system == null ? null : system.name();
    }

    public static Golf.HandicapSystem stringToHandicapSystem(String name) {
        return name == null ? null : Golf.HandicapSystem.valueOf(name);
    }

    public static Golf.HandicapSystem handicapSystemFromName(String name) {
        return stringToHandicapSystem(name);
    }
}
