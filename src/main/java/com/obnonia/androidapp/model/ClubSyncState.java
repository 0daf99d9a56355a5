/*
 * Immutable snapshot of one club sync state: a row id and three long timestamps (local, max and
 * server), offered through the SyncStateSnapshot type. A changed state is made by copying. copy
 * builds a new instance from four explicit values, and copy$default lets a caller pass a bit mask
 * so that each flagged value is taken from the existing instance. getCounter reports the max
 * timestamp, and the *SyncTimestamp getters return the same values as the shorter ones. Equality
 * and hashing cover all four fields.
 */
package com.obnonia.androidapp.model;

import com.obnonia.synckotlin.sync.SyncStateSnapshot;

public final class ClubSyncState implements SyncStateSnapshot {

    private final long id;

    private final long localSyncTimestamp;

    /**
     * This is the value getCounter reports.
     */
    private final long maxSyncTimestamp;

    private final long serverSyncTimestamp;

    public ClubSyncState(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        this.id = id;
        this.localSyncTimestamp = localSyncTimestamp;
        this.maxSyncTimestamp = maxSyncTimestamp;
        this.serverSyncTimestamp = serverSyncTimestamp;
    }

    /**
     * Each set bit in mask keeps the current value in place of the argument: 1 id, 2 local, 4 max,
     * 8 server. For example, mask 13 (1+4+8) keeps id, max and server and takes only the passed
     * local timestamp. The trailing obj is not read.
     */
    public static ClubSyncState copy$default(ClubSyncState igClubSyncState, long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp, int mask, Object obj) {
        if ((mask & 1) != 0) {
            id = igClubSyncState.id;
        }
        if ((mask & 2) != 0) {
            localSyncTimestamp = igClubSyncState.getLocalTimestamp();
        }
        if ((mask & 4) != 0) {
            maxSyncTimestamp = igClubSyncState.getCounter();
        }
        if ((mask & 8) != 0) {
            serverSyncTimestamp = igClubSyncState.getServerTimestamp();
        }
        return igClubSyncState.copy(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
    }

    /**
     * The counter seen through the snapshot getters is the max timestamp, not a separate count.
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
     * Always returns a new instance built only from the arguments; the receiver's own values are
     * not used, so every value must be supplied.
     */
    public final ClubSyncState copy(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        return new ClubSyncState(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
    }

    /**
     * Equal only when id and all three timestamps match, compared as longs.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ClubSyncState)) {
                return false;
            }
            ClubSyncState igClubSyncState = (ClubSyncState) obj;
            if (this.id != igClubSyncState.id || getLocalTimestamp() != igClubSyncState.getLocalTimestamp() || getCounter() != igClubSyncState.getCounter() || getServerTimestamp() != igClubSyncState.getServerTimestamp()) {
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
        return "ClubSyncState(id=" + this.id + ", localSyncTimestamp=" + getLocalTimestamp() + ", maxSyncTimestamp=" + getCounter() + ", serverSyncTimestamp=" + getServerTimestamp() + ")";
    }

    /**
     * Returns the same value as getLocalTimestamp; getMaxSyncTimestamp pairs with getCounter and
     * getServerSyncTimestamp with getServerTimestamp in the same way.
     */
    public final long getLocalSyncTimestamp() {
        return this.localSyncTimestamp;
    }

    public final long getMaxSyncTimestamp() {
        return this.maxSyncTimestamp;
    }

    public final long getServerSyncTimestamp() {
        return this.serverSyncTimestamp;
    }
}
