/*
 * Request body for the hole-note sync call, pairing the client's last sync timestamp with the
 * notes to upload. RoundSyncClient builds it, and Gson writes it under the annotated keys.
 */
package app.sync.json2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HoleNoteSyncRequestJson {

    @SerializedName("lastSyncTimestamp")
    private final int lastSyncTimestamp;

    @SerializedName("holeNotes")
    private final List<HoleNoteJson> holeNotes;

    public HoleNoteSyncRequestJson(int lastSyncTimestamp, List<HoleNoteJson> holeNotes) {
        Intrinsics.checkNotNullParameter(holeNotes, "holeNotes");
        this.lastSyncTimestamp = lastSyncTimestamp;
        this.holeNotes = holeNotes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof HoleNoteSyncRequestJson)) {
            return false;
        } else {
            HoleNoteSyncRequestJson other = (HoleNoteSyncRequestJson) o;
            if (this.lastSyncTimestamp != other.lastSyncTimestamp) {
                return false;
            } else {
                // List equality compares the notes element by element in order, using
                // HoleNoteJson.equals.
                return Intrinsics.areEqual(this.holeNotes, other.holeNotes);
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, lastSyncTimestamp 100 and a note list hashing to 5 give 100*31+5 = 3105.
        return this.lastSyncTimestamp * 31 + this.holeNotes.hashCode();
    }

    @Override
    public String toString() {
        return "HoleNoteSyncRequestJson(lastSyncTimestamp=" + lastSyncTimestamp + ", holeNotes=" + holeNotes + ")";
    }
}
