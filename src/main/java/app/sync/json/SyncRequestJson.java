/*
 * Request body for the player sync call, carrying the last sync timestamp and the players list
 * under the keys lastSyncTimestamp and players.
 */
package app.sync.json;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SyncRequestJson {

    /**
     * The parameter named friends fills the players field; the list is kept by reference, so later
     * changes to it show up in the request.
     */
    public SyncRequestJson(final int lastSyncTimestamp, final List<PlayerJson> friends) {
        this.lastSyncTimestamp = lastSyncTimestamp;
        this.players = friends;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SyncRequestJson)) return false;

        SyncRequestJson syncRequestJson = (SyncRequestJson) other;

        if (this.lastSyncTimestamp != syncRequestJson.lastSyncTimestamp) return false;
        if (!Intrinsics.areEqual(this.players, syncRequestJson.players)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.lastSyncTimestamp;
        // Unlike equals, this calls players.hashCode directly, so a null players list throws
        // NullPointerException here.
        result = 31 * result + (this.players.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The output labels the type FriendSyncRequestJson and the list friends.
        return "FriendSyncRequestJson(" +
                "lastSyncTimestamp=" +
                lastSyncTimestamp +
                ", friends=" +
                players +
                ')';
    }

    @SerializedName("lastSyncTimestamp")
    private final int lastSyncTimestamp;

    @SerializedName("players")
    private final List<PlayerJson> players;
}
