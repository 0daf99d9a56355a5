/*
 * Gson body of the club sync POST. It carries the caller's last sync timestamp and the clubs to
 * send, serialized under the keys lastSyncTimestamp and clubs. Equality, hash and text form are
 * value-based over both fields.
 */
package club.dalvetec.json;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ClubSyncRequestJson {
    @SerializedName("clubs")
    private final List<ClubJson> clubs;
    @SerializedName("lastSyncTimestamp")
    private final int lastSyncTimestamp;

    public ClubSyncRequestJson(int lastSyncTimestamp, List<ClubJson> list) {
        // The club list must not be null. An empty list is allowed and sends no clubs.
        Intrinsics.checkNotNullParameter(list, "clubs");
        this.lastSyncTimestamp = lastSyncTimestamp;
        this.clubs = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClubSyncRequestJson)) {
            return false;
        }
        ClubSyncRequestJson clubSyncRequestJson = (ClubSyncRequestJson) obj;
        if (this.lastSyncTimestamp != clubSyncRequestJson.lastSyncTimestamp || !Intrinsics.areEqual(this.clubs, clubSyncRequestJson.clubs)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The timestamp is multiplied by 31 and the list hash is added. For example, timestamp 2
        // with an empty list gives 62 + 1 = 63.
        return (this.lastSyncTimestamp * 31) + this.clubs.hashCode();
    }

    public String toString() {
        return "ClubSyncRequestJson(lastSyncTimestamp=" + this.lastSyncTimestamp + ", clubs=" + this.clubs + ')';
    }
}
