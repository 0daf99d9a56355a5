package app.sync.client;

import app.sync2.SyncMessage;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Sync transport
 * Manages sync data transfer from the client device to the server
 */
public interface SyncTransport {
    /**
     * The Single emits the server's reply to this message. Its failure only ends the current sync.
     */
    @NotNull Single<SyncMessage> sendSyncRequest(@NotNull SyncMessage data);
}
