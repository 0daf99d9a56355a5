/*
 * Coordinates player synchronisation. Subclasses supply state loading, saving and a state flow. A
 * SyncStateStore is built lazily from getCurrentState, SaveStateFunction and that flow.
 * createUploadPayload collects players changed after the local sync timestamp, and
 * applyServerPlayers writes server players into the database and then advances the store's
 * timestamp. Both methods reach the tables through DatabaseHolder's database.
 */
package com.obnonia.androidapp.model.dao;

import app.mapping.server.PlayerMappersKt;
import app.sync.data.PlayerSyncData;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.Player;
import com.obnonia.androidapp.model.PlayerSync;
import com.obnonia.androidapp.model.PlayerSyncState;
import com.obnonia.synckotlin.ServerPlayer;
import com.obnonia.synckotlin.sync.SyncStateStore;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlayerSyncManager {

    public static final Companion Companion = new Companion(null);

    /**
     * Built on the first getSyncer call and reused after that. The store reads state through
     * CurrentStateReference, saves it through SaveStateFunction, and receives the subclass flow
     * with each item cast by IdentityMapper.
     */
    private final Lazy<SyncStateStore> syncer$delegate = LazyKt.lazy(new Function0<SyncStateStore>() {
        @Override
        public SyncStateStore invoke() {
            CurrentStateReference currentStateReference = new CurrentStateReference(PlayerSyncManager.this);
            SaveStateFunction saveStateFunction = new SaveStateFunction(PlayerSyncManager.this);
            Flowable stateFlow = PlayerSyncManager.this.getStateFlow().map(new IdentityMapper<>());
            return new SyncStateStore(currentStateReference, saveStateFunction, stateFlow);
        }
    });

    protected abstract PlayerSyncState loadState();

    protected abstract void saveState(PlayerSyncState state);

    public abstract Flowable<PlayerSyncState> getStateFlow();

    /**
     * Never returns null. When loadState has nothing, a new PlayerSyncState(0, -1, 0, -1) is
     * returned. It is not saved, so the next call builds another one.
     */
    public final PlayerSyncState getCurrentState() {
        PlayerSyncState loadState = this.loadState();
        if (loadState == null) {
            loadState = new PlayerSyncState(0, -1, 0, -1);
        }
        return loadState;
    }

    public final SyncStateStore getSyncer() {
        return (SyncStateStore)this.syncer$delegate.getValue();
    }

    public PlayerSyncData createUploadPayload() {
        PlayerSyncState currentState = this.getCurrentState();
        long localSyncTimestamp = currentState.getLocalSyncTimestamp();
        long maxSyncTimestamp = currentState.getMaxSyncTimestamp();
        long serverSyncTimestamp = currentState.getServerSyncTimestamp();
        timber.log.Timber.d("getPlayers with lastSyncTimestamp > " + localSyncTimestamp);
        // Selects rows with syncTimestamp strictly greater than localSyncTimestamp, so a row
        // stamped exactly at that value is left out of the upload.
        final List<CompletePlayerSync> playersSince = DatabaseHolder.Companion.getDatabase().getPlayerSyncDao().findPlayersSince(localSyncTimestamp);
        final List<ServerPlayer> serverPlayers = new ArrayList<ServerPlayer>(CollectionsKt.collectionSizeOrDefault(playersSince, 10));
        final Iterator<CompletePlayerSync> iterator = playersSince.iterator();
        while (iterator.hasNext()) {
            // Each player is converted using serverSyncTimestamp cast to int. The ArrayList is
            // pre-sized to the size of the result list.
            serverPlayers.add(PlayerMappersKt.toServerPlayer(iterator.next(), (int)serverSyncTimestamp));
        }
        return new PlayerSyncData((int)localSyncTimestamp, (int)maxSyncTimestamp, serverPlayers);
    }

    public void applyServerPlayers(int counter, int timestamp, final List<ServerPlayer> players) {
        // Ignores a response whose counter is below the store's counter, without writing anything
        // or updating the timestamp. For example, counter 4 against a stored 5 returns here, while
        // an equal counter goes ahead.
        if (counter < this.getSyncer().getState().getCounter()) {
            return;
        }
        for (final ServerPlayer serverPlayer : players) {
            // A player with null info is treated as a removal, and only its playerSync row is
            // deleted here.
            if (serverPlayer.getInfo() == null) {
                DatabaseHolder.Companion.getDatabase().getPlayerSyncDao().deleteByUuid(serverPlayer.getUuid());
            }
            else {
                final Player player = PlayerMappersKt.toPlayer(serverPlayer);
                String uuid = player.getUuid();
                final PlayerSync playerSync = new PlayerSync(uuid, serverPlayer.getSyncTimestamp(), serverPlayer.getSyncTimestamp());
                // updatePlayer returning 0 means no existing row was changed. In that case the
                // sync row and the player are inserted; otherwise only the sync row is updated.
                // Both sync timestamps take the server's syncTimestamp.
                if (DatabaseHolder.Companion.getDatabase().getPlayerDao().updatePlayer(player) == 0) {
                    DatabaseHolder.Companion.getDatabase().getPlayerSyncDao().insert(playerSync);
                    DatabaseHolder.Companion.getDatabase().getPlayerDao().insertPlayer(player);
                    timber.log.Timber.d("player.player: inserted: %s", player.getUuid());
                }
                else {
                    DatabaseHolder.Companion.getDatabase().getPlayerSyncDao().update(playerSync);
                    timber.log.Timber.d("player.player: updated: %s", player.getUuid());
                }
            }
        }
        // Runs only after every player has been applied. If a database call throws, the store's
        // timestamp is not advanced.
        this.getSyncer().updateTimestamp(timestamp, false);
    }

    public static final class Companion
    {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
