/*
 * Keeps sync progress through three injected pieces: a supplier of the current snapshot, an
 * updater taking local timestamp, server timestamp and counter, and a Flowable of snapshots handed
 * out as it is. Every update reads the current snapshot first and then writes all three values at
 * once. Timestamp updates never move a timestamp backwards, and they raise the counter to at least
 * the new timestamp.
 */
package com.obnonia.synckotlin.sync;

import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SyncStateStore {
    private final Function0<SyncStateSnapshot> stateSupplier;
    private final Function3<Long, Long, Long, Unit> stateUpdater;
    private final Flowable<SyncStateSnapshot> stateFlowable;

    public SyncStateStore(
            Function0<? extends SyncStateSnapshot> getCurrentSyncState,
            Function3<? super Long, ? super Long, ? super Long, Unit> updateCurrentSyncState,
            Flowable<SyncStateSnapshot> currentSyncStateFlowable
    ) {
        Intrinsics.checkNotNullParameter(getCurrentSyncState, "getCurrentSyncState");
        Intrinsics.checkNotNullParameter(updateCurrentSyncState, "updateCurrentSyncState");
        Intrinsics.checkNotNullParameter(currentSyncStateFlowable, "currentSyncStateFlowable");
        stateSupplier = (Function0<SyncStateSnapshot>) getCurrentSyncState;
        stateUpdater = (Function3<Long, Long, Long, Unit>) updateCurrentSyncState;
        stateFlowable = currentSyncStateFlowable;
    }

    // Bit 2 of the mask marks isLocal as omitted, in which case it defaults to false.
    public static void updateTimestampWithDefaults(SyncStateStore store, long timestamp, boolean isLocal, int mask, Object marker) {
        // Only the bit with value 2 is checked; other bits have no effect here.
        if ((mask & 2) != 0) {
            isLocal = false;
        }

        store.updateTimestamp(timestamp, isLocal);
    }

    public final Flowable<SyncStateSnapshot> getStateFlowable() {
        return stateFlowable;
    }

    public final SyncStateSnapshot getState() {
        return stateSupplier.invoke();
    }

    private final void updateLocalTimestamp(long timestamp) {
        SyncStateSnapshot state = stateSupplier.invoke();
        Timber.i("Update local syncTimestamp from " + state.getLocalTimestamp() + " to " + timestamp);
        // Example: with local 100, counter 150 and timestamp 120, local becomes 120 and the
        // counter stays 150; a timestamp of 90 leaves local at 100.
        stateUpdater.invoke(Math.max(state.getLocalTimestamp(), timestamp), state.getServerTimestamp(), Math.max(state.getCounter(), timestamp));
    }

    private final void updateServerTimestamp(long timestamp) {
        SyncStateSnapshot state = stateSupplier.invoke();
        Timber.i("Update server syncTimestamp from " + state.getServerTimestamp() + " to " + timestamp);
        // Mirrors the local update: the server timestamp and counter take the larger value, and
        // the local timestamp is written back unchanged.
        stateUpdater.invoke(state.getLocalTimestamp(), Math.max(state.getServerTimestamp(), timestamp), Math.max(state.getCounter(), timestamp));
    }

    public final long incrementCounter() {
        SyncStateSnapshot state = stateSupplier.invoke();
        // The counter goes up by exactly one with no max applied, and both timestamps are written
        // back unchanged.
        long nextCounter = state.getCounter() + 1L;
        stateUpdater.invoke(state.getLocalTimestamp(), state.getServerTimestamp(), nextCounter);
        return nextCounter;
    }

    /**
     * isLocal decides which timestamp is raised; the counter rule is the same either way.
     */
    public final void updateTimestamp(long timestamp, boolean isLocal) {
        if (isLocal) {
            updateLocalTimestamp(timestamp);
        } else {
            updateServerTimestamp(timestamp);
        }
    }
}
