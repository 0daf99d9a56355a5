/*
 * Runs round synchronization on two paths: an HTTP client sync and a sync server on the watch
 * channel. startSyncServer registers for lifecycle events and starts the server on the IO
 * scheduler; it runs until ON_DESTROY. Each ON_START resubscribes to the HTTP client's sync stream
 * and then requests a sync. ON_STOP disposes that stream. Round edits go through updateRoundSync,
 * which runs the edit inside the DAO's runWithNewRound and stamps the round's sync row with the
 * new timestamp.
 */
package com.obnonia.androidapp.sync;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.sync.client.ClientSynchronizer;
import app.sync2.SyncMessage.SyncCase;
import app.sync.server.ServerStateSyncHandler;

import com.obnonia.androidapp.communication.wear.WatchSyncChannel;
import com.obnonia.androidapp.communication.roundsync.RoundSyncProcessor;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.RoundSync;
import com.obnonia.androidapp.model.dao.RoundSyncDao;
import com.obnonia.synckotlin.sync.SyncStateKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Manages syncing for [RoundSync]s.
 */
public final class IGRoundSynchronizer implements LifecycleObserver {
    public static final IGRoundSynchronizer INSTANCE = new IGRoundSynchronizer();
    /**
     * Built on first use for each database the holder opens and then reused, so every HTTP sync goes through one client.
     */
    private static final java.util.Map<Object, ClientSynchronizer> httpSyncClients = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    /**
     * Subscription to the HTTP client's sync stream; replaced on each foreground and disposed on
     * background.
     */
    private static Disposable httpSyncJob;
    private static Disposable serverJob;

    private IGRoundSynchronizer() {
    }

    private final ClientSynchronizer getHttpSyncClient() {
        // Keyed by the current database object, so a new database gets its own client, and the
        // weak map drops an entry once its database is no longer strongly referenced.
        return httpSyncClients.computeIfAbsent(DatabaseHolder.Companion.getDatabase(), database -> HttpClientFactory.INSTANCE.invoke());
    }

    private final void startHttpSync() {
        Disposable job = httpSyncJob;
        // Disposing the previous stream first keeps one live subscription even if ON_START repeats
        // without an ON_STOP in between.
        if (job != null) {
            job.dispose();
        }

        // Mask 1 leaves observeSync's first parameter at its default.
        Observable observable = ClientSynchronizer.observeSync$default(this.getHttpSyncClient(), null, 1, null);
        // Emitted items and completion are ignored; an error ends the stream and SyncErrorLogger
        // logs it.
        httpSyncJob = SubscribersKt.subscribeBy(observable, SyncErrorLogger.INSTANCE, () -> kotlin.Unit.INSTANCE, item -> kotlin.Unit.INSTANCE);
    }

    /**
     * Runs func, then sets the round's sync timestamp to the new value and returns
     * countRoundSync's result for that row. Returns null when the round has no sync row.
     */
    private static final Object runRoundUpdate(Function0 func, String roundUuid) {
        return DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao().runWithNewRound(new Function1<Long, Integer>() {
            @Override
            public Integer invoke(Long newMaxTimestamp) {
                func.invoke();
                RoundSync roundSync = DatabaseHolder.Companion.getDatabase().getRoundSyncDao().getRoundSync(roundUuid);
                Integer updated;
                if (roundSync == null) {
                    updated = null;
                } else {
                    Timber.d("updateRoundSync:" + roundSync);
                    RoundSyncDao roundSyncDao = DatabaseHolder.Companion.getDatabase().getRoundSyncDao();
                    roundSync.setSyncTimestamp(newMaxTimestamp);
                    updated = roundSyncDao.countRoundSync(roundSync);
                }
                return updated;
            }
        });
    }

    public final void startSyncServer() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The server runs from start until the application is destroyed.
        Completable completable = new ServerStateSyncHandler(new RoundSyncProcessor(null, null, 3, null), new WatchSyncChannel(SyncCase.ROUNDSSYNC), SyncStateKt.toSyncStateAdapter(DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao().getSyncController())).syncRequestStream().subscribeOn(Schedulers.io());
        // An error terminates the server stream, and ServerErrorLogger logs it.
        serverJob = SubscribersKt.subscribeBy(completable, ServerErrorLogger.INSTANCE, () -> kotlin.Unit.INSTANCE);
    }

    public final <T> T runWithNewTimestamp(Function1<? super Long, ? extends T> func) {
        // The DAO supplies the new timestamp to func. Unlike the player synchronizer, no
        // pending-sync check follows.
        return DatabaseHolder.Companion.getDatabase().getRoundSyncStateDao().runWithNewRound(func);
    }

    /** Requests an HTTP sync of the rounds; the running sync stream carries it out. */
    public static final Completable syncWithRemote() {
        // The request is made only when the Completable is subscribed. It completes once the
        // request is made, not when the sync finishes.
        return Completable.fromAction(INSTANCE::triggerHttpSync);
    }

    public final void triggerHttpSync() {
        // Uses the cached client for the current database and creates it on the first call.
        this.getHttpSyncClient().requestSync();
    }

    public final Completable updateRoundSync(final String roundUuid, final Function0<Unit> func) {
        // Deferred like syncWithRemote; runRoundUpdate's Integer is dropped, so subscribers see
        // only completion or an error.
        Completable completable = Completable.fromCallable(() -> runRoundUpdate(func, roundUuid));
        return completable;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        Disposable job = httpSyncJob;
        if (job != null) {
            // Background stops only the HTTP stream; the sync server keeps running.
            job.dispose();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onAppDestroyed() {
        Disposable job = serverJob;
        if (job != null) {
            // Ends the server subscription made in startSyncServer.
            job.dispose();
        }

    }

    /**
     * Called when application is moved to the foreground (state)
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        Timber.d("onAppForegrounded");

        // The stream is subscribed before the request, so a subscriber is attached when the sync
        // is requested.
        this.startHttpSync();
        this.triggerHttpSync();
    }
}
