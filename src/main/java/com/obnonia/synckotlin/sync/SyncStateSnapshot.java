/*
 * A read-only view of sync progress: server and local timestamps plus a counter, read and written
 * through SyncStateStore.
 */
package com.obnonia.synckotlin.sync;

public interface SyncStateSnapshot {
    long getServerTimestamp();

    long getLocalTimestamp();

    long getCounter();
}
