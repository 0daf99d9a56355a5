/*
 * Turns sync snapshots into ListSyncStateImpl values and wraps a SyncStateStore as a
 * ListSyncStateSource.
 */
package com.obnonia.synckotlin.sync;

import sync.state.ListSyncStateImpl;
import sync.state.ListSyncStateSource;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStateKt {
    public static final ListSyncStateImpl toSyncState(SyncStateSnapshot snapshot) {
        return buildSyncState(snapshot);
    }

    private static final ListSyncStateImpl buildSyncState(SyncStateSnapshot snapshot) {
        // The arguments are passed as local, server, counter, which is not the order the snapshot
        // declares its getters in.
        return new ListSyncStateImpl(snapshot.getLocalTimestamp(), snapshot.getServerTimestamp(), snapshot.getCounter());
    }

    public static final ListSyncStateSource toSyncStateAdapter(SyncStateStore store) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        return new SyncStateAdapter(store);
    }
}
