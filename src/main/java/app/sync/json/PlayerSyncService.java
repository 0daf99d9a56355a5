package app.sync.json;

import g.a.Single;

import m.b0.Body;
import m.b0.Headers;
import m.b0.POST;

public interface PlayerSyncService {

    /**
     * Posts the whole request as JSON and yields either one parsed response or one error.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("players/sync")
    Single<SyncResponseJson> syncPlayers(@Body SyncRequestJson body);
}
