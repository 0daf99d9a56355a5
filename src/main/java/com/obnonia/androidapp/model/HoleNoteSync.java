/*
 * Pairs a hole note id with an int sync timestamp, with value equality over both. The id is fixed
 * and the timestamp can be reset in place.
 */
package com.obnonia.androidapp.model;

import java.util.Objects;

public final class HoleNoteSync {

    private final String uuid;
    /**
     * Held as an int, so values must fit in 32 bits.
     */
    private int syncTimestamp;

    public HoleNoteSync(String uuid, int syncTimestamp) {
        this.uuid = uuid;
        this.syncTimestamp = syncTimestamp;
    }

    public final int getSyncTimestamp() {
        return this.syncTimestamp;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setSyncTimestamp(int syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HoleNoteSync)) {
                return false;
            }
            HoleNoteSync igHoleNoteSync = (HoleNoteSync) obj;
            if (!Objects.equals(this.uuid, igHoleNoteSync.uuid) || this.syncTimestamp != igHoleNoteSync.syncTimestamp) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // The int timestamp is added as its own hash; for example, a uuid hash h and timestamp 5
        // give h*31+5.
        return (this.uuid.hashCode() * 31) + this.syncTimestamp;
    }

    public String toString() {
        return "IGHoleNoteSync(uuid=" + this.uuid + ", syncTimestamp=" + this.syncTimestamp + ")";
    }
}
