/*
 * Converts hole notes between the JSON wire model and the server note types, in both directions
 * and one list at a time. Order is kept, and a missing info block maps to null on either side. The
 * two list functions are the public entry points, and the per-item helpers are private.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerHoleNote;
import com.obnonia.synckotlin.ServerHoleNoteInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class HoleNoteMapper {

    private static final ServerHoleNote toServerHoleNote(HoleNoteJson json) {
        HoleNoteJson.InfoJson info = json.getInfo();
        return new ServerHoleNote(json.getSyncTimestamp(), json.getUuid(), info == null ? null : toServerHoleNoteInfo(info));
    }

    public static final List<ServerHoleNote> toServerHoleNotes(List<HoleNoteJson> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Presized to the input's element count; an empty input gives an empty list.
        ArrayList<ServerHoleNote> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<HoleNoteJson> iterator = list.iterator();

        while (iterator.hasNext()) {
            result.add(toServerHoleNote(iterator.next()));
        }

        return result;
    }

    private static final ServerHoleNoteInfo toServerHoleNoteInfo(HoleNoteJson.InfoJson infoJson) {
        // Field-for-field copy: course id, both coordinates, text and date pass through unchanged.
        return new ServerHoleNoteInfo(infoJson.getCourseUuid(), infoJson.getGreenLatitude(), infoJson.getGreenLongitude(), infoJson.getText(), infoJson.getDate());
    }

    private static final HoleNoteJson.InfoJson toInfoJson(ServerHoleNoteInfo serverHoleNoteInfo) {
        return new HoleNoteJson.InfoJson(serverHoleNoteInfo.getCourseUUID(), serverHoleNoteInfo.getGreenLatitude(), serverHoleNoteInfo.getGreenLongitude(), serverHoleNoteInfo.getText(), serverHoleNoteInfo.getDate());
    }

    private static final HoleNoteJson toHoleNoteJson(ServerHoleNote serverHoleNote) {
        ServerHoleNoteInfo info = serverHoleNote.getInfo();
        // Negative server timestamps are raised to 0, so -5 becomes 0 and 7 stays 7; the reverse
        // mapping above copies the timestamp unchanged.
        return new HoleNoteJson(RangesKt.coerceAtLeast(serverHoleNote.getSyncTimestamp(), 0), serverHoleNote.getUuid(), info != null ? toInfoJson(info) : null);
    }

    public static final List<HoleNoteJson> toHoleNotesJson(List<ServerHoleNote> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Like the other direction, the output keeps input order and has one entry per input note.
        ArrayList<HoleNoteJson> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ServerHoleNote> iterator = list.iterator();

        while (iterator.hasNext()) {
            result.add(toHoleNoteJson(iterator.next()));
        }

        return result;
    }
}
