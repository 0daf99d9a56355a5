/*
 * Holds one round's settings (course id, event name, scoring settings, player list and competition
 * flag) as a value object with field-by-field equality. Gson turns it into JSON through toJson and
 * back through the companion's fromJson. copy and copyWithDefaults build new instances instead of
 * changing fields. The event name is the exception: setEventName replaces it in place.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.obnonia.fungolf.shared.golf.Golf;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RoundInfo {
    /**
     * Shared holder for fromJson, reached as RoundInfo.Companion.
     */
    public static final RoundInfoCompanion Companion = new RoundInfoCompanion(null);
    private final boolean isCompetitionMode;

    /**
     * Subclassing TypeToken lets getType() hand the RoundInfo type to Gson's fromJson.
     */
    public static final class RoundInfoTypeToken extends TypeToken<RoundInfo> {
    }

    private final String courseUuid;
    /**
     * The only mutable field, and it takes part in equals and hashCode, so renaming an instance
     * that is a key in a hashed collection makes later lookups miss it.
     */
    private String eventName;
    /**
     * Stored as the reference passed in, so later changes to that list by the caller show up here
     * and in equals and hashCode.
     */
    private final List<RoundPlayerInfo> roundPlayers;
    private final Golf.RoundSettings roundScoringSystem;

    public static final class RoundInfoCompanion {
        private RoundInfoCompanion() {
        }

        public RoundInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gson fills fields by reflection, so the constructor's non-null checks do not run here,
         * and properties missing from the JSON stay null (or false for the flag). checkNotNull
         * throws when Gson returns null, as it does for empty input.
         */
        public final RoundInfo fromJson(String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            RoundInfo roundInfo = (RoundInfo) new Gson().fromJson(json, new RoundInfoTypeToken().getType());
            Intrinsics.checkNotNull(roundInfo);
            return roundInfo;
        }
    }

    public RoundInfo(String courseUuid, String eventName, Golf.RoundSettings roundScoringSystem, List<RoundPlayerInfo> roundPlayers, boolean isCompetitionMode) {
        Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(roundScoringSystem, "roundScoringSystem");
        Intrinsics.checkNotNullParameter(roundPlayers, "roundPlayers");
        this.courseUuid = courseUuid;
        this.eventName = eventName;
        this.roundScoringSystem = roundScoringSystem;
        this.roundPlayers = roundPlayers;
        this.isCompetitionMode = isCompetitionMode;
    }

    /**
     * Bit 8 of the mask swaps in a new empty ArrayList for the player list, and bit 16 forces the
     * flag to false. For example, mask 24 gives no players and no competition mode whatever list
     * and z are passed.
     */
    public RoundInfo(String courseUuid, String eventName, Golf.RoundSettings roundScoringSystem, List<RoundPlayerInfo> list, boolean z, int i2, DefaultConstructorMarker marker) {
        this(courseUuid, eventName, roundScoringSystem, (i2 & 8) != 0 ? new ArrayList() : list, (i2 & 16) != 0 ? false : z);
    }

    /**
     * Each set mask bit keeps the current value instead of the argument: 1 course, 2 event name, 4
     * scoring, 8 players, 16 flag. For example, mask 30 replaces only courseUuid.
     */
    public static RoundInfo copyWithDefaults(RoundInfo roundInfo, String str, String str2, Golf.RoundSettings roundSettings, List list, boolean z, int i2, Object obj) {
        return roundInfo.copy((i2 & 1) != 0 ? roundInfo.courseUuid : str, (i2 & 2) != 0 ? roundInfo.eventName : str2, (i2 & 4) != 0 ? roundInfo.roundScoringSystem : roundSettings, (i2 & 8) != 0 ? roundInfo.roundPlayers : list, (i2 & 16) != 0 ? roundInfo.isCompetitionMode : z);
    }

    /**
     * The player list is passed through unchanged, so the original and the copy share one list
     * unless a new one is given.
     */
    public final RoundInfo copy(String courseUuid, String eventName, Golf.RoundSettings roundScoringSystem, List<RoundPlayerInfo> roundPlayers, boolean isCompetitionMode) {
        Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(roundScoringSystem, "roundScoringSystem");
        Intrinsics.checkNotNullParameter(roundPlayers, "roundPlayers");
        return new RoundInfo(courseUuid, eventName, roundScoringSystem, roundPlayers, isCompetitionMode);
    }

    public final String getCourseUuid() {
        return this.courseUuid;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final List<RoundPlayerInfo> getRoundPlayers() {
        return this.roundPlayers;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 31 between each.
        // The flag adds 1 or 0, so two rounds differing only in competition mode hash exactly 1
        // apart.
        int result = this.courseUuid.hashCode() * 31;
        result += this.eventName.hashCode();
        result *= 31;
        int hashCode2 = result + this.roundScoringSystem.hashCode();
        result = hashCode2 * 31;
        result += this.roundPlayers.hashCode();
        result *= 31;
        return result + (this.isCompetitionMode ? 1 : 0);
    }

    /**
     * Writes every field under its Java name; fromJson reads that same shape back.
     */
    public final String toJson() {
        String s = new Gson().toJson(this);
        Intrinsics.checkNotNull(s);
        return s;
    }

    @Override
    public String toString() {
        return "RoundInfo(courseUuid=" + this.courseUuid + ", eventName=" + this.eventName + ", roundScoringSystem=" + this.roundScoringSystem + ", roundPlayers=" + this.roundPlayers + ", isCompetitionMode=" + this.isCompetitionMode + ')';
    }

    @Override
    public boolean equals(Object other) {
        // Compares the five fields in hashCode's order. Players are compared with List.equals, so
        // element order counts and each element is checked with RoundPlayerInfo.equals.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundInfo)) {
            return false;
        }
        RoundInfo roundInfo = (RoundInfo) other;
        if (!Intrinsics.areEqual(this.courseUuid, roundInfo.courseUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventName, roundInfo.eventName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roundScoringSystem, roundInfo.roundScoringSystem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roundPlayers, roundInfo.roundPlayers)) {
            return false;
        }
        return this.isCompetitionMode == roundInfo.isCompetitionMode;
    }

    public final Golf.RoundSettings getRoundScoringSystem() {
        return this.roundScoringSystem;
    }

    public final boolean isCompetitionMode() {
        return this.isCompetitionMode;
    }

    /**
     * Rejects null with an exception before replacing the name.
     */
    public final void setEventName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.eventName = str;
    }
}
