package sync.state;

import io.reactivex.Flowable;

/**
 * Use this DAO to set and get state of any item via [ItemSyncStateEntity.SyncStateId]
 */
public abstract class SyncStateDao {
    /**
     * Returns a [Flowable] that emits the stored state of the item represented by [id].
     */
    public abstract Flowable<ItemSyncStateEntity> observeState(long id);
    /**
     * Returns the stored state of the item.
     * If no state is stored, a default state with zero timestamps is returned without being inserted.
     */
    public final ItemSyncStateEntity getStateOrDefault(ItemSyncStateEntity.SyncStateId id) {
        // This only reads. A missing row is not created here; it is created by the first update
        // below.
        ItemSyncStateEntity findState = findState(id.getValue());
        return findState == null ? DefaultSyncStateKt.defaultState(id.getValue()) : findState;
    }
    /**
     * Updates backend timestamp only of current model
     */
    public void updateBackendTimestamp(ItemSyncStateEntity.SyncStateId id, long milis) {
        // Flags 13 = 1+4+8 keep id, watchlink and local, so only backend takes milis, and the zero
        // arguments are ignored. If no row is stored, the other two timestamps are written as 0.
        insertState(ItemSyncStateEntity.copy$default(getStateOrDefault(id), 0L, milis, 0, 0, 13, null));
    }
    /**
     * Updates watchlink timestamp only of current model
     */
    public void updateWatchlinkTimestamp(ItemSyncStateEntity.SyncStateId id, long milis) {
        // Flags 11 = 1+2+8, so only watchlink is replaced.
        insertState(ItemSyncStateEntity.copy$default(getStateOrDefault(id), 0L, 0, milis, 0, 11, null));
    }
    /**
     * Updates local timestamp only of current model
     */
    public void updateLocalTimestamp(ItemSyncStateEntity.SyncStateId id, long milis) {
        // Flags 7 = 1+2+4, so only local is replaced.
        insertState(ItemSyncStateEntity.copy$default(getStateOrDefault(id), 0L, 0, 0, milis, 7, null));
    }

    protected abstract ItemSyncStateEntity findState(long id);

    protected abstract void insertState(ItemSyncStateEntity newState);

}
