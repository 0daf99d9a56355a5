/*
 * Pairs a player id with two long timestamps, one for the player data and one for the picture,
 * with value equality over all three fields. The id is fixed and both timestamps can be set in
 * place.
 */
package com.obnonia.androidapp.model;

import java.util.Objects;

public final class PlayerSync {
    private final String uuid;
    private long pictureSyncTimestamp;
    private long syncTimestamp;

    /**
     * The sync timestamp comes before the picture timestamp in the arguments.
     */
    public PlayerSync(String uuid, long syncTimestamp, long pictureSyncTimestamp) {
        this.uuid = uuid;
        this.syncTimestamp = syncTimestamp;
        this.pictureSyncTimestamp = pictureSyncTimestamp;
    }

    public final long getPictureSyncTimestamp() {
        return this.pictureSyncTimestamp;
    }

    public final long getSyncTimestamp() {
        return this.syncTimestamp;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setPictureSyncTimestamp(long pictureSyncTimestamp) {
        this.pictureSyncTimestamp = pictureSyncTimestamp;
    }

    public final void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    /**
     * Returns true at once for the same reference; otherwise the id and both timestamps must
     * match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerSync)) {
            return false;
        }
        PlayerSync igPlayerSync = (PlayerSync) obj;
        if (!Objects.equals(this.uuid, igPlayerSync.uuid) || this.syncTimestamp != igPlayerSync.syncTimestamp || this.pictureSyncTimestamp != igPlayerSync.pictureSyncTimestamp) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the id hash with both timestamps using the multiplier 31; setting either timestamp
        // changes the hash.
        return (((this.uuid.hashCode() * 31) + Long.hashCode(this.syncTimestamp)) * 31) + Long.hashCode(this.pictureSyncTimestamp);
    }

    public String toString() {
        return "IGPlayerSync(uuid=" + this.uuid + ", syncTimestamp=" + this.syncTimestamp + ", pictureSyncTimestamp=" + this.pictureSyncTimestamp + ")";
    }
}
