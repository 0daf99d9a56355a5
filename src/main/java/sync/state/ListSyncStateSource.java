package sync.state;

import io.reactivex.Flowable;

/**
 * Defines observable [ListSyncState]
 */

public interface ListSyncStateSource {
    /**
     * Returns [Flowable] that emits values when [ListSyncState] changes
     */
    public abstract Flowable<ListSyncState> observeListState();

    /**
     * Returns synchrnous access to the data
     */
    public abstract ListSyncState getState();

}
