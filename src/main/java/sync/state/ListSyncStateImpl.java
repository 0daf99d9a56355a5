/*
 * Immutable ListSyncState holding watchlink, backend and local counters exactly as passed to the
 * constructor, with no validation. SyncStateExtensionsKt reads it by comparing the local counter
 * with either the watchlink or the backend counter.
 */
package sync.state;

/**
 * Defines state of data model.
 */
public final class ListSyncStateImpl implements ListSyncState {
    private final long watchlinkCounter;
    private final long backendCounter;
    private final long localCounter;

    /**
     * Argument order is watchlink, backend, local; since all three are long, swapping two
     * arguments still compiles and silently swaps their meaning.
     */
    public ListSyncStateImpl(long watchlinkSyncCounter, long backendLastEditionSyncCounter, long localCounter) {
        this.watchlinkCounter = watchlinkSyncCounter;
        this.backendCounter = backendLastEditionSyncCounter;
        this.localCounter = localCounter;
    }

    @Override
    public long getWatchlinkCounter() {
        return this.watchlinkCounter;
    }

    @Override
    public long getBackendCounter() {
        return this.backendCounter;
    }

    @Override
    public long getLocalCounter() {
        return this.localCounter;
    }

    /**
     * Chains watchlink, backend and local with factor 31, the same three counters that equals
     * compares.
     */
    public int hashCode() {
        long watchlinkCounter = getWatchlinkCounter();
        long backendCounter = getBackendCounter();
        int result = ((Long.hashCode(watchlinkCounter) * 31) + Long.hashCode(backendCounter)) * 31;
        long localCounter = getLocalCounter();
        return result + Long.hashCode(localCounter);
    }

    public String toString() {
        return "ListSyncStateImpl(watchlinkSyncCounter=" + getWatchlinkCounter() + ", backendSyncCounter=" + getBackendCounter() + ", localCounter=" + getLocalCounter() + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another ListSyncStateImpl can be equal; a different ListSyncState implementation
        // with identical counters returns false.
        if (!(obj instanceof ListSyncStateImpl)) {
            return false;
        }
        ListSyncStateImpl listSyncStateImpl = (ListSyncStateImpl) obj;
        if (getWatchlinkCounter() == listSyncStateImpl.getWatchlinkCounter()) {
            long backend = getBackendCounter();
            long otherBackend = listSyncStateImpl.getBackendCounter();
            boolean equal = false;
            if (backend == otherBackend) {
                long local = getLocalCounter();
                if (local == listSyncStateImpl.getLocalCounter()) {
                    equal = true;
                }
            }
            return equal;
        }
        return false;
    }
}
