/*
 * Runs rounds of client sync: each round reads the list sync state, asks the delegate for outgoing
 * data, sends it through the transport and hands the reply back to the delegate to save. State
 * changes and explicit requests both trigger a round, but only through the Observable from
 * observeSync, so nothing syncs until that is subscribed.
 */
package app.sync.client;

import com.jakewharton.rxrelay2.PublishRelay;
import app.sync2.SyncMessage;
import sync.state.ListSyncStateSource;
import sync.state.SyncStateExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

/**
 * Client synchronizer
 * Runs a sync every time [autoSync] emits a value or a sync is requested, and emits once the sync has finished.
 */
public final class ClientSynchronizer {
    /**
     * fetch builds the outgoing message from the two counters; save stores the server reply
     * together with the counter read before the round started.
     */
    public interface Delegate {
        @NotNull SyncMessage fetch(long lastSyncCounter, long localCounter);

        void save(long syncTimestamp, @NotNull SyncMessage response);
    }

    private final ListSyncStateSource syncStateHelper;
    private final boolean localSync;
    private final PublishRelay<Unit> syncRequestRelay;
    private final Observable<Unit> autoSync;
    private final Delegate delegate;
    private final SyncTransport transport;
    private final Completable syncObservable;

    public ClientSynchronizer(@NotNull Delegate delegate, @NotNull SyncTransport transport, @NotNull ListSyncStateSource syncStateHelper, boolean localSync) {
        this.delegate = delegate;
        this.transport = transport;
        this.syncStateHelper = syncStateHelper;
        this.localSync = localSync;
        PublishRelay<Unit> relay = PublishRelay.create();
        syncRequestRelay = relay;

        // Only state emissions for which isLocalNewer holds under the localSync flag count as
        // auto-sync triggers, and their values are discarded.
        autoSync = syncStateHelper.observeListState()
                .toObservable()
                .filter(it -> SyncStateExtensionsKt.isLocalNewer(it, this.localSync))
                .map(it -> Unit.INSTANCE);

        // Built once but cold: each subscription reads the state anew, so every trigger syncs
        // against the current counters.
        syncObservable = Single.fromCallable(() -> syncStateHelper.getState())
                .flatMap(synchronizable -> {
                    Timber.v("[" + delegate.getClass().getSimpleName() + "] Getting last sync timestamp and data to sync. With localSync=" + this.localSync);
                    // The local counter at the start of this sync; each sync passes its own reading
                    // to save, rather than a value read after the response.
                    final long beforeSyncTimestamp = synchronizable.getLocalCounter();
                    return Single.fromCallable(() -> new Pair<>(beforeSyncTimestamp, delegate.fetch(SyncStateExtensionsKt.selectListTimestamp(synchronizable, this.localSync), synchronizable.getLocalCounter())));
                })
                .flatMap(changedData -> {
                    Timber.v("[" + delegate.getClass().getSimpleName() + "] Sending sync request to server with transport=" + transport.getClass().getSimpleName());
                    // The pre-sync counter travels alongside the server reply, so save receives
                    // the reading from this same round.
                    return transport.sendSyncRequest(changedData.getSecond()).map(response -> new Pair<>(changedData.getFirst(), response));
                })
                .flatMapCompletable(result -> {
                    Timber.v("[" + delegate.getClass().getSimpleName() + "] Saving server response=" + result.getSecond());
                    return Completable.fromCallable(() -> {
                        delegate.save(result.getFirst(), result.getSecond());
                        return Unit.INSTANCE;
                    });
                })
                .onErrorComplete(it -> {
                    // A failed round completes normally, so the flatMap in observeSync is not
                    // terminated; the failure shows only in the log.
                    Timber.e(it, "[" + delegate.getClass().getSimpleName() + "] Error while executing the Sync");
                    return true; // returns true to swallow the error and keep the synchronizer running
                });
    }

    /**
     * When bit 0 of mask is set, shouldAutoSync is replaced with AlwaysTrueSupplier, so auto
     * triggers are never filtered out.
     */
    public static Observable observeSync$default(ClientSynchronizer clientSynchronizer, Function0 shouldAutoSync, int mask, Object handler) {
        if ((mask & 1) != 0) {
            shouldAutoSync = AlwaysTrueSupplier.INSTANCE;
        }
        return clientSynchronizer.observeSync(shouldAutoSync);
    }

    /**
     * The relay keeps no value, so a request made before observeSync is subscribed is dropped.
     */
    public final void requestSync() {
        syncRequestRelay.accept(Unit.INSTANCE);
    }

    /**
     * A burst of state changes within one second yields one auto trigger, and shouldAutoSync is
     * asked at each trigger that survives; manual requests skip both steps. flatMap does not wait,
     * so a trigger during a running round starts another, and each trigger is re-emitted only
     * after its round completes.
     */
    public final @NotNull Observable<Unit> observeSync(@NotNull Function0<Boolean> shouldAutoSync) {
        return autoSync
                .debounce(1, TimeUnit.SECONDS, Schedulers.io())
                .filter(it -> shouldAutoSync.invoke())
                .mergeWith(syncRequestRelay)
                .observeOn(Schedulers.io())
                .flatMap(it -> syncObservable.andThen(Observable.just(it)));
    }

}
