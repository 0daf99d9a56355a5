/*
 * Builds the player sync upload payload on demand from the current database's player sync-state
 * DAO; IGPlayerSynchronizer passes it to PlayerSynchronizer.syncPlayers as the data to upload.
 */
package com.obnonia.androidapp.sync;

import app.sync.data.PlayerSyncData;

import com.obnonia.androidapp.model.DatabaseHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlayerSyncDaoProvider extends Lambda<PlayerSyncData> implements Function0<PlayerSyncData> {
    public static final PlayerSyncDaoProvider INSTANCE = new PlayerSyncDaoProvider();

    PlayerSyncDaoProvider() {
        super(0);
    }

    @Override
    public final PlayerSyncData invoke() {
        return DatabaseHolder.Companion.getDatabase().getPlayerSyncStateDao().createUploadPayload();
    }
}
