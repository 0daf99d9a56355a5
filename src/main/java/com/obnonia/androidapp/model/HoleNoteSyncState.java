/*
 * Immutable snapshot of one hole note sync state: a row id plus local, max and server timestamps,
 * offered through the SyncStateSnapshot type. New states come from copy, or from copy$default,
 * where mask bits choose which values are kept from the current instance. getCounter reports the
 * max timestamp. The local and max *SyncTimestamp getters delegate to the snapshot getters, while
 * getServerSyncTimestamp and getMaxTimestamp read the fields directly. All of these return the
 * same values. Equality and hashing use all four fields.
 */
package com.obnonia.androidapp.model;

import com.obnonia.synckotlin.sync.SyncStateSnapshot;

public final class HoleNoteSyncState implements SyncStateSnapshot {

    private final long id;

    private final long localSyncTimestamp;

    private final long maxSyncTimestamp;

    private final long serverSyncTimestamp;

    public HoleNoteSyncState(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        this.id = id;
        this.localSyncTimestamp = localSyncTimestamp;
        this.maxSyncTimestamp = maxSyncTimestamp;
        this.serverSyncTimestamp = serverSyncTimestamp;
    }

    /**
     * Bits in mask keep the current value: 1 id, 2 local, 4 max, 8 server. For example, mask 6
     * (2+4) keeps local and max and uses the passed id and server timestamp. The trailing obj is
     * not read.
     */
    public static HoleNoteSyncState copy$default(HoleNoteSyncState igHoleNoteSyncState, long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp, int mask, Object obj) {
        if ((mask & 1) != 0) {
            id = igHoleNoteSyncState.id;
        }
        if ((mask & 2) != 0) {
            localSyncTimestamp = igHoleNoteSyncState.getLocalTimestamp();
        }
        if ((mask & 4) != 0) {
            maxSyncTimestamp = igHoleNoteSyncState.getCounter();
        }
        if ((mask & 8) != 0) {
            serverSyncTimestamp = igHoleNoteSyncState.getServerTimestamp();
        }
        return igHoleNoteSyncState.copy(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
    }

    /**
     * The counter is the max timestamp.
     */
    public long getCounter() {
        return this.maxSyncTimestamp;
    }

    public long getLocalTimestamp() {
        return this.localSyncTimestamp;
    }

    public long getServerTimestamp() {
        return this.serverSyncTimestamp;
    }

    /**
     * Delegates to getLocalTimestamp, so both always agree.
     */
    public final long getLocalSyncTimestamp() {
        return getLocalTimestamp();
    }

    public final long getMaxSyncTimestamp() {
        return getCounter();
    }

    /**
     * A new instance from the four arguments only; none of the receiver's values are reused.
     */
    public final HoleNoteSyncState copy(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        return new HoleNoteSyncState(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
    }

    /**
     * Equal when id and all three timestamps match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HoleNoteSyncState)) {
                return false;
            }
            HoleNoteSyncState igHoleNoteSyncState = (HoleNoteSyncState) obj;
            if (this.id != igHoleNoteSyncState.id || getLocalTimestamp() != igHoleNoteSyncState.getLocalTimestamp() || getCounter() != igHoleNoteSyncState.getCounter() || getServerTimestamp() != igHoleNoteSyncState.getServerTimestamp()) {
                return false;
            }
        }
        return true;
    }

    public final long getId() {
        return this.id;
    }

    public int hashCode() {
        return (((((Long.hashCode(this.id) * 31) + Long.hashCode(getLocalTimestamp())) * 31) + Long.hashCode(getCounter())) * 31) + Long.hashCode(getServerTimestamp());
    }

    public String toString() {
        return "IGHoleNoteSyncState(id=" + this.id + ", localSyncTimestamp=" + getLocalTimestamp() + ", maxSyncTimestamp=" + getCounter() + ", serverSyncTimestamp=" + getServerTimestamp() + ")";
    }

    public final long getServerSyncTimestamp() {
        return this.serverSyncTimestamp;
    }

    /**
     * Reads the field directly and returns the same value as getMaxSyncTimestamp and getCounter.
     */
    public final long getMaxTimestamp() {
        return this.maxSyncTimestamp;
    }
}
