/*
 * Coordinates round sync state with the database reached through DatabaseHolder. A lazily built
 * SyncStateStore receives three inputs: a way to read the current state, a callback that turns
 * timestamp updates into onStateChanged calls, and the observed state stream. Subclasses supply
 * the loading, observing and change handling. runWithNewRound runs a caller's work inside a Room
 * transaction and hands it an advanced max timestamp. saveServerRounds writes server rounds with
 * their players, hole scores, shot trails and shots, then records the batch timestamp in the
 * store.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleScore;
import com.obnonia.androidapp.model.RoundSyncState;
import com.obnonia.androidapp.model.RoundSync;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails;

import app.mapping.server.RoundMappersKt;
import app.round.ShotRepository;

import com.obnonia.synckotlin.ServerRound;
import com.obnonia.synckotlin.sync.SyncStateSnapshot;
import com.obnonia.synckotlin.sync.SyncStateStore;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public abstract class SyncStateManager {

    /**
     * Repository used only to save each shot written by saveServerRounds.
     */
    private final ShotRepository timeProvider = ShotRepository.instance;

    /**
     * The factory runs on the first getSyncController call, and the same store is returned on
     * every later call.
     */
    private final Lazy syncControllerLazy = LazyKt.lazy(new StoreFactory());

    private static final Object runSyncStep(Function1 func, SyncStateManager manager) {
        RoundSyncState currentState = DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao().getCurrentState();
        // Mask 11 keeps id, local and server timestamps; only the max timestamp is advanced.
        RoundSyncState newSyncState = RoundSyncState.copyWithDefaults(currentState, 0L, 0L, currentState.getMaxSyncTimestamp() + 1L, 0L, 11, null);
        // The caller's function receives the advanced value; for example, a stored max of 41
        // passes 42.
        Object result = func.invoke(Long.valueOf(newSyncState.getMaxSyncTimestamp()));
        // The latest round sync timestamp for that position decides the counter: a positive value
        // increments the store's counter, while 0 or less leaves it unchanged.
        long latest = DatabaseHolder.Companion.getDatabase().getRoundSyncDao().getLatestTimestamp(newSyncState.getMaxSyncTimestamp());

        if (latest > 0) {
            manager.getSyncController().incrementCounter();
        }

        return result;
    }

    public final SyncStateStore getSyncController() {
        return (SyncStateStore)this.syncControllerLazy.getValue();
    }

    public abstract Flowable<RoundSyncState> observeCurrentState();

    protected abstract RoundSyncState loadCurrentState();

    public final <T> T runWithNewRound(final Function1<? super Long, ? extends T> func) {
        // runInTransaction makes the state read, func's work and the timestamp lookup commit
        // together, or roll back together if any of them throws; func's result is returned as is.
        return (T) DatabaseHolder.Companion.getDatabase().runInTransaction(() -> runSyncStep(func, this));
    }

    public final RoundSyncState getCurrentState() {
        RoundSyncState state = this.loadCurrentState();
        // With no stored state a fresh default is returned, so this method never returns null.
        return state != null ? state : new RoundSyncState(0L, -1L, 0L, -1L);
    }

    protected abstract void onStateChanged(RoundSyncState st);

    public void saveServerRounds(long counter, long timestamp, List<ServerRound> rounds, boolean fromServer) {
        // The store's snapshot supplies the counter used to reject stale batches.
        SyncStateSnapshot currentState = this.getSyncController().getState();
        timber.log.Timber.d("saveServerRoundInDatabase currentState:" + currentState);


        // A batch is applied only when its counter is at least the store's; an older batch is
        // ignored entirely, and the timestamp is not updated.
        if (counter >= currentState.getCounter()) {
            Iterator roundIterator = rounds.iterator();

            // The outer loop runs only once: after every round is handled it updates the timestamp
            // and returns.
            while(true) {
                while(roundIterator.hasNext()) {
                    ServerRound serverRound = (ServerRound)roundIterator.next();
                    // A round without info counts as a deletion of the local round with that uuid.
                    if (serverRound.getInfo() == null) {
                        String uuid = serverRound.getUuid();
                        DatabaseHolder.Companion.getDatabase().getRoundDao().deleteRound(uuid);
                        timber.log.Timber.d("round: deleted: " + serverRound.getUuid());
                    } else {
                        CompleteRound completeRound = RoundMappersKt.toRoundWithPlayers(serverRound);
                        RoundSync roundSync = new RoundSync(completeRound.getRound().getUuid(), serverRound.getSyncTimestamp());
                        // The sync record is inserted only when countRoundSync finds none, so
                        // replaying the same round adds no duplicate record.
                        int alreadyContained = DatabaseHolder.Companion.getDatabase().getRoundSyncDao().countRoundSync(roundSync);
                        if (alreadyContained == 0) {
                            DatabaseHolder.Companion.getDatabase().getRoundSyncDao().insertRoundSync(roundSync);
                        }
                        // The round row is written before its players, hole scores, trails and
                        // shots.
                        DatabaseHolder.Companion.getDatabase().getRoundDao().insertRound(completeRound.getRound());

                        timber.log.Timber.d("round.round: inserted: " + completeRound.getRound().getUuid());

                        Iterator playerIterator = completeRound.getRoundPlayers().iterator();

                        while(playerIterator.hasNext()) {
                            CompleteRoundPlayer roundPlayer = (CompleteRoundPlayer)playerIterator.next();
                            timber.log.Timber.d("round.roundPlayer: " + roundPlayer.getRoundPlayer().getUuid() + " attach to " + roundPlayer.getRoundPlayer().getRoundUUID());
                            DatabaseHolder.Companion.getDatabase().getRoundPlayerDao().insertPlayer(roundPlayer.getRoundPlayer());
                            Iterator holeIterator = roundPlayer.getRoundPlayerHoles().iterator();

                            while(holeIterator.hasNext()) {
                                HoleScore holePlayerData = (HoleScore)holeIterator.next();
                                timber.log.Timber.d("holePlayerData: " + holePlayerData.getTimestamp() + " attach to " + holePlayerData.getPlayerRoundUuid());
                                DatabaseHolder.Companion.getDatabase().getRoundPlayerHoleDao().insert(holePlayerData);
                            }
                            timber.log.Timber.d("completeShotTrails.size: " + roundPlayer.getCompleteShotTrails().size());
                            Iterator trailIterator = roundPlayer.getCompleteShotTrails().iterator();

                            while(trailIterator.hasNext()) {
                                ShotTrails completeShotTrails = (ShotTrails)trailIterator.next();
                                timber.log.Timber.d("completeShotTrails: " + completeShotTrails.getShotTrails() + " attach to " + roundPlayer.getPlayerName());
                                // Each shot in a trail gets the id returned for that trail's
                                // insert before it is saved, which links the shot to the trail
                                // row.
                                long trailId = DatabaseHolder.Companion.getDatabase().getShotTrailDao().insert(completeShotTrails.getShotTrails());
                                Iterator shotIterator = completeShotTrails.getShots().iterator();
                                while(shotIterator.hasNext()) {
                                    Shot shot = (Shot)shotIterator.next();
                                    shot.setShotTrailsId(trailId);
                                    this.timeProvider.saveShot(shot);
                                }

                            }
                        }
                    }
                }
                // Reached after all rounds have been processed, including when the list is empty.
                this.getSyncController().updateTimestamp(timestamp, fromServer);
                return;
            }
        }

    }

    public SyncStateManager() {
    }

    /**
     * Builds the store held by syncControllerLazy from this manager's current state, state stream
     * and onStateChanged.
     */
    final class StoreFactory extends Lambda<SyncStateStore> implements Function0<SyncStateStore> {
        StoreFactory() {
            super(0);
        }

        @Override
        public final SyncStateStore invoke() {
            // The identity map only widens the element type to Object to fit the store's
            // constructor.
            Flowable stateFlowable = SyncStateManager.this.observeCurrentState().map(new Function<RoundSyncState, Object>() {
                @Override
                public final Object apply(RoundSyncState it) {
                    return it;
                }
            });
            return new SyncStateStore(SyncStateManager.this::getCurrentState, new Function3<Long, Long, Long, Unit>() {
                @Override
                public Unit invoke(Long localTimestamp, Long serverSyncTimestamp, Long maxSyncTimestamp) {
                    this.invoke(localTimestamp.longValue(), serverSyncTimestamp.longValue(), maxSyncTimestamp.longValue());
                    return Unit.INSTANCE;
                }

                // The arguments arrive as local, server, max, but copyWithDefaults takes local,
                // max, server, so they are reordered here before the copy reaches onStateChanged.
                public final void invoke(long localTimestamp, long serverSyncTimestamp, long maxSyncTimestamp) {
                    // Mask 1 keeps the id of the current state.
                    SyncStateManager.this.onStateChanged(RoundSyncState.copyWithDefaults(SyncStateManager.this.getCurrentState(), 0L, localTimestamp, maxSyncTimestamp, serverSyncTimestamp, 1, null));
                }
            }, stateFlowable);
        }
    }
}
