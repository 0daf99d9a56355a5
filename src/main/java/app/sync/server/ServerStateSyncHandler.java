/*
 * Serves client sync requests arriving on the transport relay. Each request is merged by the
 * delegate together with the local counter from the sync state, and the merged message is sent
 * back carrying the request's timestamp instead of one of its own. syncRequestStream does nothing
 * until it is subscribed.
 */
package app.sync.server;

import app.sync2.SyncMessage;
import sync.state.ListSyncState;
import sync.state.ListSyncStateSource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Like [ServerSyncHandler], but also passes the current local counter of the sync state
 * to the delegate when merging the received data.
 */
public final class ServerStateSyncHandler {
    public interface StateDelegate {
        @NotNull SyncMessage mergeLocalDataWith(@NotNull SyncMessage data, long localCounter);
    }

    private final StateDelegate delegate;
    private final SyncDataTransport transport;
    private final ListSyncStateSource syncStateHelper;

    public ServerStateSyncHandler(@NotNull StateDelegate syncServerDelegate, @NotNull SyncDataTransport syncServerDataTransport, @NotNull ListSyncStateSource syncStateHelper) {
        delegate = syncServerDelegate;
        transport = syncServerDataTransport;
        this.syncStateHelper = syncStateHelper;
    }

    public final @NotNull SyncDataTransport getTransport() {
        return transport;
    }

    public final Completable syncRequestStream() {
        // switchMapCompletable disposes a round still in progress when a newer request arrives, so
        // only the latest request is sure to get a reply.
        Completable syncRequests = transport.getSyncRequestedRelay().switchMapCompletable(data ->
                Observable.fromCallable(() -> {
                    // Get current timestamp
                    ListSyncState serverState = syncStateHelper.getState();
                    // The counter is read anew for each request inside the callable, on the io
                    // scheduler, not once when the stream is built.
                    return delegate.mergeLocalDataWith(data, serverState.getLocalCounter());
                })
                        .flatMapCompletable(updated ->
                                // Send back to client
                                getTransport().send(
                                        updated
                                                .toBuilder()
                                                .setTimestamp(data.getTimestamp())
                                                .build()
                                )
                        )
                        .subscribeOn(Schedulers.io()));
        return syncRequests;
    }
}
