/*
 * Builds a new rounds ClientSynchronizer each time it is invoked. The client pairs a local and a
 * remote rounds sync with the sync-state adapter of the round sync-state controller.
 * IGRoundSynchronizer calls it once per database through its client cache.
 */
package com.obnonia.androidapp.sync;

import app.sync.client.ClientSynchronizer;

import com.obnonia.androidapp.communication.sync.rounds.LocalRoundsSync;
import com.obnonia.androidapp.communication.sync.rounds.RemoteRoundsSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.synckotlin.sync.SyncStateKt;
import com.welratix.golf.data.common.remote.RemoteApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HttpClientFactory extends Lambda<ClientSynchronizer> implements Function0<ClientSynchronizer> {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    HttpClientFactory() {
        super(0);
    }

    @Override
    public final ClientSynchronizer invoke() {
        // Mask 3 sets the bits for the first two parameters, so both take their defaults instead
        // of the nulls passed.
        LocalRoundsSync localSync = new LocalRoundsSync(null, null, 3, null);
        RemoteRoundsSync remoteSync = new RemoteRoundsSync(RemoteApi.INSTANCE.getPreferences());
        // The state adapter comes from whichever database DatabaseHolder holds at call time, so
        // the returned client is bound to that database.
        return new ClientSynchronizer(localSync, remoteSync, SyncStateKt.toSyncStateAdapter(DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao().getSyncController()), false);
    }
}
