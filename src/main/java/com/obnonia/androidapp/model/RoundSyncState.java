/*
 * Immutable snapshot of sync progress for the entry with the given id, exposed to the sync library
 * through SyncStateSnapshot. getLocalTimestamp and getServerTimestamp return the local and server
 * stamps, and getCounter returns maxSyncTimestamp. Changes are made by building a new instance
 * with copy or copyWithDefaults.
 */
package com.obnonia.androidapp.model;

import com.obnonia.synckotlin.sync.SyncStateSnapshot;

public final class RoundSyncState implements SyncStateSnapshot {

    private final long id;
    private final long localSyncTimestamp;
    private final long maxSyncTimestamp;
    private final long serverSyncTimestamp;

    public RoundSyncState(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        this.id = id;
        this.localSyncTimestamp = localSyncTimestamp;
        this.maxSyncTimestamp = maxSyncTimestamp;
        this.serverSyncTimestamp = serverSyncTimestamp;
    }

    // Each set bit in flags takes that value from state instead of the argument
    public static RoundSyncState copyWithDefaults(RoundSyncState state, long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp, int flags, Object any) {
        if ((flags & 1) != 0) {
            id = state.id;
        }

        if ((flags & 2) != 0) {
            localSyncTimestamp = state.getLocalTimestamp();
        }

        if ((flags & 4) != 0) {
            maxSyncTimestamp = state.getCounter();
        }

        if ((flags & 8) != 0) {
            serverSyncTimestamp = state.getServerTimestamp();
        }

        return state.copy(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
    }

    public final long getId() {
        return id;
    }

    @Override public long getServerTimestamp() {
        return serverSyncTimestamp;
    }

    @Override public long getLocalTimestamp() {
        return localSyncTimestamp;
    }

    @Override public long getCounter() {
        return maxSyncTimestamp;
    }

    /**
     * Always returns a new instance and leaves this one unchanged.
     */
    public final RoundSyncState copy(long id, long localSyncTimestamp, long maxSyncTimestamp, long serverSyncTimestamp) {
        return new RoundSyncState(id, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RoundSyncState)) {
            return false;
        } else {
            RoundSyncState otherState = (RoundSyncState) other;

            if (id != otherState.id) {
                return false;
            } else if (getLocalTimestamp() != otherState.getLocalTimestamp()) {
                return false;
            } else if (getCounter() != otherState.getCounter()) {
                return false;
            } else {
                return getServerTimestamp() == otherState.getServerTimestamp();
            }
        }
    }

    /**
     * A 31-multiplier fold over id, local, max and server in that order, matching the four fields
     * that equals compares.
     */
    public int hashCode() {
        int idHash = Long.hashCode(id);
        return ((idHash * 31 + Long.hashCode(getLocalTimestamp())) * 31 + Long.hashCode(getCounter())) * 31 + Long.hashCode(getServerTimestamp());
    }

    public String toString() {
        return "RoundSyncState(id=" + id + ", localSyncTimestamp=" + getLocalTimestamp() + ", maxSyncTimestamp=" + getCounter() + ", serverSyncTimestamp=" + getServerTimestamp() + ")";
    }

    /**
     * Direct field reads that return the same values as the interface getters.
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
