/*
 * Retrofit interface for the club sync call: a JSON POST to clubs/sync, relative to the client's
 * base URL. Its single response body is delivered as a Single.
 */
package club.dalvetec.json;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ClubSyncService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("clubs/sync")
    Single<ClubSyncResponseJson> synchronizeClubs(@Body ClubSyncRequestJson clubSyncRequestJson);
}
