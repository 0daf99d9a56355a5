/*
 * Gson wire shape of one club in the JSON sync exchange: a text key, a sync timestamp, and info
 * wrapped in a dated box. The info holds a distance and an in-bag flag. ClubJsonMapper builds
 * these objects for requests and reads them from responses. Equality, hashing and text form are
 * value-based over the fields.
 */
package club.dalvetec.json;

import com.welratix.golf.data.common.remote.DatedBoxJson;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ClubJson {
    @SerializedName("info")
    private final DatedBoxJson<InfoJson> info;
    @SerializedName("key")
    private final String key;
    @SerializedName("syncTimestamp")
    private final int syncTimestamp;

    /**
     * Both fields are nullable, so a club can travel with its distance, its in-bag flag or both
     * missing.
     */
    public static final class InfoJson {
        @SerializedName("distance")
        private final Double distance;
        @SerializedName("inBag")
        private final Boolean inBag;

        public InfoJson(Double distance, Boolean inBag) {
            this.distance = distance;
            this.inBag = inBag;
        }

        public final Double getDistance() {
            return this.distance;
        }

        public final Boolean getInBag() {
            return this.inBag;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InfoJson)) {
                return false;
            }
            InfoJson infoJson = (InfoJson) obj;
            // Fields are compared null-safely, so two infos that both lack a distance can still be
            // equal.
            if (!Intrinsics.areEqual(this.distance, infoJson.distance) || !Intrinsics.areEqual(this.inBag, infoJson.inBag)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Double d2 = this.distance;
            int i2 = 0;
            // The distance hash is multiplied by 31 and the in-bag hash is added, with 0 for each
            // null. For example, an info with both fields null hashes to 0.
            int hashCode = (d2 == null ? 0 : d2.hashCode()) * 31;
            Boolean bool = this.inBag;
            if (bool != null) {
                i2 = bool.hashCode();
            }
            return hashCode + i2;
        }

        public String toString() {
            return "InfoJson(distance=" + this.distance + ", inBag=" + this.inBag + ')';
        }
    }

    /**
     * Only info is checked for null. The key may be null, which ClubJsonMapper produces for a
     * server club that has no key.
     */
    public ClubJson(int syncTimestamp, String key, DatedBoxJson<InfoJson> datedBoxJson) {
        Intrinsics.checkNotNullParameter(datedBoxJson, "info");
        this.syncTimestamp = syncTimestamp;
        this.key = key;
        this.info = datedBoxJson;
    }

    public final DatedBoxJson<InfoJson> getInfo() {
        return this.info;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getSyncTimestamp() {
        return this.syncTimestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClubJson)) {
            return false;
        }
        ClubJson clubJson = (ClubJson) obj;
        // Objects are equal only when timestamp, key and info all match. Two null keys count as
        // equal.
        if (this.syncTimestamp != clubJson.syncTimestamp || !Intrinsics.areEqual(this.key, clubJson.key) || !Intrinsics.areEqual(this.info, clubJson.info)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i2 = this.syncTimestamp * 31;
        String str = this.key;
        // Folds timestamp, key and info with the factor 31, using 0 for a null key. Info is hashed
        // without a null check, relying on the constructor's check.
        return ((i2 + (str == null ? 0 : str.hashCode())) * 31) + this.info.hashCode();
    }

    public String toString() {
        return "ClubJson(syncTimestamp=" + this.syncTimestamp + ", key=" + this.key + ", info=" + this.info + ')';
    }
}
