/*
 * Drives SyncStateStore through a snapshot reader and a writer callback over three plain fields,
 * so each assertion sees what the store last wrote. The true flag selects the local stamp and
 * false the server stamp. A stamp never moves backwards, and the counter is raised to at least the
 * new stamp.
 */
package com.obnonia.synckotlin.sync;

import static org.junit.Assert.assertEquals;

import io.reactivex.Flowable;

import kotlin.Unit;

import org.junit.Test;

import sync.state.ListSyncState;

public class SyncStateStoreTest {
    /**
     * Starting state: local 50, server 70, counter 80.
     */
    private long local = 50, server = 70, counter = 80;

    /**
     * The store reads through the snapshot supplier and writes all three values at once through
     * the lambda. These fields are the only state the test inspects.
     */
    private final SyncStateStore store = new SyncStateStore(() -> new SyncStateSnapshot() {
        public long getServerTimestamp() { return server; }
        public long getLocalTimestamp() { return local; }
        public long getCounter() { return counter; }
    }, (l, s, c) -> {
        local = l;
        server = s;
        counter = c;
        return Unit.INSTANCE;
    }, Flowable.empty());

    @Test
    public void timestampsOnlyMoveForwardAndPullTheCounterUp() {
        // 40 is below the local 50, so nothing changes.
        store.updateTimestamp(40, true);
        assertEquals(50, local);
        // Server moves from 70 to 100, and the counter rises from 80 to 100 to match.
        store.updateTimestamp(100, false);
        assertEquals(100, server);
        assertEquals(100, counter);
        // Incrementing returns the new value, 101.
        assertEquals(101, store.incrementCounter());
        // 60 exceeds the local 50, so local moves. The counter, already at 101, stays above it.
        store.updateTimestamp(60, true);
        assertEquals(60, local);
        assertEquals(101, counter);
        // the list state reads the watch link from the local stamp and the backend from the server stamp
        ListSyncState state = SyncStateKt.toSyncStateAdapter(store).getState();
        assertEquals(60, state.getWatchlinkCounter());
        assertEquals(100, state.getBackendCounter());
        assertEquals(101, state.getLocalCounter());
    }
}
