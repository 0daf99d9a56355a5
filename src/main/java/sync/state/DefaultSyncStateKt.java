/*
 * Builds the fallback state for an item with no stored row: the given id with all three timestamps
 * at zero.
 */
package sync.state;

public final class DefaultSyncStateKt {

    public static final ItemSyncStateEntity defaultState(long id) {
        return newEmptyState(id);
    }

    private static final ItemSyncStateEntity newEmptyState(long id) {
        return new ItemSyncStateEntity(id, 0, 0, 0);
    }
}
