/*
 * Gson wire model for a hole note and its optional info block. It is sent in the hole-note sync
 * request and converted to and from the server note types by HoleNoteMapper. Each field is bound
 * to a fixed JSON key. Both classes are immutable values whose equals, hashCode and toString cover
 * every field.
 */
package app.sync.json2;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class HoleNoteJson {

    /**
     * Kept as an int; HoleNoteMapper raises negative values to 0 before building one of these from
     * a server note.
     */
    @SerializedName("syncTimestamp")
    private final int syncTimestamp;

    @SerializedName("uuid")
    private final String uuid;

    /**
     * May be null, and equals, hashCode and toString each handle a missing info block; the
     * constructor checks only uuid.
     */
    @SerializedName("info")
    private final InfoJson info;

    public HoleNoteJson(int syncTimestamp, String uuid, InfoJson info) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.syncTimestamp = syncTimestamp;
        this.uuid = uuid;
        this.info = info;
    }

    public final InfoJson getInfo() {
        return this.info;
    }

    public final int getSyncTimestamp() {
        return this.syncTimestamp;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof HoleNoteJson)) {
            return false;
        } else {
            HoleNoteJson other = (HoleNoteJson) o;
            if (this.syncTimestamp != other.syncTimestamp) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.info, other.info);
            }
        }
    }

    @Override
    public int hashCode() {
        int timestamp = this.syncTimestamp;
        // Example: syncTimestamp 2 and a uuid hashing to 10 give 2*31+10 = 72, and a null info
        // then yields 72*31+0 = 2232.
        int result = timestamp * 31 + this.uuid.hashCode();
        InfoJson currentInfo = this.info;
        return result * 31 + (currentInfo != null ? currentInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HoleNoteJson(syncTimestamp=" + syncTimestamp + ", uuid=" + uuid + ", info=" + info + ")";
    }

    public static final class InfoJson {

        @SerializedName("courseUUID")
        private final String courseUuid;

        @SerializedName("greenLatitude")
        private final double greenLatitude;

        @SerializedName("greenLongitude")
        private final double greenLongitude;

        @SerializedName("text")
        private final String text;

        /**
         * Compared with Date.equals, so two infos whose dates differ by a single millisecond are
         * not equal.
         */
        @SerializedName("date")
        private final Date date;

        /**
         * Course id, text and date are required; the coordinates are plain doubles with no range
         * check.
         */
        public InfoJson(String courseUuid, double greenLatitude, double greenLongitude, String text, Date date) {
            Intrinsics.checkNotNullParameter(courseUuid, "courseUuid");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(date, "date");
            this.courseUuid = courseUuid;
            this.greenLatitude = greenLatitude;
            this.greenLongitude = greenLongitude;
            this.text = text;
            this.date = date;
        }

        public final String getCourseUuid() {
            return this.courseUuid;
        }

        public final Date getDate() {
            return this.date;
        }

        public final double getGreenLatitude() {
            return this.greenLatitude;
        }

        public final double getGreenLongitude() {
            return this.greenLongitude;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof InfoJson)) {
                return false;
            } else {
                InfoJson other = (InfoJson) o;
                if (!Intrinsics.areEqual(this.courseUuid, other.courseUuid)) {
                    return false;
                } else if (Double.compare(this.greenLatitude, other.greenLatitude) != 0) {
                    return false;
                } else if (Double.compare(this.greenLongitude, other.greenLongitude) != 0) {
                    return false;
                } else if (!Intrinsics.areEqual(this.text, other.text)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.date, other.date);
                }
            }
        }

        @Override
        public int hashCode() {
            int courseHash = this.courseUuid.hashCode();
            // Fields fold in declaration order, and the running total is multiplied by 31 before
            // each new term, as in the outer class.
            int result = (courseHash * 31 + Double.hashCode(this.greenLatitude)) * 31;
            int longitudeHash = Double.hashCode(this.greenLongitude);
            return ((result + longitudeHash) * 31 + this.text.hashCode()) * 31 + this.date.hashCode();
        }

        @Override
        public String toString() {
            return "InfoJson(courseUuid=" + courseUuid + ", greenLatitude=" + greenLatitude + ", greenLongitude=" + greenLongitude + ", text=" + text + ", date=" + date + ")";
        }
    }
}
