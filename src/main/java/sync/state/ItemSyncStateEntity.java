/*
 * Immutable record of one item's id and its backend, watchlink and local timestamps, matching the
 * row that SyncStateDaoImpl reads from and writes to item_sync_state. A change never mutates an
 * instance. copy and copy$default build a new one, and copy$default's bitmask picks which fields
 * keep their current values. SyncStateDao uses that mask to replace a single timestamp while
 * carrying the other fields over. equals and hashCode cover all four fields, so the same id with
 * different timestamps is not equal. The nested SyncStateId enum supplies the fixed ids that rows
 * are stored and looked up under.
 */
package sync.state;

/**
 * Sync state of a single item, stored in table item_sync_state.
 *
 * @param entityId is the item's identifier
 * @param backendLastEditionTimestamp is timestamp in millis of the last modification committed to backend
 * @param watchlinkLastEditionTimestamp is timestamp in millis of the last modification committed via watchlink
 * @param localLastEditionTimestamp is timestamp in millis of the last local modification
 */
public final class ItemSyncStateEntity {
    private final long backendLastEditionTimestamp;
    private final long entityId;
    private final long localLastEditionTimestamp;
    private final long watchlinkLastEditionTimestamp;

    /**
     * Values are stored as given with no range checks; defaultState relies on zero in all three
     * timestamps meaning nothing has been recorded yet.
     */
    public ItemSyncStateEntity(long entityId, long backendLastEditionTimestampInMillis, long watchlinkLastEditionTimestampInMillis, long localLastEditionTimestampInMillis) {
        this.entityId = entityId;
        this.backendLastEditionTimestamp = backendLastEditionTimestampInMillis;
        this.watchlinkLastEditionTimestamp = watchlinkLastEditionTimestampInMillis;
        this.localLastEditionTimestamp = localLastEditionTimestampInMillis;
    }

    /**
     * Reads none of this instance's fields; all four values come from the arguments, so keeping
     * current values is the job of copy$default.
     */
    public ItemSyncStateEntity copy(long entityId, long backendLastEditionTimestampInMillis, long watchlinkLastEditionTimestampInMillis, long localLastEditionTimestampInMillis) {
        return new ItemSyncStateEntity(entityId, backendLastEditionTimestampInMillis, watchlinkLastEditionTimestampInMillis, localLastEditionTimestampInMillis);
    }

    /**
     * Copies the state; each set bit of [flags] keeps the current value of that field
     * (1 = id, 2 = backend, 4 = watchlink, 8 = local).
     */
    public static ItemSyncStateEntity copy$default(ItemSyncStateEntity itemSyncStateEntity, long entityId, long backendLastEditionTimestampInMillis, long watchlinkLastEditionTimestampInMillis, long localLastEditionTimestampInMillis, int flags, Object obj) {
        long id;
        long backend;
        long watchlink;
        long local;
        // Example: SyncStateDao.updateBackendTimestamp passes flags 13 (1 + 4 + 8), so id,
        // watchlink and local come from the current state; bit 2 is clear, so the backend
        // timestamp takes the new millis, and the zeros it passes for the other fields are
        // ignored.
        if ((flags & 1) != 0) {
            id = itemSyncStateEntity.entityId;
        } else {
            id = entityId;
        }
        if ((flags & 2) != 0) {
            backend = itemSyncStateEntity.backendLastEditionTimestamp;
        } else {
            backend = backendLastEditionTimestampInMillis;
        }
        if ((flags & 4) != 0) {
            watchlink = itemSyncStateEntity.watchlinkLastEditionTimestamp;
        } else {
            watchlink = watchlinkLastEditionTimestampInMillis;
        }
        if ((flags & 8) != 0) {
            local = itemSyncStateEntity.localLastEditionTimestamp;
        } else {
            local = localLastEditionTimestampInMillis;
        }
        // The four values resolved above are final here; copy ignores the instance it is called
        // on.
        return itemSyncStateEntity.copy(id, backend, watchlink, local);
    }

    public long getBackendLastEditionTimestamp() {
        return this.backendLastEditionTimestamp;
    }

    public long getEntityId() {
        return this.entityId;
    }

    public long getLocalLastEditionTimestamp() {
        return this.localLastEditionTimestamp;
    }

    public long getWatchlinkLastEditionTimestamp() {
        return this.watchlinkLastEditionTimestamp;
    }

    /**
     * Chains the four field hashes with factor 31 in the same order that equals compares them, so
     * equal states always hash equally.
     */
    public int hashCode() {
        int hashCode = Long.hashCode(this.entityId);

        int hashCode2 = Long.hashCode(this.backendLastEditionTimestamp);
        return (((((hashCode * 31) + hashCode2) * 31) + Long.hashCode(this.watchlinkLastEditionTimestamp )) * 31) + Long.hashCode(this.localLastEditionTimestamp);
    }

    public String toString() {
        return "ItemSyncStateEntity(id=" + this.entityId + ", backendLastEditionTimestampInMillis=" + this.backendLastEditionTimestamp + ", watchlinkLastEditionTimestampInMillis=" + this.watchlinkLastEditionTimestamp + ", localLastEditionTimestampInMillis=" + this.localLastEditionTimestamp + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(obj instanceof ItemSyncStateEntity)) {
            return false;
        }
        ItemSyncStateEntity itemSyncStateEntity = (ItemSyncStateEntity) obj;
        // Fields are compared in the order id, backend, watchlink, local, and the first mismatch
        // returns false.
        if (this.entityId == itemSyncStateEntity.entityId) {
            long timestamp = this.backendLastEditionTimestamp;
            long otherTimestamp = itemSyncStateEntity.backendLastEditionTimestamp;
            if (timestamp == otherTimestamp) {
                timestamp = this.watchlinkLastEditionTimestamp;
                boolean equal = false;
                if (timestamp == itemSyncStateEntity.watchlinkLastEditionTimestamp) {
                    long localTimestamp = this.localLastEditionTimestamp;
                    if (localTimestamp == itemSyncStateEntity.localLastEditionTimestamp) {
                            equal = true;
                        }
                    return equal;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Fixed item ids: SyncStateDao passes getValue() to findState and to defaultState, so this
     * number is what the id column holds.
     */
    public enum SyncStateId {
        USER(0),
        PREFERENCES(1),
        GOLF_PROFILE(2);
        
        /**
         * Storage uses this explicit value, not ordinal(); for the three constants shown they
         * happen to be the same (0, 1, 2).
         */
        private final long value;

        private SyncStateId(long value) {
            this.value = value;
        }

        public final long getValue() {
            return this.value;
        }
    }
}
