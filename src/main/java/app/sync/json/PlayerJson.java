/*
 * Gson data model for a player record exchanged with the sync endpoint: an outer record with a
 * sync timestamp, a uuid and optional nested info, and the info with names, an index, picture
 * fields, email and date. SerializedName fixes each JSON key, so renaming a Java field leaves the
 * wire format unchanged. Both classes define value equality over all their fields, with hash codes
 * built in the same field order, so records compare by content rather than identity.
 */
package app.sync.json;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class PlayerJson {

    /**
     * Any field may be null; equals, hashCode and toString all treat null as an ordinary value.
     */
    public static final class PlayerInfoJson {

        /**
         * Stores the arguments as given, without null checks or copies; the Date is kept by
         * reference, so changing it later changes this record.
         */
        public PlayerInfoJson(final String firstName,
            final String lastName,
            final Integer deciIndex,
            final String pictureUUID,
            final String pictureData,
            final String email,
                               final Date date) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.deciIndex = deciIndex;
            this.pictureUUID = pictureUUID;
            this.pictureData = pictureData;
            this.email = email;
            this.date = date;
        }

        @SerializedName("firstName")
        private final String firstName;
        @SerializedName("lastName")
        private final String lastName;
        @SerializedName("deciIndex")
        private final Integer deciIndex;
        @SerializedName("pictureUUID")
        private final String pictureUUID;
        @SerializedName("pictureData")
        private String pictureData;
        @SerializedName("email")
        private final String email;
        @SerializedName("date")
        private final Date date;

        public Date getDate() {
            return date;
        }

        public Integer getDeciIndex() {
            return deciIndex;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * Compares all seven fields with Kotlin's null-safe areEqual, which delegates to equals,
         * so two Date fields match when they hold the same millisecond value.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PlayerInfoJson)) return false;

            PlayerInfoJson infoJson = (PlayerInfoJson) other;

            if (!Intrinsics.areEqual(this.firstName, infoJson.firstName)) return false;
            if (!Intrinsics.areEqual(this.lastName, infoJson.lastName)) return false;
            if (!Intrinsics.areEqual(this.deciIndex, infoJson.deciIndex)) return false;
            if (!Intrinsics.areEqual(this.pictureUUID, infoJson.pictureUUID)) return false;
            if (!Intrinsics.areEqual(this.pictureData, infoJson.pictureData)) return false;
            if (!Intrinsics.areEqual(this.email, infoJson.email)) return false;
            if (!Intrinsics.areEqual(this.date, infoJson.date)) return false;

            return true;
        }

        public String getPictureData() {
            return pictureData;
        }

        public String getPictureUUID() {
            return pictureUUID;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the same order as equals with multiplier 31, a null adding 0 and
            // overflow wrapping; for example, firstName "A" (hash 65) with all other fields null
            // gives 65 * 31^6 in int arithmetic.
            int result = ((firstName != null) ? firstName.hashCode() : 0);
            result = 31 * result + ((lastName != null) ? lastName.hashCode() : 0);
            result = 31 * result + ((deciIndex != null) ? deciIndex.hashCode() : 0);
            result = 31 * result + ((pictureUUID != null) ? pictureUUID.hashCode() : 0);
            result = 31 * result + ((pictureData != null) ? pictureData.hashCode() : 0);
            result = 31 * result + ((email != null) ? email.hashCode() : 0);
            result = 31 * result + ((date != null) ? date.hashCode() : 0);

            return result;
        }

        @Override
        public String toString() {
            // The output uses the label InfoJson and the key pictureUuid, and prints pictureData
            // in full.
            return "InfoJson(" +
                    "firstName=" +
                    firstName +
                    ", lastName=" +
                    lastName +
                    ", deciIndex=" +
                    deciIndex +
                    ", pictureUuid=" +
                    pictureUUID +
                    ", pictureData=" +
                    pictureData +
                    ", email=" +
                    email +
                    ", date=" +
                    date +
                    ')';
        }
    }

    /**
     * Performs no null checks, so uuid and info may be null; the mapper passes a missing info
     * through as null.
     */
    public PlayerJson(final int syncTimestamp, final String uuid, final PlayerInfoJson info) {
        this.syncTimestamp = syncTimestamp;
        this.uuid = uuid;
        this.info = info;
    }

    public PlayerInfoJson getInfo() {
        return info;
    }

    public int getSyncTimestamp() {
        return syncTimestamp;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayerJson)) return false;

        PlayerJson friendJson = (PlayerJson) other;

        // The int timestamp is compared directly, then uuid and info null-safely, with info
        // delegating to PlayerInfoJson.equals.
        if (this.syncTimestamp != friendJson.syncTimestamp) return false;
        if (!Intrinsics.areEqual(this.uuid, friendJson.uuid)) return false;
        if (!Intrinsics.areEqual(this.info, friendJson.info)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the timestamp itself; for example, timestamp 5 with null uuid and info gives
        // 31 * (31 * 5) = 4805.
        int result = syncTimestamp;
        result = 31 * result + ((uuid != null) ? uuid.hashCode() : 0);
        result = 31 * result + ((info != null) ? info.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // The output uses the label FriendJson.
        return "FriendJson(" +
                "syncTimestamp=" +
                syncTimestamp +
                ", uuid=" +
                uuid +
                ", info=" +
                info +
                ')';
    }

    @SerializedName("syncTimestamp")
    private final int syncTimestamp;

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("info")
    private final PlayerInfoJson info;
}
