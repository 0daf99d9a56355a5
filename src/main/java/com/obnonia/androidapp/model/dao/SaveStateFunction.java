/*
 * Wraps PlayerSyncManager.saveState as a three-argument Kotlin function for a SyncStateStore. Each
 * call reloads the current state, keeps its id, replaces the other three fields with the given
 * values, and saves the copy.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.PlayerSyncState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class SaveStateFunction extends Lambda<Unit> implements Function3<Long, Long, Long, Unit>
{
    final PlayerSyncManager manager;

    SaveStateFunction(final PlayerSyncManager manager) {
        // The arity passed to Lambda is 3, matching the three Long parameters of invoke.
        super(3);
        this.manager = manager;
    }

    public final void saveSyncState(final long first, final long second, final long third) {
        final PlayerSyncManager manager = this.manager;
        final PlayerSyncState currentState = manager.getCurrentState();
        // copy receives first, then third, then second after the id. For example, invoke(10, 20,
        // 30) saves copy(id, 10, 30, 20).
        manager.saveState(currentState.copy(currentState.getId(), first, third, second));
    }

    @Override
    public Unit invoke(final Long first, final Long second, final Long third) {
        this.saveSyncState(first, second, third);
        return Unit.INSTANCE;
    }
}
