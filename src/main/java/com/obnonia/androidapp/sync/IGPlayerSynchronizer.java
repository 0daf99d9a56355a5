/*
 * Synchronizes players with the remote API and ties that work to the process lifecycle. After
 * register, each ON_START subscribes TimestampObserver to the player sync-state flow and runs one
 * sync at once. TimestampObserver starts another sync whenever a state's max timestamp is above
 * its local timestamp. ON_STOP disposes that subscription. Local edits go through
 * updatePlayerSync, which runs the edit with the next timestamp, stamps the player's sync row with
 * it, and bumps the syncer counter when rows are counted after that stamp.
 */
package com.obnonia.androidapp.sync;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.sync.data.PlayerSynchronizer;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.PlayerSync;
import com.obnonia.androidapp.model.PlayerSyncState;
import com.obnonia.androidapp.model.dao.PlayerSyncDao;
import com.welratix.golf.data.common.remote.RemoteApi;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Manages syncing for [Player]s.
 */
public final class IGPlayerSynchronizer implements LifecycleObserver {
    public static final IGPlayerSynchronizer INSTANCE = new IGPlayerSynchronizer();
    private static final RemoteApi remoteApi = RemoteApi.INSTANCE;
    /**
     * Null until the first ON_START; replaced on each foreground and disposed on background.
     */
    private static Disposable syncJob;

    private IGPlayerSynchronizer() {
    }

    /**
     * True when the DAO counts at least one player row after the given timestamp.
     */
    private final boolean hasPendingSync(PlayerSyncDao playerSyncDao, long timestamp) {
        return playerSyncDao.countSyncedAfter(timestamp) > 0L;
    }

    /**
     * Syncs players with remote. Remote changes are applied with:
     * DatabaseHolder.Companion.getDatabase().getPlayerSyncStateDao().applyRemoteSync
     */
    public static final void syncWithRemote(Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        // PlayerSyncDaoProvider builds the upload and RemoteDataApplier writes the server's answer
        // back; onSuccess and onError are passed through as given and may be null.
        PlayerSynchronizer.INSTANCE.syncPlayers(remoteApi.getNetwork(), PlayerSyncDaoProvider.INSTANCE, RemoteDataApplier.INSTANCE, onSuccess, onError);
    }

    /**
     * Bit 1 of mask nulls onSuccess and bit 2 nulls onError, so mask 3 runs a sync with no
     * callbacks.
     */
    public static void syncPlayersDefault(Function0 onSuccess, Function1 onError, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onSuccess = null;
        }

        if ((mask & 2) != 0) {
            onError = null;
        }

        syncWithRemote(onSuccess, onError);
    }

    /**
     * Only bit 2 is checked: it forces updatePictureTimestamp to false.
     */
    public static Single updatePlayerSyncAsyncDefault(IGPlayerSynchronizer synchronizer, String playerUuid, boolean updatePictureTimestamp, Function0 func, int mask, Object marker) {
        if ((mask & 2) != 0) {
            updatePictureTimestamp = false;
        }

        return synchronizer.updatePlayerSync(playerUuid, updatePictureTimestamp, func);
    }

    /**
     * Runs func first, then loads the player's sync row by uuid and, if one exists, stamps it with
     * the new timestamp. The picture timestamp is stamped too when requested. Func's result is
     * returned even when no row is found.
     */
    private static final Object doUpdatePlayerSync(Function0 func, String playerUuid, boolean updatePictureTimestamp) {
        return INSTANCE.runWithNewTimestamp(new Function1<Long, Object>() {
            @Override
            public Object invoke(Long newMaxTimestamp) {
                Object result = func.invoke();
                PlayerSync playerSync = DatabaseHolder.Companion.getDatabase().getPlayerSyncDao().findByUuid(playerUuid);
                if (playerSync != null) {
                    Timber.d("updatePlayerSync:" + playerSync);
                    PlayerSyncDao playerSyncDao = DatabaseHolder.Companion.getDatabase().getPlayerSyncDao();

                    playerSync.setSyncTimestamp(newMaxTimestamp);
                    if (updatePictureTimestamp) {
                        playerSync.setPictureSyncTimestamp(newMaxTimestamp);
                    }

                    playerSyncDao.update(playerSync);
                }

                return result;
            }
        });
    }

    public final void register() {
        // Observes the whole process lifecycle, so the ON_START and ON_STOP handlers below fire on
        // app foreground and background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Called when application is moved to the background (state)
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        Disposable job = syncJob;
        if (job != null) {
            job.dispose();
        }

        Timber.d("onAppBackgrounded");
    }

    /**
     * Called when application is moved to the foreground (state)
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        Timber.d("onAppForegrounded");

        // Errors are swallowed by ErrorIgnorer, completion does nothing, and each emitted state
        // goes to TimestampObserver.
        syncJob = SubscribersKt.subscribeBy(DatabaseHolder.Companion.getDatabase().getPlayerSyncStateDao().getStateFlow(), ErrorIgnorer.INSTANCE, () -> kotlin.Unit.INSTANCE, TimestampObserver.INSTANCE);
        // This initial sync has no callbacks, so its outcome is reported to no one.
        syncPlayersDefault(null, null, 3, null);
    }

    public final <T> T runWithNewTimestamp(Function1<? super Long, ? extends T> func) {
        PlayerSyncState playerSyncState = DatabaseHolder.Companion.getDatabase().getPlayerSyncStateDao().getCurrentState();
        // Mask 11 (bits 1, 2 and 8) keeps every other field from the current state and raises only
        // maxTimestamp by one; a current max of 41 hands 42 to func.
        PlayerSyncState newState = PlayerSyncState.copy$default(playerSyncState, 0L, 0L, playerSyncState.getMaxTimestamp() + 1L, 0L, 11, null);
        T result = func.invoke(newState.getMaxTimestamp());
        // The syncer counter is incremented only when rows are counted after the new timestamp.
        if (this.hasPendingSync(DatabaseHolder.Companion.getDatabase().getPlayerSyncDao(), newState.getMaxTimestamp())) {
            DatabaseHolder.Companion.getDatabase().getPlayerSyncStateDao().getSyncer().incrementCounter();
        }

        return result;
    }

    public final <T> Single<T> updatePlayerSync(final String playerUuid, final boolean updatePictureTimestamp, final Function0<? extends T> func) {
        // Nothing runs until the Single is subscribed, and it then runs on the subscribing thread,
        // so callers choose the scheduler.
        Single single = Single.fromCallable(() -> doUpdatePlayerSync(func, playerUuid, updatePictureTimestamp));
        return single;
    }
}
