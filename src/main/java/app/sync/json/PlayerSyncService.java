/*
 * Retrofit interface that POSTs a JSON SyncRequestJson to players/sync, relative to the base URL,
 * and returns the decoded response as a Single.
 */
package app.sync.json;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PlayerSyncService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("players/sync")
    Single<SyncResponseJson> syncPlayers(@Body SyncRequestJson body);
}
