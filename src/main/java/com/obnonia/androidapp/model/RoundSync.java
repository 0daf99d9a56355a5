/*
 * Pairs a round uuid with a mutable sync timestamp. The uuid must be non-null at construction, and
 * equality and hash cover both fields, so changing the timestamp through its setter changes both.
 */
package com.obnonia.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

public final class RoundSync {

    private final String uuid;
    /**
     * The only field that can change after construction.
     */
    private long syncTimestamp;

    public RoundSync(String uuid, long syncTimestamp) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");

        this.uuid = uuid;
        this.syncTimestamp = syncTimestamp;
    }

    public final long getSyncTimestamp() {
        return this.syncTimestamp;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RoundSync)) {
            return false;
        } else {
            RoundSync otherSync = (RoundSync) other;

            if (!Intrinsics.areEqual(uuid, otherSync.uuid)) {
                return false;
            } else {
                if (syncTimestamp != otherSync.syncTimestamp) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public int hashCode() {
        // The uuid's hash times 31 plus the timestamp's hash, matching the two fields that equals
        // compares.
        return uuid.hashCode() * 31 + Long.hashCode(syncTimestamp);
    }

    public String toString() {
        return "IGRoundSync(uuid=" + uuid + ", syncTimestamp=" + syncTimestamp + ")";
    }
}
