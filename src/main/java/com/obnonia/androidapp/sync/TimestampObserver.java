/*
 * Receives each player sync state from the foreground subscription in IGPlayerSynchronizer and
 * starts a player sync with no callbacks when the state's max timestamp is above its local
 * timestamp.
 */
package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.model.PlayerSyncState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class TimestampObserver extends Lambda<Unit> implements Function1<PlayerSyncState, Unit> {
    public static final TimestampObserver INSTANCE = new TimestampObserver();

    TimestampObserver() {
        super(1);
    }

    public final void onTimestampsChanged(PlayerSyncState playerTimestamp) {
        Timber.d("observePlayerTimestamps: playerTimestamp: " + playerTimestamp);

        // A max of 42 with a local timestamp of 40 starts a sync; a max equal to the local
        // timestamp does nothing.
        if (playerTimestamp.getMaxTimestamp() > playerTimestamp.getLocalTimestamp()) {
            Timber.d("observePlayerTimestamps: will call: syncWithRemote()");

            IGPlayerSynchronizer.syncPlayersDefault(null, null, 3, null);
        }

    }

    @Override
    public Unit invoke(PlayerSyncState playerTimestamp) {
        onTimestampsChanged(playerTimestamp);
        return Unit.INSTANCE;
    }
}
