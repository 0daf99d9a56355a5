/*
 * Converts hole notes between the local model and the server form. The edition time is carried as
 * epoch milliseconds locally and as a Date on the server side.
 */
package app.mapping.server;

import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.model.dao.CompleteHoleNoteSync;
import com.obnonia.synckotlin.ServerHoleNote;
import com.obnonia.synckotlin.ServerHoleNoteInfo;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HoleNoteMappersKt {
    @NotNull
    public static final HoleNote toHoleNote(@NotNull ServerHoleNote serverHoleNote) {
        Intrinsics.checkNotNullParameter(serverHoleNote, "<this>");
        ServerHoleNoteInfo info = serverHoleNote.getInfo();
        // getTime turns the server date into epoch milliseconds for the local note.
        return new HoleNote(serverHoleNote.getUuid(), info.getCourseUUID(), info.getText(), info.getGreenLatitude(), info.getGreenLongitude(), info.getDate().getTime());
    }

    @NotNull
    public static final ServerHoleNote toServerHoleNote(@NotNull CompleteHoleNoteSync completeHoleNoteSync) {
        Intrinsics.checkNotNullParameter(completeHoleNoteSync, "<this>");
        // Only the first local note is sent. With none, the server note keeps its timestamp and
        // uuid but has a null info.
        HoleNote note = CollectionsKt.firstOrNull(completeHoleNoteSync.getHoleNotes());
        return new ServerHoleNote(completeHoleNoteSync.getHoleNoteSync().getSyncTimestamp(), completeHoleNoteSync.getHoleNoteSync().getUuid(), note == null ? null : new ServerHoleNoteInfo(note.getCourseUuid(), note.getGreenLat(), note.getGreenLng(), note.getNotes(), new Date(note.getEditionDate())));
    }

}
