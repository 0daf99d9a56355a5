/*
 * Models whether a round is in progress. OngoingRound is a value type that is compared and hashed
 * on its round id, course id and played hole count. NoOngoingRound is a stateless singleton.
 * MeView.showOngoingRound receives either one.
 */
package com.obnonia.androidapp.tag.me;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RoundState {
    private RoundState() {
    }

    /**
     * Subclasses call this with null; the marker is ignored and only routes to the private
     * constructor.
     */
    public RoundState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class OngoingRound extends RoundState {
        private final String roundUuid;
        private final String courseUuid;
        private final int playedHoleCount;

        public OngoingRound(String roundUuid, String courseUuid, int playedHoleCount) {
            super(null);
            // Both ids are required; a null id throws here before any field is set.
            Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
            Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
            this.roundUuid = roundUuid;
            this.courseUuid = courseUuid;
            this.playedHoleCount = playedHoleCount;
        }

        public final String getCourseUuid() {
            return this.courseUuid;
        }

        public final int getPlayedHoleCount() {
            return this.playedHoleCount;
        }

        public final String getRoundUuid() {
            return this.roundUuid;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OngoingRound)) {
                return false;
            } else {
                OngoingRound round = (OngoingRound) other;
                if (!Intrinsics.areEqual(this.roundUuid, round.roundUuid)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.courseUuid, round.courseUuid)) {
                    return false;
                } else {
                    return this.playedHoleCount == round.playedHoleCount;
                }
            }
        }

        /**
         * Combines the fields in equals order with multiplier 31, so equal rounds hash equally;
         * the played hole count is added as its raw int, e.g. 3 adds 3 to the combined id hashes
         * times 31.
         */
        public int hashCode() {
            int hash = this.roundUuid.hashCode();
            int result = hash * 31 + this.courseUuid.hashCode();
            result = result * 31 + this.playedHoleCount;
            return result;
        }

        public String toString() {
            return "OngoingRound(roundUuid=" + this.roundUuid + ", courseUuid=" + this.courseUuid + ", playedHoleCount=" + this.playedHoleCount + ')';
        }
    }

    public static final class NoOngoingRound extends RoundState {
        /**
         * It does not override equals, so comparing against INSTANCE by identity is what
         * identifies this state.
         */
        public static final NoOngoingRound INSTANCE = new NoOngoingRound();

        private NoOngoingRound() {
            super(null);
        }
    }
}
