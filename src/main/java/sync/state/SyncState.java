package sync.state;

/**
 * Defines state of data model.
 */
public interface SyncState {

    /**
     * The watchlink timestamp is not part of this interface; SyncStateImpl exposes it through its
     * own getter.
     */
    long getLocalTimestamp();

    long getBackendTimestamp();
}
