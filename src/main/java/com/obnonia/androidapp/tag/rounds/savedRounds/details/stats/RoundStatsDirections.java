/*
 * Builds the navigation actions available from the round stats screen. Each Companion factory
 * returns a NavDirections that pairs an action id with an argument Bundle. Scoring and putting
 * stats carry no arguments, long and short game stats carry the round id, and opening a round
 * carries the id plus a savedRound flag. The outer static methods only forward to Companion. Each
 * argument-carrying direction rejects a null round id both in its factory and in its constructor.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welratix.golf.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundStatsDirections {
    public static final Companion Companion = new Companion(null);

    /**
     * Forwards to the companion so Java callers can write RoundStatsDirections.scoringStats()
     * directly.
     */
    public static NavDirections scoringStats() {
        return Companion.scoringStats();
    }

    public static NavDirections longGameStats(String roundUuid) {
        return Companion.longGameStats(roundUuid);
    }

    public static NavDirections shortGameStats(String roundUuid) {
        return Companion.shortGameStats(roundUuid);
    }

    public static NavDirections puttingStats() {
        return Companion.puttingStats();
    }

    public static NavDirections openRound(String roundUuid, boolean savedRound) {
        return Companion.openRound(roundUuid, savedRound);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * ActionOnlyNavDirections holds only the action id, so the destination receives no
         * arguments.
         */
        public final NavDirections scoringStats() {
            return new ActionOnlyNavDirections(R.id.scoring_stats);
        }

        public final NavDirections longGameStats(String roundUuid) {
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            return new ToLongGameStats(roundUuid);
        }

        public final NavDirections shortGameStats(String roundUuid) {
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            return new ToShortGameStats(roundUuid);
        }

        public final NavDirections puttingStats() {
            return new ActionOnlyNavDirections(R.id.putting_stats);
        }

        public final NavDirections openRound(String roundUuid, boolean savedRound) {
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            return new ToOpenRound(roundUuid, savedRound);
        }

        // savedRound defaults to true when bit 2 of the mask is set.
        public static NavDirections openRound$default(Companion companion, String roundUuid, boolean savedRound, int mask, Object marker) {
            // Example: mask 2 with savedRound false yields true, while mask 0 keeps the caller's
            // value. Other mask bits and the marker are ignored.
            if ((mask & 2) != 0) savedRound = true;
            return companion.openRound(roundUuid, savedRound);
        }
    }

    /**
     * Direction to the openRound action. The receiving destination must read the same "roundUuid"
     * and "savedRound" keys used in getArguments.
     */
    private static final class ToOpenRound implements NavDirections {
        private final String roundUuid;
        private final boolean savedRound;
        private final int action = R.id.openRound;

        @Override
        public int getActionId() {
            return action;
        }

        public ToOpenRound(String roundUuid, boolean savedRound) {
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            this.roundUuid = roundUuid;
            this.savedRound = savedRound;
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so a caller that modifies the result does not
            // change this object.
            Bundle result = new Bundle();
            result.putString("roundUuid", this.roundUuid);
            result.putBoolean("savedRound", this.savedRound);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ToOpenRound)) return false;
            ToOpenRound openRound = (ToOpenRound) other;
            if (!Intrinsics.areEqual(roundUuid, openRound.roundUuid)) return false;
            // Both fields must match. The same id with a different savedRound flag is a different
            // direction.
            if (savedRound != openRound.savedRound) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The fields are combined with the usual multiplier of 31. Example: if the id hashes
            // to h, the result is 31*h + 1 when savedRound is true and 31*h when it is false.
            int result = roundUuid.hashCode();
            result = 31 * result + (savedRound ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "OpenRound(roundUuid=" + roundUuid + ", savedRound=" + savedRound + ')';
        }
    }

    /**
     * Direction to the long_game_stats action. Its only argument is the round id, stored under the
     * "roundUuid" key.
     */
    private static final class ToLongGameStats implements NavDirections {
        private final String roundUuid;
        private final int action = R.id.long_game_stats;

        @Override
        public int getActionId() {
            return action;
        }

        public ToLongGameStats(String roundUuid) {
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            this.roundUuid = roundUuid;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("roundUuid", roundUuid);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The concrete-class check keeps a long-game direction from ever equalling a
            // short-game one, even when both hold the same id.
            if (!(other instanceof ToLongGameStats)) return false;
            ToLongGameStats longGameStats = (ToLongGameStats) other;
            if (!Intrinsics.areEqual(roundUuid, longGameStats.roundUuid)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Agrees with equals, which compares only roundUuid.
            return roundUuid.hashCode();
        }

        @Override
        public String toString() {
            return "LongGameStats(roundUuid=" + roundUuid + ')';
        }
    }

    /**
     * Same shape as ToLongGameStats but bound to the short_game_stats action id.
     */
    private static final class ToShortGameStats implements NavDirections {
        private final String roundUuid;
        private final int action = R.id.short_game_stats;

        @Override
        public int getActionId() {
            return action;
        }

        public ToShortGameStats(String roundUuid) {
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            this.roundUuid = roundUuid;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("roundUuid", roundUuid);
            // The key must match the one the short game stats destination reads.
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ToShortGameStats)) return false;
            ToShortGameStats shortGameStats = (ToShortGameStats) other;
            if (!Intrinsics.areEqual(roundUuid, shortGameStats.roundUuid)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return roundUuid.hashCode();
        }

        @Override
        public String toString() {
            return "ShortGameStats(roundUuid=" + roundUuid + ')';
        }
    }

}
