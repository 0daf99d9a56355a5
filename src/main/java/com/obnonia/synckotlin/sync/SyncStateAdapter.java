package com.obnonia.synckotlin.sync;

import sync.state.ListSyncState;
import sync.state.ListSyncStateSource;

import i.f0.d.l_2;

final class SyncStateAdapter implements ListSyncStateSource {
    private final SyncStateStore service;

    public SyncStateAdapter(SyncStateStore service) {
        l_2.f(service, "service");
        this.service = service;
    }

    @Override
    public g.a.f_2<ListSyncState> observeListState() {
        // Each emitted snapshot is converted with SyncStateKt.toSyncState.
        g.a.f_2 states = this.service.getStateFlowable().Q(it -> convertState(it));
        l_2.e(states, "service.currentSyncStateFlowable.map { it.toSyncState() }");
        return states;
    }

    @Override
    public ListSyncState getState() {
        // The state is converted on every call, and nothing is cached.
        return SyncStateKt.toSyncState(this.service.getState());
    }

    private static final ListSyncState convertState(SyncStateSnapshot it) {
        l_2.f(it, "it");
        return SyncStateKt.toSyncState(it);
    }
}
