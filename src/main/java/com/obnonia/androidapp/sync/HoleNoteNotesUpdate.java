/*
 * Loads the hole note with the given uuid, replaces its notes, sets its edition date to the
 * current time and writes it back through the hole note DAO. It is a Kotlin Function0, so the
 * caller decides when and where invoke() runs. If no note has that uuid, it throws
 * HoleNoteSyncer.MissingHoleNoteException instead of returning null.
 */
package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleNote;

import kotlin.jvm.functions.Function0;

final class HoleNoteNotesUpdate implements Function0<HoleNote> {
    private final String holeNoteUuid;
    private final String notes;

    HoleNoteNotesUpdate(String holeNoteUuid, String notes) {
        this.holeNoteUuid = holeNoteUuid;
        this.notes = notes;
    }

    @Override
    public final HoleNote invoke() {
        HoleNote holeNote = DatabaseHolder.Companion.getDatabase()
                .getHoleNoteDao()
                .findByUuid(holeNoteUuid);
        if (holeNote != null) {
            holeNote.setNotes(notes);
            holeNote.setEditionDate(System.currentTimeMillis());
            DatabaseHolder.Companion.getDatabase()
                    .getHoleNoteDao()
                    .update(holeNote);
        }
        if (holeNote == null) {
            // The throw keyword only tells the compiler this branch ends. throwUnchecked raises
            // the exception itself.
            throw throwUnchecked(new HoleNoteSyncer.MissingHoleNoteException());
        }
        return holeNote;
    }

    // Throws a checked exception from a method that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same Throwable is rethrown unchanged and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
