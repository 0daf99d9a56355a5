/*
 * Sends the local players with the last sync timestamp to the sync service and maps the response's
 * players back to ServerPlayer objects.
 */
package app.sync.json;

import com.obnonia.synckotlin.ServerPlayer;

import io.reactivex.Single;

import java.util.List;

public final class PlayerSyncRepository {

    public PlayerSyncRepository(PlayerSyncService service) {
        this.service = service;
    }

    private static final List<ServerPlayer> extractPlayers(SyncResponseJson it) {
        return PlayerMapperKt.toServerPlayers(it.getPlayers());
    }

    public final Single<List<ServerPlayer>> syncPlayers(int lastSyncTimestamp, List<ServerPlayer> friends) {
        // The outgoing list is mapped when this method is called, but the request runs only when
        // the Retrofit Single is subscribed; service errors pass through unchanged.
        final Single rxJavaResult = this.service.syncPlayers(new SyncRequestJson(lastSyncTimestamp, PlayerMapperKt.toPlayerJsonList(friends)))
                .map(response -> extractPlayers(response));

        return rxJavaResult;
    }

    private final PlayerSyncService service;
}
