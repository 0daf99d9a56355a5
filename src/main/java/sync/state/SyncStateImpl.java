/*
 * Immutable SyncState built by SyncStateMappingKt from a stored entity, holding backend, watchlink
 * and local timestamps but not the item id. The SyncState interface exposes only the local and
 * backend times, so getWatchlinkTimestamp is available only through this class.
 */
package sync.state;

/**
 * Defines [SyncState] of data model.
 */
public final class SyncStateImpl implements SyncState {
    private final long backendTimestamp;
    private final long watchlinkTimestamp;
    private final long localTimestamp;

    /**
     * Parameter order is backend, watchlink, local, unlike ItemSyncStateEntity, whose constructor
     * takes the id first.
     */
    public SyncStateImpl(long backendLastEditionTimestampInMillis, long watchlinkLastEditionTimestampInMillis, long localLastEditionTimestampInMillis) {
        this.backendTimestamp = backendLastEditionTimestampInMillis;
        this.watchlinkTimestamp = watchlinkLastEditionTimestampInMillis;
        this.localTimestamp = localLastEditionTimestampInMillis;
    }

    @Override
    public long getLocalTimestamp() {
        return this.localTimestamp;
    }

    @Override
    public long getBackendTimestamp() {
        return this.backendTimestamp;
    }

    public long getWatchlinkTimestamp() {
        return this.watchlinkTimestamp;
    }

    /**
     * Hash and equals cover all three timestamps and nothing else, so states from two different
     * ids with identical timestamps compare equal.
     */
    public int hashCode() {
        long backendTimestamp = getBackendTimestamp();
        long watchlinkTimestamp = getWatchlinkTimestamp();
        int result = ((Long.hashCode(backendTimestamp) * 31) + Long.hashCode(watchlinkTimestamp)) * 31;
        long localTimestamp = getLocalTimestamp();
        return result + Long.hashCode(localTimestamp);
    }

    public String toString() {
        return "ItemSyncStateImpl(backendLastEditionTimestampInMillis=" + getBackendTimestamp() + ", watchlinkLastEditionTimestampInMillis=" + getWatchlinkTimestamp() + ", localLastEditionTimestampInMillis=" + getLocalTimestamp() + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another SyncStateImpl can be equal, even if some other SyncState reports the same
        // local and backend times.
        if (!(obj instanceof SyncStateImpl)) {
            return false;
        }
        SyncStateImpl itemSyncStateImpl = (SyncStateImpl) obj;
        if (getBackendTimestamp() == itemSyncStateImpl.getBackendTimestamp()) {
            long watchlink = getWatchlinkTimestamp();
            long otherWatchlink = itemSyncStateImpl.getWatchlinkTimestamp();
            boolean equal = false;
            if (watchlink == otherWatchlink) {
                long local = getLocalTimestamp();
                if (local == itemSyncStateImpl.getLocalTimestamp()) {
                    equal = true;
                }
            }
            return equal;
        }
        return false;
    }
}
