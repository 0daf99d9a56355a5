package app.sync.server;

import com.jakewharton.rxrelay2.PublishRelay;
import app.sync2.SyncMessage;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

/**
 * Sync data transport
 * Manages sync data transfer from the server to the client device
 */
public interface SyncDataTransport {
    /**
     * Emits each incoming client request. The handlers' request streams subscribe to it.
     */
    @NotNull PublishRelay<SyncMessage> getSyncRequestedRelay();

    /**
     * Sends a reply built by a handler back to the client.
     */
    @NotNull Completable send(@NotNull SyncMessage data);
}
