/*
 * Synchronizes user preferences with the backend over HTTP and serves them to the watch.
 * startItemSync registers for lifecycle events and starts a preferences sync server on the IO
 * scheduler. On each ON_START a watch compares the sync state's local and backend timestamps and
 * triggers a backend sync through ShouldSyncObserver while local is ahead. One sync also runs at
 * once. ON_STOP clears the watch. Backend syncs read local preferences through PreferencesProvider
 * and write received ones back through PreferencesApplier.
 */
package com.obnonia.androidapp.sync;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import sync.state.SyncState;
import sync.state.SyncStateDataSource;
import app.data.preferences.DataUserPreferencesRepository;
import app.data.preferences.PreferencesRepositoryHolder;
import user.preferences.UserPreferences;
import app.sync2.UserSyncManager;
import app.sync2.SyncMessage.SyncCase;
import app.sync.server.PreferencesSyncDelegate;
import app.sync.server.ServerSyncHandler;

import com.obnonia.androidapp.communication.wear.WatchSyncChannel;
import com.welratix.golf.data.common.remote.RemoteApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

/**
 * Sync user preferences with the backend + watch
 */
public final class IGUserPreferencesSynchronizer implements LifecycleObserver {
    public static final IGUserPreferencesSynchronizer INSTANCE = new IGUserPreferencesSynchronizer();
    private static final RemoteApi remoteApi = RemoteApi.INSTANCE;
    private static final DataUserPreferencesRepository preferencesRepository = PreferencesRepositoryHolder.INSTANCE.getRepository();
    private static final SyncStateDataSource preferenceStore = SyncRepositoryHolder.INSTANCE.getRepositories().getUserPreferencesDataSource();
    /**
     * Holds the foreground-only backend watch; clear disposes it but keeps the container usable
     * for the next ON_START.
     */
    private static CompositeDisposable disposables = new CompositeDisposable();

    private IGUserPreferencesSynchronizer() {
    }

    public static final DataUserPreferencesRepository getPreferencesRepository() {
        return preferencesRepository;
    }

    private final void observeForHttpSync() {
        CompositeDisposable compositeDisposable = disposables;
        // Only true values pass, so a state where local is not ahead triggers nothing.
        Flowable<Boolean> flowable = this.shouldBeSyncedWithBackend().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean shouldBeSynced) {
                return shouldBeSynced.booleanValue();
            }
        }).subscribeOn(Schedulers.io());
        // Each true value starts a backend sync through ShouldSyncObserver; an error ends the
        // watch and is logged.
        DisposableKt.plusAssign(compositeDisposable, SubscribersKt.subscribeBy(flowable, PreferencesSyncErrorLogger.INSTANCE, () -> kotlin.Unit.INSTANCE, ShouldSyncObserver.INSTANCE));
    }

    private final Flowable<Boolean> shouldBeSyncedWithBackend() {
        // switchMap drops the previous sync-state subscription and starts a new one on every
        // preferences emission; the emitted value depends only on the sync state.
        return preferencesRepository.observePreferences().switchMap(new Function<UserPreferences, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(UserPreferences it) {
                // Local 120 with backend 100 gives true; equal timestamps give false.
                return preferenceStore.observeSyncState().map((SyncState state) -> state.getLocalTimestamp() > state.getBackendTimestamp());
            }
        });
    }

    /**
     * Bit 1 of mask nulls onSuccess and bit 2 nulls onError; mask 3 drops both.
     */
    public static void syncWithBackendDefault(IGUserPreferencesSynchronizer synchronizer, Function0 onSuccess, Function1 onError, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onSuccess = null;
        }

        if ((mask & 2) != 0) {
            onError = null;
        }

        synchronizer.syncWithBackend(onSuccess, onError);
    }

    /**
     * Registers for app lifecycle events and starts the watch preferences sync server.
     */
    @SuppressLint("CheckResult")
    public final void startItemSync() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The server runs from start until the application is killed.
        Completable completable = new ServerSyncHandler(new PreferencesSyncDelegate(preferencesRepository), new WatchSyncChannel(SyncCase.PREFERENCESSYNC)).syncRequestStream().subscribeOn(Schedulers.io());
        // The returned subscription is not stored; an error ends the server, and
        // PreferencesServerErrorLogger logs it.
        SubscribersKt.subscribeBy(completable, PreferencesServerErrorLogger.INSTANCE, () -> kotlin.Unit.INSTANCE);
    }

    /**
     * Called when application is moved to the background (state)
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        disposables.clear();
    }

    /**
     * Called when application is moved to the foreground (state)
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        observeForHttpSync();
        // Syncs once at once with no callbacks, in addition to whatever the watch triggers.
        IGUserPreferencesSynchronizer.syncWithBackendDefault(this, null, null, 3, null);
    }

    public final void syncWithBackend(Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        // UserSyncManager gets the scorecard remote, PreferencesProvider for the upload,
        // PreferencesApplier for the result, and the caller's callbacks.
        UserSyncManager.INSTANCE.sync(remoteApi.getScorecardRemote(), PreferencesProvider.INSTANCE, PreferencesApplier.INSTANCE, onSuccess, onError);
    }
}
