package com.obnonia.androidapp.sync;

import app.sync.data.PlayerSyncRemoteData;

import com.obnonia.androidapp.model.DatabaseHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a remote sync result into the database, passing the max timestamp from before the sync,
 * the max remote timestamp and the players.
 */
final class RemoteDataApplier extends Lambda<Unit> implements Function1<PlayerSyncRemoteData, Unit> {
    public static final RemoteDataApplier INSTANCE = new RemoteDataApplier();

    RemoteDataApplier() {
        super(1);
    }

    public final void applyRemoteData(PlayerSyncRemoteData playerSyncRemoteData) {
        DatabaseHolder.Companion.getDatabase().getPlayerSyncStateDao().applyServerPlayers(playerSyncRemoteData.getMaxSyncTimestampBeforeSync(), playerSyncRemoteData.getMaxRemoteSyncTimestamp(), playerSyncRemoteData.getPlayers());
        // The players stamped up to the counter read before the upload are on the server now, so the state watch
        // (TimestampObserver: counter above the local sync timestamp) starts a sync only for later edits.
        DatabaseHolder.Companion.getDatabase().getPlayerSyncStateDao().getSyncer().updateTimestamp(playerSyncRemoteData.getMaxSyncTimestampBeforeSync(), true);
    }

    @Override
    public Unit invoke(PlayerSyncRemoteData playerSyncRemoteData) {
        applyRemoteData(playerSyncRemoteData);
        return Unit.INSTANCE;
    }
}
