/*
 * Summarizes a created round: its uuid, course uuid, club name, game, scoring, handicap system and
 * number of players. It is the value that RoundRepository.createRound emits. It is an immutable
 * value type: every reference field is null-checked on construction, and equals, hashCode and
 * toString cover all seven fields.
 */
package app.round2;

import com.obnonia.fungolf.shared.golf.Golf;

import kotlin.jvm.internal.Intrinsics;

public final class RoundInfo {
    private final String uuid;
    private final String courseUuid;
    private final String clubName;
    private final Golf.RoundGame game;
    private final Golf.RoundScoring scoring;
    private final Golf.HandicapSystem handicapSystem;
    /**
     * A plain int with no range check, so construction accepts zero or negative counts.
     */
    private final int playerCount;

    public RoundInfo(String uuid, String courseUuid, String clubName, Golf.RoundGame game, Golf.RoundScoring scoring, Golf.HandicapSystem handicapSystem, int playerCount) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
        Intrinsics.checkNotNullParameter(clubName, "clubName");
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(scoring, "scoring");
        Intrinsics.checkNotNullParameter(handicapSystem, "handicapSystem");
        this.uuid = uuid;
        this.courseUuid = courseUuid;
        this.clubName = clubName;
        this.game = game;
        this.scoring = scoring;
        this.handicapSystem = handicapSystem;
        this.playerCount = playerCount;
    }

    public final String getClubName() {
        return this.clubName;
    }

    public final Golf.RoundGame getGame() {
        return this.game;
    }

    public final Golf.HandicapSystem getHandicapSystem() {
        return this.handicapSystem;
    }

    public final int getPlayerCount() {
        return this.playerCount;
    }

    public final Golf.RoundScoring getScoring() {
        return this.scoring;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoundInfo)) {
            return false;
        }
        RoundInfo other = (RoundInfo) o;
        if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.courseUuid, other.courseUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clubName, other.clubName)) {
            return false;
        }
        // game, scoring and handicapSystem are compared by reference with !=, not with equals. Two
        // RoundInfo objects are therefore equal only when they hold the very same instances of
        // these three.
        if (this.game != other.game) {
            return false;
        }
        if (this.scoring != other.scoring) {
            return false;
        }
        if (this.handicapSystem != other.handicapSystem) {
            return false;
        }
        return this.playerCount == other.playerCount;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public int hashCode() {
        // Folds all seven fields in constructor order with multiplier 31. No field can be null, so
        // there are no null branches, and playerCount is added as is.
        return (((((this.uuid.hashCode() * 31 + this.courseUuid.hashCode()) * 31 + this.clubName.hashCode()) * 31 + this.game.hashCode()) * 31 + this.scoring.hashCode())
                * 31 + this.handicapSystem.hashCode()) * 31 + this.playerCount;
    }

    @Override
    public String toString() {
        return "RoundInfo(uuid=" + this.uuid + ", courseUuid=" + this.courseUuid + ", clubName=" + this.clubName + ", game=" + this.game + ", scoring=" + this.scoring
                + ", handicapSystem=" + this.handicapSystem + ", playerCount=" + this.playerCount + ")";
    }
}
