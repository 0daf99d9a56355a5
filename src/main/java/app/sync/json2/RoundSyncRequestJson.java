/*
 * Request body for round sync, serialized by Gson under the names in the SerializedName
 * annotations. It carries the client's last sync timestamp, the rounds being sent, and a history
 * section such as the one historyIncluding builds. The fields are final and set only through the
 * constructor, and the value methods compare all three.
 */
package app.sync.json2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoundSyncRequestJson {
    /**
     * A null history is allowed: equals and hashCode both treat it as a valid value, whereas
     * rounds must be non-null for hashCode.
     */
    @SerializedName("history")
    private final HistoryJson history;
    @SerializedName("lastSyncTimestamp")
    private final int lastSyncTimestamp;
    @SerializedName("rounds")
    private final List<RoundJson> rounds;

    public RoundSyncRequestJson(int lastSyncTimestamp, List<RoundJson> rounds, HistoryJson history) {
        this.lastSyncTimestamp = lastSyncTimestamp;
        this.rounds = rounds;
        this.history = history;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundSyncRequestJson)) {
            return false;
        }
        RoundSyncRequestJson roundSyncRequestJson = (RoundSyncRequestJson) obj;
        if (this.lastSyncTimestamp != roundSyncRequestJson.lastSyncTimestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rounds, roundSyncRequestJson.rounds)) {
            return false;
        }
        return Intrinsics.areEqual(this.history, roundSyncRequestJson.history);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based combination; for example, timestamp 2, rounds hash 5 and no
        // history give (2*31+5)*31 + 0 = 2077.
        int hashCode = ((this.lastSyncTimestamp * 31) + this.rounds.hashCode()) * 31;
        HistoryJson historyJson = this.history;
        return hashCode + (historyJson == null ? 0 : historyJson.hashCode());
    }

    @Override
    public String toString() {
        return "RoundSyncRequestJson(lastSyncTimestamp=" + this.lastSyncTimestamp + ", rounds=" + this.rounds + ", history=" + this.history + ")";
    }

    /**
     * History selector inside the request, made of a none flag and a list of strings.
     * historyIncluding in RoundMappersKt builds one.
     */
    public static final class HistoryJson {
        @SerializedName("include")
        private final List<String> include;
        @SerializedName("none")
        private final boolean none;

        /**
         * The parameters come in the order none then include, which is the reverse of the field
         * declarations.
         */
        public HistoryJson(boolean none, List<String> include) {
            this.none = none;
            this.include = include;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HistoryJson)) {
                return false;
            }
            HistoryJson historyJson = (HistoryJson) obj;
            if (this.none != historyJson.none) {
                return false;
            }
            return Intrinsics.areEqual(this.include, historyJson.include);
        }

        @Override
        public int hashCode() {
            // Booleans hash as 1 or 0, so none=true with an empty include list (whose hash is 1)
            // gives 1*31 + 1 = 32. include must be non-null here.
            int noneHash = this.none ? 1 : 0;
            return (noneHash * 31) + this.include.hashCode();
        }

        @Override
        public String toString() {
            return "HistoryJson(none=" + this.none + ", include=" + this.include + ")";
        }
    }
}
