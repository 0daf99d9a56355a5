/*
 * Request body for importing a shared round for a player, built by RoundSyncClient.importRound.
 * Both ids are required, and equality and hashing cover both of them.
 */
package app.sync.json2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ImportRoundRequestJson {
    /**
     * Written under the key uuid; the Java field name never reaches the JSON, only the annotation
     * does.
     */
    @SerializedName("uuid")
    private final String roundUuid;

    /**
     * Sent as player_uuid, in snake case, unlike the camel-case keys of the other request bodies.
     */
    @SerializedName("player_uuid")
    private final String playerUuid;

    public ImportRoundRequestJson(String roundUuid, String playerUuid) {
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        Intrinsics.checkNotNullParameter(playerUuid, "playerUuid");
        this.roundUuid = roundUuid;
        this.playerUuid = playerUuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ImportRoundRequestJson)) {
            return false;
        } else {
            ImportRoundRequestJson other = (ImportRoundRequestJson) o;
            if (!Intrinsics.areEqual(this.roundUuid, other.roundUuid)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.playerUuid, other.playerUuid);
            }
        }
    }

    @Override
    public int hashCode() {
        // Round id hash times 31 plus player id hash, so swapping the two ids generally changes
        // the result.
        return this.roundUuid.hashCode() * 31 + this.playerUuid.hashCode();
    }

    @Override
    public String toString() {
        return "ImportRoundRequestJson(roundUuid=" + roundUuid + ", playerUuid=" + playerUuid + ")";
    }
}
