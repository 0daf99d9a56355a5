/*
 * Flag-driven helpers: isLocalNewer and selectListTimestamp use the watchlink counter when
 * useWatchlink is true and the backend counter otherwise, and selectSyncTimestamp picks the local
 * or the backend timestamp.
 */
package sync.state;

public final class SyncStateExtensionsKt {
    public static final boolean isLocalNewer(ListSyncState listSyncState, boolean useWatchlink) {
        long localCounter = listSyncState.getLocalCounter();
        if (useWatchlink) {
            // Strictly greater, so equal counters do not count as newer: local 5 against watchlink
            // 5 returns false.
            return localCounter > listSyncState.getWatchlinkCounter();
        }
        return localCounter > listSyncState.getBackendCounter();
    }

    public static final long selectListTimestamp(ListSyncState listSyncState, boolean useWatchlink) {
        if (useWatchlink) {
            return listSyncState.getWatchlinkCounter();
        }
        return listSyncState.getBackendCounter();
    }

    public static final long selectSyncTimestamp(SyncState syncState, boolean useLocal) {
        if (useLocal) {
            return syncState.getLocalTimestamp();
        }
        return syncState.getBackendTimestamp();
    }
}
