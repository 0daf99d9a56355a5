/*
 * Exposes a SyncStateStore as a ListSyncStateSource. Both the live stream and the one-shot read
 * convert each SyncStateSnapshot to a ListSyncStateImpl through SyncStateKt.toSyncState. The
 * adapter holds no state beyond the store it wraps.
 */
package com.obnonia.synckotlin.sync;

import sync.state.ListSyncState;
import sync.state.ListSyncStateSource;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

final class SyncStateAdapter implements ListSyncStateSource {
    private final SyncStateStore service;

    public SyncStateAdapter(SyncStateStore service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public Flowable<ListSyncState> observeListState() {
        // Each snapshot the store emits is converted as it passes through, so subscribers never
        // see a raw snapshot.
        Flowable<ListSyncState> states = this.service.getStateFlowable().map(it -> convertState(it));
        Intrinsics.checkNotNullExpressionValue(states, "service.currentSyncStateFlowable.map { it.toSyncState() }");
        return states;
    }

    @Override
    public ListSyncState getState() {
        return SyncStateKt.toSyncState(this.service.getState());
    }

    private static final ListSyncState convertState(SyncStateSnapshot it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SyncStateKt.toSyncState(it);
    }
}
