package app.sync.json2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body for hole-note sync; Gson fills the notes from the "holeNotes" key.
 */
public final class HoleNoteSyncResponseJson {
    @SerializedName("holeNotes")
    private List<HoleNoteJson> holeNotes;

    public final List<HoleNoteJson> getHoleNotes() {
        return this.holeNotes;
    }
}
