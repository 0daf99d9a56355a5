package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.model.HoleNoteSync;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Singleton class that handles HoleNotes sync mechanism
 */
public final class HoleNoteSyncer {
    public static final HoleNoteSyncer INSTANCE = new HoleNoteSyncer();

    private HoleNoteSyncer() {}

    /**
     * Save the given {@code holeNote} together with a new sync timestamp
     */
    public final Single<HoleNote> syncHoleNote(HoleNote holeNote) {
        // Deferred until subscription and run on the io scheduler. The timestamp handed to the
        // callback is the one stored in the HoleNoteSync row.
        return Single.fromCallable(() ->
                IGHoleNoteSynchronizer.INSTANCE.runWithHoleNotesTimestamp(timestamp -> {
                    // Set before either insert, so the stored note carries the new edition date.
                    holeNote.setEditionDate(System.currentTimeMillis());
                    // The sync row is written before the note itself, and both share the note's
                    // uuid.
                    DatabaseHolder.Companion.getDatabase()
                            .getHoleNoteSyncDao()
                            .insert(new HoleNoteSync(holeNote.getUuid(), timestamp));
                    DatabaseHolder.Companion.getDatabase()
                            .getHoleNoteDao()
                            .insert(holeNote);
                    return holeNote;
                }))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Save the given {@code notes} for the hole note with the given {@code holeNoteUuid}
     */
    public final Single<HoleNote> updateNotes(String holeNoteUuid, String notes) {
        // If no note has this uuid, the update step throws MissingHoleNoteException instead of
        // returning a note.
        return IGHoleNoteSynchronizer.INSTANCE.updateHoleNotesSync(holeNoteUuid, new HoleNoteNotesUpdate(holeNoteUuid, notes))
                .subscribeOn(Schedulers.io());
    }

    public static final class MissingHoleNoteException extends Exception {}
}
