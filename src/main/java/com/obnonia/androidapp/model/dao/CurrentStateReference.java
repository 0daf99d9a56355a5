/*
 * Wraps a PlayerSyncManager as a no-argument Kotlin function so a SyncStateStore can read the
 * state whenever it needs it. Each invoke reloads the state rather than caching it.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.PlayerSyncState;

import kotlin.jvm.functions.Function0;

// Reference to PlayerSyncManager.getCurrentState().
final class CurrentStateReference implements Function0<PlayerSyncState> {
    private final PlayerSyncManager playerSyncManager;

    CurrentStateReference(final PlayerSyncManager playerSyncManager) {
        this.playerSyncManager = playerSyncManager;
    }

    @Override
    public final PlayerSyncState invoke() {
        return playerSyncManager.getCurrentState();
    }
}
