package sync.state;

/**
 * Defines state of data model.
 */
public interface ListSyncState {
    /**
     * These are counters, not timestamps. isLocalNewer compares local against one of the other
     * two.
     */
    long getWatchlinkCounter();

    long getBackendCounter();

    long getLocalCounter();
}
