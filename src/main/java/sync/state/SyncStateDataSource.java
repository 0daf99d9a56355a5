/*
 * Ties one SyncStateId to a SyncStateDao, so callers can read, observe and update that item's
 * timestamps without passing the id. Reads go through getStateOrDefault and SyncStateMappingKt, so
 * an item with no stored row reads as all-zero timestamps.
 */
package sync.state;

import io.reactivex.Flowable;

/**
 * Provides access to state of defined source
 */
public final class SyncStateDataSource {
    private final ItemSyncStateEntity.SyncStateId stateId;
    private final SyncStateDao stateDao;

    public SyncStateDataSource(ItemSyncStateEntity.SyncStateId syncStateId, SyncStateDao syncStateDao) {
        this.stateId = syncStateId;
        this.stateDao = syncStateDao;
    }

    private static final SyncState mapEntity(ItemSyncStateEntity itemSyncStateEntity) {
        return SyncStateMappingKt.toSyncState(itemSyncStateEntity);
    }

    public SyncState getSyncState() {
        ItemSyncStateEntity stateOrDefault = stateDao.getStateOrDefault(this.stateId);
        return SyncStateMappingKt.toSyncState(stateOrDefault);
    }

    /**
     * Uses strict less-than, so a local timestamp equal to epoch is not older; with no stored row
     * the local value is 0, so any positive epoch returns true.
     */
    public final boolean isLocalOlderThan(long epoch) {
        return getSyncState().getLocalTimestamp() < epoch;
    }

    public Flowable<SyncState> observeSyncState() {
        // Each entity emitted by the DAO is mapped to a SyncState with the same mapping that
        // getSyncState uses.
        Flowable<SyncState> flowable = this.stateDao.observeState(this.stateId.getValue()).map((state) -> mapEntity(state));
        return flowable;
    }

    public void updateBackendTimestamp(long epoch) {
        this.stateDao.updateBackendTimestamp(this.stateId, epoch);
    }

    public void updateLocalTimestamp(long epoch) {
        this.stateDao.updateLocalTimestamp(this.stateId, epoch);
    }

    public void updateWatchlinkTimestamp(long epoch) {
        this.stateDao.updateWatchlinkTimestamp(this.stateId, epoch);
    }
}
