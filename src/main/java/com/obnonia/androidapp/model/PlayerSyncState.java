/*
 * Immutable snapshot of one player sync state: a row id and local, max and server timestamps,
 * offered through the SyncStateSnapshot type. New states are made by copy, or by copy$default with
 * a mask marking values to keep from the current instance. getCounter reports the max timestamp.
 * The three *SyncTimestamp getters delegate to the snapshot getters, and getMaxTimestamp reads the
 * field directly. Equality and hashing cover all four fields.
 */
package com.obnonia.androidapp.model;

import com.obnonia.synckotlin.sync.SyncStateSnapshot;

public final class PlayerSyncState implements SyncStateSnapshot {
    private final long id;

    private final long localSyncTimestamp;

    private final long maxSyncTimestamp;

    private final long serverSyncTimestamp;

    public PlayerSyncState(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        this.id = id;
        this.localSyncTimestamp = localSyncTimestamp;
        this.maxSyncTimestamp = maxSyncTimestamp;
        this.serverSyncTimestamp = serverSyncTimestamp;
    }

    /**
     * Bits in mask keep the current value: 1 id, 2 local, 4 max, 8 server. For example, mask 15
     * keeps all four and returns a copy equal to the original. The trailing obj is not read.
     */
    public static PlayerSyncState copy$default(PlayerSyncState igPlayerSyncState, long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp, int mask, Object obj) {
        if ((mask & 1) != 0) {
            id = igPlayerSyncState.id;
        }
        if ((mask & 2) != 0) {
            localSyncTimestamp = igPlayerSyncState.getLocalTimestamp();
        }
        if ((mask & 4) != 0) {
            maxSyncTimestamp = igPlayerSyncState.getCounter();
        }
        if ((mask & 8) != 0) {
            serverSyncTimestamp = igPlayerSyncState.getServerTimestamp();
        }
        return igPlayerSyncState.copy(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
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
     * Delegates, so it always matches getLocalTimestamp.
     */
    public final long getLocalSyncTimestamp() {
        return getLocalTimestamp();
    }

    public final long getMaxSyncTimestamp() {
        return getCounter();
    }

    public final long getServerSyncTimestamp() {
        return getServerTimestamp();
    }

    /**
     * Builds a new instance purely from the arguments.
     */
    public final PlayerSyncState copy(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        return new PlayerSyncState(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
    }

    /**
     * Equal when id and all three timestamps match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlayerSyncState)) {
                return false;
            }
            PlayerSyncState igPlayerSyncState = (PlayerSyncState) obj;
            if (this.id != igPlayerSyncState.id || getLocalTimestamp() != igPlayerSyncState.getLocalTimestamp() || getCounter() != igPlayerSyncState.getCounter() || getServerTimestamp() != igPlayerSyncState.getServerTimestamp()) {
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
        return "IGPlayerSyncState(id=" + this.id + ", localSyncTimestamp=" + getLocalTimestamp() + ", maxSyncTimestamp=" + getCounter() + ", serverSyncTimestamp=" + getServerTimestamp() + ")";
    }

    /**
     * Reads the field directly, giving the same value as getMaxSyncTimestamp and getCounter.
     */
    public final long getMaxTimestamp() {
        return this.maxSyncTimestamp;
    }
}
