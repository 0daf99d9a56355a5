/*
 * Holds one HoleNoteSync together with its HoleNote list, compared by value over both fields. The
 * getters return the stored objects, not copies, so adding a note through getHoleNotes() changes
 * what equals and hashCode see.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.model.HoleNoteSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompleteHoleNoteSync {
    private HoleNoteSync holeNoteSync;
    private List<HoleNote> holeNotes;

    /**
     * Starts with no HoleNoteSync and an empty, mutable ArrayList of notes.
     */
    public CompleteHoleNoteSync() {
        this(null, new ArrayList<>());
    }

    public CompleteHoleNoteSync(HoleNoteSync holeNoteSync, List<HoleNote> holeNotes) {
        this.holeNoteSync = holeNoteSync;
        this.holeNotes = holeNotes;
    }

    public final HoleNoteSync getHoleNoteSync() {
        return holeNoteSync;
    }

    public final List<HoleNote> getHoleNotes() {
        return holeNotes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompleteHoleNoteSync)) {
            return false;
        }
        CompleteHoleNoteSync other = (CompleteHoleNoteSync) o;
        return Objects.equals(holeNoteSync, other.holeNoteSync) && Objects.equals(holeNotes, other.holeNotes);
    }

    @Override
    public int hashCode() {
        // A null HoleNoteSync contributes 0, so a holder with one note of hash h gives 0 * 31 +
        // (31 + h), the list hash of a one-element list.
        return (holeNoteSync == null ? 0 : holeNoteSync.hashCode()) * 31 + holeNotes.hashCode();
    }

    @Override
    public String toString() {
        return "IGCompleteHoleNoteSync(holeNoteSync=" + holeNoteSync + ", holeNotes=" + holeNotes + ")";
    }
}
