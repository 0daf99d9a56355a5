package com.obnonia.synckotlin.sync;

import i.f0.c.a;
import i.f0.c.q;
import i.f0.d.l_2;
import i.y;

public final class SyncStateStore {
    private final a<SyncStateSnapshot> stateSupplier;
    /**
     * Arguments are passed in the order local timestamp, server timestamp, counter.
     */
    private final q<Long, Long, Long, y> stateUpdater;
    private final g.a.f_2<SyncStateSnapshot> stateFlowable;

    public SyncStateStore(
            a<? extends SyncStateSnapshot> getCurrentSyncState,
            q<? super Long, ? super Long, ? super Long, y> updateCurrentSyncState,
            g.a.f_2<SyncStateSnapshot> currentSyncStateFlowable
    ) {
        l_2.f(getCurrentSyncState, "getCurrentSyncState");
        l_2.f(updateCurrentSyncState, "updateCurrentSyncState");
        l_2.f(currentSyncStateFlowable, "currentSyncStateFlowable");
        stateSupplier = (a<SyncStateSnapshot>) getCurrentSyncState;
        stateUpdater = (q<Long, Long, Long, y>) updateCurrentSyncState;
        stateFlowable = currentSyncStateFlowable;
    }

    // Bit 2 of the mask marks isLocal as omitted, in which case it defaults to false.
    public static void updateTimestampWithDefaults(SyncStateStore store, long timestamp, boolean isLocal, int mask, Object marker) {
        if ((mask & 2) != 0) {
            isLocal = false;
        }

        store.updateTimestamp(timestamp, isLocal);
    }

    public final g.a.f_2<SyncStateSnapshot> getStateFlowable() {
        return stateFlowable;
    }

    public final SyncStateSnapshot getState() {
        return stateSupplier.b();
    }

    private final void updateLocalTimestamp(long timestamp) {
        SyncStateSnapshot state = stateSupplier.b();
        n.a.a.i("Update local syncTimestamp from " + state.getLocalTimestamp() + " to " + timestamp);
        // Timestamps only move forward, and the counter is raised to at least the new timestamp.
        // For example, counter 5 with timestamp 100 becomes 100.
        stateUpdater.g(Math.max(state.getLocalTimestamp(), timestamp), state.getServerTimestamp(), Math.max(state.getCounter(), timestamp));
    }

    private final void updateServerTimestamp(long timestamp) {
        SyncStateSnapshot state = stateSupplier.b();
        n.a.a.i("Update server syncTimestamp from " + state.getServerTimestamp() + " to " + timestamp);
        // Same rule as the local update, applied to the server timestamp.
        stateUpdater.g(state.getLocalTimestamp(), Math.max(state.getServerTimestamp(), timestamp), Math.max(state.getCounter(), timestamp));
    }

    public final long incrementCounter() {
        SyncStateSnapshot state = stateSupplier.b();
        // Returns the value written. For example, counter 100 gives 101.
        long nextCounter = state.getCounter() + 1L;
        stateUpdater.g(state.getLocalTimestamp(), state.getServerTimestamp(), nextCounter);
        return nextCounter;
    }

    public final void updateTimestamp(long timestamp, boolean isLocal) {
        if (isLocal) {
            updateLocalTimestamp(timestamp);
        } else {
            updateServerTimestamp(timestamp);
        }
    }
}
