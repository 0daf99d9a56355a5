/*
 * Immutable value holding what the stats screen shows for one saved round: its id, date, course
 * and club names in two forms, hole count, and four stat models. The constructor rejects null for
 * the id, the date and all four stats, while the four name fields may be null. equals and hashCode
 * handle those names null-safely, so two summaries whose fields all match, nulls included, are
 * equal and hash alike. RoundStatsView.showRound accepts this type for rendering.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import com.obnonia.androidapp.tag.me.stats.SingleStatViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class RoundSummary {
    private final String roundUuid;
    private final Date date;
    private final String courseIntlName;
    private final String courseLocalName;
    private final String clubIntlName;
    private final String clubLocalName;
    /**
     * Plain int, compared with != in equals and added straight into the hash.
     */
    private final int holesCount;
    private final SingleStatViewModel statScore;
    private final SingleStatViewModel statGir;
    private final SingleStatViewModel puttsPerHole;
    private final SingleStatViewModel clubDistances;

    /**
     * The name parameters are not checked and may be null. Every other reference parameter must be
     * non-null, or the constructor throws before any field is assigned.
     */
    public RoundSummary(String roundUuid, Date date, String courseIntlName, String courseLocalName, String clubIntlName,
                        String clubLocalName, int holesCount, SingleStatViewModel statScore,
                        SingleStatViewModel statGir, SingleStatViewModel puttsPerHole,
                        SingleStatViewModel clubDistances) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(statScore, "statScore");
        Intrinsics.checkNotNullParameter(statGir, "statGir");
        Intrinsics.checkNotNullParameter(puttsPerHole, "puttsPerHole");
        Intrinsics.checkNotNullParameter(clubDistances, "clubDistances");
        this.roundUuid = roundUuid;
        this.date = date;
        this.courseIntlName = courseIntlName;
        this.courseLocalName = courseLocalName;
        this.clubIntlName = clubIntlName;
        this.clubLocalName = clubLocalName;
        this.holesCount = holesCount;
        this.statScore = statScore;
        this.statGir = statGir;
        this.puttsPerHole = puttsPerHole;
        this.clubDistances = clubDistances;
    }

    public final SingleStatViewModel getClubDistances() {
        return clubDistances;
    }

    public final String getCourseIntlName() {
        return courseIntlName;
    }

    public final String getClubLocalName() {
        return clubLocalName;
    }

    public final String getCourseLocalName() {
        return courseLocalName;
    }

    public final Date getDate() {
        return date;
    }

    public final SingleStatViewModel getPuttsPerHole() {
        return puttsPerHole;
    }

    @Override
    public boolean equals(Object other) {
        // After the identity shortcut, fields are compared in declaration order and the check
        // stops at the first difference. Intrinsics.areEqual treats two nulls as equal and a null
        // against a non-null as unequal.
        if (this == other) return true;
        if (!(other instanceof RoundSummary)) return false;
        RoundSummary roundSummary = (RoundSummary) other;
        if (!Intrinsics.areEqual(roundUuid, roundSummary.roundUuid)) return false;
        if (!Intrinsics.areEqual(date, roundSummary.date)) return false;
        if (!Intrinsics.areEqual(courseIntlName, roundSummary.courseIntlName)) return false;
        if (!Intrinsics.areEqual(courseLocalName, roundSummary.courseLocalName)) return false;
        if (!Intrinsics.areEqual(clubIntlName, roundSummary.clubIntlName)) return false;
        if (!Intrinsics.areEqual(clubLocalName, roundSummary.clubLocalName)) return false;
        if (holesCount != roundSummary.holesCount) return false;
        if (!Intrinsics.areEqual(statScore, roundSummary.statScore)) return false;
        if (!Intrinsics.areEqual(statGir, roundSummary.statGir)) return false;
        if (!Intrinsics.areEqual(puttsPerHole, roundSummary.puttsPerHole)) return false;
        if (!Intrinsics.areEqual(clubDistances, roundSummary.clubDistances)) return false;
        return true;
    }

    public final SingleStatViewModel getStatGir() {
        return statGir;
    }

    public final SingleStatViewModel getStatScore() {
        return statScore;
    }

    @Override
    public int hashCode() {
        // The id and the stats are non-null by construction, so their hashCode calls cannot hit a
        // null.
        int result = roundUuid.hashCode();
        result = 31 * result + date.hashCode();
        // A null name contributes 0, matching equals, which treats two null names as equal. Each
        // step multiplies the running value by 31 before adding the next field. Example: starting
        // from id hash h, the value becomes 31*h + the date's hash.
        result = 31 * result + (courseIntlName == null ? 0 : courseIntlName.hashCode());
        result = 31 * result + (courseLocalName == null ? 0 : courseLocalName.hashCode());
        result = 31 * result + (clubIntlName == null ? 0 : clubIntlName.hashCode());
        result = 31 * result + (clubLocalName == null ? 0 : clubLocalName.hashCode());
        // int arithmetic wraps silently on overflow. The wrapped result is still deterministic, so
        // equal objects keep equal hashes.
        result = 31 * result + holesCount;
        result = 31 * result + statScore.hashCode();
        result = 31 * result + statGir.hashCode();
        result = 31 * result + puttsPerHole.hashCode();
        result = 31 * result + clubDistances.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order. Date and the stat models print through
        // their own toString, and null names print as "null".
        return "SavedRoundsViewModel(roundUuid=" + roundUuid + ", date=" + date + ", courseIntlName=" +
                courseIntlName
                + ", courseLocalName=" + courseLocalName + ", clubIntlName=" + clubIntlName + ", clubLocalName=" +
                clubLocalName
                + ", holesCount=" + holesCount + ", statScore=" + statScore + ", statGir=" + statGir +
                ", puttsPerHole=" + puttsPerHole
                + ", clubDistances=" + clubDistances + ')';
    }
}
