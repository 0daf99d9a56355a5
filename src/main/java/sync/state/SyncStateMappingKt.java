/*
 * Converts a stored entity into a SyncStateImpl, copying its three timestamps in constructor order
 * and dropping the id.
 */
package sync.state;

public final class SyncStateMappingKt {
    public static final SyncStateImpl toSyncState(ItemSyncStateEntity itemSyncStateEntity) {
        return new SyncStateImpl(itemSyncStateEntity.getBackendLastEditionTimestamp(), itemSyncStateEntity.getWatchlinkLastEditionTimestamp(), itemSyncStateEntity.getLocalLastEditionTimestamp());
    }
}
