/*
 * Serves client sync requests arriving on the transport relay by letting the delegate merge each
 * one and sending its answer back, stamped with the request's timestamp.
 */
package app.sync.server;

import app.sync2.SyncMessage;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public final class ServerSyncHandler {
    public interface Delegate {
        @NotNull SyncMessage mergeLocalDataWith(@NotNull SyncMessage data);
    }

    private final Delegate delegate;
    private final SyncDataTransport transport;

    public ServerSyncHandler(@NotNull Delegate syncServerDelegate, @NotNull SyncDataTransport syncServerDataTransport) {
        delegate = syncServerDelegate;
        transport = syncServerDataTransport;
    }

    public final Completable syncRequestStream() {
        // switchMapCompletable drops a round still running when a newer request arrives, and
        // merging and sending run on the io scheduler. A merge or send error ends the returned
        // Completable, since nothing here catches it.
        Completable syncRequests = transport.getSyncRequestedRelay().switchMapCompletable(data ->
                Single.fromCallable(() -> delegate.mergeLocalDataWith(data))
                        .flatMapCompletable(updated ->
                                // Send back to client
                                transport.send(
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
